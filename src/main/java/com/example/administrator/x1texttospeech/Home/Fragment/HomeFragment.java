/*
 * Builds the home screen: a banner carousel, a list of voice examples filtered by voice type and
 * robot type, feature descriptions, and shortcuts to other screens. operation() creates the two
 * presenters, wires the adapters and refresh listeners, and starts the carousel and robot-type
 * loads. LazyLoad() then fills the example list and the descriptions. Tab clicks, robot picks,
 * pull-to-refresh and load-more all go through loadData(), which reads the shared voiceType and
 * robotTypeId fields. Playback runs in the hosting AppActivity, which getContext() must be, and
 * each bean's judge flag marks the playing row; toggleJudge keeps that to at most one row.
 */
package com.example.administrator.x1texttospeech.Home.Fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.example.administrator.x1texttospeech.Base.BaseFragment;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Bean.BBListBean;
import com.example.administrator.x1texttospeech.Bean.FuncDescGetBean;
import com.example.administrator.x1texttospeech.Bean.RobotTypeListBean;
import com.example.administrator.x1texttospeech.Home.Activity.AgreementActivity;
import com.example.administrator.x1texttospeech.Home.Activity.AppActivity;
import com.example.administrator.x1texttospeech.Home.Activity.AudioSynthesisActivity;
import com.example.administrator.x1texttospeech.Home.Activity.DraftsActivity;
import com.example.administrator.x1texttospeech.Home.Activity.MeCollectionActivity;
import com.example.administrator.x1texttospeech.Home.Activity.MultiplayerSpeechActivity;
import com.example.administrator.x1texttospeech.Home.Activity.SoundRecordingActivity;
import com.example.administrator.x1texttospeech.Home.Adapter.HomeListAdapter;
import com.example.administrator.x1texttospeech.Home.Adapter.RobotAdapter;
import com.example.administrator.x1texttospeech.Home.presenter2.ExamplePresenter;
import com.example.administrator.x1texttospeech.Home.presenter.RobotPresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.transform.ScaleToViewTransform;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Home screen fragment. It implements both listener interfaces that operation() registers on
 * smartRefreshLayout. onLoadMore appends to the example list and onRefresh reloads it.
 */
