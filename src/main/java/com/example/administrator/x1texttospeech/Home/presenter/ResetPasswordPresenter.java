/*
 * Sends the reset-password SMS code and submits the new password. The code callback fires only on
 * code 0, with null. The reset either closes the Activity on success or shows the server message
 * in a dialog, so, unlike AccountSecurityPresenter's reset, a rejected reset is reported to the
 * user.
 */
package com.example.administrator.x1texttospeech.Home.presenter;

import android.app.Activity;
import android.content.Context;

import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;
import com.example.administrator.x1texttospeech.utils.MessageDialog;

import java.util.Map;

public class ResetPasswordPresenter extends BasePresenter{
    public ResetPasswordPresenter(Context context, rx.subscriptions.CompositeSubscription compositeSubscription){
        super(context,compositeSubscription);
    }

    /**
     * Same endpoint as the reset branch of AccountSecurityPresenter.sendSmsCode.
     */
    public void sendResetSmsCode(Map<String, String> map, final Callback callback) {
        mCompositeSubscription.add(mHttpGo.postSubscription("sms_code/sendResetSmsCode", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onNext(HttpDataBean result) {
                if (result.getCode() == 0) {
                    callback.getData(null);
                }
            }
        }));
    }

    public void resetPassword(Map<String, String> map) {
        // The context must be an Activity, since success finishes it and failure builds a dialog
        // on it. A failure that reaches onError shows nothing.
        mCompositeSubscription.add(mHttpGo.postSubscription("user/resetPassword", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onNext(HttpDataBean result) {
                if (result.getCode() == 0) {
                    ((Activity) context).finish();
                } else {
                    MessageDialog messageDialog = new MessageDialog(context);
                    messageDialog.setMessage(false, result.getMsg()).show();
                }
            }
        }));
    }
}
