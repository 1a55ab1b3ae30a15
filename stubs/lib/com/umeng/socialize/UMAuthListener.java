// Stand-in for UMeng share (com.umeng.socialize, not served by any registry): the answer to a sign-in.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    /** data holds "uid", "name" and "iconurl". */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);
}
