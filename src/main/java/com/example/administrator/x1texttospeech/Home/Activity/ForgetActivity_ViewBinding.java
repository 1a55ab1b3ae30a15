/*
 * Binds ForgetActivity's title, back icon, code button, phone, code and password inputs, and the
 * password container from a view tree. It connects three clicks through debouncing listeners: the
 * code button to VerificationCodeTextClick, OkText to OkTextClick and left_button to
 * left_buttonClick. The one-argument constructor searches the window's decor view. unbind nulls
 * every bound field, which the countdown thread in ForgetActivity checks before it stops, then
 * detaches the three listeners; a second call throws.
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

public class ForgetActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a second call sees the null and throws.
     */
    private ForgetActivity target;

    /**
     * Click views are kept here because unbind must clear their listeners; of these, only
     * VerificationCodeText is also stored on the activity.
     */
    private View viewVerificationCodeText;
    private View viewLeftButton;
    private View viewOkText;

    @UiThread
    public ForgetActivity_ViewBinding(ForgetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
        this.target = target;

        View view;
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
        // One lookup serves both the field and the click handler, so the view is fetched once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.VerificationCodeText, "field 'VerificationCodeText' and method 'VerificationCodeTextClick'");
        // castView fails with a message naming the field if the view is not a TextView.
        target.VerificationCodeText = Utils.castView(view, R.id.VerificationCodeText, "field 'VerificationCodeText'", TextView.class);
        viewVerificationCodeText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.VerificationCodeTextClick();
            }
        });
        target.TelephoneEdit = Utils.findRequiredViewAsType(source, R.id.TelephoneEdit, "field 'TelephoneEdit'", TextView.class);
        target.VerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.VerificationCodeEdit, "field 'VerificationCodeEdit'", TextView.class);
        target.pwView = Utils.findRequiredView(source, R.id.pwView, "field 'pwView'");
        target.XPWEdit = Utils.findRequiredViewAsType(source, R.id.XPWEdit, "field 'XPWEdit'", TextView.class);
        // OkText and left_button are bound for clicks only; the activity has no field for either.
        view = Utils.findRequiredView(source, R.id.OkText, "method 'OkTextClick'");
        viewOkText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OkTextClick();
            }
        });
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
        ForgetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.TitleText = null;
        target.LButton = null;
        target.VerificationCodeText = null;
        target.TelephoneEdit = null;
        target.VerificationCodeEdit = null;
        target.pwView = null;
        target.XPWEdit = null;

        viewVerificationCodeText.setOnClickListener(null);
        viewVerificationCodeText = null;
        viewOkText.setOnClickListener(null);
        viewOkText = null;
        viewLeftButton.setOnClickListener(null);
        viewLeftButton = null;
    }
}
