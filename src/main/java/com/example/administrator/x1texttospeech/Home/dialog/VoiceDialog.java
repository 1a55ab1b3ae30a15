/*
 * Bottom sheet holding one bar from 0 to 100. The progress field follows every bar change, and
 * both buttons read it. The preview button sends the current value and leaves the sheet open, ok
 * sends it and closes, and cancel closes silently.
 */
package com.example.administrator.x1texttospeech.Home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.example.administrator.x1texttospeech.R;

public class VoiceDialog extends Dialog {
    private SeekBar seekBar;

    private VoiceListener listener;
    /**
     * 0 with the two-argument constructor. It is kept in step with the bar by the change listener,
     * so callbacks get the latest position.
     */
    private int progress;

    public VoiceDialog(@NonNull Context context, VoiceListener listener) {
        super(context, R.style.HomeDialog);

        this.listener = listener;
    }

    public VoiceDialog(@NonNull Context context, VoiceListener listener, int progress) {
        super(context, R.style.HomeDialog);

        this.listener = listener;
        this.progress = progress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_dialog_voice);

        seekBar = (SeekBar) this.findViewById(R.id.timeline);
        seekBar.setMax(100);
        // Set before the listener is attached, so the field keeps the raw start value. A start of
        // 150 shows the bar at 100 but still reports 150 until the bar moves.
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Updated for user drags and programmatic changes alike, since the fromUser flag
                // is ignored.
                progress = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        this.findViewById(R.id.noImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceDialog.this.dismiss();
            }
        });

        this.findViewById(R.id.okImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(progress);
                VoiceDialog.this.dismiss();
            }
        });

        this.findViewById(R.id.voiceImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet stays open, so the value can be previewed again after further
                // adjustment.
                listener.onPreview(progress);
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
    }

    public interface VoiceListener{
        /**
         * onPreview may be called many times before onConfirm, or never.
         */
        void onPreview(int progress);
        void onConfirm(int progress);
    }


}
