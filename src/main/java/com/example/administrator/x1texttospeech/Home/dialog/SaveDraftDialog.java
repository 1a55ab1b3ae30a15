/*
 * Centred three-choice dialog for leaving unsaved work. The yes button calls onSave and the no
 * button calls onDiscard, each before the dialog closes. The third button closes without any
 * callback.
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

public class SaveDraftDialog extends Dialog{
    /**
     * Both choice handlers call it without a null check, so it must be non-null.
     */
    private SaveDraftListener listener;

    public SaveDraftDialog(@NonNull Context context, SaveDraftListener listener) {
        super(context, R.style.HomeDialog);
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_dialog_savedraft);

        this.findViewById(R.id.yesText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSave();
                dismiss();
            }
        });

        this.findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDiscard();
                dismiss();
            }
        });

        this.findViewById(R.id.qxText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Neither onSave nor onDiscard runs, so the caller sees no decision at all.
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // The zero decor padding keeps the full width from being inset.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(params);
    }

    /**
     * Exactly one of these is called for each yes or no tap.
     */
    public interface SaveDraftListener{
        void onSave();
        void onDiscard();
    }

}
