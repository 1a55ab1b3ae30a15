/*
 * A Picasso transformation that scales each bitmap to the ImageView's current width and keeps its
 * aspect ratio, so the height follows from the width. Results are cached per view width.
 */
package com.example.administrator.x1texttospeech.utils.transform;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

public class ScaleToWidthTransform implements Transformation {

    private ImageView imageView;

    public ScaleToWidthTransform(ImageView imageView){
        this.imageView = imageView;
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {

        int vWidth = imageView.getWidth();

        //图片的原始比例
        if (bitmap.getWidth() == 0) return bitmap;

        // Example: a 400x300 bitmap in a 200-wide view gives 300/400*200 = 150. The cast
        // truncates, so a 1000x1 bitmap gives 0.2, which becomes 0.
        int vHeight = (int)((double) bitmap.getHeight()/bitmap.getWidth()*vWidth);

        //缩放
        if (vHeight == 0) return bitmap;
        if (vWidth == 0) return bitmap;

        Bitmap vBitmap = Bitmap.createScaledBitmap(bitmap, vWidth, vHeight, false);
        if (vBitmap!=bitmap){
            bitmap.recycle();
            bitmap = vBitmap;
        }

        return bitmap;
    }

    @Override
    public String key() {
        return "scaleToWidth" + imageView.getWidth();
    }
}
