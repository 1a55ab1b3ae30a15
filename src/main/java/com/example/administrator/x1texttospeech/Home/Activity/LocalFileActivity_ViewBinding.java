/*
 * Butter Knife binding for LocalFileActivity. The constructor fills the activity's four view
 * fields from source and gives left_button and fzljText debounced click listeners that call
 * htImgClick and fzljTextClick. unbind undoes both steps. It clears target first, so a second call
 * throws.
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

public class LocalFileActivity_ViewBinding implements Unbinder {
  private LocalFileActivity target;

  private View leftButtonView;

  private View fzljTextView;

  @UiThread
  public LocalFileActivity_ViewBinding(LocalFileActivity target) {
    // Uses the window's decor view as the search root, so every view id is looked up across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalFileActivity_ViewBinding(final LocalFileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if no view with that id exists or if it has the wrong type; the
    // quoted description names the field in that error.
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.ljText = Utils.findRequiredViewAsType(source, R.id.ljText, "field 'ljText'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'htImgClick'");
    // Kept so that unbind can remove this listener later.
    leftButtonView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls htImgClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.htImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fzljText, "method 'fzljTextClick'");
    fzljTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fzljTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once bindings are released.
    target.TitleText = null;
    target.LButton = null;
    target.ljText = null;
    target.listview = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    fzljTextView.setOnClickListener(null);
    fzljTextView = null;
  }
}
