/*
 * Binds RobotSelectionActivity's six view fields and its two title-bar click methods to the
 * layout, and releases them in unbind. Lookups fail at bind time when a view is missing or has the
 * wrong type. The two clickable views are kept in fields only so that unbind can remove their
 * listeners.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1texttospeech.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RobotSelectionActivity_ViewBinding implements Unbinder {
  private RobotSelectionActivity target;

  private View view2131231084;

  private View view2131231199;

  @UiThread
  public RobotSelectionActivity_ViewBinding(RobotSelectionActivity target) {
    // Uses the decor view as root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobotSelectionActivity_ViewBinding(final RobotSelectionActivity target, View source) {
    this.target = target;

    View view;
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // left_button and right_button carry only click methods, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    view2131231084 = view;
    // Debounced, so a quick double tap on back or confirm runs the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "method 'right_buttonClick'");
    view2131231199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right_buttonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RobotSelectionActivity target = this.target;
    // Throws on a second call, since the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LButton = null;
    target.text = null;
    target.TitleText = null;
    target.smartRefreshLayout = null;
    target.listview = null;
    target.recyclerView = null;

    // Detaching the listeners drops their references to the activity.
    view2131231084.setOnClickListener(null);
    view2131231084 = null;
    view2131231199.setOnClickListener(null);
    view2131231199 = null;
  }
}
