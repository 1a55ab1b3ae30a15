// Stand-in for Banner 1.4.x's loader.ImageLoader (com.youth.banner, not served by any registry): shows one banner image in an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
