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
 * Combines a speed bar from 0 to 100, five tone steps, and a pitch bar shifted by 500 so that it
 * covers -500 to 500.
 */
public class ToneOfVoiceDialog extends Dialog {
    private SeekBar speedBar, pitchBar;
    private ImageView[] toneIndicators = new ImageView[5];
    private ImageView[] toneButtons = new ImageView[5];
    /**
     * Written straight to the bar. SeekBar clamps it to the range 0 to 100.
     */
    private int speed = 50;
    private int tone = 0;
    /**
     * Stored centred on zero. The bar position is pitch + 500.
     */
    private int pitch = 0;
    private int[] toneValues = {-500, -250, 0, 250, 500};

    private ToneListener listener;


    public ToneOfVoiceDialog(@NonNull Context context, ToneListener listener, int speed, int tone, int pitch) {
        super(context, R.style.HomeDialog);

        this.listener = listener;
        this.speed = speed;
        this.tone = tone;
        this.pitch = pitch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_dialog_tone_of_voice_speed);

        speedBar = (SeekBar) this.findViewById(R.id.timeline);
        pitchBar = (SeekBar) this.findViewById(R.id.timeydline);
        speedBar.setMax(100);
        // With max 1000 and the 500 offset, bar position 0 means -500, 500 means 0, and 1000 means
        // 500.
        pitchBar.setMax(1000);

        toneIndicators[0] = (ImageView) this.findViewById(R.id.img6);
        toneIndicators[1] = (ImageView) this.findViewById(R.id.img8);
        toneIndicators[2] = (ImageView) this.findViewById(R.id.img10);
        toneIndicators[3] = (ImageView) this.findViewById(R.id.img12);
        toneIndicators[4] = (ImageView) this.findViewById(R.id.img14);
        toneButtons[0] = (ImageView) this.findViewById(R.id.cimg6);
        toneButtons[1] = (ImageView) this.findViewById(R.id.cimg8);
        toneButtons[2] = (ImageView) this.findViewById(R.id.cimg10);
        toneButtons[3] = (ImageView) this.findViewById(R.id.cimg12);
        toneButtons[4] = (ImageView) this.findViewById(R.id.cimg14);

        View.OnClickListener toneClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i=0; i<toneButtons.length; i++) {
                    if(toneButtons[i].getId()==v.getId()) {
                        tone = toneValues[i];
                        highlightTone(i);
                    }
                }
            }
        };

        for (ImageView button:toneButtons) {
            button.setOnClickListener(toneClickListener);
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
                // Speed and pitch come from the bars at click time, not from the fields. Example:
                // a pitch bar at 750 reports 250.
                listener.onVoiceChange(speedBar.getProgress(), tone, pitchBar.getProgress() - 500);
                ToneOfVoiceDialog.this.dismiss();
            }
        });

        // Keep this after setMax. With SeekBar's default max of 100, a pitch of 0 would set the
        // bar to 500, which is clamped to 100 and later reported as -400.
        speedBar.setProgress(this.speed);
        pitchBar.setProgress(this.pitch + 500);
        // A tone that is not in toneValues lights no indicator and is passed back unchanged.
        for(int i=0; i<toneValues.length; i++) {
            if(tone == toneValues[i]) {
                tone = toneValues[i];
                highlightTone(i);
                break;
            }
        }
    }

    private void highlightTone(int i) {
        for(ImageView iv : toneIndicators) iv.setVisibility(View.INVISIBLE);
        toneIndicators[i].setVisibility(View.VISIBLE);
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
        void onVoiceChange(int speed, int tone, int pitch);
    }

}
