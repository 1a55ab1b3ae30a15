/*
 * Pages through the common-question list ten entries at a time and passes each non-empty page to
 * the callback as CommonProblemBean objects. The page field carries the position across calls, and
 * a refresh resets it to 1.
 */
package com.example.administrator.x1texttospeech.Home.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.CommonProblemBean;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 常见问题列表**/
public class QuestionPresenter extends BasePresenter {
    /**
     * Next page to request; only loadQuestions reads or changes it.
     */
    private Integer page = 1;
    public QuestionPresenter(Context context, rx.subscriptions.CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }
    public void loadQuestions(boolean isRefresh, final Callback callback){
        if (isRefresh) {
            page = 1;
        }

        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", "10");

        mCompositeSubscription.add(mHttpGo.postSubscription("sys_question/list", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if (dataBean.getCode() == 0 && dataBean.getData() != null) {
                    List<CommonProblemBean> commonProblemBeans = JSON.parseArray(dataBean.getData() + "", CommonProblemBean.class);
                    // An empty page gives no page advance and no callback, so a view waiting for
                    // the end of the list receives nothing.
                    if (commonProblemBeans.size() > 0) {
                        page++;
                        callback.getData(commonProblemBeans);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }));
    }
}
