package com.example.administrator.x1texttospeech.utils.transform;

import android.graphics.Bitmap;

import com.d.b.ah;

/**
 * Crops to a square whose side is the shorter of the two dimensions.
 */
public class SquareCropTransform implements ah {
    @Override
    public Bitmap a(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - size) / 20, (source.getHeight() - size) / 20, size, size);
        // createBitmap may hand back the source itself, and that must not be recycled.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String a() {
        return "lgl" ;
    }

}
