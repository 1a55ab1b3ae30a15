/*
 * Sends the caller's parameters to the works-export endpoint, and on code 0 shows a "导出成功" dialog
 * and closes the current screen. Any other code, or an error, leaves the screen open with nothing
 * shown.
 */
package com.example.administrator.x1texttospeech.Home.presenter;

import android.app.Activity;
import android.content.Context;

import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;
import com.example.administrator.x1texttospeech.utils.MessageDialog;

import java.util.Map;

/** 我的作品导出 **/
public class ExportPresenter extends BasePresenter {
    public ExportPresenter(Context context, rx.subscriptions.CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }
    public void exportWorks(Map<String, String> params){
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/export", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if(dataBean.getCode()==0){
                    // The context is cast to Activity in the next line to finish it, so this
                    // presenter must be built with an Activity context, or that cast throws
                    // ClassCastException.
                    new MessageDialog(context).setMessage(false,"导出成功").show();
                    ((Activity)context).finish();
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }));
    }
}
