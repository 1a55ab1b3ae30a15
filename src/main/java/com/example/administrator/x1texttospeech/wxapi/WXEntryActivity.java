/*
 * An activity that inherits all of its behaviour from WXCallbackActivity and adds nothing of its
 * own.
 */
package com.example.administrator.x1texttospeech.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
