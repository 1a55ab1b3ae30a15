/*
 * Lists saved voice recordings and lets the user record new ones. refreshRecordings rebuilds the
 * list from AudioInformationLoader on every onResume and again one second after RecordDialog
 * reports a saved recording, keeping only entries whose file URL contains "Record". Recording
 * starts from the button through SoundRecordingPermissions; prepareRecording is marked as needing
 * RECORD_AUDIO, and permission results are passed back to the same helper.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Bean.AudioInformationBean;
import com.example.administrator.x1texttospeech.Home.Adapter.SoundRecordingAdapter;
import com.example.administrator.x1texttospeech.Home.dialog.RecordDialog;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.View.SwipeLayout.SwipeLayoutManager;
import com.example.administrator.x1texttospeech.utils.AudioInformationLoader;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import java.util.ArrayList;
import java.util.List;

@RuntimePermissions
public class SoundRecordingActivity extends BaseActivity{
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;

    @BindView(R.id.listview)
    ListView listview;

    private SoundRecordingAdapter adapter;

    /**
     * Filled in place by refreshRecordings and shown through the adapter created with it in
     * onCreate.
     */
    private List<AudioInformationBean> recordings = new ArrayList<>();

    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * there and may touch the list and adapter.
     */
    private Handler handler = new Handler();

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, SoundRecordingActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_sound_recording;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleText.setText("录制音频");
        LButton.setImageResource(R.mipmap.home_backw);

        adapter = new SoundRecordingAdapter(this, recordings);
        listview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Also runs on the first show, since onResume follows onCreate, which has already created
        // the adapter.
        refreshRecordings();
    }

    @OnClick(R.id.SoundRecordingButton)
    public void SoundRecordingButtonClick(){
        // The permission check goes through SoundRecordingPermissions rather than calling
        // prepareRecording directly.
        SoundRecordingPermissions.checkPermissions(this);
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick(){
        finish();
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    public void prepareRecording(){
        RecordDialog dialog = new RecordDialog(this, new RecordDialog.RecordListener() {
            @Override
            public void onRecordSaved() {
                // The reload waits one second on a background thread, then posts back through
                // handler, so the list and adapter change only on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            // An interrupted sleep is only printed, and the reload is still
                            // posted.
                            e.printStackTrace();
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshRecordings();
                            }
                        });
                    }
                }).start();

            }
        });

        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the request code and grant results to SoundRecordingPermissions, the same helper
        // the record button calls.
        SoundRecordingPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void refreshRecordings(){
        // 刷新语音列表
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        // Any open swipe row is closed and the manager's current row is cleared before the rows
        // underneath change.
        SwipeLayoutManager.getInstance().clearCurrentLayout();
        recordings.clear();
        for (AudioInformationBean bean : AudioInformationLoader.load(this)) {
            // 仅从录制的对话中获取
            if (bean.getFileUrl().indexOf("Record") != -1){
                recordings.add(bean);
            }
        }

        // A single notify after clearing and refilling redraws the list once.
        adapter.notifyDataSetChanged();
    }
}
