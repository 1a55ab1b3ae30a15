/*
 * Binds ExportActivity's three view fields by id and attaches debounced click listeners that call
 * okTextClick and left_buttonClick. The two clickable views are kept in fields so unbind can
 * detach their listeners. unbind also nulls the activity's fields and throws if called a second
 * time.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1texttospeech.R;

public class ExportActivity_ViewBinding implements Unbinder {
  private ExportActivity target;

  private View okTextView;

  private View leftButtonView;

  @UiThread
  public ExportActivity_ViewBinding(ExportActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportActivity_ViewBinding(final ExportActivity target, View source) {
    this.target = target;

    // One local is reused for both clickable views; each is saved to its own field before being
    // replaced.
    View view;
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // A missing id or a view of another type throws here, with the quoted text naming the field.
    target.yxEdit = Utils.findRequiredViewAsType(source, R.id.yxEdit, "field 'yxEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.okText, "method 'okTextClick'");
    okTextView = view;
    // The debouncing listener drops further clicks until it re-enables itself on the main thread,
    // so a fast double tap sends one export request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okTextClick();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind throws instead of acting on
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LButton = null;
    target.TitleText = null;
    target.yxEdit = null;

    // Listeners are detached before the view references are dropped.
    okTextView.setOnClickListener(null);
    okTextView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
