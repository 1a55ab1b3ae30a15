/*
 * Wraps the advertisement request and a statistics-recording request around the HTTP helper
 * inherited from the base presenter. Each request's subscription is added to the composite
 * subscription given at construction, so unsubscribing that composite cancels any request still
 * pending. loadAd reports its result through the callback, and recordStatistic sends one request
 * and ignores the response.
 */
package com.example.administrator.x1texttospeech.Home.presenter;

import android.content.Context;

import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;

import java.util.HashMap;
import java.util.Map;

/** 广告**/
public class AdPresenter extends BasePresenter {
    public AdPresenter(Context context, rx.subscriptions.CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }
    /**
     * 广告
     * @param callback
     */
    public void loadAd(final  Callback callback){
        // The ad request carries no parameters, so an empty map is sent.
        Map<String,String> param=new HashMap<>();
        mCompositeSubscription.add(mHttpGo.postSubscription("app_content/ad", param, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                // Code 0 with null data gives no callback, while code 1003 gives a callback with
                // null, so a null result always means 1003; any other code gives no callback.
                if(dataBean.getCode()==0){
                    if(dataBean.getData()!=null){
                        callback.getData(dataBean.getData());
                    }
                }else  if(dataBean.getCode()==1003){
                    callback.getData(null);
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }));
    }
    /**
     * 统计记录
     * @param type
     */
    public void recordStatistic(String type){
        Map<String, String> params = new HashMap<>();
        // "type" is the only parameter, and both response handlers below are empty, so the caller
        // learns nothing of the outcome.
        params.put("type", type);

        mCompositeSubscription.add(mHttpGo.postSubscription("data_statistic/add", params, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }));
    }
}
