/*
 * Shows the user's collected voices under two tabs and plays them. Each load goes through
 * CollectedVoicePresenter with the current tab's type and appends the reply to items, the list
 * HomeListAdapter2 draws from. A load from the first page clears items and raises reloads; a reply
 * whose captured count is older than reloads is dropped, so a slow reply cannot mix into a newer
 * tab or refresh. Tab switches, removal and destroy stop the shared AudioPlayer.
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
import com.example.administrator.x1texttospeech.Bean.BBListBean;
import com.example.administrator.x1texttospeech.Home.Adapter.HomeListAdapter2;
import com.example.administrator.x1texttospeech.Home.presenter.CollectedVoicePresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.AudioPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏页面
 */
public class MeCollectionActivity extends BaseActivity implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.bbyyText)
    TextView bbyyText;
    @BindView(R.id.bbyyxhxText)
    TextView bbyyxhxText;
    @BindView(R.id.znzbText)
    TextView znzbText;
    @BindView(R.id.znzbxhxText)
    TextView znzbxhxText;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    private AudioPlayer audioPlayer;
    private CollectedVoicePresenter presenter;
    private HomeListAdapter2 adapter;
    private List<BBListBean> items = new ArrayList<>();
    /**
     * Same value bbyyTextClick sets, so the first load in onCreate matches the tab that starts
     * selected; it is sent to the presenter as the list type.
     */
    private String currentType = "百变样音";

    /**
     * Counts the reloads from the first page, so that a reply to a load sent before the latest one
     * is dropped.
     */
    private int reloads;

    /**
     * Plain launch with no extras; the screen needs no input to load.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MeCollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_me_collection;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LButton.setBackgroundResource(R.mipmap.home_backw);
        TitleText.setText("我的收藏");
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        //音频播放
        audioPlayer = new AudioPlayer();
        // Presenter and adapter must exist before loadData runs below, since loadData touches
        // both.
        presenter = new CollectedVoicePresenter(this, mCompositeSubscriptions);

        adapter = new HomeListAdapter2(this, items);
        listview.setAdapter(adapter);

        //加载数据
        loadData(true);
    }

    @Override
    protected void onDestroy() {
        //停止播放
        stopPlayback();
        super.onDestroy();
    }

    /**
     * 加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //加载数据
        loadData(false);
        // Closes the load-more indicator after 2000 ms whether or not the reply has come back; it
        // does not wait for the callback.
        refreshLayout.finishLoadMore(2000);
    }


    /**
     * 刷新事件
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
        // Same fixed 2000 ms delay as load-more, independent of the reply.
        refreshLayout.finishRefresh(2000);
    }

    @OnClick(R.id.bbyyText)
    public void bbyyTextClick() {
        // currentType is set before loadData so the reload asks for the new tab's type.
        currentType = "百变样音";
        loadData(true);

        stopPlayback();

        // Bold text, colour and underline view move to the selected tab; znzbTextClick mirrors
        // these lines.
        bbyyText.getPaint().setFakeBoldText(true);
        znzbText.getPaint().setFakeBoldText(false);
        bbyyText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText1));
        znzbText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText2));
        bbyyxhxText.setVisibility(View.VISIBLE);
        znzbxhxText.setVisibility(View.GONE);
    }

    @OnClick(R.id.znzbText)
    public void znzbTextClick() {
        // Mirrors bbyyTextClick with the two tabs swapped.
        currentType = "智能主播";
        loadData(true);

        stopPlayback();

        bbyyText.getPaint().setFakeBoldText(false);
        znzbText.getPaint().setFakeBoldText(true);
        bbyyText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText2));
        znzbText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText1));
        bbyyxhxText.setVisibility(View.GONE);
        znzbxhxText.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    /**
     * 加载数据
     *
     * @param isFirst
     */
    private void loadData(boolean isFirst) {

        // Clearing at once empties the list on screen while the new first page is in flight.
        if (isFirst) {
            // Example: a load sent with reloads at 1 captures 1; a tab switch raises it to 2 and
            // clears; when the old reply lands, 1 != 2, so it is ignored. Load-more does not raise
            // the count, so its reply is appended unless a reload came after it.
            reloads++;
            items.clear();
            adapter.notifyDataSetChanged();
        }
        // Captured copy of the count at send time; the callback compares it with the live field.
        final int reload = reloads;
        presenter.loadCollectedList(isFirst, currentType, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                if (reload != reloads) {
                    return;
                }
                // Unchecked cast: the presenter must hand back a List of BBListBean, or this
                // throws ClassCastException.
                List<BBListBean> list = (List<BBListBean>) data;
                items.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 移除数据
     *
     * @param position
     */
    public void removeItem(int position) {
        // Holds the object, not the index, so the callback removes the right row even if the list
        // has shifted meanwhile; position must lie inside items or get throws.
        final BBListBean item = items.get(position);
        presenter.cancelCollect(item.getType(), item.getId(), new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // The row is removed only once the callback fires, if a reload has not taken it
                // off already.
                items.remove(item);
                // List.remove(Object) removes the first element that equals item, and does nothing
                // if it is already gone.
                adapter.notifyDataSetChanged();

                //停止播放
                audioPlayer.stop();
            }
        });
    }

    /**
     * 播放
     *
     * @param url
     * @throws IOException
     */
    public void speak(String url) throws IOException {
        // No callback is passed, so this screen shows no play or stop state.
        audioPlayer.play(url, null);
    }

    /**
     * Called on tab switches and in onDestroy.
     */
    public void stopPlayback() {
        audioPlayer.stop();
    }
}
