/*
 * Pages through the user's works with an optional name search, deletes works by ids and saves
 * drafts, each with one POST through the inherited HTTP helper. loadWorks keeps the page counter
 * across calls, resets it on refresh and moves it forward only when a page has items. Results
 * reach the callback only on code 0.
 */
package com.example.administrator.x1texttospeech.Home.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;
import com.example.administrator.x1texttospeech.Bean.WorksList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorksPresenter extends BasePresenter{
    /**
     * Next page to request; only loadWorks reads or changes it.
     */
    private int page = 1;
    public WorksPresenter(Context context, rx.subscriptions.CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }
    /**
     * 我的作品列表
     * @param isRefresh
     * @param searchKeyword
     * @param callback
     */
    public void loadWorks(boolean isRefresh, String searchKeyword, final BasePresenter.Callback callback) {
        if (isRefresh) {
            page = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page" ,page+"");
        params.put("limit","10");
        // An empty keyword leaves "name" out; a null keyword is not equal to "", so "name" is put
        // with a null value.
        if(!"".equals(searchKeyword)){
            params.put("name", searchKeyword);
        }
        // "isTemp" is always sent as "1" with the list request.
        params.put("isTemp", "1");

        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/list", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if (dataBean.getCode() == 0 && dataBean.getData() != null) {
                    List<WorksList> worksLists = JSON.parseArray(dataBean.getData() + "", WorksList.class);
                    // A null or empty page gives no page advance and no callback.
                    if (worksLists != null && worksLists.size() > 0) {
                        page++;
                        callback.getData(worksLists);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }));
    }
    public void deleteWorks(String ids, final Callback callback) {
        Map<String, String> params = new HashMap<>();
        // All ids go in one string, in whatever format the caller builds.
        params.put("ids",ids);

        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/del", params, new HttpGo.HttpGoCallback() {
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
    /**
     * 保存作品-暂存草稿
     *
     * @param params
     * @param callback
     */
    public void saveWorkTemp(Map<String, String> params, final Callback callback) {
        // Unlike saveWorkTemp in WorkEditPresenter, there is no "type" check here, so the map is
        // always posted as given.
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/saveTemp", params, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if (dataBean.getCode() == 0 && dataBean.getData() != null) {
                    callback.getData(dataBean.getData());
                }

            }

            @Override
            public void onError(Throwable throwable) {
            }
        }));
    }
}
