/*
 * Asks the server whether a newer app version exists for the local build.
 */
package com.example.administrator.x1texttospeech.Home.presenter;

import android.content.Context;

import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.CheckBean;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VersionCheckPresenter extends BasePresenter {
    public VersionCheckPresenter(Context context, rx.subscriptions.CompositeSubscription compositeSubscription){
        super(context,compositeSubscription);
    }

    /**
     * Builds a list whose first entry is always the local CheckBean, whose inner version is sent.
     * On a code-0 reply with data, the server's CheckBean is appended as the second entry.
     * Example: a non-zero code yields a list of size 1, and a success yields size 2. Either way
     * the callback runs on every onNext, but never on onError.
     */
    public void checkVersion(CheckBean mCheckBean, final Callback callback) {
        Map map = new HashMap<>();
        map.put("innerVersion", mCheckBean.getInnerVersion() + "");
        final List list = new ArrayList();
        list.add(mCheckBean);

        mCompositeSubscription.add(mHttpGo.postSubscription("app_version/check", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onNext(HttpDataBean response) {
                if (response.getCode() == 0) {
                    if (response.getData() != null) {
                        CheckBean bean = com.alibaba.fastjson.JSON.parseObject(response.getData() + "", new com.alibaba.fastjson.TypeReference<CheckBean>() {
                        });
                        list.add(bean);
                    }
                }
                callback.getData(list);
            }
        }));
    }
}
