/*
 * Wires SignInActivity to its layout. Two views go into the activity's gsText and AImg fields.
 * Seven views get debounced click listeners that call the matching handler: registration, the
 * WeChat and QQ buttons, the QtText link, the agreement box and the two document links. Each
 * clickable view is kept in its own field only so unbind can detach its listener; unbind nulls the
 * two fields and all seven listeners, and a second call throws because target is cleared first.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1texttospeech.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View viewRegister;

  private View viewWxSignIn;

  private View viewQqSignIn;

  private View viewQtText;

  private View viewA;

  private View viewB;

  private View viewC;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Looking up through the decor view requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class fails here with an exception quoting the field name,
    // during binding rather than on first use.
    target.gsText = Utils.findRequiredViewAsType(source, R.id.gsText, "field 'gsText'", TextView.class);
    target.AImg = Utils.findRequiredViewAsType(source, R.id.AImg, "field 'AImg'", ImageView.class);
    // Clickable views are fetched as plain Views, since the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.RegisterView, "method 'RegisterViewClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RegisterViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.WxSignInView, "method 'WxSignInViewClick'");
    viewWxSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.WxSignInViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.QQSignInView, "method 'QQSignInViewClick'");
    viewQqSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.QQSignInViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.QtText, "method 'QtTextClick'");
    viewQtText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.QtTextClick();
      }
    });
    // A drives AClick, which toggles agreementChecked; B and C open the two agreement documents.
    view = Utils.findRequiredView(source, R.id.A, "method 'AClick'");
    viewA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.B, "method 'BClick'");
    viewB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.C, "method 'CClick'");
    viewC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.gsText = null;
    target.AImg = null;

    // Removing each listener drops the anonymous handlers, which hold the target activity.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewWxSignIn.setOnClickListener(null);
    viewWxSignIn = null;
    viewQqSignIn.setOnClickListener(null);
    viewQqSignIn = null;
    viewQtText.setOnClickListener(null);
    viewQtText = null;
    viewA.setOnClickListener(null);
    viewA = null;
    viewB.setOnClickListener(null);
    viewB = null;
    viewC.setOnClickListener(null);
    viewC = null;
  }
}
