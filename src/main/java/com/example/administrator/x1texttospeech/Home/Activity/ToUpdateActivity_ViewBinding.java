/*
 * Connects ToUpdateActivity's title text, back image and list view to their layout views, and
 * routes clicks on left_button to left_buttonClick; unbind undoes all of it. Each lookup throws if
 * the id is missing or the view has another type, so the layout and the fields must stay in step.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1texttospeech.R;

public class ToUpdateActivity_ViewBinding implements Unbinder {
    private ToUpdateActivity target;

    private View leftButtonView;

    @UiThread
    public ToUpdateActivity_ViewBinding(ToUpdateActivity target) {
        // Searches the whole window decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToUpdateActivity_ViewBinding(final ToUpdateActivity target, View source) {
        this.target = target;

        View view;
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        // left_button is a different id from LButton. Only its click is bound, and the view is
        // kept solely so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
        leftButtonView = view;
        // The debouncing listener ignores a repeat click that arrives before it re-enables itself.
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
        ToUpdateActivity target = this.target;
        // A second unbind fails loudly instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.TitleText = null;
        target.LButton = null;
        target.listview = null;

        // Detaching the listener drops the anonymous listener, which holds the activity.
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
    }
}
