/*
 * Binds FeedbackActivity's title, back icon, image list and text box by id. It attaches debounced
 * click listeners for image choice, submission, the record screen and the back button. Each
 * clickable view is kept in a field so unbind can detach its listener; unbind nulls the activity's
 * fields and fails on a second call.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1texttospeech.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove its listener.
   */
  private View choiceView;

  private View submissionTextView;

  private View feedbackRecordTextView;

  private View leftButtonView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field or method in the message.
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    // The single local view is reassigned for each clickable id, after being stored in its own
    // field.
    view = Utils.findRequiredView(source, R.id.ChoiceView, "method 'ChoiceViewClick'");
    choiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoiceViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.SubmissionText, "method 'SubmissionTextClick'");
    submissionTextView = view;
    // Debouncing drops further clicks until the listener is re-enabled on the main thread, so a
    // fast double tap calls SubmissionTextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SubmissionTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.FeedbackRecordText, "method 'FeedbackRecordTextClick'");
    feedbackRecordTextView = view;
    // Debounced like the rest, so one tap starts one record screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.FeedbackRecordTextClick();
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
    FeedbackActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of dereferencing nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.listview = null;
    target.contentEdit = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    choiceView.setOnClickListener(null);
    choiceView = null;
    submissionTextView.setOnClickListener(null);
    submissionTextView = null;
    feedbackRecordTextView.setOnClickListener(null);
    feedbackRecordTextView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
