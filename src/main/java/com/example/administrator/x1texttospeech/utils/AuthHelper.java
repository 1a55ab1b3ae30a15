/*
 * Wraps two UMShareAPI calls. clearAuth drops the stored authorization for a platform and passes
 * no listener. authorize fetches the platform's user info and hands the uid, name and iconurl
 * entries of the returned map to the AuthCallback as open id, nickname and avatar.
 */
package com.example.administrator.x1texttospeech.utils;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Third-party sign-in through UMeng: forgets an earlier authorization, or asks the platform for the
 * user's identity.
 */
public class AuthHelper {

    public void clearAuth(Activity activity, SHARE_MEDIA platform) {
        UMShareAPI.get(activity).deleteOauth(activity, platform, null);
    }

    public void authorize(Activity activity, SHARE_MEDIA platform, final AuthCallback callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // A key missing from the map arrives here as null.
                callback.onAuthResult(data.get("uid"), data.get("name"), data.get("iconurl"));
            }
        });
    }

    public interface AuthCallback {
        void onAuthResult(String openId, String nickname, String avatar);
    }
}
