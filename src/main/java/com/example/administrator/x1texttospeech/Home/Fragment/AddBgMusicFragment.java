/*
 * Lets the user pick a time range inside an audio file. loadAudio decodes the file in a background
 * task behind a progress dialog. It then prepares the MediaPlayer, sizes the ClipsFrameLayout to
 * the file's length in whole seconds, shows that length and seeks to the clip start. The player is
 * created in operation and released in onDestroyView, so loadAudio relies on operation having run
 * first. getStartClip and getEndClip read the chosen range back from the layout, in the same
 * seconds used for seeking.
 */
package com.example.administrator.x1texttospeech.Home.Fragment;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.x1texttospeech.Base.BaseFragment;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.MessageDialog;
import com.luowei.audioclip.ClipsFrameLayout;
import com.luowei.audioclip.soundfile.SoundFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class AddBgMusicFragment extends BaseFragment {

    @BindView(R.id.clipsFrameLayout)
    ClipsFrameLayout clipsFrameLayout;
    @BindView(R.id.tvDuration)
    TextView tvDuration;

    @Override
    protected int intiLayout() {
        return R.layout.home_fragment_add_bg_music;
    }

    @Override
    public void operation(View view) {
        mediaPlayer = new MediaPlayer();
    }

    @Override
    public void LazyLoad() {
    }

    @Override
    public void onDestroyView() {
        mediaPlayer.release();
        super.onDestroyView();
    }

    /**
     * The value is in seconds, because the layout's maximum is set to the duration in seconds.
     */
    public int getStartClip() {
        return clipsFrameLayout.getStartClips();
    }

    public int getEndClip() {
        return clipsFrameLayout.getEndClips();
    }

    /**
     * These fields are shared by loadAudio's background work and its UI callbacks. soundFile is
     * null when decoding threw.
     */
    private MediaPlayer mediaPlayer;
    private SoundFile soundFile;
    private File audioFile;

    /**
     * A missing file only shows a message dialog; no decoding or player setup happens.
     */
    public void loadAudio(String file) {
        audioFile = new File(file);
        if (!audioFile.exists()) {
            new MessageDialog(getContext()).setMessage(false, "文件不存在").show();
        } else {
            final ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("Loading...");
            progressDialog.setCancelable(false);
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    progressDialog.show();
                }

                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        SoundFile.ProgressListener progressListener = new SoundFile.ProgressListener() {
                            @Override
                            public boolean reportProgress(double fractionComplete) {
                                // Scales the 0 to 1 fraction to the dialog's range; with a maximum
                                // of 100, a fraction of 0.25 sets progress 25.
                                int progress = (int) (fractionComplete * progressDialog.getMax());
                                progressDialog.setProgress(progress);
                                return true;
                            }
                        };
                        // Decoding runs here, off the UI thread. Any exception leaves soundFile
                        // null so that onPostExecute can report it.
                        soundFile = SoundFile.create(audioFile.getAbsolutePath(), progressListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        soundFile = null;
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    try {
                        progressDialog.dismiss();
                        if (soundFile == null) {
                            new MessageDialog(getContext()).setMessage(false, "文件解析失败").show();
                        }

                        // reset returns the player to its idle state, the only state that accepts
                        // setDataSource, so the same player can be reused by a later loadAudio
                        // call.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.prepare();
                        // getDuration is in milliseconds and integer division truncates: 125400 ms
                        // becomes 125, which is both the layout maximum and the shown length.
                        int duration = mediaPlayer.getDuration() / 1000;
                        clipsFrameLayout.setMaxProgress(duration);
                        clipsFrameLayout.setProgress(clipsFrameLayout.getStartClips());
                        tvDuration.setText(formatDuration(duration));
                        // seekTo takes milliseconds, hence the factor of 1000 on the clip start in
                        // seconds.
                        mediaPlayer.seekTo(clipsFrameLayout.getStartClips() * 1000);
                        clipsFrameLayout.setStartClipsTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                    // When the start handle is released, playback pauses, and both
                                    // the progress marker and the player jump to the new start.
                                    case MotionEvent.ACTION_UP:
                                        if (mediaPlayer.isPlaying()) {
                                            mediaPlayer.pause();
                                        }

                                        clipsFrameLayout.setProgress(clipsFrameLayout.getStartClips());
                                        mediaPlayer.seekTo(clipsFrameLayout.getProgress() * 1000);
                                        break;
                                }

                                // Returning false leaves the event unconsumed, so the layout still
                                // handles the drag itself.
                                return false;
                            }
                        });

                        // The decoded data goes to the layout last, after its range and progress
                        // have been set.
                        clipsFrameLayout.setSoundFile(soundFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }.execute();
        }
    }

    /**
     * Formats seconds as minutes and two-digit seconds by treating them as an instant after the
     * epoch: 125 becomes a Date of 125000 ms, printed as 2:05.
     */
    public String formatDuration(int duration) {
        SimpleDateFormat format = new SimpleDateFormat("m:ss");
        // The value is a length of time, so it is formatted without any local time-zone offset
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(duration * 1000));
    }

}
