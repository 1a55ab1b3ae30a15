/*
 * Uploads feedback photos as files and submits the feedback form, each as its own request through
 * the inherited HTTP helper. uploadFiles passes the server's data to the callback unchanged, and
 * submitFeedback sends the caller's map as given. Both call back only on code 0.
 */
package com.example.administrator.x1texttospeech.Home.presenter;

import android.content.Context;

import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈相关接口
 */
public class FeedbackPresenter extends BasePresenter {

    public FeedbackPresenter(Context context, rx.subscriptions.CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }
    public void uploadFiles(List<String> photoList, final Callback callback){
        List<File> files = new ArrayList<>();
        // Each path string is wrapped in a File in list order; the file itself is not opened or
        // checked here.
        for (String photoPath : photoList) {
            files.add(new File(photoPath));
        }

        mCompositeSubscription.add(mHttpGo.fileSubscription("file/multiUpload", files, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if(dataBean.getCode()==0&&dataBean.getData()!=null){
                    callback.getData(dataBean.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }));
    }

    public void submitFeedback(Map<String, String> params, final Callback callback) {
        // This call passes "提交成功" as the third argument, where most requests in these presenters
        // pass null.
        mCompositeSubscription.add(mHttpGo.postSubscription("user_feedback/add", params, "提交成功", new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if (dataBean.getCode() == 0) {
                    // Success is reported with null, so the callback carries no data.
                    callback.getData(null);
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }));
    }

}
