/*
 * Lets the user pick a background music track, set its clip range and volume, set loop counts and
 * delays for the speech, preview the mix, and save it as a work or as a draft. All work state
 * lives in the params map passed to start. collectParams copies the counters and music settings
 * into it, and submitWork uploads those params with the music and voice files through
 * WorkEditPresenter. The preview, save-as-work and save-draft flows each continue from that
 * upload's callback. Preview progress is polled on a background thread that posts UI updates
 * through the main-thread handler and stops when the shared playing flag drops or the track ends.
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
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Bean.HcypBean;
import com.example.administrator.x1texttospeech.Bean.MusicListBean;
import com.example.administrator.x1texttospeech.Home.Fragment.AddBgMusicFragment;
import com.example.administrator.x1texttospeech.Home.dialog.RenameDialog;
import com.example.administrator.x1texttospeech.Home.dialog.SaveDraftDialog;
import com.example.administrator.x1texttospeech.Home.presenter.FeedbackPresenter;
import com.example.administrator.x1texttospeech.Home.presenter.WorkEditPresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.AudioFileManager;
import com.example.administrator.x1texttospeech.utils.AudioPlayer;
import com.example.administrator.x1texttospeech.utils.MessageDialog;
import com.example.administrator.x1texttospeech.utils.TimeFormatter;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for adding background music to a text-to-speech work and setting loop options before
 * upload. The "httpdata" map from start holds the work's state, and collectParams and the save
 * callbacks write back into it.
 */
