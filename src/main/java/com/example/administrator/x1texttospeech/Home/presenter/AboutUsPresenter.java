/*
 * Fetches the about-us record from the server and caches it in the shared Constants singleton
 * rather than handing it to the caller.
 */
package com.example.administrator.x1texttospeech.Home.presenter;

import android.content.Context;

import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.AppDataBean;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;
import com.example.administrator.x1texttospeech.Constants;

import java.util.HashMap;

public class AboutUsPresenter extends BasePresenter{
    public AboutUsPresenter(Context context, rx.subscriptions.CompositeSubscription compositeSubscription){
        super(context,compositeSubscription);
    }

    /**
     * The callback only signals that the data is ready. It receives null, and only after a code-0
     * reply with non-null data has been parsed into AppDataBean and stored in Constants, so
     * callers must read the result from there. On error nothing is called.
     */
    public void getAboutUs(final Callback callback) {
        HashMap map = new HashMap();
        mCompositeSubscription.add(mHttpGo.postSubscription("sys_aboutus/get", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onNext(HttpDataBean result) {
                if (result.getCode() == 0) {
                    if (result.getData() != null) {
                        Constants.getConstants().setmAppDataBean(com.alibaba.fastjson.JSON.parseObject(result.getData() + "", new com.alibaba.fastjson.TypeReference<AppDataBean>() {
                        }));
                        callback.getData(null);
                    }
                }
            }
        }));
    }
}
