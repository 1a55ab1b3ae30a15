// Stand-in for UMeng share (com.umeng.socialize, not served by any registry): no platform app is
// asked; a sign-in completes at once with a stand-in identity for the platform.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_GET_PLATFORM_INFO = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** No platform app was started, so there is no answer to take in. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Nothing is kept between sign-ins, so there is nothing to forget. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", "standin-" + platform.name().toLowerCase(Locale.ROOT));
        data.put("name", platform.name() + " stand-in user");
        data.put("iconurl", "");
        listener.onComplete(platform, ACTION_GET_PLATFORM_INFO, data);
    }
}
