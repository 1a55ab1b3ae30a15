/*
 * Binds MeCollectionActivity's view fields by id and routes its three clickable views to
 * bbyyTextClick, znzbTextClick and left_buttonClick. The constructor fills the fields and sets
 * listeners; unbind nulls the fields and removes the listeners, and it may run only once per
 * binding.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeCollectionActivity_ViewBinding implements Unbinder {
  private MeCollectionActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewBbyyText;

  private View viewZnzbText;

  private View viewLeftButton;

  @UiThread
  public MeCollectionActivity_ViewBinding(MeCollectionActivity target) {
    // Uses the window's decor view as the root to search for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeCollectionActivity_ViewBinding(final MeCollectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view is not of the given class.
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // One lookup serves both the field and the click listener, hence the two-part description used
    // in the error text.
    view = Utils.findRequiredView(source, R.id.bbyyText, "field 'bbyyText' and method 'bbyyTextClick'");
    target.bbyyText = Utils.castView(view, R.id.bbyyText, "field 'bbyyText'", TextView.class);
    viewBbyyText = view;
    // The debouncing listener ignores a click that follows another too closely, so a fast double
    // tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bbyyTextClick();
      }
    });
    target.bbyyxhxText = Utils.findRequiredViewAsType(source, R.id.bbyyxhxText, "field 'bbyyxhxText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.znzbText, "field 'znzbText' and method 'znzbTextClick'");
    target.znzbText = Utils.castView(view, R.id.znzbText, "field 'znzbText'", TextView.class);
    viewZnzbText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.znzbTextClick();
      }
    });
    target.znzbxhxText = Utils.findRequiredViewAsType(source, R.id.znzbxhxText, "field 'znzbxhxText'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // left_button is bound only for its click; the activity has no field for it, unlike LButton.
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
    MeCollectionActivity target = this.target;
    // A second call throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LButton = null;
    target.TitleText = null;
    target.bbyyText = null;
    target.bbyyxhxText = null;
    target.znzbText = null;
    target.znzbxhxText = null;
    target.smartRefreshLayout = null;
    target.listview = null;

    // Removing the listener drops its reference to the activity held by the view.
    viewBbyyText.setOnClickListener(null);
    viewBbyyText = null;
    viewZnzbText.setOnClickListener(null);
    viewZnzbText = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
  }
}
