/*
 * Lets the user pick a robot voice. A horizontal RecyclerView lists robot types, and a ListView
 * lists the robots of the chosen type, paged through a pull-to-refresh layout. On start,
 * RobotPresenter loads the types, the first type becomes the current one and its robots are
 * loaded; choosing another type reloads from scratch. The confirm button returns the picked robot
 * with result code 2 under the "bean" extra. An AudioPlayer plays speech on request and is stopped
 * when the screen is destroyed.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Bean.RobotListBean;
import com.example.administrator.x1texttospeech.Bean.RobotTypeListBean;
import com.example.administrator.x1texttospeech.Home.Adapter.RobotAdapter;
import com.example.administrator.x1texttospeech.Home.Adapter.RobotSelectionAdapter;
import com.example.administrator.x1texttospeech.Home.presenter.RobotPresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.AudioPlayer;
import com.example.administrator.x1texttospeech.utils.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RobotSelectionActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    /**
     * The context must be an Activity, since it is cast for startActivityForResult. This method
     * uses request code 100, while startWithRequestCode lets the caller pick one.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RobotSelectionActivity.class);
        ((Activity) context).startActivityForResult(intent, 100);
    }

    public static void startWithRequestCode(Context context, int requestCode) {
        Intent intent = new Intent(context, RobotSelectionActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RobotPresenter robotPresenter;

    private List<RobotListBean> robotList;
    private RobotSelectionAdapter listAdapter;
    private RobotAdapter robotAdapter;

    /**
     * Type whose robots are listed; it is null until the type list arrives and changes on a tap in
     * the type list.
     */
    private Long typeId;

    /**
     * Last robot reported by the list adapter; null reports are ignored, so it keeps the previous
     * choice.
     */
    private RobotListBean selectedRobot;

    private AudioPlayer speechPlayer;

    /**
     * Counts the refreshes, so that a reply to a load sent before the latest refresh is dropped.
     */
    private int refreshes;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_robot_selection;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("机器人选择");
        text.setText("确定");
        LButton.setImageResource(R.mipmap.home_backw);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        robotPresenter = new RobotPresenter(this, mCompositeSubscriptions);
        speechPlayer = new AudioPlayer();
        robotList = new ArrayList<>();
        // The adapter shares robotList, so loadRobots can change the list in place and just notify
        // the adapter.
        listAdapter = new RobotSelectionAdapter(this, robotList, new RobotSelectionAdapter.OnRobotSelectedListener() {
            @Override
            public void onSelected(RobotListBean bean) {
                if (bean != null) {
                    selectedRobot = bean;
                }
            }
        });
        listview.setAdapter(listAdapter);

        recyclerView.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Robots can only be loaded once the types are known, so the first load runs inside this
        // callback.
        robotPresenter.loadRobotTypes(new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                List<RobotTypeListBean> typeList = (List<RobotTypeListBean>) data;
                // The first type is the initial selection, and the type adapter is built after the
                // first robot load has been sent.
                typeId = typeList.get(0).getId();
                loadRobots(true);
                robotAdapter = new RobotAdapter(RobotSelectionActivity.this, typeList, new RobotAdapter.OnRobotSelectListener() {
                    @Override
                    public void onRobotSelect(Long id) {
                        typeId = id;
                        loadRobots(true);
                    }
                });
                recyclerView.setAdapter(robotAdapter);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        loadRobots(false);
        // The indicator closes 2000 ms after the request is sent, whether or not the reply has
        // come.
        refreshlayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadRobots(true);
        refreshlayout.finishRefresh(2000);
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @OnClick(R.id.right_button)
    public void right_buttonClick() {
        // Confirming without a pick shows a prompt and keeps the screen open.
        if (selectedRobot == null) {
            new MessageDialog(this).setMessage(false, "请先选择机器人").show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("bean", selectedRobot);
            // Result code 2, with the picked robot under "bean".
            setResult(2, intent);
            finish();
        }
    }

    /**
     * A refresh bumps refreshes, empties the list and notifies the adapter before the request; a
     * load-more only appends. Each request remembers the refresh count when it is sent, and its
     * reply is used only if no refresh came after it. For example, a load sent at count 1 whose
     * reply arrives after a type change raised the count to 2 is dropped.
     */
    private void loadRobots(boolean refresh) {
        if (refresh) {
            refreshes++;
            robotList.clear();
            listAdapter.notifyDataSetChanged();
        }
        final int load = refreshes;
        // The refresh flag is passed to the presenter along with the current type.
        robotPresenter.loadRobotVoices(refresh, typeId, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                if (load != refreshes) {
                    return;
                }
                // Results are appended. On refresh they go into the list cleared above.
                robotList.addAll((List<RobotListBean>) data);
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    public void speak(String url) throws IOException {
        // Plays the given address with AudioPlayer, passing null as the second argument.
        speechPlayer.play(url, null);
    }

    public void stopSpeech() {
        speechPlayer.stop();
    }

    @Override
    protected void onDestroy() {
        // Stops playback before the base class tears down, so audio does not go on after the
        // screen closes.
        stopSpeech();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back key is ignored on this screen
    }
}
