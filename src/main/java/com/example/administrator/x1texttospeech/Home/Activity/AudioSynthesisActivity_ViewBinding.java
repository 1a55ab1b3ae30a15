/*
 * Connects AudioSynthesisActivity's annotated fields to views in its layout and routes clicks on
 * eight views to its handler methods, then undoes both in unbind. The constructor looks up each id
 * under the given root, fails if a required view is absent, and casts it to the field's type.
 * Views used only for clicks keep a reference here so unbind can detach their listeners. After
 * unbind the activity's view fields are null, which the activity's progress thread checks before
 * touching them.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1texttospeech.R;

public class AudioSynthesisActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  private AudioSynthesisActivity target;

  private View zIconView;
  private View playButtonView;
  private View leftButtonView;
  private View gdView;
  private View volumeView;
  private View pauseView;
  private View spechrateView;
  private View rightButtonView;

  @UiThread
  public AudioSynthesisActivity_ViewBinding(AudioSynthesisActivity target) {
    // The one-argument form searches the whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioSynthesisActivity_ViewBinding(final AudioSynthesisActivity target, View source) {
    this.target = target;

    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    View view;
    // zIcon is both a field and a click target, so it is found once, cast for the field and kept
    // as zIconView for unbinding.
    view = Utils.findRequiredView(source, R.id.zIcon, "field 'zIcon' and method 'zIconClick'");
    target.zIcon = Utils.castView(view, R.id.zIcon, "field 'zIcon'", ImageView.class);
    zIconView = view;
    // Debouncing listeners ignore a tap that follows right after another, so a quick double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.playButtonImg, "field 'playButtonImg' and method 'playButtonImgClick'");
    target.playButtonImg = Utils.castView(view, R.id.playButtonImg, "field 'playButtonImg'", ImageView.class);
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playButtonImgClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    target.timeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", SeekBar.class);
    target.mcTineText = Utils.findRequiredViewAsType(source, R.id.mcTineText, "field 'mcTineText'", TextView.class);
    // These views have no field in the activity; only their click handler is wired.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gdView, "method 'gdViewClick'");
    gdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gdViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.volumeView, "method 'volumeViewClick'");
    volumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.volumeViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pauseView, "method 'pauseViewClick'");
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pauseViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.spechrateView, "method 'spechrateViewClick'");
    spechrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spechrateViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "method 'right_buttonClick'");
    rightButtonView = view;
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
    AudioSynthesisActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what the activity's background thread relies on to know the views are
    // gone.
    target.LButton = null;
    target.text = null;
    target.TitleText = null;
    target.zIcon = null;
    target.playButtonImg = null;
    target.recyclerView = null;
    target.contentEdit = null;
    target.timeline = null;
    target.mcTineText = null;

    // Removing listeners stops clicks from reaching the released activity.
    zIconView.setOnClickListener(null);
    zIconView = null;
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    gdView.setOnClickListener(null);
    gdView = null;
    volumeView.setOnClickListener(null);
    volumeView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    spechrateView.setOnClickListener(null);
    spechrateView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
