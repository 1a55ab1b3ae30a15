/*
 * Binds AppActivity's pager and its three tab icons and labels, and routes taps on the three tab
 * views to StyleClick. The tab views are kept so unbind can take their listeners off. unbind also
 * clears the bound fields, and it may run only once.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1texttospeech.R;

public class AppActivity_ViewBinding implements Unbinder {
  private AppActivity target;

  private View distinguishView;

  private View fileView;

  private View meView;

  @UiThread
  public AppActivity_ViewBinding(AppActivity target) {
    // Uses the whole window as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppActivity_ViewBinding(final AppActivity target, View source) {
    this.target = target;

    View view;
    target.MeViewPage = Utils.findRequiredViewAsType(source, R.id.MeViewPage, "field 'MeViewPage'", ViewPager.class);
    // All three tab views share StyleClick, which tells them apart by the tapped view's id.
    view = Utils.findRequiredView(source, R.id.DistinguishView, "method 'StyleClick'");
    distinguishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so StyleClick can switch on its id.
        target.StyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.FileView, "method 'StyleClick'");
    fileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.StyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.MeView, "method 'StyleClick'");
    meView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.StyleClick(p0);
      }
    });
    // Element order here sets the array order AppActivity relies on: index 0, 1 and 2 match the
    // pager positions.
    target.imgs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.DistinguishImg, "field 'imgs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.FileImg, "field 'imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.MeImg, "field 'imgs'", ImageView.class));
    target.texts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.DistinguishText, "field 'texts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.FileText, "field 'texts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.MeText, "field 'texts'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AppActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MeViewPage = null;
    target.imgs = null;
    target.texts = null;

    // With the fields cleared, each tab's listener is removed, so taps stop calling back into the
    // activity.
    distinguishView.setOnClickListener(null);
    distinguishView = null;
    fileView.setOnClickListener(null);
    fileView = null;
    meView.setOnClickListener(null);
    meView = null;
  }
}
