/*
 * Looks up FeedbackRecordActivity's title text, back icon, list, refresh layout and empty-state
 * view in a view tree and stores them in the activity's fields. It also routes clicks on
 * left_button to left_buttonClick through a debouncing listener. The one-argument constructor
 * searches the activity window's decor view, so the layout must already be set when it runs, or
 * the required lookups fail. unbind reverses both steps and works only once; a second call throws.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FeedbackRecordActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind; that null is what makes a repeated unbind
     * throw.
     */
    private FeedbackRecordActivity target;

    /**
     * Held only so unbind can remove the click listener, since the activity keeps no field for
     * left_button.
     */
    private View viewLeftButton;

    @UiThread
    public FeedbackRecordActivity_ViewBinding(FeedbackRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackRecordActivity_ViewBinding(final FeedbackRecordActivity target, View source) {
        this.target = target;

        View view;
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.noView = Utils.findRequiredView(source, R.id.noView, "field 'noView'");
        view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
        viewLeftButton = view;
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
        FeedbackRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.TitleText = null;
        target.LButton = null;
        target.listview = null;
        target.smartRefreshLayout = null;
        target.noView = null;

        viewLeftButton.setOnClickListener(null);
        viewLeftButton = null;
    }
}
