/*
 * Binds OtherActivity's views by id. The constructor looks up each required view, stores four of
 * them in the activity's fields, and gives six others click listeners that call the matching
 * handler. It keeps those six views so unbind can detach them. unbind clears the activity fields
 * and the listeners and may run only once; a second call throws. The layout holding these ids must
 * already be in the window, or the lookups fail.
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

public class OtherActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private OtherActivity target;

    /**
     * Held only so unbind can remove the listeners, which capture the activity.
     */
    private View returnView;
    private View forgetPwEditView;
    private View signInTextView;
    private View aView;
    private View bView;
    private View cView;

    @UiThread public OtherActivity_ViewBinding(OtherActivity target) {
        // The decor view is the search root, so ids anywhere in the window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread public OtherActivity_ViewBinding(final OtherActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type throws at bind time, with the quoted description
        // naming the field.
        target.TelephoneEdit = Utils.findRequiredViewAsType(source, R.id.TelephoneEdit, "field 'TelephoneEdit'", TextView.class);
        target.PwEdit = Utils.findRequiredViewAsType(source, R.id.PwEdit, "field 'PwEdit'", TextView.class);
        target.AImg = Utils.findRequiredViewAsType(source, R.id.AImg, "field 'AImg'", ImageView.class);
        target.gsText = Utils.findRequiredViewAsType(source, R.id.gsText, "field 'gsText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ReturnView, "method 'ReturnViewClick'");
        returnView = view;
        // The debouncing listener ignores further clicks on any debounced view until the main
        // thread has run a queued re-enable step, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.ReturnViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ForgetPwEdit, "method 'ForgetPwEditClick'");
        forgetPwEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.ForgetPwEditClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.SignInText, "method 'SignInTextClick'");
        signInTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.SignInTextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.A, "method 'AClick'");
        aView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.AClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.B, "method 'BClick'");
        bView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.BClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.C, "method 'CClick'");
        cView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.CClick();
            }
        });
    }

    @Override @CallSuper public void unbind() {
        OtherActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that a second call fails at the check above instead
        // of touching null views.
        this.target = null;

        target.TelephoneEdit = null;
        target.PwEdit = null;
        target.AImg = null;
        target.gsText = null;

        returnView.setOnClickListener(null);
        returnView = null;
        forgetPwEditView.setOnClickListener(null);
        forgetPwEditView = null;
        signInTextView.setOnClickListener(null);
        signInTextView = null;
        aView.setOnClickListener(null);
        aView = null;
        bView.setOnClickListener(null);
        bView = null;
        cView.setOnClickListener(null);
        cView = null;
    }
}
