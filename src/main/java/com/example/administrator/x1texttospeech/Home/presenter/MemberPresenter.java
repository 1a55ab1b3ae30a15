/*
 * Loads membership price tiers, places an order and reads a protocol text, each with one POST
 * through the inherited HTTP helper. Results reach the callback only when the response code is 0
 * and data is present. Each handler reads a different response shape: a list, the "param" entry of
 * a map, or the "content" entry of a map.
 */
package com.example.administrator.x1texttospeech.Home.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.BuyingMembersBean;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberPresenter extends BasePresenter {
    public MemberPresenter(Context context, rx.subscriptions.CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }
    public void loadVipPrices(final BasePresenter.Callback callback){
        // No parameters are needed, so a new empty map is sent.
        mCompositeSubscription.add(mHttpGo.postSubscription("sys_vip_price/list", new HashMap<String, String>(), null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if(dataBean.getCode()==0&& dataBean.getData()!=null){
                    // The data's string form is parsed as a list of BuyingMembersBean.
                    List<BuyingMembersBean> buyingMembersBeans=JSON.parseArray(dataBean.getData()+"",BuyingMembersBean.class);
                    callback.getData(buyingMembersBeans);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }));
    }
    public void addOrder(Map<String,String> params,final BasePresenter.Callback callback){
        mCompositeSubscription.add(mHttpGo.postSubscription("user_order/add", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if(dataBean.getCode()==0){
                    if(dataBean.getData()!=null){
                        // Unchecked cast: the data must be a Map here, or this line throws
                        // ClassCastException.
                        Map<String,Object> maps= (Map<String, Object>) dataBean.getData();
                       // Only the "param" entry is handed on; if it is missing, no callback is
                       // made at all.
                       if(maps.get("param")!=null){
                           callback.getData(maps.get("param"));
                       }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }));
    }

    /**
     * 读取协议
     * @param callback
     */
    public void loadProtocol(final BasePresenter.Callback callback) {
        Map<String, String> params = new HashMap<>();
        // The protocol id is fixed to "2" for this request.
        params.put("id", "2");

        mCompositeSubscription.add(mHttpGo.postSubscription("sys_protocol/get", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if (dataBean.getCode() == 0 && dataBean.getData() != null) {
                    Map<String,Object> maps= (Map<String, Object>) dataBean.getData();
                    // Unlike addOrder, the "content" value is passed on even when that entry is
                    // null.
                    callback.getData(maps.get("content"));
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }));
    }
}
