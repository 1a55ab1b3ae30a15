/*
 * Shows the user's works in a pull-to-refresh list and, when the works request returns no data,
 * shows demo examples in the same ListView instead. operation builds both adapters, the
 * WorksPresenter and the Handler, so it must run before LazyLoad or the refresh listeners call
 * loadData. FileListAdapter receives this fragment, and the public per-row methods (delete, open,
 * options menu, audit submission) each take a position in worksList. The options menu routes to
 * sharing, a QR or link screen, export, or downloadWork. downloadWork splits a work's result URL
 * into a base URL and a relative path for FileDownloader and saves the file into a folder under
 * external storage.
 */
package com.example.administrator.x1texttospeech.Home.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseFragment;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Bean.ExampleList;
import com.example.administrator.x1texttospeech.Bean.WorksList;
import com.example.administrator.x1texttospeech.Home.Activity.AudioSynthesisActivity;
import com.example.administrator.x1texttospeech.Home.Activity.ExportActivity;
import com.example.administrator.x1texttospeech.Home.Activity.GetQrActivity;
import com.example.administrator.x1texttospeech.Home.Activity.YourMotherBlastActivity;
import com.example.administrator.x1texttospeech.Home.Adapter.FileListAdapter;
import com.example.administrator.x1texttospeech.Home.Adapter.ExampleListAdapter;
import com.example.administrator.x1texttospeech.Home.dialog.PathDialog;
import com.example.administrator.x1texttospeech.Home.dialog.ShareDialog;
import com.example.administrator.x1texttospeech.Home.presenter2.WorksPresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.LoadingDialog;
import com.example.administrator.x1texttospeech.utils.MessageDialog;
import com.example.administrator.x1texttospeech.utils.ShareContentBuilder;
import com.example.administrator.x1texttospeech.utils.download.FileDownloader;
import com.example.administrator.x1texttospeech.utils.download.DownloadListener2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.Subscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description : FileFragment
 * 作品管理界面
 */

