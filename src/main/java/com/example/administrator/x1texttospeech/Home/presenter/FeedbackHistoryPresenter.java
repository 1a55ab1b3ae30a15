/*
 * Pages through the user's feedback history and fetches the reply to one feedback entry. The page
 * field is shared across loadFeedbacks calls: a refresh resets it to 1 and each non-empty page
 * moves it forward, so successive calls walk the list ten entries at a time. Reply data is parsed
 * into a ReplyBean before it is handed on.
 */
package com.example.administrator.x1texttospeech.Home.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;
import com.example.administrator.x1texttospeech.Bean.ReplyBean;
import com.example.administrator.x1texttospeech.Bean.feedbackListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 历史记录-意见反馈**/
public class FeedbackHistoryPresenter extends BasePresenter {
    /**
     * Next page to request; it starts at 1 and only loadFeedbacks reads or changes it.
     */
    private Integer page = 1;
    public FeedbackHistoryPresenter(Context context, rx.subscriptions.CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    public void loadFeedbacks(boolean isRefresh, final Callback callback){
        if (isRefresh) {
            page = 1;
        }
        Map<String, String> param = new HashMap<>();
        param.put("page", page + "");
        param.put("limit", "10");
        mCompositeSubscription.add(mHttpGo.postSubscription("user_feedback/list", param, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if (dataBean.getCode() == 0 && dataBean.getData() != null) {
                    // The data is turned into its string form and parsed with fastjson as a list
                    // of feedbackListBean.
                    List<feedbackListBean> feedbackListBeans = JSON.parseArray(dataBean.getData() + "", feedbackListBean.class);
                    // An empty page does not advance the counter but is still passed on, so the
                    // view can detect the end; for example, after full pages 1 and 2 and an empty
                    // page 3, page stays 3.
                    if (feedbackListBeans.size() > 0) {
                        page++;
                    }
                    callback.getData(feedbackListBeans);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }));
    }
    public void loadFeedbackReply(String id, final Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        mCompositeSubscription.add(mHttpGo.postSubscription("user_feedback/reply", params, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if (dataBean.getCode() == 0 && dataBean.getData() != null) {
                    // The empty anonymous TypeReference subclass carries the ReplyBean target type
                    // to fastjson.
                    ReplyBean replyBean = JSON.parseObject(dataBean.getData() + "", new TypeReference<ReplyBean>() {
                    });
                    callback.getData(replyBean);
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }));
    }

}
