/*
 * Pages through the user's collected voices and removes items from the collection. One page
 * counter is shared by every load on a presenter instance: a refresh resets it to 1, and each
 * non-empty reply moves it forward. Loads must therefore come in order, or pages are skipped or
 * repeated.
 */
package com.example.administrator.x1texttospeech.Home.presenter;

import android.content.Context;

import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.BBListBean;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectedVoicePresenter extends BasePresenter{
    /**
     * Next page to request, starting at 1; only loadCollectedList changes it.
     */
    private int page = 1;

    public CollectedVoicePresenter(Context context, rx.subscriptions.CompositeSubscription compositeSubscription){
        super(context,compositeSubscription);
    }

    /**
     * Example: refresh=true sends page 1 with limit 10, and a reply with 10 items sets page to 2,
     * so the next non-refresh call asks for page 2. An empty or null reply leaves page unchanged
     * and skips the callback, so the caller hears nothing at the end of the list.
     */
    public void loadCollectedList(final boolean refresh, String title, final Callback callback) {
        if (refresh) {
            page = 1;
        }
        Map map = new HashMap();
        map.put("page", page + "");
        map.put("limit", "10");
        String url = "robot_voice/collectedList";
        // The literal title here switches to the music-example collection; any other value,
        // including null, keeps the robot-voice one.
        if ("百变样音".equals(title)) {
            url = "music_example/collectedList";
        }
        mCompositeSubscription.add(mHttpGo.postSubscription(url, map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onNext(HttpDataBean result) {
                if (result.getCode() == 0) {
                    if (result.getData() != null) {
                        List<BBListBean> lists = com.alibaba.fastjson.JSON.parseArray(result.getData() + "", BBListBean.class);

                        if (lists != null && lists.size() > 0) {
                            page++;
                            callback.getData(lists);
                        }
                    }
                }

            }
        }));
    }

    public void cancelCollect(Integer type, String id, final Callback callback) {
        Map map = new HashMap();
        String url = "robot_voice_collect/cancel";
        // A non-null type switches to the music-example cancel and is also sent as "type"; null
        // cancels a robot voice by id.
        if (type != null) {
            url = "music_example_collect/cancel";
            map.put("musicExampleId", id);
            map.put("type", type + "");
        } else {
            map.put("robotVoiceId", id);
        }
        mCompositeSubscription.add(mHttpGo.postSubscription(url, map, null, new HttpGo.HttpGoCallback() {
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
}
