/*
 * Connects AddBgMusicActivity's annotated view fields and click methods to views found under a
 * root view, and undoes this in unbind. The constructor looks up each view by id, which fails
 * through Utils when a required view is missing or has the wrong type. It assigns each found view
 * to the activity field and wraps each click target in ButterKnife's DebouncingOnClickListener,
 * which drops closely repeated clicks. The click views are kept so that unbind can remove their
 * listeners. unbind clears every field and listener and may run only once.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1texttospeech.R;

public class AddBgMusicActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private AddBgMusicActivity target;

  /**
   * The fields of this kind keep each click target only so that unbind can detach its listener.
   */
  private View playButtonImgView;

  private View rightButtonView;

  private View leftButtonView;

  private View chooseMusicView;

  private View removeView;

  private View addView;

  private View xhremoveView;

  private View xhaddView;

  private View ycremoveView;

  private View ycaddView;

  @UiThread
  public AddBgMusicActivity_ViewBinding(AddBgMusicActivity target) {
    // Binds against the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBgMusicActivity_ViewBinding(final AddBgMusicActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or of the wrong
    // type.
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.yliang = Utils.findRequiredViewAsType(source, R.id.yliang, "field 'yliang'", SeekBar.class);
    target.timeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", SeekBar.class);
    target.mcTineText = Utils.findRequiredViewAsType(source, R.id.mcTineText, "field 'mcTineText'", TextView.class);
    // The play button is both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.playButtonImg, "field 'playButtonImg' and method 'playButtonImgClick'");
    target.playButtonImg = Utils.castView(view, R.id.playButtonImg, "field 'playButtonImg'", ImageView.class);
    playButtonImgView = view;
    // The listener calls the activity's click method on the UI thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playButtonImgClick();
      }
    });
    target.csText = Utils.findRequiredViewAsType(source, R.id.csText, "field 'csText'", TextView.class);
    target.xhText = Utils.findRequiredViewAsType(source, R.id.xhText, "field 'xhText'", TextView.class);
    target.ycText = Utils.findRequiredViewAsType(source, R.id.ycText, "field 'ycText'", TextView.class);
    target.ycText2 = Utils.findRequiredViewAsType(source, R.id.ycText2, "field 'ycText2'", TextView.class);
    target.bgmicText = Utils.findRequiredViewAsType(source, R.id.bgmicText, "field 'bgmicText'", TextView.class);
    target.removeImg = Utils.findRequiredViewAsType(source, R.id.removeImg, "field 'removeImg'", ImageView.class);
    target.xhremoveImg = Utils.findRequiredViewAsType(source, R.id.xhremoveImg, "field 'xhremoveImg'", ImageView.class);
    target.ycremoveImg = Utils.findRequiredViewAsType(source, R.id.ycremoveImg, "field 'ycremoveImg'", ImageView.class);
    // The right and left buttons and the counter views are bound only for clicks and have no
    // activity field.
    view = Utils.findRequiredView(source, R.id.right_button, "method 'right_buttonClick'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ChooseMusicView, "method 'ChooseMusicViewClick'");
    chooseMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChooseMusicViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.removeView, "method 'removeViewClick'");
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.addView, "method 'addViewClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.xhremoveView, "method 'xhremoveViewClick'");
    xhremoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xhremoveViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.xhaddView, "method 'xhaddViewClick'");
    xhaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xhaddViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ycremoveView, "method 'ycremoveViewClick'");
    ycremoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ycremoveViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ycaddView, "method 'ycaddViewClick'");
    ycaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ycaddViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBgMusicActivity target = this.target;
    // A second unbind throws here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null; the progress thread in AddBgMusicActivity
    // checks mcTineText and timeline for null for this reason.
    target.LButton = null;
    target.text = null;
    target.TitleText = null;
    target.yliang = null;
    target.timeline = null;
    target.mcTineText = null;
    target.playButtonImg = null;
    target.csText = null;
    target.xhText = null;
    target.ycText = null;
    target.ycText2 = null;
    target.bgmicText = null;
    target.removeImg = null;
    target.xhremoveImg = null;
    target.ycremoveImg = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the activity.
    playButtonImgView.setOnClickListener(null);
    playButtonImgView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    chooseMusicView.setOnClickListener(null);
    chooseMusicView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    addView.setOnClickListener(null);
    addView = null;
    xhremoveView.setOnClickListener(null);
    xhremoveView = null;
    xhaddView.setOnClickListener(null);
    xhaddView = null;
    ycremoveView.setOnClickListener(null);
    ycremoveView = null;
    ycaddView.setOnClickListener(null);
    ycaddView = null;
  }
}
