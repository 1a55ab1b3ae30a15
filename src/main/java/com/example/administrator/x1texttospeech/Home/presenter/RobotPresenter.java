/*
 * Loads AI voices by category with paging, submits text for speech synthesis, reads one work's
 * details and loads the robot type list. Each method sends one POST through the inherited HTTP
 * helper and parses the data with fastjson into its own bean type before calling back. Only
 * loadRobotVoices uses the page field, and a refresh resets it to 1.
 */
package com.example.administrator.x1texttospeech.Home.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.HcypBean;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;
import com.example.administrator.x1texttospeech.Bean.RobotListBean;
import com.example.administrator.x1texttospeech.Bean.RobotTypeListBean;
import com.example.administrator.x1texttospeech.Bean.WorkDetailsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Robot**/
public class RobotPresenter extends BasePresenter {
    /**
     * Next voice page to request; only loadRobotVoices reads or changes it.
     */
    private Integer page = 1;
    public RobotPresenter(Context context, rx.subscriptions.CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }
    /**
     * 获取AI合成语音声音列表
     *
     * @param isRefresh
     * @param robotVoiceCategoryId
     * @param callback
     */
    public void loadRobotVoices(boolean isRefresh, Long robotVoiceCategoryId, final BasePresenter.Callback callback) {
        if (isRefresh) {
            page = 1;
        }

        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", "10");
        // A null category is sent as an empty string rather than left out, so the key is always
        // present; for example, 5L is sent as "5".
        params.put("robotVoiceCategoryId", robotVoiceCategoryId != null ? robotVoiceCategoryId + "" : "");

        mCompositeSubscription.add(mHttpGo.postSubscription("robot_voice/list", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if (dataBean.getCode() == 0 && dataBean.getData() != null) {
                    List<RobotListBean> robotLists =JSON.parseArray(dataBean.getData()+"",RobotListBean.class);
                    // parseArray's result is checked for null; an empty or null list does not
                    // advance the page but is still passed to the callback.
                    if (robotLists != null && robotLists.size() > 0) {
                        page++;
                    }
                    callback.getData(robotLists);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }));
    }
    /**
     * 语音合成提交
     *
     * @param params
     * @param callback
     */
    public void convertText(Map<String, String> params, final BasePresenter.Callback callback) {
        // The caller's map is sent as given, with an empty string as the third argument where most
        // calls pass null.
        mCompositeSubscription.add(mHttpGo.postSubscription("tts/hcyp", params, "", new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if (dataBean.getCode() == 0 && dataBean.getData() != null) {
                    // The empty anonymous TypeReference subclass carries the HcypBean target type
                    // to fastjson.
                    HcypBean hcypBean = JSON.parseObject(dataBean.getData() + "", new TypeReference<HcypBean>() {
                    });
                    callback.getData(hcypBean);
                }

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
    public void loadWork(String id, final BasePresenter.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id); // 作品ID
        // Same endpoint and parsing as loadWork in WorkEditPresenter.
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
    public void loadRobotTypes(final BasePresenter.Callback callback){
        // This uses the three-argument postSubscription overload, with no third value.
        mCompositeSubscription.add(mHttpGo.postSubscription("robot_type/allList", new HashMap<String, String>(), new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if(dataBean.getCode()==0&&dataBean.getData()!=null){
                    // toString() is called directly; the null check above keeps it from throwing
                    // NullPointerException.
                    List<RobotTypeListBean>  robotTypeList=JSON.parseArray(dataBean.getData().toString(),RobotTypeListBean.class);
                    if(robotTypeList.size()>0){
                        // Only the first element gets setJydge(true); an empty list gives no
                        // callback.
                        robotTypeList.get(0).setJydge(true);
                        callback.getData(robotTypeList);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }));
    }
}
