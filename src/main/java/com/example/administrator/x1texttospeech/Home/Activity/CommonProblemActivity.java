/*
 * Shows a pull-to-refresh list of common questions loaded through QuestionPresenter. Every load
 * goes through loadData. A refresh, on resume or on pull-down, first empties problemList, while a
 * load-more keeps it, and the presenter's callback then appends its results. Each change is
 * followed by notifyDataSetChanged, and the empty view is shown whenever the list is still empty
 * after a response.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Bean.CommonProblemBean;
import com.example.administrator.x1texttospeech.Home.Adapter.CommonProblemAdapter;
import com.example.administrator.x1texttospeech.Home.presenter.QuestionPresenter;
import com.example.administrator.x1texttospeech.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CommonProblemActivity extends BaseActivity implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    public static void start(Context context){
        context.startActivity(new Intent(context,CommonProblemActivity.class));
    }
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noView)
    View noView;

    private CommonProblemAdapter adapter;
    private List<CommonProblemBean> problemList;
    private QuestionPresenter presenter;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_common_problem;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("常见问题");
        LButton.setImageResource(R.mipmap.home_backw);
        // Created here so it exists before onResume calls loadData; it is given the base
        // activity's mCompositeSubscriptions.
        presenter=new QuestionPresenter(this,mCompositeSubscriptions);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        // loadData only clears and appends to this list and never reassigns it, then notifies the
        // adapter that was given it.
        problemList=new ArrayList<>();
        adapter=new CommonProblemAdapter(this,problemList);
        listview.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from scratch each time the screen comes back to the foreground, including right
        // after onCreate.
        loadData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        loadData(false);
        // The 2000 ms delay ends the footer animation on a timer, not when the presenter's
        // callback arrives.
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
        // Clearing before the request leaves the list empty while a refresh is pending; the
        // adapter is told at once so it does not keep showing rows that are gone.
        if(isRefresh){
            problemList.clear();
            adapter.notifyDataSetChanged();
        }
        presenter.loadQuestions(isRefresh, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // Only the List type itself is checked by this cast; its elements are taken to be
                // CommonProblemBean.
                List<CommonProblemBean> list= (List<CommonProblemBean>) data;
                problemList.addAll(list);
                // Checked after appending, so a refresh that returns zero items shows noView, and
                // a later non-empty page hides it again.
                noView.setVisibility(problemList.size()>0?View.GONE:View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
