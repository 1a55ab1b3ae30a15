/*
 * Handles login: password, WeChat and QQ sign-in requests, agreement text loading, and a startup
 * check for a saved session. A successful password login stores the token in the Constants
 * singleton and in a local Article row, with the mobile number as title and the token as path. It
 * then opens AppActivity and finishes the current Activity. checkLocalToken reads those rows back,
 * so both depend on the same field mapping. WeChat and QQ replies go to the caller's callback
 * instead of being saved here.
 */
package com.example.administrator.x1texttospeech.Home.presenter;

import android.app.Activity;
import android.content.Context;

import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;
import com.example.administrator.x1texttospeech.Constants;
import com.example.administrator.x1texttospeech.Dao.entity.Article;
import com.example.administrator.x1texttospeech.Dao.repository.ArticleRepository;
import com.example.administrator.x1texttospeech.Home.Activity.AppActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginPresenter extends BasePresenter {
    public LoginPresenter(Context context,rx.subscriptions.CompositeSubscription compositeSubscription){
        super(context,compositeSubscription);
    }

    /**
     * 登陆
     */
    public void login(final Map<String, String> map) {
        // The reply data is expected to be a map holding "token". The mobile number comes from the
        // request map, which is final so the anonymous callback can read it.
        mCompositeSubscription.add(mHttpGo.postSubscription("user/login", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onNext(HttpDataBean result) {
                if (result.getCode() == 0) {
                    if (result.getData() != null) {
                        Map<String,String> resultMap = (Map) result.getData();
                        saveUserAndEnter(resultMap.get("token"),map.get("mobile"),map.get("password"));
                    }
                }
            }
        }));
    }

    /**
     * 微信登陆
     */
    public void wxLogin(Map<String, String> map, final Callback callback) {
        // Unlike login, nothing is stored or opened here. The raw data goes to the callback, which
        // must finish the sign-in itself.
        mCompositeSubscription.add(mHttpGo.postSubscription("user/wxlogin", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onNext(HttpDataBean result) {
                if (result.getCode() == 0) {
                    if (result.getData() != null) {
                        callback.getData(result.getData());
                    }
                }
            }
        }));
    }

    /**
     * QQ登录
     */
    public void qqLogin(Map<String, String> map, final Callback callback) {
        // Same flow as wxLogin, with the QQ endpoint.
        mCompositeSubscription.add(mHttpGo.postSubscription("user/qqlogin", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onNext(HttpDataBean result) {
                if (result.getCode() == 0) {
                    if (result.getData() != null) {
                        callback.getData(result.getData());
                    }
                }
            }
        }));
    }

    public void checkLocalToken() {
        // Loads the saved rows on an io thread and delivers them on the main thread, which the
        // Activity start and finish in handleArticles require.
        mCompositeSubscription.add(new ArticleRepository()
                .loadAll()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer() {
                    @Override
                    public void onNext(Object articles) {
                        handleArticles((List) articles);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {

                    }

                    public void handleArticles(List<Article> articles) {
                        // Only the first saved row is used, and its path holds the token. With no
                        // rows the login screen stays open.
                        if (articles.size() != 0) {
                            //直接进入程序
                            Constants.getConstants().setToken(articles.get(0).getPath());
                            AppActivity.start(context);
                            ((Activity) context).finish();
                        }
                    }
                }));
    }

    public void saveUserAndEnter(final String token,String username,String password) {
        Article model = new Article();
        model.setTitle(username);
        model.setPath(token);
        // The token is set before the save and again once it completes, so it is already available
        // while the write is pending.
        Constants.getConstants().setToken(token);
        new ArticleRepository().save(model, new ArticleRepository.SaveCallback() {
            @Override
            public void onSaved() {
                Constants.getConstants().setToken(token);
                AppActivity.start(context);
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Sends the agreement id and passes only the "content" entry of the reply map to the callback.
     * That value is null if the entry is absent.
     */
    public void loadProtocol(String id, final Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mCompositeSubscription.add(mHttpGo.postSubscription("sys_protocol/get", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onNext(HttpDataBean result) {
                if (result.getCode() == 0) {
                    if (result.getData() != null) {
                        Map map = (Map) result.getData();
                        callback.getData(map.get("content"));
                    }
                }
            }
        }));
    }
}
