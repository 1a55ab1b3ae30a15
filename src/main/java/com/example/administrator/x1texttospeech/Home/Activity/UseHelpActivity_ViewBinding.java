/*
 * Assigns UseHelpActivity's title, back image and WebView from the layout, and sends clicks on
 * left_button to left_buttonClick. unbind clears the fields and the listener in one pass. Lookups
 * throw when an id is absent or the view has another type, so layout changes must keep these ids
 * and types.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1texttospeech.R;

public class UseHelpActivity_ViewBinding implements Unbinder {
    private UseHelpActivity target;

    private View leftButtonView;

    @UiThread
    public UseHelpActivity_ViewBinding(UseHelpActivity target) {
        // Uses the window decor view as the search root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UseHelpActivity_ViewBinding(final UseHelpActivity target, View source) {
        this.target = target;

        View view;
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        // left_button is bound only for its click. It is never assigned to an activity field, and
        // it is kept here only for unbinding.
        view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
        leftButtonView = view;
        // Debouncing drops a second click that arrives before the listener re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.left_buttonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UseHelpActivity target = this.target;
        // Calling unbind twice throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.TitleText = null;
        target.LButton = null;
        target.webview = null;

        // Removing the listener releases the reference it holds to the activity.
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
    }
}
