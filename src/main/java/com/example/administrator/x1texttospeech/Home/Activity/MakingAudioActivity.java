/*
 * Drives a screen where a text-to-speech work's speech rate and volume are chosen, previewed, and
 * then passed on to AddBgMusicActivity. The screen opens in one of two ways. With a local audio
 * record it shows that record directly. With a work id it fetches the work, applies the work's
 * settings, and finds its audio locally or downloads it. A preview uploads the settings through
 * WorkEditPresenter and plays the returned result URL with AudioPlayer, while a background thread
 * polls the player to move the timeline until keepPlaying is cleared. The params map is shared
 * state: buildParams refreshes it, the upload callbacks add the voice URL under "text", and the
 * next-step button reads that key to decide whether to upload first.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Bean.AudioInformationBean;
import com.example.administrator.x1texttospeech.Bean.HcypBean;
import com.example.administrator.x1texttospeech.Bean.WorkDetailsBean;
import com.example.administrator.x1texttospeech.Home.presenter.WorkEditPresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.AudioInformationLoader;
import com.example.administrator.x1texttospeech.utils.AudioPlayer;
import com.example.administrator.x1texttospeech.utils.FileOpener;
import com.example.administrator.x1texttospeech.utils.LoadingDialog;
import com.example.administrator.x1texttospeech.utils.MessageDialog;
import com.example.administrator.x1texttospeech.utils.TimeFormatter;
import com.example.administrator.x1texttospeech.utils.download.DownloadListener2;
import com.example.administrator.x1texttospeech.utils.download.FileDownloader;

import rx.Subscriber;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The MakingAudioActivity_ViewBinding constructor fills these annotated fields, and its unbind
 * sets them back to null, which is why the polling and download callbacks check views for null.
 */
