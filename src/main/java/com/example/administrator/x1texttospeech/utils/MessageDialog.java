/*
 * A title-less Dialog whose content is a single padded TextView. setMessage sets the text and the
 * cancelability and returns this, so a call chain can end in show. show schedules its own
 * dismissal on the main looper.
 */
package com.example.administrator.x1texttospeech.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

/**
 * A short prompt shown like a toast: the message alone, closing by itself after two seconds.
 */
public class MessageDialog extends Dialog {

    private static final int SHOW_MILLIS = 2000;

    private TextView messageText;

    public MessageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        messageText = new TextView(context);
        // Converts 20 density-independent pixels to pixels, e.g. 60 at density 3.0. The cast drops
        // fractions.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        messageText.setPadding(padding, padding, padding, padding);
        setContentView(messageText);
    }

    public MessageDialog setMessage(boolean cancelable, String message) {
        setCancelable(cancelable);
        messageText.setText(message);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Each show posts a new timer, so a dialog shown again within two seconds is closed by the
        // earlier timer.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, SHOW_MILLIS);
    }
}
