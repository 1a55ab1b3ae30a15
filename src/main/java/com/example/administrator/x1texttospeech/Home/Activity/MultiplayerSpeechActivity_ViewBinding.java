/*
 * Binds MultiplayerSpeechActivity's view fields by id and routes six clickable views to its click
 * methods. The constructor finds each view and sets a debouncing listener; unbind nulls the
 * fields, removes every listener and throws if called again on the same binding.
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

public class MultiplayerSpeechActivity_ViewBinding implements Unbinder {
  private MultiplayerSpeechActivity target;

  /**
   * These six views are kept only so unbind can remove their listeners.
   */
  private View viewZIcon;

  private View viewStop;

  private View viewLeftButton;

  private View viewRightButton;

  private View viewAddCharacter;

  private View viewToneOfVoiceSpeed;

  @UiThread
  public MultiplayerSpeechActivity_ViewBinding(MultiplayerSpeechActivity target) {
    // Searches the window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiplayerSpeechActivity_ViewBinding(final MultiplayerSpeechActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if an id is missing from the layout or
    // has the wrong view class.
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zIcon, "field 'zIcon' and method 'zIconClick'");
    target.zIcon = Utils.castView(view, R.id.zIcon, "field 'zIcon'", ImageView.class);
    viewZIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.stopView, "field 'stopView' and method 'stopViewClick'");
    // stopView is typed as plain View, so the found view is assigned with no cast check.
    target.stopView = view;
    viewStop = view;
    // The debouncing listener ignores a click that follows another too closely, so a fast double
    // tap on stop runs stopViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stopViewClick();
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // left_button, right_button, AddCharacterView and ToneOfVoiceSpeedView are bound only for
    // their clicks and have no fields in the activity.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "method 'right_buttonClick'");
    viewRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.right_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.AddCharacterView, "method 'AddCharacterViewClick'");
    viewAddCharacter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AddCharacterViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ToneOfVoiceSpeedView, "method 'ToneOfVoiceSpeedViewClick'");
    viewToneOfVoiceSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ToneOfVoiceSpeedViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiplayerSpeechActivity target = this.target;
    // A second unbind throws, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six field-backed views are nulled; the click-only views have no fields to clear.
    target.LButton = null;
    target.text = null;
    target.TitleText = null;
    target.zIcon = null;
    target.stopView = null;
    target.listview = null;

    // Removing each listener drops its reference to the activity held by the view.
    viewZIcon.setOnClickListener(null);
    viewZIcon = null;
    viewStop.setOnClickListener(null);
    viewStop = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewRightButton.setOnClickListener(null);
    viewRightButton = null;
    viewAddCharacter.setOnClickListener(null);
    viewAddCharacter = null;
    viewToneOfVoiceSpeed.setOnClickListener(null);
    viewToneOfVoiceSpeed = null;
  }
}
