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
 * Picks how to pay: the callback gets true for Alipay and false for WeChat.
 */
public class PaymentDialog extends Dialog {
    private Callback callback;

    public PaymentDialog(@NonNull Context context, Callback callback) {
        super(context, R.style.HomeDialog);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_payment);

        this.findViewById(R.id.zfbView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onPaymentSelected(true);
                dismiss();
            }
        });

        this.findViewById(R.id.wxView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onPaymentSelected(false);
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
        void onPaymentSelected(boolean isAlipay);
    }

}
