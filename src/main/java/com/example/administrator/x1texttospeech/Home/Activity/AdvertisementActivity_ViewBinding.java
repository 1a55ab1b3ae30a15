/*
 * Binds AdvertisementActivity's picture and countdown label to its fields. Taps on the picture go
 * to imgClick and taps on the skip view go to SkipViewClick. The views kept here let unbind take
 * both listeners off again.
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

public class AdvertisementActivity_ViewBinding implements Unbinder {
  private AdvertisementActivity target;

  private View imgView;

  private View skipView;

  @UiThread
  public AdvertisementActivity_ViewBinding(AdvertisementActivity target) {
    // Looks the views up in the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementActivity_ViewBinding(final AdvertisementActivity target, View source) {
    this.target = target;

    View view;
    // The picture is both a field and a click target, so one lookup feeds both. The description
    // string appears in the error raised when the layout lacks the view.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'imgClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    // The debouncing listener ignores a tap that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick();
      }
    });
    target.TimeText = Utils.findRequiredViewAsType(source, R.id.TimeText, "field 'TimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.SkipView, "method 'SkipViewClick'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SkipViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling TimeText here is why the countdown's UI update checks it for null.
    target.img = null;
    target.TimeText = null;

    imgView.setOnClickListener(null);
    imgView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
