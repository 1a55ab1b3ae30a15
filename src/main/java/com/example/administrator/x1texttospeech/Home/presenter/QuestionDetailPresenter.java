/*
 * Fetches one common-question entry by id and passes the response data to the callback unparsed,
 * but only when the code is 0 and data is present.
 */
package com.example.administrator.x1texttospeech.Home.presenter;

import android.content.Context;

import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;

import java.util.HashMap;
import java.util.Map;

/** 问题解答详情**/
public class QuestionDetailPresenter extends BasePresenter {
    public QuestionDetailPresenter(Context context, rx.subscriptions.CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }
    public void loadQuestion(String id,final Callback  callback){
        Map<String,String> params=new HashMap<>();
        params.put("id",id);
        mCompositeSubscription.add(mHttpGo.postSubscription("sys_question/get", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if(dataBean.getCode()==0&&dataBean.getData()!=null){
                    // The raw data object is passed on, so the caller must convert it to its own
                    // type.
                    callback.getData(dataBean.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }));
    }
}