public class HomeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.RButton)
    ImageView RButton;
    @BindView(R.id.TitleText)
    TextView TitleText;


    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.bbyyText)
    TextView bbyyText;
    @BindView(R.id.bbyyxhxText)
    TextView bbyyxhxText;
    @BindView(R.id.znzbText)
    TextView znzbText;
    @BindView(R.id.znzbxhxText)
    TextView znzbxhxText;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.IScrollView)
    ScrollView IScrollView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.hechengIntroduceText)
    TextView hechengIntroduceText;
    @BindView(R.id.luzhiIntroduceText)
    TextView luzhiIntroduceText;
    @BindView(R.id.duorenIntroduceText)
    TextView duorenIntroduceText;
    private ExamplePresenter homePresenter;
    private RobotPresenter robotTypePresenter;
    /**
     * Backing list shared with HomeListAdapter; it is only cleared, appended to or has flags
     * changed in place, and is never reassigned, so the adapter always sees the same object.
     */
    private List<BBListBean> beanList = new ArrayList<>();
    private HomeListAdapter listAdapter;
    private RobotAdapter robotAdapter;
    /**
     * Null until loadRobotTypes delivers its first entry; loadData sends it as text, so a request
     * made before then carries the string "null".
     */
    private Long robotTypeId;
    /**
     * Current voice tab, set to one of two literals by bbyyTextClick and znzbTextClick; it starts
     * on the first one, which matches bbyyText being drawn bold in operation().
     */
    private String voiceType = "百变样音";

    @Override
    protected int intiLayout() {
        return R.layout.home_fragment_home;
    }

    @Override
    public void operation(View view) {
        homePresenter = new ExamplePresenter(getContext(), mCompositeSubscriptions);
        robotTypePresenter = new RobotPresenter(getContext(), mCompositeSubscriptions);
        LButton.setBackgroundResource(R.mipmap.home_img_collection);
        RButton.setBackgroundResource(R.mipmap.home_img_drafts);
        TitleText.setText("AI配音软件");
        banner.setImageLoader(new BannerImageLoader());
        // Each carousel element reaches BannerImageLoader.displayImage as its path, so the
        // elements must be maps holding "img" and "url" keys.
        homePresenter.loadCarousel(new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                List list = (List) o;
                HomeFragment.this.banner.setImages(list);
                banner.start();
            }
        });

        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        robotTypePresenter.loadRobotTypes(new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                List list = (List) o;
                // The first robot type is selected by default, so the list must hold at least one
                // RobotTypeListBean; an empty list throws here.
                HomeFragment.this.robotTypeId = ((RobotTypeListBean) list.get(0)).getId();
                robotAdapter = new RobotAdapter(getContext(), list, new RobotAdapter.OnRobotSelectListener() {
                    @Override
                    public void onRobotSelect(Long robotId) {
                        // A robot pick replaces the default and reloads with refresh set, which
                        // clears the current examples first.
                        HomeFragment.this.robotTypeId = robotId;
                        loadData(true);
                    }
                });
                recyclerView.setAdapter(robotAdapter);
            }
        });
        bbyyText.getPaint().setFakeBoldText(true);
        listAdapter = new HomeListAdapter(this, beanList);
        listview.setAdapter(listAdapter);
        // This fragment is both listeners, and both registrations are needed.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void LazyLoad() {
        // Refreshes rather than appends, so lazy loading starts from an empty list; the scroll to
        // top is posted so it runs after the pending layout pass.
        loadData(true);
        IScrollView.post(new Runnable() {
            @Override
            public void run() {
                IScrollView.fullScroll(View.FOCUS_UP);
            }
        });
        homePresenter.loadFuncDesc(new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                FuncDescGetBean funcDescGetBean = (FuncDescGetBean) o;
                // Each description is replaced only when the returned value is non-null; otherwise
                // the layout's existing text stays.
                if (funcDescGetBean.getHcyp() != null) {
                    hechengIntroduceText.setText(funcDescGetBean.getHcyp());
                }
                if (funcDescGetBean.getLzyp() != null) {
                    luzhiIntroduceText.setText(funcDescGetBean.getLzyp());
                }
                if (funcDescGetBean.getDryylz() != null) {
                    duorenIntroduceText.setText(funcDescGetBean.getDryylz());
                }
            }
        });
    }

    @Override
    public void onPause() {
        ((AppActivity) getContext()).stopSpeaking();
        for (BBListBean bean : beanList) {
            bean.setJudge(false);
        }
        listAdapter.notifyDataSetChanged();
        super.onPause();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
        // The argument is a delay in milliseconds: the load-more indicator closes after 2000 ms
        // whether or not loadExamples has answered.
        refreshLayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
        // Same fixed 2000 ms delay, applied to the refresh indicator.
        refreshLayout.finishRefresh(2000);
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        MeCollectionActivity.start(getContext());
    }

    @OnClick(R.id.right_button)
    public void right_buttonClick() {
        DraftsActivity.start(getContext());

    }

    @OnClick(R.id.hechengView)
    public void hechengViewClick() {
        AudioSynthesisActivity.start(getContext());
    }

    @OnClick(R.id.luzhiView)
    public void luzhiViewClick() {
        SoundRecordingActivity.start(getContext());
    }

    @OnClick(R.id.duorenView)
    public void duorenViewClick() {
        MultiplayerSpeechActivity.start(getContext());
    }

    @OnClick(R.id.bbyyText)
    public void bbyyTextClick() {
        // Switching tab resets the list through loadData(true) and stops any playback. The robot
        // picker is hidden on this tab, but the last robotTypeId is still sent with the request.
        voiceType = "百变样音";
        loadData(true);
        ((AppActivity) getContext()).stopSpeaking();
        bbyyText.getPaint().setFakeBoldText(true);
        znzbText.getPaint().setFakeBoldText(false);
        bbyyText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText1));
        znzbText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText2));
        bbyyxhxText.setVisibility(View.VISIBLE);
        znzbxhxText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @OnClick(R.id.znzbText)
    public void znzbTextClick() {
        // Mirror of bbyyTextClick; this tab shows the robot picker, so the user can change
        // robotTypeId.
        voiceType = "智能主播";
        loadData(true);
        ((AppActivity) getContext()).stopSpeaking();
        bbyyText.getPaint().setFakeBoldText(false);
        znzbText.getPaint().setFakeBoldText(true);
        bbyyText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText2));
        znzbText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText1));
        bbyyxhxText.setVisibility(View.GONE);
        znzbxhxText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载数据
     */
    private void loadData(final boolean refresh) {
        // On refresh the list is emptied and redrawn before the request, so stale rows vanish at
        // once rather than when the response arrives. On load-more the existing rows stay.
        if (refresh) {
            beanList.clear();
            listAdapter.notifyDataSetChanged();
        }
        homePresenter.loadExamples(refresh, voiceType, robotTypeId + "", new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                List list = (List) o;
                // Results are appended in both modes; refresh differs only by the earlier clear
                // and the scroll back to top posted below.
                beanList.addAll(list);
                listAdapter.notifyDataSetChanged();
                if (refresh) {
                    IScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            IScrollView.fullScroll(View.FOCUS_UP);
                        }
                    });
                }
            }
        });
    }

    /**
     * Flips the favourite state of the row at position. If isCollected is 0, collect is true, and
     * once toggleCollect answers the bean is set to 1. Any other value sends collect false, and
     * the bean ends at 0.
     */
    public void toggleCollection(final int position) {
        final boolean collect = beanList.get(position).getIsCollected() == 0;
        // The bean is captured before the request, so the callback updates the clicked object even
        // if a refresh changes what sits at position in the meantime.
        final BBListBean bean = beanList.get(position);
        homePresenter.toggleCollect(collect, beanList.get(position).getType(), beanList.get(position).getId(), new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                bean.setIsCollected(collect ? 1 : 0);
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    public void toggleJudge(final String text, final int position) {
        // The new value is read before the loop below resets every flag; reading it afterwards
        // would always give true. Example: tapping the playing row gives judge false, so all flags
        // end false and false is passed to speakText.
        final boolean judge = !beanList.get(position).isJudge();
        for (BBListBean bean : beanList) {
            bean.setJudge(false);
        }
        beanList.get(position).setJudge(judge);
        listAdapter.notifyDataSetChanged();

        // speakText declares IOException; here it is only printed, and the flags set above are
        // left as they are.
        try {
            ((AppActivity) getContext()).speakText(text, judge, new AppActivity.SpeechCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onStop() {
                    // When speech stops, every row drops its playing state, including the one set
                    // above.
                    for (BBListBean bean : beanList) {
                        bean.setJudge(false);
                    }
                    listAdapter.notifyDataSetChanged();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private class BannerImageLoader extends ImageLoader {
        @SuppressWarnings("unchecked")
        @Override
        public void displayImage(Context context, Object path, final ImageView imageView) {
            // path is one element of the carousel list. Its "img" value is loaded by Picasso and
            // scaled to the view by ScaleToViewTransform. Its "url" value is opened in
            // AgreementActivity on tap, together with a statistic report using the fixed code "2".
            final Map<String, String> map = (Map) path;
            Picasso.with(getContext()).load(map.get("img")).
                    transform(new ScaleToViewTransform(imageView)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AgreementActivity.start(getContext(), "首页", map.get("url"));
                    homePresenter.reportStatistic("2");
                }
            });
        }
    }
}
