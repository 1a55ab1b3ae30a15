/*
 * Binds SoundRecordingActivity's back icon, title and list views to its fields and sends debounced
 * taps on SoundRecordingButton and left_button to their handlers. unbind clears the three fields
 * and both listeners; it may run once, since target is nulled first and a repeat call throws.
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

public class SoundRecordingActivity_ViewBinding implements Unbinder {
  private SoundRecordingActivity target;

  private View viewSoundRecordingButton;

  private View viewLeftButton;

  @UiThread
  public SoundRecordingActivity_ViewBinding(SoundRecordingActivity target) {
    // The decor view is searched, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoundRecordingActivity_ViewBinding(final SoundRecordingActivity target, View source) {
    this.target = target;

    View view;
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // Each lookup throws with the quoted field name if the id is absent or the view is not of the
    // requested class.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The two clickable views are kept only so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.SoundRecordingButton, "method 'SoundRecordingButtonClick'");
    viewSoundRecordingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SoundRecordingButtonClick();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundRecordingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LButton = null;
    target.TitleText = null;
    target.listview = null;

    // Detaching the listeners releases the anonymous handlers that hold the activity.
    viewSoundRecordingButton.setOnClickListener(null);
    viewSoundRecordingButton = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
  }
}