public class MakingAudioActivity extends BaseActivity {

    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.NameText)
    TextView NameText;
    @BindView(R.id.DurationText)
    TextView DurationText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.yliang)
    SeekBar yliang;
    @BindView(R.id.timeline)
    SeekBar timeline;
    @BindView(R.id.mcTineText)
    TextView mcTineText;
    @BindView(R.id.playButtonImg)
    ImageView playButtonImg;
    /**
     * Both arrays follow speechRates order: index 0 is the 6 views with rate 0.5 and index 4 the
     * 14 views with rate 2. cimgs are the tap targets, and imgs are the markers shown for the
     * chosen rate.
     */
    @BindViews({R.id.img6,R.id.img8,R.id.img10,R.id.img12,R.id.img14})
    ImageView[] imgs;
    @BindViews({R.id.cimg6,R.id.cimg8,R.id.cimg10,R.id.cimg12,R.id.cimg14})
    ImageView[] cimgs;
    /**
     * The rates are strings because they go into params as-is and are compared with the work's
     * stored speechRate string.
     */
    private String[] speechRates={"0.5","0.9","1","1.8","2"};
    /**
     * This default rate is sent until a rate view is tapped or a loaded work supplies its own.
     */
    private String speechRate="1";
    /**
     * Opens the screen for a local audio; loadFromIntent reads the bean back under the same key.
     */
    public static void startWithAudioInfo(Context context, AudioInformationBean audioInformationBean) {
        Intent intent = new Intent(context, MakingAudioActivity.class);
        intent.putExtra("AudioInformationBean", audioInformationBean);
        context.startActivity(intent);
    }
    /**
     * Opens the screen for a saved work; when the id extra is present, loadFromIntent ignores any
     * audio bean and loads the work instead.
     */
    public static void startWithId(Context context,String id) {
        Intent intent = new Intent(context, MakingAudioActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_making_audio;
    }

    /**
     * One player is reused for every preview and released in onDestroy.
     */
    private AudioPlayer player;
    private WorkEditPresenter presenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bound views are used right after super.onCreate, so they must already be bound by
        // this point.
        super.onCreate(savedInstanceState);
        TitleText.setText("制作音频");
        text.setText("下一步");
        LButton.setImageResource(R.mipmap.home_backw);
        // Volume is a 0–100 value starting at full, and buildParams sends its progress as the
        // volume.
        yliang.setMax(100);
        yliang.setProgress(100);
        player = new AudioPlayer();
        // Seeking stays off until onPrepared sets the timeline range, and the reset after playback
        // turns it off again.
        timeline.setEnabled(false);
        timeline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Timeline units are whole seconds, so a release at 42 seeks to 42,000 ms; seeks
                // happen only on release, not while dragging.
                int progress = seekBar.getProgress();
                player.seekTo(progress * 1000);
            }
        });
        presenter = new WorkEditPresenter(this,mCompositeSubscriptions);
        loadFromIntent();
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @OnClick(R.id.right_button)
    public void right_buttonClick() {
        // A "text" entry means a preview upload already stored its voice URL, so that result is
        // reused with no second upload; otherwise submitVoice uploads first.
        if(params.get("text")==null){
            submitVoice();
        }else{
            // Ends the progress loop so the preview stops before the screen is left.
            keepPlaying=false;
            AddBgMusicActivity.start(this,buildParams());
        }
    }
    @OnClick({R.id.cimg6,R.id.cimg8,R.id.cimg10,R.id.cimg12,R.id.cimg14})
    public void cimgsClick(View v) {
        // Matches the tapped view against cimgs by id; for example, tapping cimg10 (index 2) sets
        // the rate to "1" and shows imgs[2].
        for (int i = 0; i < 5; i++) {
            if(cimgs[i].getId()==v.getId()){
                speechRate=speechRates[i];
                selectSpeechRateIcon(i);
            }
        }
    }
    /**
     * Hides every marker and then shows the one at j, so exactly one is visible; j must be 0–4.
     */
    private void selectSpeechRateIcon(int j){
        for (ImageView img : imgs) {
            img.setVisibility(View.INVISIBLE);
        }
        imgs[j].setVisibility(View.VISIBLE);
    }
    /**
     * The polling thread reads this flag while the main thread writes it, hence volatile; clearing
     * it ends the loop, which then resets the player and controls.
     */
    private volatile boolean keepPlaying = true;
    /**
     * Flips on every click: true uploads and plays; false clears keepPlaying, which ends the loop
     * and resets the player and UI.
     * The reset sets it back to true, however playback ended.
     */
    private boolean shouldPlay=true;

    @OnClick(R.id.playButtonImg)
    public void playButtonImgClick() {
        if(shouldPlay){
            uploadAndPrepare(buildParams());
        }else{
            keepPlaying = false;
        }
        shouldPlay=!shouldPlay;
    }

    /**
     * data is the params map returned by buildParams, so the voice URL stored below becomes the
     * same "text" entry that right_buttonClick checks. The local audio, if any, is sent as the
     * "voice" file.
     */
    private void uploadAndPrepare(final Map<String,String> data) {
        Map<String,File> files=new HashMap<>();
        if(data.get("voicepath")!=null){
            files.put("voice",new File(data.get("voicepath")));
        }
        presenter.uploadTtsWork(data, files, new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                HcypBean hcypBean= (HcypBean) o;
                // Saved so the next step can reuse this upload instead of uploading again.
                data.put("text",hcypBean.getVoiceUrl());
                try {
                    player.play(hcypBean.getResultUrl(), new AudioPlayer.AudioPlayerCallback() {

                        @Override
                        public void onPrepared() { //准备完毕
                            // A stop tapped before the audio was ready has set shouldPlay back.
                            if (shouldPlay) {
                                player.stop();
                                return;
                            }
                            // Duration in ms becomes seconds: 65,400 ms gives a timeline max of
                            // 65.
                            timeline.setMax(player.getDuration() / 1000);
                            timeline.setProgress(0);
                            timeline.setEnabled(true);
                            playButtonImg.setImageResource(R.drawable.home_playbutton2);
                            // Starts the polling loop, which also sets keepPlaying back to true.
                            startProgressUpdates();
                        }

                        @Override
                        public void onCompletion() {
                            // Ending the loop lets its final step reset the controls even if the
                            // polled position never reaches the duration.
                            keepPlaying = false;
                        }
                    });
                } catch (Exception e) {
                    // Lets the next tap start a new preview instead of acting as a stop.
                    shouldPlay = true;
                    new MessageDialog(MakingAudioActivity.this).setMessage(false, "播放失败").show();
                }
            }
        });
    }
    /**
     * Used when no preview has stored a voice URL. The buildParams calls refresh params, so the
     * upload below sends the current settings even though it passes params directly.
     */
    private void submitVoice(){
        Map<String,File> files=new HashMap<>();
        if(buildParams().get("voicepath")!=null){
            files.put("voice",new File(buildParams().get("voicepath")));
        }
        presenter.uploadTtsWork(params, files, new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                HcypBean hcypBean= (HcypBean) o;
                params.put("text",hcypBean.getVoiceUrl());
                // Stops any running progress loop before leaving the screen.
                keepPlaying=false;
                AddBgMusicActivity.start(MakingAudioActivity.this, buildParams());
            }
        });
    }
    /**
     * The handler is created along with the activity, so posted runnables run on the main thread,
     * where views may be touched.
     */
    private Handler handler = new Handler();

    /**
     * Polls every 100 ms on a background thread while keepPlaying is set and the position is
     * before the end, posting each reading to the main thread. For example, at 12,500 ms of 65,400
     * ms the label formats 12 s over 65 s and the timeline moves to 12.
     */
    private void startProgressUpdates() {
        keepPlaying = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (keepPlaying && player.getDuration() > player.getCurrentPosition()) { // 循环播放进度
                    // Views become null when bindings are cleared; once both of these are gone,
                    // the loop stops.
                    if (mcTineText != null || timeline != null) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mcTineText != null) {
                                    mcTineText.setText(new TimeFormatter().formatDuration(player.getCurrentPosition() / 1000) + "/" + new TimeFormatter().formatDuration(player.getDuration() / 1000));
                                }
                                if (timeline != null) {
                                    timeline.setProgress(player.getCurrentPosition() / 1000);
                                }
                            }
                        });
                    } else {
                        break;
                    }
                }
                // Runs however the loop ended: a stop tap, completion, leaving the screen, or
                // reaching the end.
                handler.post(new Runnable() {
                    @Override
                    public void run() { // 回到初始状态
                        player.stop();
                        shouldPlay = true;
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
     * Request fields shared by the preview, the submit, and the next screen; when opened by id,
     * they also hold the work's id, isTemp, and name.
     */
    private Map<String,String> params=new HashMap<>();
    /**
     * The local audio the work uses; it stays null until found, which leaves voicepath null.
     */
    private AudioInformationBean audioInformation;
    private void loadFromIntent() {
        // Without an id, the audio bean extra is expected; its duration is in ms and is shown in
        // seconds.
        if(  getIntent().getStringExtra("id")==null){
            audioInformation = (AudioInformationBean) getIntent().getSerializableExtra("AudioInformationBean");
            NameText.setText(audioInformation.getFileName());
            DurationText.setText(new TimeFormatter().formatDuration(audioInformation.getDuration() / 1000));
            timeText.setText(new TimeFormatter().formatDate(audioInformation.getTime()));
        }else{
            presenter.loadWork(getIntent().getStringExtra("id"), new BasePresenter.Callback() {
                @Override
                public void getData(Object o) {
                    WorkDetailsBean workDetailsBean= (WorkDetailsBean) o;
                    params.put("id",workDetailsBean.getId());
                    params.put("isTemp",workDetailsBean.getIsTemp()+"");
                    params.put("name",workDetailsBean.getName());
                    // Rate and volume come from the saved work; a marker is shown only when the
                    // rate equals one of the five options.
                    speechRate=workDetailsBean.getSpeechRate();
                    yliang.setProgress(workDetailsBean.getVolume());
                    for (int i = 0; i < speechRates.length; i++) {
                        if(speechRate.equals(speechRates[i])){
                            selectSpeechRateIcon(i);
                        }
                    }
                    // The work's text holds its audio URL, which is next matched to a local file
                    // or downloaded.
                    loadAudioFromUrl(workDetailsBean.getText());
                }
            });

        }
    }
    /**
     * Refreshes the current settings into params on every call and returns that same map.
     * Without a local audio for the work, voicepath is null and no file is sent.
     */
    private Map<String, String> buildParams() {
        params.put("speechRate", speechRate);
        params.put("volume", yliang.getProgress()+"");
        params.put("voicepath", audioInformation == null ? null : audioInformation.getFileUrl());
        params.put("type", "2");
        return params;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the polling thread before the player is released.
        keepPlaying = false;
        player.release();
    }
    public void loadAudioFromUrl(final String url){
        audioInformation = findAudioByName(url);
        if(audioInformation!=null){
            NameText.setText(audioInformation.getFileName());
            DurationText.setText(new TimeFormatter().formatDuration(audioInformation.getDuration()/1000));
            timeText.setText(new TimeFormatter().formatDate(audioInformation.getTime()));
        }else{
            List<String> urlOpts =  Arrays.asList (url.split("//"));
            if(urlOpts!=null&&urlOpts.size()==2){
                List<String> domainSegments =  Arrays.asList (urlOpts.get(1).split("/"));
                if(domainSegments!=null&&domainSegments.size()>=2){
                    String domain = urlOpts.get(0)+"//"+domainSegments.get(0)+"/";
                    final String fileName = domainSegments.get(domainSegments.size()-1);
                    String pathName= "";
                    for(int i=1;i<domainSegments.size()-1;i++){
                        pathName += domainSegments.get(i)+"/";
                    }
                    final String externalPath = getExternalStoragePath();
                    if(externalPath!=null){
                        FileDownloader fileDownloader = new FileDownloader(domain, new DownloadListener2() {
                            @Override
                            public void onStart() {
                                // Shown through the handler so the dialog is touched on the main
                                // thread.
                                handler.post(new Runnable(){
                                    @Override
                                    public void run() {
                                        LoadingDialog.getInstance(MakingAudioActivity.this).show();
                                    }
                                });
                            }

                            @Override
                            public void onProgress(int percent) {
                                // At 100% the file is passed to FileOpener; after a one-second
                                // wait, the local audio list is searched again so the new file's
                                // details can be shown.
                                if (percent >= 100) {
                                    FileOpener.open(MakingAudioActivity.this, new File(externalPath + "/" + fileName));
                                    new Thread(new Runnable(){

                                        @Override
                                        public void run() {
                                            try {
                                                Thread.sleep(1000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            handler.post(new Runnable(){
                                                @Override
                                                public void run() {
                                                    audioInformation = findAudioByName(url);
                                                    // NameText is null once bindings are cleared, so the
                                                    // labels are set only while the screen is still
                                                    // bound.
                                                    if(audioInformation!=null&&NameText!=null){
                                                        NameText.setText(audioInformation.getFileName());
                                                        DurationText.setText(new TimeFormatter().formatDuration(audioInformation.getDuration()/1000));
                                                        timeText.setText(new TimeFormatter().formatDate(audioInformation.getTime()));
                                                    }
                                                    // Dismissed whether or not the downloaded file was
                                                    // found in the list.
                                                    LoadingDialog.getInstance(MakingAudioActivity.this).dismiss();
                                                }
                                            });
                                        }
                                    }).start();
                                }
                            }

                            @Override
                            public void onFinish() {
                                LoadingDialog.getInstance(MakingAudioActivity.this).dismiss();
                            }

                            @Override
                            public void onFail(String error) {
                                LoadingDialog.getInstance(MakingAudioActivity.this).dismiss();
                            }
                        });
                        // The path is relative to the domain given to FileDownloader; results are
                        // handled by the listener above, not by this subscriber.
                        fileDownloader.download(pathName + fileName, externalPath + "/" + fileName, new Subscriber() {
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
    }

    public String getExternalStoragePath() {
        // Returns the external storage root only when it is mounted; a null result skips the
        // download.
        if( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdDir = Environment.getExternalStorageDirectory();//获取根目录
            Log.e("qq", "外部存储可用..."+sdDir.toString());
            return sdDir.toString();
        }
        return null;
    }
    /**
     * Returns the first local audio whose file name occurs anywhere in url, or null. Entries that
     * throw during the check, such as one with a null name, are skipped.
     */
    private AudioInformationBean findAudioByName(String url){
        List<AudioInformationBean> audios = AudioInformationLoader.load(this);
        for(AudioInformationBean audio:audios){
            try {
                if (url.indexOf(audio.getFileName()) == -1) {
                    continue;
                }
                return audio;
            }catch (Exception e){
                continue;
            }
        }
        return null;
    }
}
