/*
 * Keeps one LoadingDialog for the most recent Context passed to getInstance, and another context
 * replaces it. The Dialog is built on the first show and reused afterwards: an untitled,
 * non-cancelable window holding a ProgressBar. Both show and dismiss go through runOnMainThread.
 */
package com.example.administrator.x1texttospeech.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One spinner per screen while a file downloads; show and dismiss may be called from any thread.
 */
public class LoadingDialog {

    private static LoadingDialog instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;

    private LoadingDialog(Context context) {
        this.context = context;
    }

    public static synchronized LoadingDialog getInstance(Context context) {
        // Contexts are compared by reference, so two activities of the same class still get
        // separate instances.
        if (instance == null || instance.context != context) {
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    public void show() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (dialog == null) {
                    dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(new ProgressBar(context));
                    dialog.setCancelable(false);
                }
                dialog.show();
            }
        });
    }

    public void dismiss() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Calling dismiss before any show, or calling it twice, does nothing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void runOnMainThread(Runnable action) {
        // On the main thread the action runs at once. From any other thread it is posted, and
        // posts from one thread keep their order, so a show followed by a dismiss is never
        // reversed.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            handler.post(action);
        }
    }
}
