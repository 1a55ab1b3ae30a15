/*
 * Handles sign-up: requesting a registration SMS code, registering, and loading agreement text. A
 * code-0 registration with data saves the returned token in Constants and as a local Article row,
 * with the mobile number as title and the token as path. This is the same layout the login screen
 * reads back at startup. It then opens AppActivity and finishes the current screen.
 */
package com.example.administrator.x1texttospeech.Home.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;
import com.example.administrator.x1texttospeech.Constants;
import com.example.administrator.x1texttospeech.Dao.entity.Article;
import com.example.administrator.x1texttospeech.Dao.repository.ArticleRepository;
import com.example.administrator.x1texttospeech.Home.Activity.AppActivity;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter {
    public RegisterPresenter(Context context, rx.subscriptions.CompositeSubscription compositeSubscription){
        super(context,compositeSubscription);
    }

    /**
     * The callback receives null, and only on code 0. On error or any other code nothing is
     * called.
     */
    public void sendRegisterSmsCode(Map<String, String> map, final Callback callback) {
        mCompositeSubscription.add(mHttpGo.postSubscription("sms_code/sendRegisterSmsCode", map, new HttpGo.HttpGoCallback() {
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

    public void register(Map<String, String> map) {
        mCompositeSubscription.add(mHttpGo.postSubscription("user/register", map, "注册成功", new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onNext(HttpDataBean result) {
                if (result.getCode() == 0) {
                    if (result.getData() != null) {
                        Map<String,String> resultMap = (Map) result.getData();
                        // The reply has the same token-map shape as login: the token comes from
                        // the reply, the mobile number from the request map.
                        saveUserAndEnter(resultMap.get("token"),map.get("mobile"),map.get("password"));
                    }
                }

            }
        }));
    }

    private void saveUserAndEnter(final String token,String username,String password) {
        Article model = new Article();
        model.setTitle(username);
        model.setPath(token);
        Constants.getConstants().setToken(token);
        // The Activity switch happens only in onSaved, so the screen stays until the repository
        // reports the row written. The token is set both before and after the save.
        new ArticleRepository().save(model, new ArticleRepository.SaveCallback() {
            @Override
            public void onSaved() {
                Constants.getConstants().setToken(token);
                // Starts AppActivity through a plain intent and then finishes, so the register
                // screen is closed behind it.
                context.startActivity(new Intent(context, AppActivity.class));
                ((Activity)context).finish();
            }
        });
    }

    /**
     * Sends the agreement id and hands the callback only the reply map's "content" value.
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
