/*
 * Plays a list of audio works passed in as JSON, starting at a given index, with wrapping previous
 * and next, a three-way play mode, pause and resume, seeking and sharing. Everything goes through
 * loadSong. It posts a screen reset to the main thread, then a worker thread waits a second and
 * starts the player. onPrepared fills in the text, seek bar and total time and starts a progress
 * thread; onCompletion picks the next index by play mode and calls loadSong again. currentIndex,
 * playbackMode, progressRunning and songLoads are shared between the main thread, these worker
 * threads and the player's callbacks.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Bean.WorksList;
import com.example.administrator.x1texttospeech.Home.dialog.ShareDialog2;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.AudioPlayer;
import com.example.administrator.x1texttospeech.utils.MessageDialog;
import com.example.administrator.x1texttospeech.utils.ShareContentBuilder;
import com.example.administrator.x1texttospeech.utils.TimeFormatter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * 播放
 */

public class PlayActivity extends BaseActivity {

    @BindView(R.id.TitleText)         TextView         TitleText;
    @BindView(R.id.LButton)           ImageView        LButton;
    @BindView(R.id.mmp)               ScrollView       mmp;
    @BindView(R.id.contentText)       TextView         contentText;
    @BindView(R.id.playsImg)          ImageView        playsImg;
    @BindView(R.id.timeline)          SeekBar          timeline;
    @BindView(R.id.playTimeText)      TextView         playTimeText;
    @BindView(R.id.DurationText)      TextView         DurationText;
    @BindView(R.id.PlaybackModeImg)   ImageView        PlaybackModeImg;
    private   AudioPlayer            audioPlayer;
    /**
     * Created while the activity is constructed on the main thread, so everything posted to it
     * runs on that thread.
     */
    private   Handler                handler     = new Handler();
    /**
     * Parsed from the intent in onCreate; every lookup into it uses currentIndex.
     */
    private   List<WorksList>        worksList;
    /**
     * volatile because the playback thread's onCompletion and the UI thread both read and change
     * the index.
     */
    private volatile int  currentIndex   = 0;
    /**
     * 0 advances in order with wraparound, 1 jumps to a random index, and 2 repeats the current
     * item; see onCompletion and PlaybackModeImgClick.
     */
    private volatile int  playbackMode   = 0;
    /**
     * Decides which icon the next state change shows; resetPlaybackUi sets it back to true for
     * each new item.
     */
    private          boolean showPlayIcon = true;
    /**
     * The progress thread loops only while this is true. resetPlaybackUi and onDestroy clear it;
     * startProgressUpdates sets it.
     */
    private volatile boolean progressRunning = true;
    /**
     * Counts loadSong calls, so a delayed play can tell that a later call has taken its place.
     */
    private volatile int songLoads = 0;

