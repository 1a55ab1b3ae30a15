/*
 * Wraps the POST endpoints for example content: the carousel, statistics reports, paged example
 * lists, collect toggling and a function description. Each method builds a string parameter map,
 * posts it through the inherited mHttpGo and adds the returned subscription to the shared
 * CompositeSubscription, so unsubscribing that composite cancels any request still pending. A
 * result reaches the caller only through Callback.getData, and only when the response code is 0; a
 * failure produces no callback. Only loadExamples keeps state between calls, in its page counter.
 */
package com.example.administrator.x1texttospeech.Home.presenter2;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.BBListBean;
import com.example.administrator.x1texttospeech.Bean.FuncDescGetBean;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;

import rx.subscriptions.CompositeSubscription;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamplePresenter extends BasePresenter {
    /**
     * Next page that loadExamples requests. It starts at 1, returns to 1 on isReset, and moves on
     * only after a non-empty page arrives.
     */
    private int page = 1;

    public ExamplePresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    public void loadCarousel(final Callback callback){
        Map<String, String> params = new HashMap<>();
        // No parameters are sent, and the raw data object is handed to the callback without
        // parsing.
        mCompositeSubscription.add(mHttpGo.postSubscription("app_content/carouselList", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpDataBean bean) {
                // Both checks must pass: a code 0 response with null data produces no callback.
                if (bean.getCode() == 0 && bean.getData() != null){
                    callback.getData(bean.getData());
                }
            }
        }));
    }

    /**
     * Nothing is reported back, because onNext ignores the response.
     */
    public void reportStatistic(String type){
        Map<String, String> params = new HashMap<>();
        params.put("type",type);
        mCompositeSubscription.add(mHttpGo.postSubscription("data_statistic/add", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpDataBean bean) {
            }
        }));
    }

    /**
     * Example: the first call with isReset true sends page 1, and once a list arrives page becomes
     * 2. An empty or unparsable list leaves page as it is, so the next call asks for the same page
     * again and the callback is not invoked.
     */
    public void loadExamples(final boolean isReset, final String type, final String categoryId, final Callback callback) {
        if (isReset)
            page = 1;
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", "10");
        params.put("categoryId", categoryId);

        // Only an exact match of type with the literal selects the music example list. Any other
        // value, including null, selects the robot voice list.
        mCompositeSubscription.add(mHttpGo.postSubscription("百变样音".equals(type)? "music_example/bBYYlist":"robot_voice/zNZBList", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpDataBean bean) {
                if (bean.getCode() == 0 && bean.getData() != null) {
                    // The data is turned into text and parsed as a JSON array of BBListBean. The
                    // null check above keeps the text from becoming "null".
                    List<BBListBean> list = JSON.parseArray(bean.getData() + "", BBListBean.class);
                    if (list != null && list.size() > 0) {
                        // The counter moves before the callback runs, so a callback that asks for
                        // more at once already gets the next page.
                        page++;
                        callback.getData(list);
                    }
                }
            }
        }));
    }

    public void toggleCollect(boolean isAdd, Integer type, String id, final Callback callback){
        Map<String, String> params = new HashMap<>();
        String url;
        // A non-null type selects music example collection and is also sent as type. Null
        // selects robot voice collection, which takes only the id.
        if (type != null){
            url = isAdd?"music_example_collect/add":"music_example_collect/cancel";
            params.put("musicExampleId", id);
            params.put("type", type + "");
        }else{
            url = isAdd?"robot_voice_collect/add":"robot_voice_collect/cancel";
            params.put("robotVoiceId", id);
        }
        mCompositeSubscription.add(mHttpGo.postSubscription(url, params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpDataBean bean) {
                if (bean.getCode() == 0){
                    // Success carries no payload, and the callback receives null.
                    callback.getData(null);
                }
            }
        }));
    }

    public void loadFuncDesc(final Callback callback){
        Map<String, String> params = new HashMap<>();
        mCompositeSubscription.add(mHttpGo.postSubscription("func_desc/get", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpDataBean bean) {
                if (bean.getCode() == 0 && bean.getData() != null){
                    // The data is parsed into one FuncDescGetBean rather than a list.
                    callback.getData(JSON.parseObject(bean.getData() + "", new TypeReference<FuncDescGetBean>(){}));
                }
            }
        }));
    }
}
