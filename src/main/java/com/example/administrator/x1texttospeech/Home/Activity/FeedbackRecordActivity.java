/*
 * Lists the user's past feedback with pull-to-refresh and load-more, and shows a placeholder view
 * when the list comes back empty. loadData clears records on refresh and appends each
 * FeedbackHistoryPresenter reply. When the adapter reports a feedback click with an id, that
 * feedback's reply is loaded and shown in a FeedbackRecordDialog.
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
import com.example.administrator.x1texttospeech.Bean.ReplyBean;
import com.example.administrator.x1texttospeech.Bean.feedbackListBean;
import com.example.administrator.x1texttospeech.Home.Adapter.FeedbackRecordAdapter;
import com.example.administrator.x1texttospeech.Home.dialog.FeedbackRecordDialog;
import com.example.administrator.x1texttospeech.Home.presenter.FeedbackHistoryPresenter;
import com.example.administrator.x1texttospeech.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//反馈记录
public class FeedbackRecordActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Its visibility is set only when a reply arrives, so a refresh leaves it as it was until
     * then.
     */
    @BindView(R.id.noView)
    View noView;

    private FeedbackHistoryPresenter presenter;

    /**
     * Same list instance given to the adapter; it is changed in place, followed by
     * notifyDataSetChanged.
     */
    private List<feedbackListBean> records;
    private FeedbackRecordAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackRecordActivity.class));
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_feedback_record;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("反馈记录");
        LButton.setImageResource(R.mipmap.home_backw);

        presenter = new FeedbackHistoryPresenter(this, mCompositeSubscriptions);

        records = new ArrayList<>();
        adapter = new FeedbackRecordAdapter(this, records, new FeedbackRecordAdapter.OnFeedbackClickListener() {
            @Override
            public void onFeedbackClick(String id) {
                // Each click sends its own request, and a new dialog is created for each reply.
                presenter.loadFeedbackReply(id, new BasePresenter.Callback() {
                    @Override
                    public void getData(Object data) {
                        ReplyBean replyBean = (ReplyBean) data;
                        new FeedbackRecordDialog(FeedbackRecordActivity.this, replyBean).show();
                    }
                });
            }
        });
        listview.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        // The first load counts as a refresh.
        loadData(true);
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
        // The indicator ends after a fixed 2000 ms, independent of when the reply arrives.
        refreshLayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
        refreshLayout.finishRefresh(2000);
    }

    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            // Old rows are removed at once, so the list is empty while the refresh request is out.
            records.clear();
            adapter.notifyDataSetChanged();
        }
        // isRefresh goes to the presenter; the callback only appends whatever it returns.
        presenter.loadFeedbacks(isRefresh, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                List<feedbackListBean> listBeans = (List<feedbackListBean>) data;
                records.addAll(listBeans);
                // Worked out from the whole list after appending, so a load-more that returns
                // nothing keeps the placeholder hidden when earlier rows exist.
                noView.setVisibility(records.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        });
    }


}
