/*
 * Loads background music categories and paged track lists, toggles whether a track is collected,
 * and lists collected or history tracks. loadMusic and loadCollectedMusic keep separate page
 * counters, so paging one does not move the other. Before a track list goes to the callback, each
 * track is checked against the audio records from AudioInformationLoader. When the track URL
 * contains a record's file name, the track gets that record's local file URL. All requests post
 * through mHttpGo, add their subscription to the shared composite, and call back only on code 0.
 */
package com.example.administrator.x1texttospeech.Home.presenter2;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.AudioInformationBean;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;
import com.example.administrator.x1texttospeech.Bean.MusicCategoryListBean;
import com.example.administrator.x1texttospeech.Bean.MusicListBean;
import com.example.administrator.x1texttospeech.utils.AudioInformationLoader;

import rx.subscriptions.CompositeSubscription;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicPresenter extends BasePresenter {

    /**
     * Next page for loadMusic. It is reset by isReset and advanced only when a non-empty page
     * arrives.
     */
    private int listPage = 1;
    /**
     * Next page for loadCollectedMusic. The history and collected endpoints both use it.
     */
    private int collectPage = 1;

    public MusicPresenter(Context context, CompositeSubscription compositeSubscription){
        super(context, compositeSubscription);
    }

    public void loadCategories(final Callback callback){
        Map<String, String> params = new HashMap<>();
        mCompositeSubscription.add(mHttpGo.postSubscription("background_music_category/list", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpDataBean bean) {
                if (bean.getCode() == 0 && bean.getData() != null){
                    // The parsed category list is passed on even when it is empty.
                    callback.getData(JSON.parseArray(bean.getData() + "",MusicCategoryListBean.class));
                }
            }
        }));
    }

    /**
     * The counter is reset before params are built, so isReset true always requests page 1.
     */
    public void loadMusic(boolean isReset, String categoryId, final Callback callback){
        if (isReset)
            listPage = 1;
        Map<String, String> params = new HashMap<>();
        params.put("backgroundMusicCategoryId", categoryId);
        params.put("page", listPage + "");
        params.put("limit", "10");
        // The page number has already been placed in params, so a later call's increment does not
        // change this request.
        mCompositeSubscription.add(mHttpGo.postSubscription("background_music/list", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpDataBean bean) {
                if (bean.getCode() == 0 && bean.getData() != null){
                    List<MusicListBean> list = JSON.parseArray(bean.getData() + "",MusicListBean.class);
                    if (list != null && list.size() > 0){
                        // Attach the local file of an already downloaded track
                        for(MusicListBean listBean:list){
                            // AudioInformationLoader.load(context) is called inside the per-track
                            // loop, so a page of 10 tracks loads the records 10 times.
                            for (AudioInformationBean audioInformationBean:AudioInformationLoader.load(context)){
                                try{
                                    // This is a substring match. A URL ending in "/a1.mp3" matches
                                    // a record whose file name is "a1.mp3". The break keeps the
                                    // first match.
                                    if (listBean.getUrl().indexOf(audioInformationBean.getFileName()) != -1) {
                                        listBean.setFileUrl(audioInformationBean.getFileUrl());
                                        break;
                                    }
                                }catch (Exception e){}
                            }
                        }
                        // The counter advances only after a non-empty page has been annotated,
                        // just before the list is delivered.
                        listPage++;
                        callback.getData(list);
                    }
                }
            }
        }));
    }

    /**
     * ifAdd chooses the add or cancel endpoint. Success reaches the callback as null.
     */
    public void collectMusic(boolean ifAdd, String id, final Callback callback){
        Map<String, String> params = new HashMap<>();
        params.put("backgroundMusicId", id);
        mCompositeSubscription.add(mHttpGo.postSubscription(ifAdd?"background_music_collect/add":"background_music_collect/cancel", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpDataBean bean) {
                if (bean.getCode() == 0){
                    callback.getData(null);
                }
            }
        }));
    }

    /**
     * isReset returns collectPage to 1 before it is sent. Because both endpoints share
     * collectPage, switching type without a reset continues from the count left by the other list.
     */
    public void loadCollectedMusic(boolean isReset, String type, final Callback callback){
        if (isReset)
            collectPage = 1;
        Map<String, String> params = new HashMap<>();
        params.put("page", collectPage + "");
        params.put("limit", "10");
        // An exact match of type with the literal selects the history list. Any other value,
        // including null, selects the collected list.
        mCompositeSubscription.add(mHttpGo.postSubscription("历史".equals(type) ?"music_history/list":"background_music/collectedList", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpDataBean bean) {
                if (bean.getCode() == 0 && bean.getData() != null){
                    List<MusicListBean> list = JSON.parseArray(bean.getData() + "",MusicListBean.class);
                    if (list != null && list.size() > 0){
                        // Attach the local file of an already downloaded track
                        for(MusicListBean listBean:list){
                            for (AudioInformationBean audioInformationBean:AudioInformationLoader.load(context)){
                                try{
                                    if (listBean.getUrl().indexOf(audioInformationBean.getFileName()) != -1) {
                                        listBean.setFileUrl(audioInformationBean.getFileUrl());
                                        break;
                                    }
                                }catch (Exception e){}
                            }
                        }
                        collectPage++;
                        callback.getData(list);
                    }
                }
            }
        }));
    }
}
