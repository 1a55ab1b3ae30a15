/*
 * Version-check screen. onCreate reads this app's version name and code into a CheckBean and
 * passes it to VersionCheckPresenter.checkVersion. The returned CheckBean list is appended to the
 * list shown by VersionAdapter. The back button only finishes the activity.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Bean.CheckBean;
import com.example.administrator.x1texttospeech.Home.Adapter.VersionAdapter;
import com.example.administrator.x1texttospeech.Home.presenter.VersionCheckPresenter;
import com.example.administrator.x1texttospeech.R;

import java.util.ArrayList;
import java.util.List;

public class ToUpdateActivity extends BaseActivity {
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.listview)
    ListView listview;

    private VersionCheckPresenter presenter;
    /**
     * Appended to by the checkVersion callback, after which the adapter built with it is told to
     * redraw.
     */
    private List<CheckBean> checkList;
    private VersionAdapter adapter;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, ToUpdateActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_to_update;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("检查更新");
        LButton.setImageResource(R.mipmap.home_backw);

        presenter = new VersionCheckPresenter(this, mCompositeSubscriptions);
        checkList = new ArrayList<>();
        adapter = new VersionAdapter(this, checkList);
        listview.setAdapter(adapter);

        // The adapter must be in place before the check starts, since the callback notifies it.
        presenter.checkVersion(currentVersion(), new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // The callback data must be a List of CheckBean, as the unchecked cast assumes;
                // each callback appends, so a second delivery adds its entries after the first.
                checkList.addAll((List<CheckBean>) data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    /**
     * Describes the installed build: versionName goes into appVersion and versionCode into
     * innerVersion.
     */
    private CheckBean currentVersion() {
        PackageManager packageManager = getPackageManager();
        CheckBean checkBean = new CheckBean();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            checkBean.setAppVersion(packageInfo.versionName);
            checkBean.setInnerVersion(packageInfo.versionCode);

        } catch (PackageManager.NameNotFoundException e) {
            // On a failed lookup the trace is printed and the bean is returned with neither
            // version set.
            e.printStackTrace();
        }
        return checkBean;
    }
}
