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
     * Next page to request, starting at 1.
     */
    private int page = 1;
    public OrderPresenter(Context context, rx.subscriptions.CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /**
     * Pages of 10 orders. The page moves on before grouping, and only when the page holds orders.
     */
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
                    List<OrderListBean> orderType=JSON.parseArray(dataBean.getData()+"",OrderListBean.class);
                    if (orderType != null && orderType.size() > 0) {
                        try {
                            page++;
                            callback.getData(groupByPayDate(orderType));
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

        // Groups orders by the string formatDate returns for each pay time. Input order is kept
        // within a group. The TreeMap sorts groups by that string. For example, A and C on day X
        // and B on day Y give [[A, C], [B]] when X's string sorts first.
        List<List<OrderListBean>> result = new ArrayList<>();
        Map<String,List<OrderListBean>> mm=new TreeMap<>();
        for(OrderListBean orderListBean:list){
            if(mm.containsKey(new TimeFormatter().formatDate(orderListBean.getPayTime()))){
                List<OrderListBean> ll=mm.get(new TimeFormatter().formatDate(orderListBean.getPayTime()));
                // Only these six getters feed the copy, so other fields of the input bean are not
                // carried over.
                ll.add(new OrderListBean(orderListBean.getOrderNo(),orderListBean.getItemName(),orderListBean.getType(),orderListBean.getPayPrice(),
                        orderListBean.getPayType(),orderListBean.getPayTime()));
                List<OrderListBean> listl= new ArrayList<OrderListBean>();
                OrderListBean vx=(new OrderListBean(orderListBean.getOrderNo(),orderListBean.getItemName(),orderListBean.getType(),orderListBean.getPayPrice(),
                        orderListBean.getPayType(),orderListBean.getPayTime()));
                listl.add(vx);
                mm.put(new TimeFormatter().formatDate(orderListBean.getPayTime()),ll);
            }else{
                List<OrderListBean> ll=new ArrayList<>();
                ll.add(new OrderListBean(orderListBean.getOrderNo(), orderListBean.getItemName(), orderListBean.getType(), orderListBean.getPayPrice(),
                        orderListBean.getPayType(), orderListBean.getPayTime()));
                mm.put(new TimeFormatter().formatDate(orderListBean.getPayTime()),ll);
            }
        }
        // Each call groups just its own page. The same date on two pages therefore yields two
        // separate groups.
        for(Map.Entry<String,List<OrderListBean>> entry:mm.entrySet()){
            List<OrderListBean> orderListBeanList=entry.getValue();
            result.add(orderListBeanList);
        }
        return result;
    }
}
