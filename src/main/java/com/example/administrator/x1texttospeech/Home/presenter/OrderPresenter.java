/*
 * Pages through the user's orders and delivers each page as a list of per-day groups. loadOrders
 * keeps the page counter and fetches ten orders at a time. groupByPayDate collects orders into a
 * TreeMap keyed by formatted pay date, so groups come out in the string order of that key. Only
 * non-empty pages reach the callback.
 */
package com.example.administrator.x1texttospeech.Home.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.HttpDataBean;
import com.example.administrator.x1texttospeech.Bean.OrderListBean;
import com.example.administrator.x1texttospeech.utils.TimeFormatter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 订单列表
 */
public class OrderPresenter extends BasePresenter {
    /**
     * Next page to request; a refresh resets it to 1 and each delivered page moves it forward.
     */
    private int page = 1;
    public OrderPresenter(Context context, rx.subscriptions.CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    public void loadOrders(boolean isRefresh, final Callback callback) {
        if (isRefresh){
            page = 1;
        }
        Map<String,String> params=new HashMap<>();
        params.put("page",page+"");
        params.put("limit","10");
        mCompositeSubscription.add(mHttpGo.postSubscription("user_order/list", params, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if(dataBean.getCode()==0&dataBean.getData()!=null){
                    List<OrderListBean> orders=JSON.parseArray(dataBean.getData()+"",OrderListBean.class);
                    // A null or empty list gives no page advance and no callback, so the caller
                    // gets no end-of-list signal.
                    if (orders != null && orders.size() > 0) {
                        try {
                            // The page advances before grouping, and the catch below swallows any
                            // exception, so if grouping fails the next call moves on without this
                            // page being delivered.
                            page++;
                            callback.getData(groupByPayDate(orders));
                        } catch (Exception e) {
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
     * 订单列表按支付时间分组
     * @param list
     * @return
     * @throws ParseException
     */

    private List<List<OrderListBean>> groupByPayDate(List<OrderListBean> list) throws ParseException {

        List<List<OrderListBean>> result = new ArrayList<>();
        // TreeMap orders its keys by String natural order, so groups follow the formatted date
        // text and not the order the server sent.
        Map<String,List<OrderListBean>> ordersByDate=new TreeMap<>();
        for(OrderListBean orderListBean:list){
            // The key is the pay time formatted with a new TimeFormatter, and it is computed again
            // in each branch below.
            if(ordersByDate.containsKey(new TimeFormatter().formatDate(orderListBean.getPayTime()))){
                List<OrderListBean> dayOrders=ordersByDate.get(new TimeFormatter().formatDate(orderListBean.getPayTime()));
                // The grouped lists hold new OrderListBean objects built from these six values,
                // not the parsed instances.
                dayOrders.add(new OrderListBean(orderListBean.getOrderNo(),orderListBean.getItemName(),orderListBean.getType(),orderListBean.getPayPrice(),
                        orderListBean.getPayType(),orderListBean.getPayTime()));
                ordersByDate.put(new TimeFormatter().formatDate(orderListBean.getPayTime()),dayOrders);
            }else{
                // The first order seen for a date starts a new list under that key.
                List<OrderListBean> dayOrders=new ArrayList<>();
                dayOrders.add(new OrderListBean(orderListBean.getOrderNo(), orderListBean.getItemName(), orderListBean.getType(), orderListBean.getPayPrice(),
                        orderListBean.getPayType(), orderListBean.getPayTime()));
                ordersByDate.put(new TimeFormatter().formatDate(orderListBean.getPayTime()),dayOrders);
            }
        }
        // For orders paid on day A, day B, then day A again, the result is two lists, [A1, A2] and
        // [B1], in key order.
        for(Map.Entry<String,List<OrderListBean>> entry:ordersByDate.entrySet()){
            result.add(entry.getValue());
        }
        return result;
    }
}
