/*
 * Submits work text and files for speech synthesis, adds a work, saves a draft, records music
 * history and loads a work's details through the inherited HTTP helper. uploadTtsWork chooses its
 * endpoint from the "type" parameter and sends a multipart request. uploadTtsWork, addWork and
 * saveWorkTemp return at once, with no request and no callback, when "type" is missing. Successful
 * data is passed to the callback either raw or parsed with fastjson.
 */
package com.example.administrator.x1texttospeech.Home.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.HcypBean;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;
import com.example.administrator.x1texttospeech.Bean.WorkDetailsBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** 作品编辑**/
public class WorkEditPresenter extends BasePresenter{
    public WorkEditPresenter(Context context, rx.subscriptions.CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }
    //转换文本
    public void uploadTtsWork(final Map<String,String> params, Map<String, File> files, final Callback callback) {
        // A missing "type" key, or a null value, ends the call with no request and no callback.
        if (params.get("type") == null) {
            return;
        }
        String api;
        // Only "2" selects tts/lzyp; any other value goes to tts/hcyp, so "1" is sent to tts/hcyp.
        if ("2".equals(params.get("type"))) {
            api = "tts/lzyp";
        } else {
            api = "tts/hcyp";
        }
        // The parameters and the file map are sent together in one multipart request to the chosen
        // endpoint.
        mCompositeSubscription.add(mHttpGo.fileSubscription(api, params, files, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                // The parameter map is printed as JSON to standard output on success and also on
                // error; params is final so the inner class can read it.
                System.out.println(JSON.toJSON(params));
                if (dataBean.getCode() == 0 && dataBean.getData() != null) {
                    // The response is parsed into an HcypBean whatever endpoint was used.
                    HcypBean hcypBean = JSON.parseObject(dataBean.getData() + "", new TypeReference<HcypBean>() {});
                    callback.getData(hcypBean);
                }

            }

            @Override
            public void onError(Throwable throwable) {
                System.out.println(JSON.toJSON(params));
            }
        }));

    }

    /**
     * 新增作品
     *
     * @param params
     * @param callback
     */
    public void addWork(Map<String, String> params, final Callback callback) {
        // Same "type" guard as uploadTtsWork; the map, "type" included, is then posted as given.
        if (params.get("type") == null) {
            return;
        }

        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/add", params, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if (dataBean.getCode() == 0 && dataBean.getData() != null) {
                    // The raw data is passed on unparsed.
                    callback.getData(dataBean.getData());
                }

            }

            @Override
            public void onError(Throwable throwable) {
            }
        }));
    }

    /**
     * 保存作品-暂存草稿
     *
     * @param params
     * @param callback
     */
    public void saveWorkTemp(Map<String, String> params, final Callback callback) {
        // Same "type" guard; without it there is no request and no callback.
        if (params.get("type") == null) {
            return;
        }

        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/saveTemp", params, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if (dataBean.getCode() == 0 && dataBean.getData() != null) {
                    callback.getData(dataBean.getData());
                }

            }

            @Override
            public void onError(Throwable throwable) {
            }
        }));
    }

    /**
     * 用户听过的音乐历史记录
     *
     * @param params
     */
    public void addMusicHistory(Map<String, String> params) {

        // Sends one request and ignores the response; this method takes no callback.
        mCompositeSubscription.add(mHttpGo.postSubscription("music_history/add", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        }));
    }

    /**
     * 作品详情
     *
     * @param id
     * @param callback
     */
    public void loadWork(String id, final Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id); // 作品ID
        // Same endpoint and parsing as loadWork in RobotPresenter.
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/get", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if (dataBean.getCode() == 0 && dataBean.getData() != null) {
                    WorkDetailsBean workDetailsBean = JSON.parseObject(dataBean.getData() + "", new TypeReference<WorkDetailsBean>() {
                    });
                    callback.getData(workDetailsBean);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }));
    }
}
