/*
 * Connects a BuyingMembersActivity to its layout. The constructor looks up four required views,
 * stores them in the activity's fields, and attaches debounced click listeners that send taps on
 * the back button and on yszcView to the activity's handler methods. The views that carry
 * listeners are also kept here, so unbind can detach them later. unbind reverses the constructor's
 * work and may run only once per binding.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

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

public class BuyingMembersActivity_ViewBinding implements Unbinder {
  private BuyingMembersActivity target;

  private View viewLeftButton;

  private View viewYszcView;

  /**
   * Uses the window's decor view as the search root, so any view in the content the activity has
   * already set can be found.
   */
  @UiThread
  public BuyingMembersActivity_ViewBinding(BuyingMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyingMembersActivity_ViewBinding(final BuyingMembersActivity target, View source) {
    this.target = target;

    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.YjiuVipImg = Utils.findRequiredViewAsType(source, R.id.YjiuVipImg, "field 'YjiuVipImg'", ImageView.class);
    View view;
    // A missing view makes this lookup throw, with the handler name in the message, so a layout
    // without left_button fails at bind time rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'htImgClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.htImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yszcView, "method 'yszcViewClick'");
    viewYszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yszcViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyingMembersActivity target = this.target;
    // A second call throws instead of doing nothing; target is nulled before the fields are
    // cleared, so a repeat call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.listview = null;
    target.YjiuVipImg = null;

    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewYszcView.setOnClickListener(null);
    viewYszcView = null;
  }
}
