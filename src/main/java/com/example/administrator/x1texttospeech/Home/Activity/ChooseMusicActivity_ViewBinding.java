/*
 * Binds a ChooseMusicActivity to its layout. It fills the title, back button and pager fields,
 * connects the three tab labels and the back button to the activity's click handlers, and fills
 * the texts and views arrays that tab selection uses. Each clickable view is kept in its own field
 * so unbind can remove its listener. unbind clears the activity's fields and these listeners, and
 * can be called only once.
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

public class ChooseMusicActivity_ViewBinding implements Unbinder {
  private ChooseMusicActivity target;

  private View viewZxText;

  private View viewBdText;

  private View viewGdText;

  private View viewLeftButton;

  /**
   * Searches from the window's decor view, which covers all the content the activity has set.
   */
  @UiThread
  public ChooseMusicActivity_ViewBinding(ChooseMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMusicActivity_ViewBinding(final ChooseMusicActivity target, View source) {
    this.target = target;

    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    // All three tab labels go to the same styleClick and pass the tapped view, so the activity can
    // tell them apart by id; the debouncing listener ignores repeat taps that arrive before the
    // main thread has finished with the first.
    view = Utils.findRequiredView(source, R.id.zxText, "method 'styleClick'");
    viewZxText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.styleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bdText, "method 'styleClick'");
    viewBdText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.styleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gdText, "method 'styleClick'");
    viewGdText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.styleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
      }
    });
    // The order zxText, bdText, gdText fixes indexes 0, 1 and 2 in texts, which selectTab uses to
    // match pages; these are the same views that were given click listeners above.
    target.texts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.zxText, "field 'texts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bdText, "field 'texts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.gdText, "field 'texts'", TextView.class));
    // Underlines are paired with labels by the same index order, so zxImg at index 0 belongs to
    // zxText.
    target.views = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.zxImg, "field 'views'"), 
        Utils.findRequiredView(source, R.id.bdImg, "field 'views'"), 
        Utils.findRequiredView(source, R.id.gdImg, "field 'views'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMusicActivity target = this.target;
    // Stops a second unbind here; without the check, a repeat call would reach the listener fields
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LButton = null;
    target.TitleText = null;
    target.viewpager = null;
    target.texts = null;
    target.views = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer refer to it.
    viewZxText.setOnClickListener(null);
    viewZxText = null;
    viewBdText.setOnClickListener(null);
    viewBdText = null;
    viewGdText.setOnClickListener(null);
    viewGdText = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
  }
}
