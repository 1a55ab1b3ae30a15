package com.example.administrator.x1texttospeech.Home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.administrator.x1texttospeech.R;

/**
 * Asks a yes/no question. Only the confirm button calls the callback; cancelling just closes.
 */
public class ConfirmDialog extends Dialog {
    private String message;
    private Callback callback;

    public ConfirmDialog(@NonNull Context context, String message, Callback callback) {
        super(context, R.style.HomeDialog);
        this.message = message;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_confirm);

        ((TextView) findViewById(R.id.contentText)).setText(message);

        this.findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        this.findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onConfirm();
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(params);
    }

    public interface Callback {
        void onConfirm();
    }

}
