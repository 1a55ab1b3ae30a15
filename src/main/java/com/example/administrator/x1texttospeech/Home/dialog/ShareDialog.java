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
 * Options sheet of one work. The callback gets the channel: 1 QQ, 2 WeChat, 3 QR code, 4 link,
 * 5 export, 6 download.
 */
public class ShareDialog extends Dialog {
    private Callback callback;

    public ShareDialog(@NonNull Context context, Callback callback) {
        super(context, R.style.HomeDialog);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_work_share);

        int[] channelViews = {R.id.qqView, R.id.wxView, R.id.ewmView, R.id.ljView, R.id.dcView, R.id.xzView};
        for (int i = 0; i < channelViews.length; i++) {
            final int channel = i + 1;
            this.findViewById(channelViews[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onShareChannel(channel);
                    dismiss();
                }
            });
        }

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
        void onShareChannel(int channel);
    }

}
