/*
 * Binds FileFragment's annotated view fields from an inflated layout and wires its two click
 * handlers, then undoes all of it in unbind. Each lookup is a required one, so a layout missing
 * any of these ids fails at bind time with an error naming the field or method. Clicks on MoreView
 * and right_button go through DebouncingOnClickListener to MoreViewClick and right_buttonClick.
 */
package com.example.administrator.x1texttospeech.Home.Fragment;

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

public class FileFragment_ViewBinding implements Unbinder {
    private FileFragment target;

    /**
     * The clicked views are kept so unbind can remove their listeners; right_button has no field
     * in the fragment and is held only here.
     */
    private View moreViewRef;
    private View rightButtonView;

    @UiThread
    public FileFragment_ViewBinding(final FileFragment target, View source) {
        this.target = target;

        target.RButton = Utils.findRequiredViewAsType(source, R.id.RButton, "field 'RButton'", ImageView.class);
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        target.ExampleNumText = Utils.findRequiredViewAsType(source, R.id.ExampleNumText, "field 'ExampleNumText'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        View view = Utils.findRequiredView(source, R.id.MoreView, "field 'MoreView' and method 'MoreViewClick'");
        target.MoreView = view;
        moreViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.MoreViewClick();
            }
        });
        target.MoreText = Utils.findRequiredViewAsType(source, R.id.MoreText, "field 'MoreText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_button, "method 'right_buttonClick'");
        rightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.right_buttonClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FileFragment target = this.target;
        // unbind works only once: target is nulled on the first call, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the fragment's view fields are null, so fragment code that reads
        // them after unbind gets NullPointerException.
        target.RButton = null;
        target.TitleText = null;
        target.ExampleNumText = null;
        target.smartRefreshLayout = null;
        target.listview = null;
        target.MoreView = null;
        target.MoreText = null;

        moreViewRef.setOnClickListener(null);
        moreViewRef = null;
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
    }
}
