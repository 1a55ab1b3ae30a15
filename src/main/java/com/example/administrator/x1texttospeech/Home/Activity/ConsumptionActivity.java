/*
 * Shows the consumption record as a pull-to-refresh list fed by OrderPresenter. Each entry in
 * orders is itself a list of OrderListBean, and the whole nested list goes to ConsumptionAdapter.
 * loadData is the single path for every load: a refresh, on resume or on pull-down, empties orders
 * first, a load-more keeps it, and the callback appends the groups it receives before notifying
 * the adapter. No empty-state view is shown, so an empty result leaves the list blank.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Bean.OrderListBean;
import com.example.administrator.x1texttospeech.Home.Adapter.ConsumptionAdapter;
import com.example.administrator.x1texttospeech.Home.presenter.OrderPresenter;
import com.example.administrator.x1texttospeech.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionActivity extends BaseActivity implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {


    public static void start(Context context){
        context.startActivity(new Intent(context, ConsumptionActivity.class));
    }
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.listview)
    ListView listview;

    private ConsumptionAdapter adapter;
    private OrderPresenter presenter;
    /**
     * The outer list holds the groups given to the adapter; it is only cleared and appended to,
     * never reassigned.
     */
    private List<List<OrderListBean>> orders;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_consumption;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("消费记录");
        LButton.setImageResource(R.mipmap.home_backw);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        // Must exist before onResume runs loadData.
        presenter=new OrderPresenter(this,mCompositeSubscriptions);

        orders=new ArrayList<>();
        adapter=new ConsumptionAdapter(this,orders);
        listview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so the records are fetched again
        // from the start each time.
        loadData(true);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        loadData(false);
        // The footer closes on the 2000 ms timer whether or not the request has answered.
        refreshlayout.finishLoadMore(2000);//加载完毕传入延迟刷新时间
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData(true);
        refreshlayout.finishRefresh(2000);//刷新完毕传入延迟刷新时间
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick(){
        finish();
    }

    private void loadData(boolean isRefresh){
        // The adapter is notified right after clearing, so the list never shows rows that are no
        // longer in orders.
        if(isRefresh){
            orders.clear();
            adapter.notifyDataSetChanged();
        }
        // The same isRefresh flag is passed on to the presenter.
        presenter.loadOrders(isRefresh, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // Only the outer List type is checked by this cast; its elements are assumed to be
                // lists of OrderListBean.
                List<List<OrderListBean>> list= (List<List<OrderListBean>>) data;
                orders.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
