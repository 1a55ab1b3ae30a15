/*
 * Binds AgreementActivity's title, back image, web view, plain-text container and text label to
 * its fields, and routes taps on left_button to left_buttonClick. unbind clears those fields and
 * the listener, and it may run only once.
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

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View leftButtonView;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // Uses the whole window as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // sview is taken as a plain View, so no cast is needed.
    target.sview = Utils.findRequiredView(source, R.id.sview, "field 'sview'");
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    // left_button is only a click target; the back image set in onCreate is the separate LButton
    // field.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    leftButtonView = view;
    // The debouncing listener ignores a tap that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_buttonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.webview = null;
    target.sview = null;
    target.text1 = null;

    // With the fields cleared, the listener is removed too, so taps stop calling back into the
    // activity.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
