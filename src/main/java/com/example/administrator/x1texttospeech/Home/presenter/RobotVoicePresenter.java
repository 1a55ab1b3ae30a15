/*
 * Loads robot-voice data: the full robot list, a synthesized sample for given parameters, and a
 * saved work's details. Each method posts a request, parses the text form of a code-0 reply's data
 * with fastjson into a bean or bean list, and passes it to the callback. A failed request, a
 * non-zero code or null data leaves the callback uncalled.
 */
package com.example.administrator.x1texttospeech.Home.presenter;

import android.content.Context;

import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.HcypBean;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;
import com.example.administrator.x1texttospeech.Bean.RobotListBean;
import com.example.administrator.x1texttospeech.Bean.WorkDetailsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RobotVoicePresenter extends BasePresenter{
    public RobotVoicePresenter(Context context, rx.subscriptions.CompositeSubscription compositeSubscription){
        super(context,compositeSubscription);
    }

    /**
     * Sends an empty map. The parsed list goes to the callback even when it is empty, unlike the
     * paged collected list.
     */
    public void loadRobotList(final Callback callback) {
        HashMap map = new HashMap();
        mCompositeSubscription.add(mHttpGo.postSubscription("robot_voice/allList", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onNext(HttpDataBean result) {
                if (result.getCode() == 0) {
                    if (result.getData() != null) {
                        // parseArray reads the data's string form, so the reply must serialize to
                        // a JSON array of RobotListBean objects.
                        List<RobotListBean> lists = com.alibaba.fastjson.JSON.parseArray(result.getData() + "", RobotListBean.class);
                        callback.getData(lists);
                    }
                }

            }
        }));
    }

    /**
     * The caller builds the whole parameter map, and the reply is parsed into HcypBean. An empty
     * string, not null, is passed as the third argument.
     */
    public void loadHcyp(Map<String, String> map, final Callback callback) {
        mCompositeSubscription.add(mHttpGo.postSubscription("tts/hcyp", map, "", new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onNext(HttpDataBean result) {
                if (result.getCode() == 0) {
                    if (result.getData() != null) {
                        HcypBean hcypBean = com.alibaba.fastjson.JSON.parseObject(result.getData() + "", new com.alibaba.fastjson.TypeReference<HcypBean>() {
                        });
                        callback.getData(hcypBean);
                    }
                }

            }
        }));
    }

    /**
     * Sends the work id as "id" and returns a WorkDetailsBean.
     */
    public void loadWorkDetails(String workId, final Callback callback) {
        Map map = new HashMap<>();
        map.put("id", workId);
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/get", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onNext(HttpDataBean result) {
                if (result.getCode() == 0) {
                    if (result.getData() != null) {
                        WorkDetailsBean detailsBean = com.alibaba.fastjson.JSON.parseObject(result.getData() + "", new com.alibaba.fastjson.TypeReference<WorkDetailsBean>() {
                        });
                        callback.getData(detailsBean);
                    }
                }
            }
        }));
    }
}
