/*
 * Binds SetPwdActivity's title and password fields to their views and routes debounced taps on
 * OkText to OkTextClick. unbind clears the two fields and detaches that listener, and throws if
 * called a second time.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1texttospeech.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View viewOkText;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Searches from the decor view, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.XPWEdit = Utils.findRequiredViewAsType(source, R.id.XPWEdit, "field 'XPWEdit'", EditText.class);
    // OkText has no field in the activity, so only the View is kept, for removing its listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.OkText, "method 'OkTextClick'");
    viewOkText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OkTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.XPWEdit = null;

    viewOkText.setOnClickListener(null);
    viewOkText = null;
  }
}
