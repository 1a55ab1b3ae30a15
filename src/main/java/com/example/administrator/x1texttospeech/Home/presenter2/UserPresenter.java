/*
 * Handles user-account actions: profile info, user ads, statistics reports, logout and account
 * deletion. The network calls post through mHttpGo and add their subscriptions to the shared
 * composite. logout instead clears the local article store through ArticleRepository on an I/O
 * thread, then shows a message dialog and opens SignInActivity in a new, cleared task.
 * deleteAccount chains into logout as soon as the server answers.
 */
package com.example.administrator.x1texttospeech.Home.presenter2;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.CarouselListBean;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;
import com.example.administrator.x1texttospeech.Dao.repository.ArticleRepository;
import com.example.administrator.x1texttospeech.Home.Activity.SignInActivity;
import com.example.administrator.x1texttospeech.utils.MessageDialog;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserPresenter extends BasePresenter {
    public UserPresenter(Context context, CompositeSubscription compositeSubscription){
        super(context, compositeSubscription);
    }

    public void loadUserInfo(final Callback callback){
        Map<String, String> params = new HashMap<>();
        mCompositeSubscription.add(mHttpGo.postSubscription("user/info", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpDataBean bean) {
                if (bean.getCode() == 0 && bean.getData() != null){
                    // The raw data object is passed on unparsed, and only for code 0 with non-null
                    // data.
                    callback.getData(bean.getData());
                }
            }
        }));
    }

    public void loadAds(final Callback callback){
        Map<String, String> params = new HashMap<>();
        mCompositeSubscription.add(mHttpGo.postSubscription("app_content/userAdList", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpDataBean bean) {
                if (bean.getCode() == 0 && bean.getData() != null){
                    // toString() gives the same text as the + "" used elsewhere, since data is
                    // known to be non-null here. An empty list is still delivered.
                    List<CarouselListBean> list = JSON.parseArray(bean.getData().toString(),CarouselListBean.class);
                    callback.getData(list);
                }
            }
        }));
    }

    /**
     * The response is ignored, and no callback is taken.
     */
    public void reportStatistic(String type){
        Map<String, String> params = new HashMap<>();
        params.put("type",type);
        mCompositeSubscription.add(mHttpGo.postSubscription("data_statistic/add", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpDataBean bean) {
            }
        }));
    }

    public void logout(){
        // Clear local data off the main thread, then report on the main thread
        mCompositeSubscription.add(new ArticleRepository().deleteAll()
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a message dialog is shown, and the user stays on the
                        // current screen.
                        new MessageDialog(context).setMessage(false,"退出失败").show();
                    }

                    @Override
                    public void onNext(Object o) {
                        // Navigation happens only in onNext, so it depends on deleteAll emitting
                        // an item, because onCompleted does nothing. Each emitted item is cast to
                        // Void.
                        showLogoutResult((Void) o);
                    }

                    public void showLogoutResult(Void x) {
                        new MessageDialog(context).setMessage(false,"退出成功").show();
                        Intent intent = new Intent(context, SignInActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity.
                        // Combined with FLAG_ACTIVITY_CLEAR_TASK, it removes the existing task's
                        // activities, so Back does not return to signed-in screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                }));
    }

    public void deleteAccount(){
        // This uses the overload without the extra null argument. onNext runs logout for any
        // response, whatever its code.
        mCompositeSubscription.add(mHttpGo.postSubscription("user/remove", new HashMap<String, String>(), new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpDataBean bean) {
                logout();
            }
        }));
    }
}
