/*
 * Bottom sheet that edits volume, speech rate and pitch together and reports all three in one
 * onVoiceChange call when ok is tapped. The constructor values seed the two bars and the lit rate
 * step in onCreate. After that the bars hold volume and pitch, while the speechRate field follows
 * the rate taps. Cancel closes with no callback.
 */
package com.example.administrator.x1texttospeech.Home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.example.administrator.x1texttospeech.R;

/**
 * Combines a volume bar from 0 to 100, five speech-rate steps, and a pitch bar shifted by 500 so
 * that it covers -500 to 500.
 */
public class ToneOfVoiceDialog extends Dialog {
    /**
     * volumeBar is the timeline view and pitchBar is timeydline.
     */
    private SeekBar volumeBar, pitchBar;
    private ImageView[] rateIndicators = new ImageView[5];
    private ImageView[] rateButtons = new ImageView[5];
    /**
     * The only constructor overwrites these defaults with its arguments.
     */
    private int volume = 50;
    private int speechRate = 0;
    /**
     * Stored centred on zero. The bar position is pitchRate + 500.
     */
    private int pitchRate = 0;
    /**
     * Same five steps and index order as rateButtons and rateIndicators.
     */
    private int[] speechRates = {-500, -250, 0, 250, 500};

    private ToneListener listener;


    public ToneOfVoiceDialog(@NonNull Context context, ToneListener listener, int volume, int speechRate, int pitchRate) {
        super(context, R.style.HomeDialog);

        this.listener = listener;
        this.volume = volume;
        this.speechRate = speechRate;
        this.pitchRate = pitchRate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_dialog_tone_of_voice_speed);

        volumeBar = (SeekBar) this.findViewById(R.id.timeline);
        pitchBar = (SeekBar) this.findViewById(R.id.timeydline);
        // The maxima are set before the progress values below, because SeekBar clamps progress to
        // its current max; a pitch position of 800 needs the max of 1000 first.
        volumeBar.setMax(100);
        pitchBar.setMax(1000);

        rateIndicators[0] = (ImageView) this.findViewById(R.id.img6);
        rateIndicators[1] = (ImageView) this.findViewById(R.id.img8);
        rateIndicators[2] = (ImageView) this.findViewById(R.id.img10);
        rateIndicators[3] = (ImageView) this.findViewById(R.id.img12);
        rateIndicators[4] = (ImageView) this.findViewById(R.id.img14);
        rateButtons[0] = (ImageView) this.findViewById(R.id.cimg6);
        rateButtons[1] = (ImageView) this.findViewById(R.id.cimg8);
        rateButtons[2] = (ImageView) this.findViewById(R.id.cimg10);
        rateButtons[3] = (ImageView) this.findViewById(R.id.cimg12);
        rateButtons[4] = (ImageView) this.findViewById(R.id.cimg14);

        View.OnClickListener rateClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i=0; i<rateButtons.length; i++) {
                    if(rateButtons[i].getId()==v.getId()) {
                        // Example: tapping rateButtons[1] sets speechRate to -250 and lights img8.
                        speechRate = speechRates[i];
                        highlightRate(i);
                    }
                }
            }
        };

        for (ImageView button:rateButtons) {
            button.setOnClickListener(rateClickListener);
        }

        this.findViewById(R.id.noImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToneOfVoiceDialog.this.dismiss();
            }
        });

        this.findViewById(R.id.okImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Volume and pitch come from the bars at click time, not from the fields. Example:
                // a pitch bar at 750 reports 250.
                listener.onVoiceChange(volumeBar.getProgress(), speechRate, pitchBar.getProgress() - 500);
                ToneOfVoiceDialog.this.dismiss();
            }
        });

        volumeBar.setProgress(this.volume);
        // Example: pitchRate -200 puts the bar at 300. A pitch of 600 would be clamped to 1000 and
        // reported back as 500.
        pitchBar.setProgress(this.pitchRate + 500);
        // A speech rate that is not in speechRates lights no indicator and is passed back unchanged.
        for(int i=0; i<speechRates.length; i++) {
            if(speechRate == speechRates[i]) {
                speechRate = speechRates[i];
                highlightRate(i);
                break;
            }
        }
    }

    /**
     * Hides every indicator, then shows the one at i, which must be 0 to 4.
     */
    private void highlightRate(int i) {
        for(ImageView iv : rateIndicators) iv.setVisibility(View.INVISIBLE);
        rateIndicators[i].setVisibility(View.VISIBLE);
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
    }

    public interface ToneListener{
        /**
         * volume is 0 to 100 and pitchRate -500 to 500; speechRate is one of speechRates or the
         * unchanged starting value.
         */
        void onVoiceChange(int volume, int speechRate, int pitchRate);
    }

}
