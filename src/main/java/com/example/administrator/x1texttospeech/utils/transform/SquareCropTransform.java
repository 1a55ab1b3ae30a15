/*
 * A Picasso transformation that crops each bitmap to a centered square whose side is its shorter
 * edge. For example, 400x300 becomes a 300x300 square cut from x=50, y=0.
 */
package com.example.administrator.x1texttospeech.utils.transform;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class SquareCropTransform implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // The key is a constant, so every use of this transformation shares a single cache entry
        // type.
        return "lgl" ;
    }

}
