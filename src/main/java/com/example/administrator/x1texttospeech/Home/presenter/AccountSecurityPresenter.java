/*
 * Sends account-security requests for a screen whose context is an Activity: SMS codes, password
 * reset and mobile binding. Each request is added to the shared composite subscription, and only a
 * reply with code 0 has any effect; onError does nothing and calls no callback. Reset and bind
 * both close the current Activity on success, so each ends the screen's flow.
 */
package com.example.administrator.x1texttospeech.Home.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;
import com.example.administrator.x1texttospeech.Constants;

import java.util.Map;

public class AccountSecurityPresenter extends BasePresenter{
    public AccountSecurityPresenter(Context context, rx.subscriptions.CompositeSubscription compositeSubscription){
        super(context,compositeSubscription);
    }

    /**
     * forReset picks the endpoint: true requests the reset-password code and false the
     * bind-mobile code. The callback runs only on code 0 and receives the raw data.
     */
    public void sendSmsCode(Map<String, String> map, boolean forReset, final Callback callback) {
        String url = "sms_code/sendBindMobileSmsCode";
        if (forReset) {
            url = "sms_code/sendResetSmsCode";
        }
        mCompositeSubscription.add(mHttpGo.postSubscription(url, map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onNext(HttpDataBean result) {
                if (result.getCode() == 0) {
                    callback.getData(result.getData());
                }
            }
        }));
    }

    /**
     * Finishes the screen on code 0. Any other code leaves it open with no message. The context
     * must be an Activity or the cast fails.
     */
    public void resetPassword(Map<String, String> map) {
        mCompositeSubscription.add(mHttpGo.postSubscription("user/resetPassword", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onNext(HttpDataBean result) {
                if (result.getCode() == 0) {
                    ((Activity) context).finish();
                }
            }
        }));
    }

    public void bindMobile(Map<String, String> map) {
        mCompositeSubscription.add(mHttpGo.postSubscription("user/bindMobile", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onNext(HttpDataBean result) {
                if (result.getCode() == 0) {
                    // The reply's data, in its string form, replaces the stored session token
                    // before the screen closes.
                    Constants.getConstants().setToken(result.getData() + "");
                    // Returning RESULT_OK with the screen's own launch intent tells a caller that
                    // started it for a result that the binding succeeded.
                    Intent intent = ((Activity) context).getIntent();
                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    ((Activity) context).finish();
                }
            }
        }));
    }
}
