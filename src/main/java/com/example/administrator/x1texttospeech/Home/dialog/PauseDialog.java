package com.example.administrator.x1texttospeech.Home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.example.administrator.x1texttospeech.R;

/**
 * Picks a pause length and hands over the marker to insert: "[0.5秒]" or "[1秒]", the two that
 * synthesis turns into breaks.
 */
public class PauseDialog extends Dialog {
    private Callback callback;

    public PauseDialog(@NonNull Context context, Callback callback) {
        super(context, R.style.HomeDialog);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_pause);

        this.findViewById(R.id.halfText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onTimeSelected("[0.5秒]");
                dismiss();
            }
        });

        this.findViewById(R.id.oneText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onTimeSelected("[1秒]");
                dismiss();
            }
        });

        this.findViewById(R.id.endView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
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

    public interface Callback {
        void onTimeSelected(String time);
    }

}