public class FileFragment extends BaseFragment implements OnLoadMoreListener,OnRefreshListener {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.RButton)
    ImageView RButton;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.ExampleNumText)
    TextView ExampleNumText;
    @BindView(R.id.MoreView)
    View MoreView;
    @BindView(R.id.MoreText)
    TextView MoreText;

    /** 演示示例 */
    private List<ExampleList> exampleList = new ArrayList<ExampleList>();
    /** 我的作品 */
    private List<WorksList> worksList = new ArrayList<WorksList>();;
    /**
     * Both adapters are built once over the two lists below and take turns on the same listview;
     * only a refresh switches which one is attached.
     */
    private ExampleListAdapter exampleAdapter;
    private FileListAdapter worksAdapter;
    /** 作品持久层 */
    private WorksPresenter fileModel;
    /** 更新UI */
    private Handler handler;

    @Override
    protected int intiLayout() {
        return R.layout.home_fragment_file;
    }

    @Override
    public void operation(View view) {
        RButton.setBackgroundResource(R.mipmap.home_add);
        TitleText.setText("作品");

        exampleAdapter = new ExampleListAdapter(getContext(),exampleList);
        worksAdapter = new FileListAdapter(this,worksList);

        // The presenter is handed the base fragment's mCompositeSubscriptions, so its request
        // subscriptions are collected there.
        fileModel = new WorksPresenter(getContext(),mCompositeSubscriptions);

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // A Handler built with no arguments binds to the Looper of the thread calling operation;
        // the download callbacks post their dialogs through it.
        handler = new Handler();
    }

    @Override
    public void LazyLoad() {
        // The first lazy load is a full refresh, which empties both lists before requesting works.
        loadData(true,null);
    }

    /**
     * 加载更多
     * @param refreshlayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        loadData(false,null);
        // The load-more spinner closes after a fixed 2000 ms delay, whether or not the request has
        // answered by then.
        refreshlayout.finishLoadMore(2000);
    }

    /**
     * 刷新
     * @param refreshlayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData(true,null);
        // Like load-more, the refresh spinner is closed on a 2000 ms timer rather than by the data
        // callback.
        refreshlayout.finishRefresh(2000);
    }

    /** 打开音频合成界面 */
    @OnClick(R.id.right_button)
    public void right_buttonClick(){
        AudioSynthesisActivity.start(getContext());
    }

    @OnClick(R.id.MoreView)
    public void MoreViewClick(){
        // The MoreText label doubles as the expanded state: "查看更多" means collapsed, so a click
        // expands and relabels to "收起", and any other text collapses; the ""+ turns the
        // CharSequence into a String for equals.
        if("查看更多".equals(""+MoreText.getText())){
            MoreText.setText("收起");
            exampleAdapter.setExpanded(true);
        }else{
            MoreText.setText("查看更多");
            exampleAdapter.setExpanded(false);
        }
    }

    /**
     * 加载数据，没有作品时加载演示示例
     * @param refresh 标记是否需要清空重新加载
     * @param key 关键字
     */
    private void loadData(boolean refresh,String key){
        // Clearing before the request empties the list on screen at once; the callbacks clear
        // again when refresh is set, dropping anything added while the request was pending, so a
        // refresh answer always starts from empty lists.
        if(refresh){
            exampleList.clear();
            worksList.clear();
            exampleAdapter.notifyDataSetChanged();
            worksAdapter.notifyDataSetChanged();
        }
        fileModel.loadWorks(refresh, key, new BasePresenter.Callback() {
            @Override
            public void getData(Object models) {
                if(refresh){
                    exampleList.clear();
                    worksList.clear();
                    exampleAdapter.notifyDataSetChanged();
                    worksAdapter.notifyDataSetChanged();
                }
                // A null answer means the user has no works, so a second request loads demo
                // examples; the header then reads e.g. "演示示例（3）" if getTotalCount returns 3.
                if(models==null){
                    fileModel.loadExamples(refresh, new BasePresenter.Callback() {
                        @Override
                        public void getData(Object models) {
                            if(refresh){
                                exampleList.clear();
                                worksList.clear();
                                exampleAdapter.notifyDataSetChanged();
                                worksAdapter.notifyDataSetChanged();
                            }
                            ExampleNumText.setText("演示示例（"+fileModel.getTotalCount()+"）");
                            MoreView.setVisibility(View.VISIBLE);
                            List<ExampleList> lists = (List<ExampleList>)models;
                            exampleList.addAll(lists);
                            // setAdapter resets the ListView, so it is only done on a refresh;
                            // load-more pages are appended to the attached adapter and just
                            // notified.
                            if (refresh)
                                listview.setAdapter(exampleAdapter);
                            exampleAdapter.notifyDataSetChanged();
                        }
                    });
                }else{
                    ExampleNumText.setText("我的作品（"+fileModel.getTotalCount()+"）");
                    MoreView.setVisibility(View.GONE);
                    // The works callback is expected to deliver a List of WorksList; the cast is
                    // unchecked, so other element types would only fail later, when rows are read.
                    List<WorksList> lists = (List<WorksList>)models;
                    worksList.addAll(lists);
                    if (refresh)
                        listview.setAdapter(worksAdapter);
                    worksAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 删除作品
     * @param position 位置
     */
    public void deleteWork(int position){
        // The work object is captured before the asynchronous delete so removal is by identity,
        // not by a position that may have shifted when the callback runs.
        final WorksList work = worksList.get(position);
        fileModel.deleteWorks(work.getId(), new BasePresenter.Callback() {
            @Override
            public void getData(Object models) {
                // Deleting the last remaining work triggers a full reload instead, which lets the
                // screen fall back to the demo examples when no works are left.
                if(worksList.size()>1){
                    worksList.remove(work);
                    worksAdapter.notifyDataSetChanged();
                }else{
                    loadData(true,null);
                }
            }
        });
    }

    /**
     * 打开作品
     * @param position 位置
     */
    public void openWork(int position){
        // Passes only the work's id to the next screen.
        YourMotherBlastActivity.start(getContext(),worksList.get(position).getId());
    }

    /**
     * 提交申请
     */
    public void submitApplication(String apply_title,String matter,String video,String free){
        fileModel.submitAudit(apply_title, matter, video, free, new BasePresenter.Callback() {
            @Override
            public void getData(Object models) {
                new MessageDialog(getContext())
                        .setMessage(false, "申请成功，请耐心等待")
                        .show();
                // worksList is not changed here; the adapter is only asked to redraw its rows.
                worksAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 显示作品的操作菜单
     * @param position 位置
     */
    public void showWorkOptions(int position){
        // The position and a single Intent are captured as finals so the anonymous callback can
        // use them.
        final int index = position;
        final Intent intent = new Intent(getContext(), GetQrActivity.class);
        ShareDialog.Callback callback = new ShareDialog.Callback() {
            @Override
            public void onShareChannel(int channel) {
            // Channels 1 to 6 map to QQ share, WeChat share, QR code, link, export and download;
            // any other value does nothing.
            switch (channel){
                //QQ分享
                case 1:
                    FileFragment.this.shareWork(SHARE_MEDIA.QQ,worksList.get(index));
                    break;
                //微信分享
                case 2:
                    FileFragment.this.shareWork(SHARE_MEDIA.WEIXIN,worksList.get(index));
                    break;
                //二维码分享
                case 3:
                    // Channels 3 and 4 both open GetQrActivity with the work's result URL and
                    // differ only in the title extra.
                    intent.putExtra("url",worksList.get(index).getResultUrl());
                    intent.putExtra("title","生成二维码");
                    getContext().startActivity(intent);
                    break;
                //链接分享
                case 4:
                    intent.putExtra("url",worksList.get(index).getResultUrl());
                    intent.putExtra("title","链接");
                    getContext().startActivity(intent);
                    break;
                //导出音频
                case 5:
                    ExportActivity.start(getContext(),worksList.get(index).getName(),worksList.get(index).getResultUrl());
                    break;
                //下载音频
                case 6:
                    downloadWork(worksList.get(index).getResultUrl(),worksList.get(index).getName());
                    break;
                default:
                    break;
            }
            }
        };
        ShareDialog shareDialog = new ShareDialog(getContext(),callback);
        shareDialog.show();
    }

    /**
     * 分享作品
     * @param type 分享类型
     * @param work 作品对象
     */
    private void shareWork(SHARE_MEDIA type, WorksList work){
        // The cast requires the fragment's context to be an Activity; otherwise it throws
        // ClassCastException.
        ShareContentBuilder shareContentBuilder = new ShareContentBuilder((Activity) getContext());
        shareContentBuilder.setUrl(work.getResultUrl());
        shareContentBuilder.setTitle(work.getName());
        shareContentBuilder.setIcon(R.mipmap.home_logo);
        // Type 1 gives "合成音频", type 2 gives "录制音频", and any other value keeps "多人语音制作".
        String typeText = "多人语音制作";
        if(work.getType()==1)
            typeText = "合成音频";
        else if(work.getType()==2)
            typeText = "录制音频";
        shareContentBuilder.setDescription("作品类型:"+typeText);
        shareContentBuilder.share(type);
    }

    /**
     * 下载作品
     * @param url 下载链接
     * @param name 文件名
     */
    public void downloadWork(String url,String name) {
        List<String> urlParts = Arrays.asList(url.split("//"));
        if (urlParts.size() == 2) {
            String prefix = urlParts.get(0);
            List<String> pathParts = Arrays.asList(urlParts.get(1).split("/"));
            if (pathParts.size() >= 2) {
                String baseUrl = prefix + "//" + pathParts.get(0) + "/";
                String fileName = pathParts.get(pathParts.size() - 1);
                // prefix is reused to build the directory path between host and file name.
                prefix = "";
                for (int i = 1; i < pathParts.size() - 1; i++) {
                    prefix = prefix + pathParts.get(i) + "/";
                }
                // getStoragePath returns null when external storage is not mounted, and then no
                // download starts.
                String storagePath = getStoragePath();
                if (storagePath != null) {
                    File file = new File(storagePath + "/aanmd");
                    if (!file.exists()) {
                        // mkdir creates only one level; its result is not checked.
                        file.mkdir();
                    }
                    new FileDownloader(baseUrl, new DownloadListener2() {
                        @Override
                        public void onFail(String errorInfo) {
                            // The failure message is posted through the handler so the dialog is
                            // shown on the handler's thread.
                            LoadingDialog.getInstance(getContext()).dismiss();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    new MessageDialog(getContext()).setMessage(false, "下载失败").show();
                                }
                            });
                        }

                        @Override
                        public void onStart() {
                            LoadingDialog.getInstance(getContext()).show();
                        }

                        @Override
                        public void onProgress(int progress) {
                            // The loading dialog can be dismissed both here and in
                            // onFinish.
                            if (progress >= 100) {
                                LoadingDialog.getInstance(getContext()).dismiss();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        new PathDialog(getContext(), storagePath+ "/aanmd").show();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFinish() {
                            LoadingDialog.getInstance(getContext()).dismiss();
                        }
                    }).download(prefix+fileName, storagePath+"/aanmd/"+name+(fileName.contains(".") ? fileName.substring(fileName.indexOf("."),fileName.length()) : ""), new Subscriber() {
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
            }
        }
    }

    /** 获取外部存储空间路径 */
    public String getStoragePath() {
        File file = null;
        // Only the MEDIA_MOUNTED state yields the storage root path; any other state returns null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = Environment.getExternalStorageDirectory();
            Log.e("qq", "外部存储可用..." + file.toString());
        }
        if(file!=null)
            return file.toString();
        return null;
    }
}
