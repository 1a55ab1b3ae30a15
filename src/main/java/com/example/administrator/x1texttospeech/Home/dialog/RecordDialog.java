/*
 * Runs a bottom-sheet audio recorder on the shared RecordManager instance: it shows the elapsed
 * time and a live waveform, then asks for a name and moves the finished file into a Record folder
 * on external storage. A background thread wakes once a second and, while recording is true, posts
 * one tick to the main-thread handler. The record button starts the recorder and then toggles
 * pause and resume along with that flag. The ok button ends the ticker, pauses the recorder and
 * opens a RenameDialog. Its setName builds outputPath and calls stop(), and the result listener
 * then moves the file, tells the caller and closes.
 */
package com.example.administrator.x1texttospeech.Home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.FileOpener;
import com.example.administrator.x1texttospeech.utils.TimeFormatter;
import com.example.administrator.x1texttospeech.View.AudioView;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.util.Locale;

public class RecordDialog extends Dialog {
    private TextView timeText;
    private AudioView audioView;

    private RecordListener listener;
    private Context context;

    /**
     * Whole seconds shown in timeText; it is only incremented on the main thread, by the ticks
     * posted from timerThread.
     */
    private int seconds;
    /**
     * volatile because timerThread reads it while the record button flips it on the main thread;
     * it starts true, so ticks count as soon as the thread runs.
     */
    private volatile boolean recording=true;
    /**
     * 0 until the first tap on the record button, then 1 for the rest of the dialog's life; the ok
     * button reads it to tell an untouched dialog from a started recording.
     */
    private int state = 0;
    private String outputPath = null;

    /**
     * Cleared by the ok button to end timerThread's loop; the thread sees it only after its
     * current sleep, so one more pass can run.
     */
    private volatile boolean running=true;
    /**
     * Bound to the thread that builds the dialog, so the posted ticks run on that thread's looper
     * and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * While recording is false the loop keeps sleeping but posts nothing, so paused time is not
     * counted.
     */
    private Thread timerThread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (running){
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if(recording)
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            seconds++;
                            if(timeText!=null) timeText.setText(new TimeFormatter().formatDuration(seconds));
                        }
                    });
            }
        }
    });

    public RecordDialog(@NonNull Context context, RecordListener listener) {
        super(context, R.style.HomeDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_sound_recording);

        timeText = (TextView) findViewById(R.id.timeText);
        audioView = (AudioView) findViewById(R.id.audioView);

        // Each FFT frame from the recorder goes straight to the waveform view.
        RecordManager.getInstance().setRecordFftDataListener(new com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener() {
            @Override
            public void onFftData(byte[] data) {
                audioView.setWaveData(data);
            }
        });

        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File file) {
                // outputPath is set in RenameDialog's setName just before stop(). If the
                // rename fails, the file is neither scanned nor opened, but the listener is still
                // told and the dialog closes.
                if (file.renameTo(new File(outputPath))) {
                    RecordDialog.this.scanFile(outputPath);
                    FileOpener.open(context, new File(outputPath));
                }

                listener.onRecordSaved();
                dismiss();
            }
        });

        this.findViewById(R.id.SoundRecordingImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap starts the timer and calls start(). Later taps alternate
                // between pause() and resume() and flip recording.
                if(state==0) {
                    // This branch runs only while state is 0, so the thread is started once; a
                    // Thread cannot be started a second time.
                    timerThread.start();
                    RecordManager.getInstance().start();
                    state = 1;
                }
                else {
                    if(recording)
                        RecordManager.getInstance().pause();
                    else
                        RecordManager.getInstance().resume();

                    recording = !recording;
                }
            }
        });

        this.findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing was recorded yet, so the dialog closes with no naming step and no
                // listener call.
                if(state==0)
                    dismiss();
                else {

                    // Ticker and recorder are halted before naming, so the time and the audio stay
                    // frozen while the name is typed. If the name dialog is cancelled, setName
                    // never runs, so neither stop() nor onResult runs.
                    running = false;
                    RecordManager.getInstance().pause();

                    new RenameDialog(context, new RenameDialog.NameListener() {
                        @Override
                        public void setName(String name) {
                            // Example: with a storage root of /sdcard and the name "memo",
                            // outputPath is /sdcard/Record/memo.mp3. Only the name's last part
                            // is used, so "../memo" is saved as memo.mp3 in Record too.
                            String outputFolderForLatestRecording = String.format(Locale.getDefault(), "%s/Record/", Environment.getExternalStorageDirectory().getAbsolutePath());
                            outputPath = outputFolderForLatestRecording + new File(name).getName() + ".mp3";
                            RecordManager.getInstance().stop();
                        }

                        @Override
                        public String getName() {
                            // Null makes RenameDialog leave its name field unfilled.
                            return null;
                        }
                    }).show();
                }

            }
        });

    }

    @Override
    public void show() {
        super.show();

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(params);

        // Back and outside taps cannot close the dialog; it closes through the ok button or after
        // the recording result.
        this.setCancelable(false);
    }

    // 调用该方法保证能保存的文件能够及时显示
    public void scanFile(String path) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(scanIntent);
    }

    /**
     * Fired after every stop result, including when the rename fails.
     */
    public interface RecordListener{
        void onRecordSaved();
    }

}
