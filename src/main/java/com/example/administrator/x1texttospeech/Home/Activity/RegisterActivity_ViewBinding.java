/*
 * Connects RegisterActivity's annotated fields and click methods to the views in its layout with
 * ButterKnife helpers, and undoes that in unbind. Each required lookup fails at bind time if the
 * id is missing or the view has the wrong type, and the message names the field or method.
 * Clickable views are kept in fields so that unbind can remove their listeners. Each listener
 * routes a debounced click to one method of the activity.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as released.
   */
  private RegisterActivity target;

  /**
   * Kept only to detach its click listener in unbind; the same holds for the five fields below.
   */
  private View view2131230720;

  private View view2131230725;

  private View view2131230732;

  private View view2131230803;

  private View view2131230804;

  private View view2131230836;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.TelephoneEdit = Utils.findRequiredViewAsType(source, R.id.TelephoneEdit, "field 'TelephoneEdit'", EditText.class);
    target.VerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.VerificationCodeEdit, "field 'VerificationCodeEdit'", EditText.class);
    target.PwdEdit = Utils.findRequiredViewAsType(source, R.id.PwdEdit, "field 'PwdEdit'", EditText.class);
    // VerificationCodeText is both a bound field and a click target, so it is found once as a
    // plain view and then cast, and both uses share that lookup.
    view = Utils.findRequiredView(source, R.id.VerificationCodeText, "field 'VerificationCodeText' and method 'VerificationCodeTextClick'");
    target.VerificationCodeText = Utils.castView(view, R.id.VerificationCodeText, "field 'VerificationCodeText'", TextView.class);
    view2131230836 = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself on
    // the next frame, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.VerificationCodeTextClick();
      }
    });
    target.AImg = Utils.findRequiredViewAsType(source, R.id.AImg, "field 'AImg'", ImageView.class);
    target.gsText = Utils.findRequiredViewAsType(source, R.id.gsText, "field 'gsText'", TextView.class);
    // RegisterView, A, B, C and RegisterText only carry click methods, so they are looked up
    // without setting a field on the activity.
    view = Utils.findRequiredView(source, R.id.RegisterView, "method 'RegisterViewClick'");
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RegisterViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.A, "method 'AClick'");
    view2131230720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.B, "method 'BClick'");
    view2131230725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.C, "method 'CClick'");
    view2131230732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.RegisterText, "method 'RegisterTextClick'");
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RegisterTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws, since the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the countdown thread in RegisterActivity see VerificationCodeText as null
    // and stop.
    target.TelephoneEdit = null;
    target.VerificationCodeEdit = null;
    target.PwdEdit = null;
    target.VerificationCodeText = null;
    target.AImg = null;
    target.gsText = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
    view2131230720.setOnClickListener(null);
    view2131230720 = null;
    view2131230725.setOnClickListener(null);
    view2131230725 = null;
    view2131230732.setOnClickListener(null);
    view2131230732 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
  }
}
