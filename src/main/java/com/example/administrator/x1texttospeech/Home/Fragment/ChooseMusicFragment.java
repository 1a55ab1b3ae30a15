/*
 * Shows a music list whose source depends on the three-state collectedOnly flag. When it is null,
 * categories load from MusicPresenter into a horizontal RecyclerView, and music of the selected
 * category is loaded page by page. When it is false, local audio files are listed and filtered by
 * the search text. When it is true, two tabs load lists through the presenter's collected-music
 * call. Every mode fills the shared musics list behind the ListView adapter. Rows can be collected
 * or downloaded, and an active download sets canLoad false so that list reloads are skipped until
 * it ends or fails.
 */
package com.example.administrator.x1texttospeech.Home.Fragment;

import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseFragment;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Bean.AudioInformationBean;
import com.example.administrator.x1texttospeech.Bean.MusicCategoryListBean;
import com.example.administrator.x1texttospeech.Bean.MusicListBean;
import com.example.administrator.x1texttospeech.Home.Adapter.ChooseMusicRAdapter;
import com.example.administrator.x1texttospeech.Home.Adapter.ChooseMusicAdapter;
import com.example.administrator.x1texttospeech.Home.presenter2.MusicPresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.AudioInformationLoader;
import com.example.administrator.x1texttospeech.utils.FileOpener;
import com.example.administrator.x1texttospeech.utils.download.DownloadListener2;
import com.example.administrator.x1texttospeech.utils.download.FileDownloader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import rx.Subscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooseMusicFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    @BindViews({R.id.HistoryText,R.id.CollectionText})
    TextView[] MoreText;
    @BindView(R.id.MoreView)
    View MoreView;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private ChooseMusicRAdapter categoryAdapter;
    private ChooseMusicAdapter musicAdapter;

    private List<MusicCategoryListBean> categories = new ArrayList<>();
    private List<MusicListBean> musics = new ArrayList<>();

    @BindView(R.id.cnmb)
    View cnmb;

    /**
     * Read by operation, loadMusicList and the refresh callbacks, so setCollectedOnly must be
     * called before operation runs.
     */
    private Boolean collectedOnly = null;

    public ChooseMusicFragment setCollectedOnly(Boolean collectedOnly) {
        this.collectedOnly = collectedOnly;
        return this;
    }

    private String selectedCategoryId;
    /**
     * Built when the fragment is constructed, so it posts to that thread's looper. The download
     * callbacks use it to refresh the adapter there.
     */
    private Handler handler = new Handler();
    private MusicPresenter presenter;

    @Override
    protected int intiLayout() {
        return R.layout.home_fragment_choose_music;
    }

    @Override
    public void operation(View view) {


        // The cnmb view is shown only in the local-files mode, where collectedOnly is false.
        if (collectedOnly != null && !collectedOnly) {
            cnmb.setVisibility(View.VISIBLE);
        }

        presenter = new MusicPresenter(getContext(), mCompositeSubscriptions);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        // The adapter wraps the musics list itself, so every later clear or addAll on that list
        // needs notifyDataSetChanged before it shows.
        musicAdapter = new ChooseMusicAdapter(this, musics);
        listview.setAdapter(musicAdapter);
        loadMusicList(null);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit rebuilds the list. Only the local-files mode uses the text as a
                // filter; the other modes reload from the presenter.
                loadMusicList(searchEdit.getText() + "");
                musicAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void LazyLoad() {


    }

    @OnClick(R.id.HistoryText)
    public void HistoryTextClick(){
        // currentTab is the label passed to loadCollectedMusic. The index matches MoreText's
        // order, with this view first.
        currentTab = "历史";
        selectTab(0);
    }

    @OnClick(R.id.CollectionText)
    public void CollectionTextClick(){
        currentTab = "收藏";
        selectTab(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

        // When collectedOnly is false there is no paging, so only the indicator is finished. In
        // every mode it is finished without waiting for the presenter callback.
        if (collectedOnly == null) {
            loadCategoryMusic(false, selectedCategoryId);

        }else if(collectedOnly){
            loadTabMusic(false);
        }
        refreshlayout.finishLoadMore(2000);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (collectedOnly == null) {
            loadCategoryMusic(true, selectedCategoryId);
        }else if(collectedOnly){
            loadTabMusic(true);
        }
        refreshlayout.finishRefresh(2000);

    }

    /**
     * Reset to the first tab's label on every loadMusicList call, so a search in tab mode goes
     * back to that tab.
     */
    private String currentTab = "历史";

    private void loadMusicList(String filter) {
        // Clearing first means the category and tab modes stay empty until their callbacks arrive.
        musics.clear();
        currentTab = "历史";
        if (collectedOnly == null) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setFocusable(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // A category click becomes the selection used by later refresh and load-more calls,
            // and it reloads from the first page.
            categoryAdapter = new ChooseMusicRAdapter(getContext(), categories, new ChooseMusicRAdapter.ItemClickListener() {
                @Override
                public void onItemClick(String id) {
                    selectedCategoryId = id;
                    loadCategoryMusic(true, selectedCategoryId);
                }
            });
            recyclerView.setAdapter(categoryAdapter);
            presenter.loadCategories(new BasePresenter.Callback() {
                @Override
                public void getData(Object object) {
                    categories.clear();
                    categories.addAll((List<MusicCategoryListBean>) object);
                    // The first category is marked and loaded by default. With no categories, the
                    // music list stays empty.
                    if (categories.size() > 0) {
                        categories.get(0).setJudge(true);
                        selectedCategoryId = categories.get(0).getId();
                        loadCategoryMusic(true, selectedCategoryId);
                    }
                    categoryAdapter.notifyDataSetChanged();
                }
            });
        } else {
            if (!collectedOnly) {
                // Entries without a URL or name are skipped, and an exception while copying an
                // entry drops only that entry.
                for (AudioInformationBean audio : AudioInformationLoader.load(getContext())) {
                    try {
                        if(audio.getFileUrl() == null) continue;
                        if(audio.getFileName() == null) continue;
                        MusicListBean bean = new MusicListBean();
                        bean.setFileUrl(audio.getFileUrl());//播放地址
                        bean.setName(audio.getFileName());//文件名
                        bean.setVoiceSize(audio.getSize());//大小
                        if (filter == null || "".equals(filter)) {
                            musics.add(bean);
                        } else {
                            String name = audio.getFileName();
                            // Matching is a case-sensitive substring test: the filter "rain" keeps
                            // "rain_night.mp3" but not "Rain.mp3".
                            if (name != null && name.indexOf(filter) != -1) {
                                musics.add(bean);
                            }
                        }
                    }catch (Exception e){

                    }
                }

                musicAdapter.notifyDataSetChanged();
            }  else {
                MoreView.setVisibility(View.VISIBLE);
                selectTab(0);
            }
        }
    }

    /**
     * Set false while a download reports progress below 100 and back to true at 100 or when it
     * fails. While it is false, list loads are skipped.
     */
    private volatile boolean canLoad = true;

    /**
     * Paging state lives in the presenter. With resetPage true the shown list is emptied first, so
     * the results replace the old rows instead of being appended.
     */
    private void loadCategoryMusic(boolean resetPage, String category) {
        if (!canLoad) {
            return;
        }
        if (resetPage) {
            musics.clear();
            musicAdapter.notifyDataSetChanged();
        }
        presenter.loadMusic(resetPage, category, new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                musics.addAll((List<MusicListBean>) object);
                musicAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Follows loadCategoryMusic, but the presenter call is keyed by currentTab instead of a
     * category.
     */
    private void loadTabMusic(boolean resetPage){
        if (!canLoad) {
            return;
        }
        if (resetPage) {
            musics.clear();
            musicAdapter.notifyDataSetChanged();
        }

        presenter.loadCollectedMusic(resetPage, currentTab,new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                musics.addAll((List<MusicListBean>) object);
                musicAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * The collected flag changes only after the presenter reports back.
     */
    public void setCollected(final boolean collected, final int position) {
        // The bean is captured now, so the callback updates this row's object even if the list is
        // rebuilt before the presenter answers.
        final MusicListBean music = musics.get(position);
        presenter.collectMusic(collected, musics.get(position).getId(), new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                music.setIsCollected(collected?1:0);
                musicAdapter.notifyDataSetChanged();
            }
        });
    }

    public void downloadMusic(final int position, String url) {
        List<String> urlSplits = Arrays.asList(url.split("//"));
        if (urlSplits == null || urlSplits.size() != 2) return;
        List<String> pathParts = Arrays.asList(urlSplits.get(1).split("/"));
        if (pathParts == null || pathParts.size() < 2) return;
        String baseUrl = urlSplits.get(0) + "//" + pathParts.get(0) + "/";
        final String name = pathParts.get(pathParts.size() - 1);
        String targetUrl = "";
        for (int i = 1; i < pathParts.size() - 1; i++) {
            targetUrl = targetUrl + pathParts.get(i) + "/";
        }
        // Files are saved directly in the external storage root. When storage is unavailable, no
        // download starts.
        final String dir = getStoragePath();
        if (dir == null) return;
        final MusicListBean music = musics.get(position);
        FileDownloader downloader = new FileDownloader(baseUrl, new DownloadListener2() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String message) {
                // A failure clears the row's progress and lifts the block on list loads.
                canLoad = true;
                music.setJd(null);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        musicAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onProgress(final int proc) {
                // The adapter refresh is posted through handler instead of being run here, so it
                // runs on the handler's thread.
                music.setJd(proc);
                canLoad = false;
                // At 100, the row's file URL is switched to the saved local path and that file is
                // passed to FileOpener.
                if (proc >= 100) {
                    canLoad = true;
                    music.setFileUrl(dir + "/" + name);
                    FileOpener.open(getContext(),new File(music.getFileUrl()));
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        musicAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFinish() {

            }
        });
        // Results arrive through the DownloadListener2 above; these Subscriber callbacks do
        // nothing.
        downloader.download(targetUrl + name, dir + "/" + name, new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
            }
        });

    }


    /**
     * Returns the external storage root as a string when media is mounted, and null otherwise,
     * which makes downloadMusic stop.
     */
    public String getStoragePath() {
        File sdDir = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {//判断sd卡是否存在
            sdDir = Environment.getExternalStorageDirectory();//获取跟目录
            Log.e("qq", "外部存储可用..." + sdDir.toString());
        } else {
            return null;
        }
        return sdDir.toString();
    }

    /**
     * index must be 0 or 1, one of the two views bound into MoreText. Both views are reset to the
     * plain style before the chosen one is highlighted, and then its list reloads from the first
     * page.
     */
    private void selectTab(int index) {

        for (TextView more : MoreText) {
            more.setBackground(null);
            more.setTextColor(getContext().getResources().getColor(R.color.ChooseMusicActivityTextColor1));
        }

        MoreText[index].setBackgroundResource(R.drawable.xml_bg_light_blue_img6);
        MoreText[index].setTextColor(getContext().getResources().getColor(R.color.ChooseMusicActivityTextColor4));

        loadTabMusic(true);
    }


}
