/*
 * A Picasso transformation that stretches each bitmap to the exact current width and height of the
 * given ImageView, without keeping the aspect ratio. For example, a 400x300 bitmap shown in a
 * 200x200 view becomes 200x200.
 */
package com.example.administrator.x1texttospeech.utils.transform;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

public class ScaleToViewTransform implements Transformation {

    private ImageView imageView;

    public ScaleToViewTransform(ImageView imageView){
        this.imageView = imageView;
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {

        int vWidth = imageView.getWidth();
        int vHeight = imageView.getHeight();
        //缩放
        if (bitmap.getWidth() == 0)     return bitmap;
        if (vHeight == 0)   return bitmap;
        if (vWidth == 0)    return bitmap;
        Bitmap vBitmap = Bitmap.createScaledBitmap(bitmap, vWidth, vHeight, false);
        // The source is recycled only when a new bitmap was made, so the bitmap that is returned
        // is never recycled.
        if (vBitmap!=bitmap){
            bitmap.recycle();
            bitmap = vBitmap;
        }
        return bitmap;
    }

    @Override
    public String key() {
        // The view size is part of the key, so Picasso caches a separate result for each view
        // size.
        return "scaleToView" + imageView.getWidth() + "x" + imageView.getHeight();
    }
}
