/*
 * Serves the user's works screen with two paged lists: the user's own works and music examples.
 * Each has its own page counter, and each follows the same rule: reset to 1 on request, send the
 * current page with a limit of 10, and advance only after a non-empty page arrives. Both lists
 * write the server's total into one shared totalCount, which getTotalCount exposes. deleteWorks
 * and submitAudit post single actions and report success to the callback with null.
 */
package com.example.administrator.x1texttospeech.Home.presenter2;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.ExampleList;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;
import com.example.administrator.x1texttospeech.Bean.WorksList;

import rx.subscriptions.CompositeSubscription;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorksPresenter extends BasePresenter {
    /**
     * Holds the count from whichever list response with code 0 arrived last, whether works or
     * examples. It is updated even when that response carries no data.
     */
    private int totalCount;

    private int worksPage = 1;
    private int examplePage = 1;

    public WorksPresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /**
     * Returns 0 until a list response with code 0 has arrived.
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * isReset restarts at page 1. A null name leaves the filter out, and isTemp is always sent as
     * "0".
     */
    public void loadWorks(final boolean isReset, String name, final BasePresenter.Callback callback){
        if (isReset)
            worksPage = 1;
        Map<String,String> params = new HashMap<>();
        params.put("page",worksPage + "");
        params.put("limit","10");
        if (name != null){
            params.put("name",name);
        }
        params.put("isTemp","0");

        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/list", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpDataBean bean) {
                // The total is recorded before the data is checked, so an empty page still updates
                // it.
                if (bean.getCode() == 0){
                    if (bean != null){
                        totalCount = bean.getCount();
                    }
                    if (bean.getData() != null) {
                        List<WorksList> list =  JSON.parseArray(bean.getData() + "",WorksList.class);
                        // An empty or unparsable page is reported as null only on a reset request.
                        // For later pages nothing is delivered, and worksPage stays where it is.
                        if (list != null && list.size() > 0){
                            worksPage++;
                            callback.getData(list);
                        }else
                            if (isReset)
                                callback.getData(null);
                    }
                }
            }
        }));
    }

    /**
     * Pages like loadWorks but sends no filters, and an empty page never reaches the callback,
     * even on reset.
     */
    public void loadExamples(final boolean isReset, final BasePresenter.Callback callback){
        if (isReset)
            examplePage = 1;
        Map<String,String> params = new HashMap<>();
        params.put("page",examplePage + "");
        params.put("limit","10");

        mCompositeSubscription.add(mHttpGo.postSubscription("music_example/list", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpDataBean bean) {
                if (bean.getCode() == 0){
                    if (bean != null){
                        totalCount = bean.getCount();
                    }
                    if (bean.getData() != null) {
                        List<ExampleList> list =  JSON.parseArray(bean.getData() + "",ExampleList.class);
                        if (list != null && list.size() > 0){
                            examplePage++;
                            callback.getData(list);
                        }
                    }
                }
            }
        }));
    }

    /**
     * ids is sent unchanged as a single string parameter. The request uses the overload without
     * the extra null argument.
     */
    public void deleteWorks(String ids, final Callback callback){
        Map<String,String> params = new HashMap<>();
        params.put("ids",ids);
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/del", params, new HttpGo.HttpGoCallback() {

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpDataBean bean) {
                if (bean.getCode() == 0){
                    callback.getData(null);
                }
            }
        }));
    }

    /**
     * The arguments map to the server's field names: title to exampleName, desc to jj and cover to
     * img, while id keeps its own name.
     */
    public void submitAudit(String id, String title, String desc, String cover, final Callback callback){
        Map<String, String> params = new HashMap<>();
        params.put("exampleName",title);
        params.put("id",id);
        params.put("jj",desc);
        params.put("img",cover);

        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/setAudit", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpDataBean bean) {
                if (bean.getCode() == 0){
                    callback.getData(null);
                }
            }
        }));
    }
}
