/*
 * Binds a CommonProblemDetailsActivity to its layout: the title, back button, question text and
 * WebView fields are filled from required views, and debounced taps on the back button call
 * left_buttonClick. unbind reverses this once, clearing the fields and the back button's listener.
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

public class CommonProblemDetailsActivity_ViewBinding implements Unbinder {
  private CommonProblemDetailsActivity target;

  private View viewLeftButton;

  /**
   * Passes the window's decor view on as the root for every lookup.
   */
  @UiThread
  public CommonProblemDetailsActivity_ViewBinding(CommonProblemDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProblemDetailsActivity_ViewBinding(final CommonProblemDetailsActivity target,
      View source) {
    this.target = target;

    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.WenTiText = Utils.findRequiredViewAsType(source, R.id.WenTiText, "field 'WenTiText'", TextView.class);
    // A layout with no view under this id fails here with an exception naming webView, rather than
    // later inside the presenter callback.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view;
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
    CommonProblemDetailsActivity target = this.target;
    // A repeat call throws; the check works because target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.WenTiText = null;
    target.webView = null;

    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
  }
}
