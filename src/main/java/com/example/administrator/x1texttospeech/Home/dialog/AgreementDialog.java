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
 * First prompt at sign-in: links to the service agreement ("1") and the privacy policy ("2"), and
 * an accept button. Declining only closes the dialog.
 */
public class AgreementDialog extends Dialog {
    private Callback callback;

    public AgreementDialog(@NonNull Context context, Callback callback) {
        super(context, R.style.HomeDialog);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_agreement);

        this.findViewById(R.id.fwxyText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onDocumentClick("1");
            }
        });

        this.findViewById(R.id.yszcText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onDocumentClick("2");
            }
        });

        this.findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        this.findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onAccept();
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
        void onAccept();
        void onDocumentClick(String type);
    }

}