    /**
     * position travels as a string and is read back with Integer.parseInt, so it must hold a
     * decimal index within the list, or onCreate throws.
     */
    public static void startActivity(Context context, List<WorksList> worksList, String position) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("listdata", JSON.toJSONString(worksList));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override public int intiLayout() {
        return R.layout.home_activity_play;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleText.setText("合成语音");
        LButton.setImageResource(R.mipmap.home_backw);
        audioPlayer = new AudioPlayer();

        worksList = JSON.parseArray(getIntent().getStringExtra("listdata"), WorksList.class);
        currentIndex = Integer.parseInt(getIntent().getStringExtra("position"));
        timeline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The bar counts whole seconds because onPrepared sets its maximum to duration / 1000,
            // so a release at 75 seeks to 75000 ms. Only the final position on release seeks.
            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                //获取当前进度
                int value = seekBar.getProgress();
                //更改当前音乐播放的进度
                audioPlayer.seekTo(value * 1000);
            }
        });
        // Posting defers the first load until after onCreate returns, still on the main thread.
        mmp.post(new Runnable() {
            @Override public void run() {
                loadSong();
            }
        });
    }

    @OnClick(R.id.left_button) public void left_buttonClick() {
        finish();
    }

    /**
     * Steps back with wraparound: from index 0 in a list of 5 it goes to 4.
     */
    @OnClick(R.id.lastSongImg) public void lastSongImgClick() {
        if (currentIndex > 0) {
            currentIndex -= 1;
        } else {
            currentIndex = worksList.size() - 1;
        }
        loadSong();
    }

    /**
     * Steps forward with wraparound: from index 4 in a list of 5 it goes to 0.
     */
    @OnClick(R.id.nextSongImg) public void nextSongImgClick() {
        if (currentIndex + 1 < worksList.size()) {
            currentIndex += 1;
        } else {
            currentIndex = 0;
        }
        loadSong();
    }

    /**
     * Cycles 0, 1, 2, then back to 0; the new mode takes effect when the current item completes.
     */
    @OnClick(R.id.PlaybackModeImg) public void PlaybackModeImgClick() {
        if (playbackMode == 0) {
            playbackMode = 1;
            PlaybackModeImg.setImageResource(R.mipmap.img_random);
        } else if (playbackMode == 1) {
            playbackMode = 2;
            PlaybackModeImg.setImageResource(R.mipmap.img_single);
        } else if (playbackMode == 2) {
            playbackMode = 0;
            PlaybackModeImg.setImageResource(R.mipmap.img_order);
        }
    }

    /**
     * Installs a listener that swaps the play/pause icon on each state change, then pauses or
     * resumes. showPlayIcon alternates, so every change is treated as a toggle.
     */
    @OnClick(R.id.playsImg) public void playsImgClick() {
        audioPlayer.setPlayStateListener(new AudioPlayer.PlayStateListener() {
            @Override public void onStateChanged() {

                if (showPlayIcon) {
                    playsImg.setImageResource(R.drawable.img_plays);

                } else {
                    playsImg.setImageResource(R.drawable.img_plays2);
                }
                showPlayIcon = !showPlayIcon;
            }
        });
        audioPlayer.pauseOrResume();
    }

    @OnClick(R.id.playshareImg) public void playshareImgClick() {
        final ShareDialog2 dlg = new ShareDialog2(this, new ShareDialog2.ShareListener() {
            @Override public void share(SHARE_MEDIA shareMedia, String isShare) {
                // The item is read when a share target is chosen, so it is whatever is playing
                // then, not when the dialog opened.
                shareWork(shareMedia, worksList.get(currentIndex));
            }
        });
        dlg.show();
    }

    /**
     * The UI reset is posted to the main thread. A background thread then waits one second and
     * plays whatever currentIndex holds at that moment. onCompletion moves the index according to
     * playbackMode and calls back in here, so playback keeps running through the list. Mode 2
     * leaves the index unchanged and replays the same item. Of several calls within the second,
     * only the last one plays.
     */
    private void loadSong() {
        // For example, calls at 0 s and 0.4 s capture 1 and 2. When the first thread wakes,
        // songLoads is 2, so that thread returns and only the second plays.
        final int load = ++songLoads;
        handler.post(new Runnable() {
            @Override public void run() {
                // A null view means the bindings are gone, so the reset is skipped.
                if (TitleText != null) {
                    TitleText.setText(worksList.get(currentIndex).getName());
                    resetPlaybackUi();
                }

            }
        });

        new Thread(new Runnable() {
            @Override public void run() {
                // An interrupted sleep is ignored, and playback goes ahead without the full delay.
                try {//延迟一秒后再播放
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                if (load != songLoads) {
                    return;
                }
                //开始播放
                try {
                    // If play throws IOException, the catch below posts a failure dialog to the
                    // main thread, and this call does not call loadSong again.
                    audioPlayer.play(worksList.get(currentIndex).getResultUrl(), new AudioPlayer.AudioPlayerCallback() {
                        @Override public void onPrepared() {
                            handler.post(new Runnable() {
                                @Override public void run() {
                                    if (timeline != null) {
                                        // Text that starts with "[" and ends with "]" is parsed as
                                        // a JSON array of strings. Each element is appended after
                                        // a blank line, so ["a","b"] shows "\n\na\n\nb" on the
                                        // text cleared by resetPlaybackUi. Text that is not such an
                                        // array is appended whole.
                                        if (worksList.get(currentIndex).getText() != null
                                                &&
                                                worksList.get(currentIndex).getText().length() >= 2
                                                &&
                                                "[".equals(worksList.get(currentIndex).getText().substring(0, 1))
                                                &&
                                                "]".equals(worksList.get(currentIndex).getText().substring(worksList.get(currentIndex).getText().length() - 1, worksList.get(currentIndex).getText().length()))) {
                                            // A bracketed text that is not valid JSON falls back
                                            // to a one-element list holding the raw text, so it is
                                            // still appended after a blank line.
                                            List<String> weChatContents;
                                            try {
                                                weChatContents = JSON.parseArray(worksList.get(currentIndex).getText(), String.class);
                                            } catch (JSONException e) {
                                                weChatContents = Collections.singletonList(worksList.get(currentIndex).getText());
                                            }
                                            for (String s : weChatContents) {
                                                // Stops appending if the view is unbound partway
                                                // through the loop.
                                                if (contentText != null) {
                                                    contentText.setText(contentText.getText() + "\n\n" + s);
                                                } else {
                                                    break;
                                                }
                                            }

                                        } else {
                                            // A null text shows the no-content message instead.
                                            if (worksList.get(currentIndex).getText() != null) {
                                                contentText.setText(worksList.get(currentIndex).getText());
                                            } else {
                                                contentText.setText("没有内容");
                                            }
                                        }
                                        // Integer division turns the duration in ms into whole
                                        // seconds: 125400 ms gives a maximum of 125.
                                        timeline.setMax(audioPlayer.getDuration() / 1000);//设置最大值
                                        timeline.setProgress(0);//设置当前值
                                        timeline.setEnabled(true);
                                        // showPlayIcon is left true here, so the next reported
                                        // state change sets img_plays.
                                        playsImg.setImageResource(R.drawable.img_plays2);
                                        //设置总时间
                                        DurationText.setText(new TimeFormatter().formatDuration(audioPlayer.getDuration() / 1000));
                                        startProgressUpdates();//启动一个线程，在歌曲播放的过程中实时更新播放进度
                                    }

                                }
                            });
                        }

                        // Touches no views directly; the screen is updated by the next loadSong's
                        // posted reset.
                        @Override public void onCompletion() {

                            if (playbackMode == 0) {
                                if (currentIndex + 1 < worksList.size()) {
                                    currentIndex += 1;
                                } else {
                                    currentIndex = 0;
                                }
                            } else if (playbackMode == 1) {
                                // Math.random() is below 1, so for 5 items the index is 0 to 4.
                                // The same item can be chosen again.
                                currentIndex = (int) (Math.random() * (worksList.size()));
                            } else if (playbackMode == 2) {

                            }
                            loadSong();
                        }

                    });
                } catch (IOException e) {
                    handler.post(new Runnable() {
                        @Override public void run() {
                            if (TitleText != null) {
                                new MessageDialog(PlayActivity.this).setMessage(false, "播放失败").show();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Runs on the main thread before each item plays. Clearing progressRunning stops the previous
     * progress loop, and the emptied text is what onPrepared appends the parsed pieces to.
     */
    private void resetPlaybackUi() {
        showPlayIcon = true;
        contentText.setText("");
        playsImg.setImageResource(R.drawable.img_plays);
        timeline.setProgress(0);//设置当前值
        playTimeText.setText("00:00");
        DurationText.setText("00:00");
        progressRunning = false;

    }

    /**
     * Polls every 100 ms while progressRunning holds, the position is below the duration and a
     * view is still bound. Each pass posts the time and the bar position in seconds; a position of
     * 65300 ms sets the bar to 65. When the loop ends, the screen goes back to zero and the first
     * icon.
     */
    private void startProgressUpdates() {
        progressRunning = true;
        new Thread(new Runnable() {
            @Override public void run() {
                while (progressRunning && audioPlayer.getDuration() > audioPlayer.getCurrentPosition()
                        && (playTimeText != null || timeline != null)) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.post(new Runnable() {
                        @Override public void run() {
                            if (playTimeText != null) {
                                playTimeText.setText(new TimeFormatter().formatDuration(audioPlayer.getCurrentPosition() / 1000));
                            }

                            if (timeline != null) {
                                timeline.setProgress(audioPlayer.getCurrentPosition() / 1000);
                            }

                        }
                    });
                }
                handler.post(new Runnable() {
                    @Override public void run() {
                        if (playTimeText != null || timeline != null) {
                            timeline.setProgress(0);
                            playTimeText.setText("00:00");
                            DurationText.setText("00:00");
                            playsImg.setImageResource(R.drawable.img_plays);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Releasing the player and clearing progressRunning together end both playback and the
     * progress loop.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        audioPlayer.release();
        progressRunning = false;
    }

    /**
     * Type 1 is described as synthesized audio, type 2 as recorded audio, and any other value as
     * multi-person voice production. The shared link is the item's audio URL.
     */
    private void shareWork(SHARE_MEDIA shareMedia, WorksList item) {
        ShareContentBuilder sb = new ShareContentBuilder(this);
        sb.setUrl(item.getResultUrl());
        sb.setTitle(item.getName());
        sb.setIcon(R.mipmap.home_logo);
        String type = "多人语音制作";
        if (item.getType() == 1) {
            type = "合成音频";
        } else if (item.getType() == 2) {
            type = "录制音频";
        }
        sb.setDescription("作品类型:" + type);
        sb.share(shareMedia);
    }
}
