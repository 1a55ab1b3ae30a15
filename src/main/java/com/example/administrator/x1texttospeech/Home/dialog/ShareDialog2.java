/*
 * Inflates home_dialog_share and wires four target views plus a close view. Setting
 * hideShareTargets removes the kjView (QZONE) and puqView (WEIXIN_CIRCLE) targets. Only the close
 * view dismisses the sheet, so the caller decides whether to close it after a share.
 */
package com.example.administrator.x1texttospeech.Home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.example.administrator.x1texttospeech.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share sheet anchored at the bottom. Each target passes a SHARE_MEDIA constant and the string "1"
 * to the listener, and the dialog stays open afterwards.
 */
public class ShareDialog2 extends Dialog{
    /**
     * Stays false with the two-argument constructor, so all four targets show.
     */
    private boolean hideShareTargets = false;
    private ShareListener listener;

    public ShareDialog2(@NonNull Context context, ShareListener listener) {
        super(context, R.style.HomeDialog);
        this.listener= listener;
    }

    public ShareDialog2(@NonNull Context context, boolean hideShareTargets, ShareListener listener) {
        super(context, R.style.HomeDialog);
        this.hideShareTargets = hideShareTargets;
        this.listener= listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_share);

        // GONE takes the views out of the layout, so the remaining targets take their space. Their
        // click handlers are still attached below but cannot be reached.
        if(hideShareTargets) {
            this.findViewById(R.id.kjView).setVisibility(View.GONE);
            this.findViewById(R.id.puqView).setVisibility(View.GONE);
        }

        this.findViewById(R.id.endView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.findViewById(R.id.qqView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog passes the target and the fixed "1" and does no sharing itself.
                listener.share(SHARE_MEDIA.QQ, "1");
            }
        });

        this.findViewById(R.id.kjView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.share(SHARE_MEDIA.QZONE, "1");
            }
        });

        this.findViewById(R.id.wxView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.share(SHARE_MEDIA.WEIXIN, "1");
            }
        });

        this.findViewById(R.id.puqView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.share(SHARE_MEDIA.WEIXIN_CIRCLE, "1");
            }
        });
    }

    @Override
    public void show() {
        super.show();

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Anchored to the bottom at full width, with the decor padding cleared so it meets both
        // screen edges.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(params);
    }

    public interface ShareListener {
        /**
         * From this dialog IsShare is always "1".
         */
        void share(SHARE_MEDIA share_media, String IsShare);
    }

}
