/*
 * Butter Knife view binding for WXPayEntryActivity. The constructor looks up each required view by
 * id under the given root and assigns it to the activity's fields. A lookup fails if the view is
 * missing or has the wrong type. The constructor also attaches debouncing click listeners to
 * left_button and okText, and keeps those views so unbind can detach the listeners. unbind clears
 * the fields and listeners and may run only once per binding.
 */
package com.example.administrator.x1texttospeech.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1texttospeech.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  private View leftButtonView;

  private View okTextView;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // The window's decor view is used as the root, so the layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.nrText = Utils.findRequiredViewAsType(source, R.id.nrText, "field 'nrText'", TextView.class);
    target.ContentText = Utils.findRequiredViewAsType(source, R.id.ContentText, "field 'ContentText'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // left_button has two handlers, so a single listener calls both of them in order.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick' and method 'LButtonClick'");
    leftButtonView = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double tap
    // does not call the handlers twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
        target.LButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.okText, "method 'okTextClick'");
    okTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.nrText = null;
    target.ContentText = null;
    target.img = null;

    // Removing the listeners stops the views from holding on to this binding's target.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    okTextView.setOnClickListener(null);
    okTextView = null;
  }
}