@RuntimePermissions
public class AddBgMusicActivity extends BaseActivity{
    @BindView(R.id.LButton) ImageView LButton;
    @BindView(R.id.TitleText) TextView TitleText;
    @BindView(R.id.text) TextView text;
    @BindView(R.id.yliang) SeekBar yliang;
    @BindView(R.id.timeline) SeekBar timeline;
    @BindView(R.id.mcTineText) TextView mcTineText;
    @BindView(R.id.playButtonImg) ImageView playButtonImg;
    @BindView(R.id.csText) TextView csText;
    @BindView(R.id.xhText) TextView xhText;
    @BindView(R.id.ycText) TextView ycText;
    @BindView(R.id.ycText2) TextView ycText2;
    @BindView(R.id.bgmicText) TextView bgmicText;
    /**
     * Found by id in the layout; it loads the converted track and supplies the clip start and end
     * that collectParams sends.
     */
    private AddBgMusicFragment bgMusicFragment;
    /**
     * Stays null until a chosen track's conversion finishes; while null, submitWork sends no music
     * file and collectParams writes no music settings.
     */
    private MusicListBean selectedMusic;
    private WorkEditPresenter compositionPresenter;
    /**
     * Created along with the activity on the main thread, so runnables posted from the progress
     * thread run on the UI thread.
     */
    private Handler handler=new Handler();
    /**
     * Volatile because the UI thread writes it (stop tap, onCompletion, onDestroy) while the
     * progress thread reads it as its loop condition.
     */
    private volatile boolean playing=true;
    private AudioFileManager audioFileManager;
    private AudioPlayer audioPlayer;
    private FeedbackPresenter feedbackPresenter;
    /**
     * The map received from start, shared by every flow; collectParams writes into it, and the
     * save callbacks store the returned "id" in it.
     */
    private Map<String,String> params;
    @BindView(R.id.removeImg)ImageView removeImg;
    @BindView(R.id.xhremoveImg)ImageView xhremoveImg;
    @BindView(R.id.ycremoveImg)ImageView ycremoveImg;
    /**
     * Flips on every tap of the play button: true means the next tap uploads and plays, false
     * means it stops.
     * The progress timer's reset sets it back to true, however playback ended.
     */
    private boolean shouldStart =true;
    /**
     * The map goes in as a Serializable extra, and onCreate casts it back to HashMap, so callers
     * must pass a HashMap.
     */
    public static void start(Context context, Map<String, String> httpdata) {
        Intent intent = new Intent(context, AddBgMusicActivity.class);
        intent.putExtra("httpdata", (Serializable) httpdata);
        context.startActivity(intent);
    }
    @Override
    public int intiLayout() {
        return R.layout.home_activity_add_bg_music;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("添加背景音乐");
        text.setText("完成制作");
        LButton.setImageResource(R.mipmap.home_backw);
        // The 0–100 progress is sent as backgroundMusicVolume when a track is selected.
        yliang.setMax(100);
        yliang.setProgress(30);
        params = (HashMap<String, String>) getIntent().getSerializableExtra("httpdata");
        audioFileManager = new AudioFileManager(this);
        bgMusicFragment = (AddBgMusicFragment) getSupportFragmentManager().findFragmentById(R.id.mfragment);
        compositionPresenter = new WorkEditPresenter(this, mCompositeSubscriptions);
        feedbackPresenter = new FeedbackPresenter(this, mCompositeSubscriptions);
        audioPlayer = new AudioPlayer();



        // Stays disabled until onPrepared sets its max from the track length.
        timeline.setEnabled(false);
        timeline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Progress is in seconds, because onPrepared sets the max to duration / 1000, so
                // it is scaled to milliseconds; progress 12 seeks to 12000.
                audioPlayer.seekTo(progress * 1000);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 100 with resultCode 2 is handled; any other result, including one from
        // pickImages with code 200, is ignored.
        if (resultCode == 2 && requestCode == 100) {
            MusicListBean music= (MusicListBean) data.getSerializableExtra("MusicListBean");
            /* 记录使用某背景音乐 */
            Map<String, String> params = new HashMap<>();
            params.put("name", music.getName());
            params.put("url", music.getUrl());
            params.put("voiceSize", music.getVoiceSize() + "");
            params.put("voiceLength", music.getVoiceLength());
            if (music.getId() != null) {
                params.put("backgroundMusicId", music.getId());
            }
            // Put after the id branch, so when a track has both, backgroundMusicId wins;
            // collectParams uses the same precedence.
            if (music.getBackgroundMusicId() != null) {
                params.put("backgroundMusicId", music.getBackgroundMusicId());
            }
            compositionPresenter.addMusicHistory(params);
            // The split is on a literal dot, and element 0 is the text before the first dot:
            // "/m/song.mp3" gives "/m/song", which becomes "/m/song12345" with time 12345.
            List pathParts = Arrays.asList(music.getFileUrl().split("\\."));
            // The millisecond timestamp gives each conversion a distinct output name, so picking
            // the same track twice does not reuse one path.
            String time = new Date().getTime() + "";
            // A file URL without a dot is not converted, and the previous selection stays.
            if (pathParts.size() >= 2) {
                audioFileManager.execute(audioFileManager.prepareConversion(music.getFileUrl(), pathParts.get(0) + time),
                        new AudioFileManager.AudioFileCallback() {
                            @Override
                            public void onFinished() {
                                // 音乐文件加载完毕
                                selectedMusic = music;
                                // The converted file is expected at the prefix plus ".wav", and
                                // that path replaces the original so the fragment and submitWork
                                // use it.
                                AddBgMusicActivity.this.selectedMusic.setFileUrl(pathParts.get(0) + time + ".wav");
                                bgmicText.setText(music.getName());
                                bgMusicFragment.loadAudio(selectedMusic.getFileUrl());
                            }
                        });
            }
        }
    }
    @Override
    protected void onDestroy() {
        audioFileManager.release();
        // Clearing playing ends the progress thread's loop.
        playing = false;
        audioPlayer.release();
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // A saved, non-draft work (id present, isTemp absent or "0") closes at once; new works and
        // drafts get the save-draft prompt first. left_buttonClick uses the same rule.
        if (params.get("id") != null && (params.get("isTemp") == null || "0".equals(params.get("isTemp")))) {
            finish();
        } else {
            confirmExit();
        }
    }
    @OnClick(R.id.right_button) public void right_buttonClick() {
        // 转存成作品（模板文件）
        new RenameDialog(this, new RenameDialog.NameListener() {
            @Override
            public String getName() {
                return params.get("name");
            }

            @Override
            public void setName(String name) {
                // 合成 「文字」+「录音」
                submitWork(new BasePresenter.Callback() {
                    @Override
                    public void getData(Object result) {
                        HcypBean resultData = (HcypBean) result;
                        // 生成作品
                        Map<String, String> params = new HashMap<>();
                        // Builds a copy so that only the returned id, at the next callback,
                        // changes the shared map.
                        params.putAll(AddBgMusicActivity.this.params);
                        if (AddBgMusicActivity.this.params.get("id") != null && (AddBgMusicActivity.this.params.get("isTemp") == null
                                || "0".equals(AddBgMusicActivity.this.params.get("isTemp")))) {
                            params.put("id", AddBgMusicActivity.this.params.get("id"));
                        }
                        params.put("name", name);
                        params.put("type", AddBgMusicActivity.this.params.get("type"));
                        // For type "2" the text field carries the uploaded voice URL instead of
                        // the text.
                        params.put("text", !"2".equals(AddBgMusicActivity.this.params.get("type"))?
                                AddBgMusicActivity.this.params.get("text") : resultData.getVoiceUrl());
                        params.put("resultUrl", resultData.getResultUrl());
                        params.put("voiceSize", resultData.getVoiceSize());
                        params.put("voiceLength", resultData.getVoiceLength());

                        // 设置封面与简介
                        params.put("img", resultData.getImg());
                        params.put("intro", resultData.getIntro());

                        compositionPresenter.addWork(params, new BasePresenter.Callback() {
                            @Override
                            public void getData(Object result) {
                                // Storing the returned id lets onBackPressed close without a
                                // prompt while isTemp is absent or "0".
                                AddBgMusicActivity.this.params.put("id", result.toString());
                                //跳转到所在标签
                                Intent mIntent = new Intent(AddBgMusicActivity.this, AppActivity.class);
                                // CLEAR_TOP with SINGLE_TOP returns to the existing AppActivity,
                                // finishing this screen and any others above it.
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(mIntent);
                            }
                        });
                    }
                });
            }
        }).show();
    }
    @OnClick(R.id.left_button) public void left_buttonClick() {
        if (params.get("id") != null && (params.get("isTemp") == null || "0".equals(params.get("isTemp")))) {
            finish();
        } else {
            confirmExit();
        }
    }
    @OnClick(R.id.ChooseMusicView) public void ChooseMusicViewClick() {
        ChooseMusicActivity.start(AddBgMusicActivity.this);
    }
    @OnClick(R.id.removeView) public void removeViewClick() {
        // csText holds the speech loop count, minimum 1; the remove button at 1 does not go lower
        // but resets the interval to 0, since xhaddViewClick allows an interval only above one
        // loop. For example, a count of 1 with an interval of 3 gives an interval of 0.
        int loopCount = Integer.parseInt(csText.getText() + "");
        if (loopCount == 1) {
            xhText.setText("0");
            // Every counter shows the home_remove image when it is at its minimum and home_remove2
            // otherwise.
            xhremoveImg.setImageResource(Integer.parseInt(xhText.getText() + "")==0?R.mipmap.home_remove:R.mipmap.home_remove2);
        } else {
            csText.setText(Integer.parseInt(csText.getText() + "") - 1 + "");
            removeImg.setImageResource(Integer.parseInt(csText.getText() + "")==1?R.mipmap.home_remove:R.mipmap.home_remove2);
        }
    }
    @OnClick(R.id.addView) public void addViewClick() {
        // The loop count has no upper bound.
        csText.setText(Integer.parseInt(csText.getText() + "") + 1 + "");
        removeImg.setImageResource(R.mipmap.home_remove2);
    }
    @OnClick(R.id.xhremoveView) public void xhremoveViewClick() {
        // The interval never goes below 0.
        if(Integer.parseInt(xhText.getText() + "")!=0) {
            xhText.setText(Integer.parseInt(xhText.getText() + "")-1 + "");
            xhremoveImg.setImageResource(Integer.parseInt(xhText.getText() + "")==0?R.mipmap.home_remove:R.mipmap.home_remove2);
        }
    }
    @OnClick(R.id.xhaddView) public void xhaddViewClick() {
        // The interval can grow only while the loop count is above 1; otherwise a message dialog
        // is shown.
        if(Integer.parseInt(csText.getText() + "")>1) {
            xhText.setText(Integer.parseInt(xhText.getText() + "") + 1 + "");
            xhremoveImg.setImageResource(R.mipmap.home_remove2);
        }else{
            MessageDialog dialog = new MessageDialog(AddBgMusicActivity.this);
            dialog.setMessage(false,"文本循环次数不能为最小值").show();
        }
    }
    @OnClick(R.id.ycremoveView) public void ycremoveViewClick() {
        // ycText and ycText2 always move together, and the floor of 0 is checked on ycText only.
        if(Integer.parseInt(ycText.getText() + "")!=0) {
            ycText.setText(Integer.parseInt(ycText.getText() + "") - 1 + "");
            ycText2.setText(Integer.parseInt(ycText2.getText() + "") - 1 + "");
            ycremoveImg.setImageResource(Integer.parseInt(ycText.getText() + "")==0?R.mipmap.home_remove:R.mipmap.home_remove2);
        }
    }
    @OnClick(R.id.ycaddView) public void ycaddViewClick() {
        ycText.setText(Integer.parseInt(ycText.getText() + "") + 1 + "");
        ycText2.setText(Integer.parseInt(ycText2.getText() + "") + 1 + "");
        ycremoveImg.setImageResource(R.mipmap.home_remove2);
    }
    @OnClick(R.id.playButtonImg) public void playButtonImgClick() {
        if (shouldStart) {
            // The first tap uploads the current settings and plays the returned result URL.
            // shouldStart is flipped at the end of this method, before the upload returns.
            submitWork(new BasePresenter.Callback() {
                @Override
                public void getData(Object result) {
                    HcypBean resultData = (HcypBean) result;
                    try {
                        audioPlayer.play(resultData.getResultUrl(), new AudioPlayer.AudioPlayerCallback() {
                            @Override
                            public void onPrepared() {
                                // A stop tapped before the audio was ready has set shouldStart
                                // back.
                                if (shouldStart) {
                                    audioPlayer.stop();
                                    return;
                                }
                                // The timeline works in whole seconds; a 95,400 ms track gives a
                                // max of 95.
                                timeline.setMax(audioPlayer.getDuration() / 1000);
                                timeline.setProgress(0);
                                timeline.setEnabled(true);
                                playButtonImg.setImageResource(R.drawable.home_playbutton2);
                                // Playback is now running, so shouldStart is false, and the next
                                // tap stops it.
                                startProgressTimer();
                            }

                            @Override
                            public void onCompletion() {
                                // Ending playing lets the progress thread leave its loop and run
                                // the reset.
                                playing = false;
                            }
                        });
                    } catch (Exception e) {
                        // The flip at the end of playButtonImgClick has already set false, so it
                        // is set back here to let the next tap start again.
                        shouldStart = true;
                        new MessageDialog(AddBgMusicActivity.this).setMessage(false, "播放失败").show();
                    }
                }
            });
        }else {
            // Stopping only drops the flag; the progress thread's final runnable stops the player
            // and resets the button, timeline and time text.
            playing=false;
        }
        shouldStart = !shouldStart;
    }
    /**
     * <进度条滚动定时器>
     */
    private void startProgressTimer() {
        // Set before the thread starts, so a flag left false by an earlier stop does not end the
        // new loop at once.
        playing = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Every 100 ms it posts one UI update, until playing drops or the position reaches
                // the duration.
                while (playing && audioPlayer.getDuration() > audioPlayer.getCurrentPosition()) {
                    if (mcTineText == null && timeline == null){
                        break;
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 播放进度
                            if (mcTineText != null) {
                                // Positions are formatted in whole seconds, so 61,500 ms shows as
                                // formatDuration(61).
                                mcTineText.setText(new TimeFormatter().formatDuration(audioPlayer.getCurrentPosition() / 1000) + "/" + new TimeFormatter().formatDuration(audioPlayer.getDuration() / 1000));
                            }
                            // 更新进度条
                            if (timeline != null) {
                                timeline.setProgress(audioPlayer.getCurrentPosition() / 1000);
                            }
                        }
                    });
                }
                // Runs once whichever condition ended the loop, so the stop, reset and button
                // image live only here.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        audioPlayer.stop();
                        shouldStart = true;
                        if (mcTineText != null || timeline != null) {
                            timeline.setProgress(0);
                            timeline.setEnabled(false);
                            mcTineText.setText("00:00/00:00");
                            playButtonImg.setImageResource(R.drawable.img_playbutton);
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * <合成作品>
     */
    private void submitWork(BasePresenter.Callback callback) {
        // Only the parts present are attached: the converted music under "backgroundMusic" and the
        // file at params "voicepath" under "voice".
        Map<String, File> files = new HashMap<>();
        if (selectedMusic != null) {
            files.put("backgroundMusic", new File(selectedMusic.getFileUrl()));
        }
        if (params.get("voicepath")!= null) {
            files.put("voice", new File(params.get("voicepath")));
        }
        // collectParams writes into the shared params before the upload, so the save flows' later
        // copies include the loop and music settings.
        compositionPresenter.uploadTtsWork(collectParams(), files, callback);
    }
    /**
     * <收集参数>
     */
    private Map<String, String> collectParams() {
        // 文本循环次数
        params.put("loopTimes", csText.getText() + "");
        // 文本循环间隔
        params.put("loopInterval", xhText.getText() + "");
        // 音乐循环延迟
        params.put("loopDelay", ycText.getText() + "");

        // With no track selected, any background-music keys already in params are left as they
        // were.
        if (selectedMusic != null) {
            if (selectedMusic.getBackgroundMusicId() != null) {
                // 作品使用了背景音乐
                params.put("backgroundMusicId", selectedMusic.getBackgroundMusicId());
            } else if (selectedMusic.getId() != null) {
                params.put("backgroundMusicId", selectedMusic.getId());
            }
            // The clip start and end come from the fragment and are both formatted with
            // formatDuration before sending.
            params.put("backgroundMusicStart", new TimeFormatter().formatDuration(bgMusicFragment.getStartClip()));
            params.put("backgroundMusicLength", new TimeFormatter().formatDuration( bgMusicFragment.getEndClip()));
            // 音量（0-100，默认30）
            params.put("backgroundMusicVolume", yliang.getProgress() + "");
        }
        return params;
    }
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickImages(int maxImageCount) {
        com.muzhi.camerasdk.model.CameraSdkParameterInfo camerasdk = new com.muzhi.camerasdk.model.CameraSdkParameterInfo();
        // 是否显示拍摄图片
        camerasdk.setShow_camera(false);
        camerasdk.setFilter_image(true);
        // 最大图片选择数量
        camerasdk.setMax_image(maxImageCount);
        Intent intent = new Intent();
        // The picker activity is started by class name, with its settings passed in the Bundle
        // under "extra_camerasdk_parameter".
        intent.setClassName(this, "com.muzhi.camerasdk.PhotoPickActivity");
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_camerasdk_parameter", camerasdk);
        intent.putExtras(bundle);
        startActivityForResult(intent, 200);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to AddBgMusicPermissions, which runs the
        // guarded method once the permissions are granted.
        AddBgMusicPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    /**
     * <确认退出>
     */
    private void confirmExit() {
        // Saving uploads the mix, stores the draft through saveWorkTemp, keeps the returned id and
        // then finishes; discarding finishes without any upload.
        new SaveDraftDialog(this, new SaveDraftDialog.SaveDraftListener() {
            @Override
            public void onSave() {
                // 合成 「文字」+「录音」
                submitWork(new BasePresenter.Callback() {
                    @Override
                    public void getData(Object result) {
                        HcypBean resultData = (HcypBean) result;
                        // 保存为草稿
                        Map<String, String> params = new HashMap<>();
                        params.putAll(AddBgMusicActivity.this.params);
                        if (AddBgMusicActivity.this.params.get("id") != null) {
                            params.put("id", AddBgMusicActivity.this.params.get("id"));
                        }
                        if (AddBgMusicActivity.this.params.get("name") != null) {
                            params.put("name", AddBgMusicActivity.this.params.get("name"));
                        } else {
                            // A work with no name gets "CG " plus the formatted current time.
                            params.put("name","CG "+new TimeFormatter().formatDate(new Date().getTime()));
                        }
                        params.put("type", AddBgMusicActivity.this.params.get("type"));
                        // Unlike right_buttonClick, the text is always the raw text here, whatever
                        // the type.
                        params.put("text", AddBgMusicActivity.this.params.get("text"));
                        params.put("resultUrl", resultData.getResultUrl());
                        params.put("voiceSize", resultData.getVoiceSize());
                        params.put("voiceLength", resultData.getVoiceLength());
                        compositionPresenter.saveWorkTemp(params, new BasePresenter.Callback() {
                            @Override
                            public void getData(Object result) {
                                AddBgMusicActivity.this.params.put("id", result.toString());
                                finish();
                            }
                        });
                    }
                });
            }

            @Override
            public void onDiscard() {
                finish();
            }
        }).show();
    }
}
