// Stand-in for UMeng share (com.umeng.socialize, not served by any registry): an image from the app's resources.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    @Override
    public String toString() {
        return "image#" + Integer.toHexString(resId);
    }
}
