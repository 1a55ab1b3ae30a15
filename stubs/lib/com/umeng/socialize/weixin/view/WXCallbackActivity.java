// Stand-in for UMeng share (com.umeng.socialize, not served by any registry): the screen WeChat
// answers to; no WeChat answer comes here, so it has nothing to handle.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
