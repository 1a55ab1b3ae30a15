/*
 * Builds a script in which each segment pairs a robot voice with a line of text, then sends it on
 * to the background-music step. onCreate first loads the robot list; only after it arrives does it
 * either rebuild the segments of a saved work named by the "id" extra or seed the first two
 * robots. Voices are picked in RobotSelectionActivity and come back through onActivityResult,
 * request code 200 adding a segment and 201 replacing the voice at editingIndex. Tone settings,
 * segment texts and voice ids are merged into the shared params map, which buildParams returns and
 * submit can send for synthesis and playback.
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

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Bean.HcypBean;
import com.example.administrator.x1texttospeech.Bean.MultiplayerSpeechBean;
import com.example.administrator.x1texttospeech.Bean.RobotListBean;
import com.example.administrator.x1texttospeech.Bean.WorkDetailsBean;
import com.example.administrator.x1texttospeech.Home.Adapter.MultiplayerSpeechAdapter;
import com.example.administrator.x1texttospeech.Home.dialog.ToneOfVoiceDialog;
import com.example.administrator.x1texttospeech.Home.presenter.RobotVoicePresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.AudioPlayer;
import com.example.administrator.x1texttospeech.utils.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多人语音制作
 */
public class MultiplayerSpeechActivity extends BaseActivity {

    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.zIcon)
    ImageView zIcon;
    @BindView(R.id.stopView)
    View stopView;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Full robot list from the presenter, used to look up name and gender for a voice id.
     */
    private List<RobotListBean> robots = new ArrayList<>();
    /**
     * Order here is the order in which ids and texts are sent; the adapter shows and edits these
     * same objects.
     */
    private List<MultiplayerSpeechBean> segments = new ArrayList<>();
    private MultiplayerSpeechAdapter adapter;
    private RobotVoicePresenter presenter;
    /**
     * Defaults are what the tone dialog opens with and what buildParams sends until the dialog or
     * a loaded work changes them.
     */
    private int volume = 50, speechRate = 0, pitchRate = 0;
    /**
     * One map reused for the whole screen: id, isTemp and name are put only when a saved work
     * loads, and buildParams overwrites its own keys on each call and returns this same map.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Set by selectVoice just before request 201 is launched, and read when that result returns.
     */
    private int editingIndex = 0;
    private AudioPlayer audioPlayer;

    public static void start(Context context) {
        Intent intent = new Intent(context, MultiplayerSpeechActivity.class);
        context.startActivity(intent);
    }

    /**
     * The "id" extra decides in onCreate whether a saved work is rebuilt.
     */
    public static void startWithId(Context context, String id) {
        Intent intent = new Intent(context, MultiplayerSpeechActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_multiplayer_speech;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleText.setText("多人语音制作");
        text.setText("下一步");
        LButton.setImageResource(R.mipmap.home_backw);
        zIcon.setImageResource(R.mipmap.home_info);
        zIcon.setVisibility(View.VISIBLE);

        audioPlayer = new AudioPlayer();
        presenter = new RobotVoicePresenter(this, mCompositeSubscriptions);
        adapter = new MultiplayerSpeechAdapter(this, robots, segments);
        listview.setAdapter(adapter);

        presenter.loadRobotList(new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                List<RobotListBean> list = (List<RobotListBean>) data;
                robots.addAll(list);
                // Both branches run only here, after robots is filled, because each reads from
                // robots.
                if (getIntent().getStringExtra("id") != null) {
                    loadWork();
                } else {
                    loadDefaultRobots();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 2 is handled; any other result, such as leaving the picker with back,
        // leaves segments as they were.
        if (resultCode == 2) {
            if (requestCode == 200) {
                RobotListBean robotListBean = (RobotListBean) data.getSerializableExtra("bean");

                // A new segment has no text yet, so Next refuses until the user fills it in.
                MultiplayerSpeechBean bean = new MultiplayerSpeechBean();
                bean.setName(robotListBean.getName());
                bean.setGender(robotListBean.getSex());
                bean.setId(robotListBean.getId());

                segments.add(bean);
                adapter.notifyDataSetChanged();
            } else if (requestCode == 201) {
                //编辑
                RobotListBean robotListBean = (RobotListBean) data.getSerializableExtra("bean");

                // Editing swaps the voice but keeps the segment's text.
                segments.get(editingIndex).setGender(robotListBean.getSex());
                segments.get(editingIndex).setId(robotListBean.getId());
                segments.get(editingIndex).setName(robotListBean.getName());
                adapter.notifyDataSetChanged();
            }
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

    @OnClick(R.id.right_button)
    public void right_buttonClick() {

        List<Long> robotVoiceIds = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        for (MultiplayerSpeechBean bean : segments) {
            // Only a null text is refused; an empty string passes. The check runs before anything
            // is sent, so one missing text blocks the whole step.
            if (bean.getText() == null) {
                new MessageDialog(this).setMessage(false, "请输入文本内容").show();
                return;
            }

            robotVoiceIds.add(bean.getId());
            texts.add(bean.getText());
        }

        // Playback is stopped before leaving for the next screen.
        stopPlayback();
        AddBgMusicActivity.start(this, buildParams(robotVoiceIds, texts));
    }

    @OnClick(R.id.AddCharacterView)
    public void AddCharacterViewClick() {

        stopPlayback();
        RobotSelectionActivity.startWithRequestCode(this, 200);
    }

    @OnClick(R.id.ToneOfVoiceSpeedView)
    public void ToneOfVoiceSpeedViewClick() {
        stopPlayback();
        // The dialog opens with the current values and writes the chosen ones back through the
        // listener.
        new ToneOfVoiceDialog(this, new ToneOfVoiceDialog.ToneListener() {
            @Override
            public void onVoiceChange(int volume1, int speechRate1, int pitchRate1) {
                volume = volume1;
                speechRate = speechRate1;
                pitchRate = pitchRate1;
            }
        }, volume, speechRate, pitchRate)
                .show();

    }

    @OnClick(R.id.stopView)
    public void stopViewClick() {
        stopPlayback();
    }

    /**
     * 提交数据并播放合成结果
     */
    public void submit(Map<String, String> params) {

        // The reply's result URL is played at once; if play throws, a failure dialog shows
        // instead.
        presenter.loadHcyp(params, new BasePresenter.Callback() {
            @Override
            public void getData(Object result) {
                HcypBean data = (HcypBean) result;

                //播放
                try {
                    // stopView is visible only between onPrepared and onCompletion.
                    audioPlayer.play(data.getResultUrl(), new AudioPlayer.AudioPlayerCallback() {
                        @Override
                        public void onPrepared() {//开始播放
                            stopView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onCompletion() {//停止播放

                            stopView.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                    new MessageDialog(MultiplayerSpeechActivity.this).setMessage(false, "播放失败").show();
                }
            }
        });
    }

    /**
     * 加载作品
     */
    private void loadWork() {
        //有id
        if (getIntent().getStringExtra("id") != null) {
            presenter.loadWorkDetails(getIntent().getStringExtra("id"), new BasePresenter.Callback() {
                @Override
                public void getData(Object result) {
                    WorkDetailsBean data = (WorkDetailsBean) result;
                    //按顺序添加
                    List<String> texts = JSONArray.parseArray(data.getText(), String.class);
                    List<Long> ids = JSONArray.parseArray(data.getRobotVoiceIds(), Long.class);

                    for (int i = 0; i < texts.size(); i++) {
                        // Finds the robot whose id matches; a text whose id matches no robot is
                        // skipped. Example: texts ["a","b"], ids [5,9], robots holding only id 9
                        // give one segment with text "b".
                        for (RobotListBean robot : robots) {
                            // Compared as long values, not as Long objects.
                            if (ids.get(i).longValue() != robot.getId().longValue()) {
                                continue;
                            }

                            MultiplayerSpeechBean bean = new MultiplayerSpeechBean();
                            bean.setText(texts.get(i));
                            bean.setId(ids.get(i));
                            bean.setName(robot.getName());
                            bean.setGender(robot.getSex());
                            segments.add(bean);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    volume = data.getVolume();
                    // speechRate arrives as text and must parse as an integer, or
                    // NumberFormatException is thrown.
                    speechRate = Integer.parseInt(data.getSpeechRate());
                    pitchRate = data.getPitchRate();
                    // These keys stay in params and are sent along by buildParams later.
                    params.put("id", data.getId());
                    params.put("isTemp", "" + data.getIsTemp());
                    params.put("name", data.getName());
                }
            });
        }
    }

    public Map<String, String> buildParams(List<Long> robotVoiceIds, List<String> text) {
        // Copies the ids into a new list and writes it as a JSON array, e.g. [3, 7] becomes
        // "[3,7]"; texts below are written the same way as a JSON string array.
        List<Long> ids = new ArrayList<>();
        for (Long id : robotVoiceIds) {
            ids.add(id);
        }
        params.put("robotVoiceIds", JSONArray.toJSONString(ids));

        List<String> texts = new ArrayList<>();
        for (String s : text) {
            texts.add(s);
        }
        params.put("text", JSONArray.toJSONString(texts));

        // Tone values go out as decimal strings, e.g. volume 50 becomes "50".
        params.put("volume", "" + volume);
        params.put("speechRate", "" + speechRate);
        params.put("pitchRate", "" + pitchRate);
        params.put("type", "3");  //类型：多人
        return params;
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        audioPlayer.stop();
        // stopView is hidden here directly as well as in onCompletion.
        stopView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        stopPlayback();
        super.onDestroy();
    }

    /**
     * 添加两人
     */
    private void loadDefaultRobots() {
        // Stops after two robots or at the end of the list: no robots give no segments, one robot
        // gives one.
        for (int i = 0; i < robots.size() && i != 2; i++) {
            MultiplayerSpeechBean bean = new MultiplayerSpeechBean();
            bean.setName(robots.get(i).getName());
            bean.setGender(robots.get(i).getSex());
            bean.setId(robots.get(i).getId());

            //添加机器人
            segments.add(bean);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 选择语音
     *
     * @param position
     */
    public void selectVoice(int position) {
        // Must be set before the picker opens, since onActivityResult for 201 edits this index.
        editingIndex = position;
        RobotSelectionActivity.startWithRequestCode(MultiplayerSpeechActivity.this, 201);
    }
}
