/*
 * Connects a SecurityManagementActivity to its layout. The constructor looks up six views into the
 * activity's fields and attaches debounced click listeners to four views, each calling the
 * matching activity handler. It keeps those four views so unbind can detach them. Binding must
 * happen after the activity's content view exists, and unbind may run once; the activity's view
 * fields are null before binding and after unbinding.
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

public class SecurityManagementActivity_ViewBinding implements Unbinder {
  private SecurityManagementActivity target;

  private View viewVerificationCodeText;

  private View viewOkText;

  private View viewLeftButton;

  private View viewTcText;

  @UiThread
  public SecurityManagementActivity_ViewBinding(SecurityManagementActivity target) {
    // The one-argument form searches the whole window through the decor view, so it only finds
    // views once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityManagementActivity_ViewBinding(final SecurityManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field or method when the id is
    // missing or the view has another type, so a layout change surfaces at bind time rather than
    // as a null later.
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    // VerificationCodeText is both a field and a click target, so it is found once as a plain
    // View, cast for the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.VerificationCodeText, "field 'VerificationCodeText' and method 'VerificationCodeTextClick'");
    target.VerificationCodeText = Utils.castView(view, R.id.VerificationCodeText, "field 'VerificationCodeText'", TextView.class);
    viewVerificationCodeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.VerificationCodeTextClick();
      }
    });
    target.MobilePhoneEdit = Utils.findRequiredViewAsType(source, R.id.MobilePhoneEdit, "field 'MobilePhoneEdit'", EditText.class);
    target.VerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.VerificationCodeEdit, "field 'VerificationCodeEdit'", EditText.class);
    target.PwdEdit = Utils.findRequiredViewAsType(source, R.id.PwdEdit, "field 'PwdEdit'", EditText.class);
    // okText, left_button and tcText are bound only for clicks; the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.okText, "method 'okTextClick'");
    viewOkText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okTextClick();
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
    view = Utils.findRequiredView(source, R.id.tcText, "method 'tcTextClick'");
    viewTcText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tcTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityManagementActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here instead of detaching
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.VerificationCodeText = null;
    target.MobilePhoneEdit = null;
    target.VerificationCodeEdit = null;
    target.PwdEdit = null;

    // Listeners are removed so the views no longer hold anonymous handlers that capture the
    // released activity.
    viewVerificationCodeText.setOnClickListener(null);
    viewVerificationCodeText = null;
    viewOkText.setOnClickListener(null);
    viewOkText = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewTcText.setOnClickListener(null);
    viewTcText = null;
  }
}
