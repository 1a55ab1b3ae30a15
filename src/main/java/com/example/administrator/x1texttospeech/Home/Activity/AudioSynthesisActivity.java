/*
 * Lets the user type text, choose a voice robot, volume and speech rate, preview the synthesized
 * speech, and pass the assembled parameters on to AddBgMusicActivity. Voices load from
 * RobotPresenter into robotList, which the adapter shares. A tap in the voice row, or a pick
 * returned from the full voice list, sets robotVoiceId. buildParams folds voice, volume, rate and
 * text (with pause markers turned into break tags) into the params field, which loadWorkDetails
 * also fills when a work id was passed. Preview calls synthesize and plays the returned URL in
 * AudioPlayer; a worker thread then polls the position and posts seek bar and time updates to the
 * main thread until running goes false or playback reaches the duration.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Bean.HcypBean;
import com.example.administrator.x1texttospeech.Bean.RobotListBean;
import com.example.administrator.x1texttospeech.Bean.WorkDetailsBean;
import com.example.administrator.x1texttospeech.Home.Adapter.AudioSynthesisAdapter;
import com.example.administrator.x1texttospeech.Home.dialog.PauseDialog;
import com.example.administrator.x1texttospeech.Home.dialog.SpeechRateDialog;
import com.example.administrator.x1texttospeech.Home.dialog.VoiceDialog;
import com.example.administrator.x1texttospeech.Home.presenter.RobotPresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.AudioPlayer;
import com.example.administrator.x1texttospeech.utils.MessageDialog;
import com.example.administrator.x1texttospeech.utils.TimeFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//音频合成
public class AudioSynthesisActivity extends BaseActivity {

    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.zIcon)
    ImageView zIcon;
    @BindView(R.id.playButtonImg)
    ImageView playButtonImg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.contentEdit)
    EditText contentEdit;
    @BindView(R.id.timeline)
    SeekBar timeline;
    @BindView(R.id.mcTineText)
    TextView mcTineText;

    private RobotPresenter presenter;

    /**
     * The adapter is given this same list, so every change here must be followed by a notify or
     * setSelected call.
     */
    private List<RobotListBean> robotList = new ArrayList<>();
    private AudioSynthesisAdapter adapter;
    //合成参数
    private Map<String, String> params = new HashMap<>();

    /**
     * Created with the activity on the main thread, so runnables posted from the progress thread
     * run where views may be touched.
     */
    private Handler handler = new Handler();
    //语音
    private Long robotVoiceId;
    //音量
    private int volume = 100;
    //语速
    private int speechRate = 0;
    /**
     * One player is reused for every preview; the progress thread and the seek bar listener both
     * read it.
     */
    private AudioPlayer player;
    /**
     * True means the next tap on the play button starts synthesis; false means it stops playback.
     * It flips on every tap, and turns true again when playback ends or the screen moves on.
     */
    private boolean playing = true;
    //播放线程
    private volatile boolean running = true;

    //合成音频跳转
    public static void start(Context context) {
        Intent intent = new Intent(context, AudioSynthesisActivity.class);
        context.startActivity(intent);
    }

    //带作品id跳转
    public static void startWithId(Context context, String id) {
        Intent intent = new Intent(context, AudioSynthesisActivity.class);
        // The work id makes onCreate skip default voice selection and makes loadWorkDetails fill
        // the editor and params from the saved work.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_audio_synthesis;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RobotPresenter(this, mCompositeSubscriptions);
        TitleText.setText("合成音频");
        text.setText("下一步");
        LButton.setImageResource(R.mipmap.home_backw);
        zIcon.setImageResource(R.mipmap.home_info);
        zIcon.setVisibility(View.VISIBLE);
        player = new AudioPlayer();
        // Seeking stays off until onPrepared knows the duration; the bar counts whole seconds.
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
                // Seeks only when the thumb is released. Progress is in seconds and the player
                // takes milliseconds, so position 12 seeks to 12000.
                player.seekTo(progress * 1000);
            }
        });
        //设置recyclerview
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Choosing a voice in the row only records its id; the next buildParams call puts it into
        // the request.
        adapter = new AudioSynthesisAdapter(this, robotList, new AudioSynthesisAdapter.OnSynthesisSelectListener() {
            @Override
            public void onSelect(Long id) {
                robotVoiceId = id;
            }
        });
        recyclerView.setAdapter(adapter);

        //加载语音机器人
        presenter.loadRobotVoices(true, null, new BasePresenter.Callback() {
            @Override
            public void getData(Object bean) {
                robotList.addAll((List<RobotListBean>) bean);
                // Without a work id, the first voice is marked and used as the default. With one,
                // robotVoiceId stays null, so buildParams keeps the robotVoiceIds loaded from the
                // work.
                if (robotList.size() > 0 && getIntent().getStringExtra("id") == null) {
                    robotList.get(0).setJudge(true);
                    robotVoiceId = robotList.get(0).getId();
                }
                adapter.notifyDataSetChanged();
            }
        });
        contentEdit.setHint("使用步骤：\n\n1、点击右上角下一步\n\n2、进行高级设置\n\n3、完成制作\n\n4、列表里可以导出MP3格式");
        //加载作品信息
        loadWorkDetails();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 returning result code 2 carries a chosen RobotListBean in the "bean"
        // extra.
        if (resultCode == 2 && requestCode == 100) {
            RobotListBean bean = (RobotListBean) data.getSerializableExtra("bean");
            for (int i = 0; i < robotList.size(); i++) {
                if (robotList.get(i).getId().longValue() == bean.getId().longValue()) {
                    // Swaps the match with the first item, because set(0, x) returns the old first
                    // item, which then goes into slot i. For example, picking index 3 moves that
                    // voice to 0 and the old first voice to 3.
                    robotList.set(i, robotList.set(0, robotList.get(i)));
                    robotVoiceId = bean.getId();
                    adapter.setSelected(0);
                    return;
                }
            }
            // A voice not yet in the list is put in front, so in both branches index 0 is the one
            // selected.
            robotList.add(0, bean);
            robotVoiceId = bean.getId();
            adapter.setSelected(0);
        }
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @OnClick(R.id.zIcon)
    public void zIconClick() {
        UseHelpActivity.start(this, "帮助");
    }

    //全部机器人
    @OnClick(R.id.gdView)
    public void gdViewClick() {
        RobotSelectionActivity.start(this);
    }

    //音量
    @OnClick(R.id.volumeView)
    public void volumeViewClick() {
        // Only a confirmed value is kept; onPreview leaves volume unchanged.
        new VoiceDialog(this, new VoiceDialog.VoiceListener() {
            @Override
            public void onConfirm(int v) {
                volume = v;
            }

            @Override
            public void onPreview(int v) {
            }
        }, volume).show();
    }

    //停顿
    @OnClick(R.id.pauseView)
    public void pauseViewClick() {
        new PauseDialog(this, new PauseDialog.Callback() {
            @Override
            public void onTimeSelected(String time) {
                // The pause marker goes in at the cursor, and only when the editor already holds
                // text.
                if (!"".equals(contentEdit.getText() + "")) {
                    int cursor = contentEdit.getSelectionStart();
                    contentEdit.getText().insert(cursor, time);
                }
            }
        }).show();
    }

    //语速
    @OnClick(R.id.spechrateView)
    public void spechrateViewClick() {
        new SpeechRateDialog(this, new SpeechRateDialog.RateListener() {
            @Override
            public void onRateSelected(int rate) {
                speechRate = rate;
            }
        }, speechRate).show();
    }

    @OnClick(R.id.right_button)
    public void right_buttonClick() {
        if ("".equals(contentEdit.getText() + "")) {
            new MessageDialog(this).setMessage(false, "请输入文本内容").show();
            return;
        }
        Map<String, String> params = buildParams(contentEdit.getText() + "");
        int count = 0;
        // Counts the characters to be sent with break tags removed, so pauses do not count toward
        // the 300 limit. For example, 295 characters plus two [1秒] markers counts as 295 and
        // passes.
        List<String> content = JSON.parseArray(params.get("text"), String.class);
        for (String item : content) {
            String str = item.replace("<break time=\"500ms\"/>", "").replace("<break time=\"1s\"/>", "");
            count += str.length();
        }
        if (count > 300) {
            new MessageDialog(this).setMessage(false, "总文本字数限300字内，300字以上文字请分多次合成").show();
            return;
        }
        // Ends any preview's progress thread, whose exit stops the player. Resetting playing also
        // makes a still-pending onPrepared stop the audio instead of starting it.
        this.running = false;
        playing = true;
        // Both buildParams calls fill and return the same params field, so this map matches the
        // one checked above.
        AddBgMusicActivity.start(this, buildParams(contentEdit.getText() + ""));
    }


    @OnClick(R.id.playButtonImg)
    public void playButtonImgClick() {
        if ("".equals(contentEdit.getText() + "")) {
            new MessageDialog(this).setMessage(false, "请输入需要合成的文本").show();
            return;
        }
        // true means start. Synthesis runs from the cursor to the end so the rest of the text can
        // be previewed: 10 characters with the cursor at 4 sends characters 4 to 9, and a cursor
        // at the end sends the whole text.
        if (playing) {
            String text = contentEdit.getText() + "";
            if (text.length() > contentEdit.getSelectionStart()) {
                synthesize(buildParams(text.substring(contentEdit.getSelectionStart(), text.length())));
            } else {
                synthesize(buildParams(text));
            }
        } else {
            // Stopping only ends the progress loop, which then stops the player and resets the bar
            // and icon.
            this.running = false;
        }
        playing = !playing;
    }

    //音频合成
    private void synthesize(Map<String, String> params) {
        presenter.convertText(params, new BasePresenter.Callback() {
            @Override
            public void getData(Object bean) {
                HcypBean resultData = (HcypBean) bean;
                try {
                    player.play(resultData.getResultUrl(), new AudioPlayer.AudioPlayerCallback() {
                        @Override
                        public void onPrepared() {
                            // A stop tap or the next step came while the audio was being prepared.
                            if (playing) {
                                player.stop();
                                return;
                            }
                            // Duration is in milliseconds and the bar max is whole seconds, so
                            // 95400 ms gives 95.
                            timeline.setMax((int) (player.getDuration() / 1000L));
                            timeline.setProgress(0);
                            timeline.setEnabled(true);
                            playButtonImg.setImageResource(R.drawable.home_playbutton2);
                            startProgressThread();
                        }

                        @Override
                        public void onCompletion() {
                            // End of playback stops the poll loop and rearms the button to start a
                            // new synthesis.
                            running = false;
                            playing = true;
                        }
                    });

                } catch (Exception e) {
                    // A play failure rearms the button so the next tap synthesizes again.
                    playing = true;
                    new MessageDialog(AudioSynthesisActivity.this).setMessage(false, "播放失败").show();
                }
            }
        });
    }

    /**
     * Writes into the shared params field instead of a new map, so id, isTemp and name from
     * loadWorkDetails stay in every request. robotVoiceIds is overwritten only when a voice id is
     * set.
     */
    private Map<String, String> buildParams(String contentText) {
        if (robotVoiceId != null) {
            List<Long> ids = new ArrayList<>();
            ids.add(robotVoiceId);
            params.put("robotVoiceIds", JSON.toJSONString(ids));
        }
        params.put("volume", volume + "");
        params.put("speechRate", speechRate + "");
        //文本拼装
        String content = contentText
                .replace("[0.5秒]", "<break time=\"500ms\"/>")
                .replace("[1秒]", "<break time=\"500ms\"/><break time=\"500ms\"/>")
                .replace("0.5秒]", "")
                .replace(".5秒]", "")
                .replace("5秒]", "")
                .replace("1秒]", "")
                .replace("秒]", "")
                .replace("]", "");
        // Whole markers become break tags first: [0.5秒] becomes one 500 ms break and [1秒] becomes
        // two. The later replacements strip leftovers of partly deleted markers, longest fragment
        // first so a shorter pattern never splits a longer one, then drop every remaining ']'. For
        // example, 你好[1秒]再见 becomes 你好, two breaks, 再见. The text is then sent as a JSON array
        // holding one string.
        List<String> contents = new ArrayList<>();
        contents.add(content);
        params.put("text", JSON.toJSONString(contents));
        params.put("type", "1");
        return params;
    }

    //加载作品详情
    private void loadWorkDetails() {
        // Runs only when the screen was opened with a work id.
        if (getIntent().getStringExtra("id") != null) {
            presenter.loadWork(getIntent().getStringExtra("id"), new BasePresenter.Callback() {
                @Override
                public void getData(Object bean) {
                    WorkDetailsBean work = (WorkDetailsBean) bean;
                    // The saved text is a JSON array of strings, joined here without separators.
                    // Volume, rate and the work's id, isTemp, name and robotVoiceIds are kept so
                    // later builds carry them.
                    List<String> texts = JSON.parseArray(work.getText(), String.class);
                    String content = "";
                    for (String text : texts) {
                        content += text;
                    }
                    if (!"".equals(content)) contentEdit.setText(content);
                    volume = work.getVolume();
                    speechRate = Integer.parseInt(work.getSpeechRate());
                    params.put("id", work.getId());
                    params.put("isTemp", work.getIsTemp() + "");
                    params.put("name", work.getName());
                    params.put("robotVoiceIds", work.getRobotVoiceIds());
                }
            });
        }
    }

    //播放音频进度数据
    private void startProgressThread() {
        // Set before the thread starts so the loop runs. Stop taps, completion, the next step and
        // onDestroy clear it from the main thread, and the volatile field lets the worker see that
        // change.
        this.running = true;
        //使用Thread + Handler实现显示音频播放进度效果
        new Thread(new Runnable() { //子线程1
            @Override
            public void run() {
                // The loop also ends once the position reaches the duration, and it checks the
                // views for null because unbinding clears them. Each pass waits 100 ms and posts
                // one update, so the time text and bar refresh about ten times a second.
                while (running && player.getDuration() > player.getCurrentPosition()
                        && (mcTineText != null || timeline != null)) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mcTineText != null) {
                                mcTineText.setText(new TimeFormatter().formatDuration((int) (player.getCurrentPosition() / 1000L)) + "/"
                                        + (new TimeFormatter()).formatDuration((int) (player.getDuration() / 1000L)));
                            }
                            if (timeline != null) {
                                timeline.setProgress((int) (player.getCurrentPosition() / 1000L));
                            }
                        }
                    });
                }
                //进度条归零
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted after every loop exit, so ending the thread stops the player.
                        // While the views are bound, it also returns the bar, time text and play
                        // icon to idle.
                        player.stop();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag so the progress thread exits after the screen is destroyed.
        this.running = false;
    }
}
