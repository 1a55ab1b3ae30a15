/*
 * Binds GetQrActivity's QR image, link text, action button, title and back icon from a view tree.
 * It wires okText to okTextClick and left_button to left_buttonClick through debouncing listeners.
 * The one-argument constructor uses the activity window's decor view as the root. unbind nulls all
 * five fields and removes both listeners; a second call throws.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1texttospeech.R;

public class GetQrActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a later unbind reads the null and throws.
     */
    private GetQrActivity target;

    /**
     * Kept so unbind can detach their click listeners.
     */
    private View viewOkText;
    private View viewLeftButton;

    @UiThread
    public GetQrActivity_ViewBinding(GetQrActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetQrActivity_ViewBinding(final GetQrActivity target, View source) {
        this.target = target;

        View view;
        target.qeImg = Utils.findRequiredViewAsType(source, R.id.qeImg, "field 'qeImg'", ImageView.class);
        target.ljText = Utils.findRequiredViewAsType(source, R.id.ljText, "field 'ljText'", TextView.class);
        // okText is needed both as a field and as a click source, so it is found once and then
        // cast to TextView.
        view = Utils.findRequiredView(source, R.id.okText, "field 'okText' and method 'okTextClick'");
        target.okText = Utils.castView(view, R.id.okText, "field 'okText'", TextView.class);
        viewOkText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.okTextClick();
            }
        });
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
        // left_button is bound only for its click; the activity holds no field for it.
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
        GetQrActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qeImg = null;
        target.ljText = null;
        target.okText = null;
        target.TitleText = null;
        target.LButton = null;

        // Removing the listeners drops the anonymous classes that captured target.
        viewOkText.setOnClickListener(null);
        viewOkText = null;
        viewLeftButton.setOnClickListener(null);
        viewLeftButton = null;
    }
}
