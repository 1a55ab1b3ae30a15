/*
 * Wires MeFragment to its inflated layout. The constructor looks up the seven display views and
 * stores them into the fragment's fields, then finds the fourteen clickable views and attaches a
 * debounced listener to each, which forwards to the matching fragment click method. unbind()
 * undoes all of this once: it clears the fragment's view fields, detaches every listener and drops
 * its own references. After that, a second call throws.
 */
package com.example.administrator.x1texttospeech.Home.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1texttospeech.R;
import com.youth.banner.Banner;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind(); null marks the binding as already
   * cleared.
   */
  private MeFragment target;

  /**
   * These fields, one per clicked view, exist only so unbind() can detach the listeners. The
   * constructor's local variable could not do this.
   */
  private View doubtImg;

  private View vipView;

  private View cgView;

  private View xfView;

  private View aqView;

  private View gyView;

  private View yjView;

  private View scView;

  private View jcView;

  private View fxView;

  private View qcView;

  private View yhsmView;

  private View yssmView;

  private View tcText;

  /**
   * Runs on the UI thread with the root view of the fragment's layout. Any id missing from that
   * layout makes the constructor throw before the remaining views are bound.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // This is a shared temporary. Each clickable view is also kept in its own field, so that
    // unbind() can detach its listener later.
    View view;
    // Throws when the id is absent or the view is not the given type. The string names the field
    // in that error.
    target.nameImg = Utils.findRequiredViewAsType(source, R.id.nameImg, "field 'nameImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.idText = Utils.findRequiredViewAsType(source, R.id.idText, "field 'idText'", TextView.class);
    target.DataText = Utils.findRequiredViewAsType(source, R.id.DataText, "field 'DataText'", TextView.class);
    target.vipText = Utils.findRequiredViewAsType(source, R.id.vipText, "field 'vipText'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // Looks the view up as a plain View, since only a click listener is needed. The string names
    // the target method for the error message.
    view = Utils.findRequiredView(source, R.id.DoubtImg, "method 'DoubtImgClick'");
    doubtImg = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click from
    // any debounced view is still being handled. A double tap therefore does not open two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.DoubtImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vipView, "method 'vipViewClick'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vipViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cgView, "method 'cgViewClick'");
    cgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cgViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.xfView, "method 'xfViewClick'");
    xfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.xfViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aqView, "method 'aqViewClick'");
    aqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aqViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gyView, "method 'gyViewClick'");
    gyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gyViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yjView, "method 'yjViewClick'");
    yjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yjViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.scView, "method 'scViewClick'");
    scView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.jcView, "method 'jcViewClick'");
    jcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jcViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fxView, "method 'fxViewClick'");
    fxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qcView, "method 'qcViewClick'");
    qcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qcViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yhsmView, "method 'yhsmViewClick'");
    yhsmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yhsmViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yssmView, "method 'yssmViewClick'");
    yssmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yssmViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tcText, "method 'tcTextClick'");
    tcText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tcTextClick();
      }
    });
  }

  /**
   * Subclasses that override this must call super, so that these bindings are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind() call fails loudly rather than calling setOnClickListener on views already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so the binding holds no reference to the fragment
    // afterward.
    this.target = null;

    // Nulls the fragment's view fields; any later access to them through the fragment then gets
    // null.
    target.nameImg = null;
    target.userName = null;
    target.idText = null;
    target.DataText = null;
    target.vipText = null;
    target.banner = null;
    target.TitleText = null;

    // Removing each listener drops the anonymous class, and with it its reference to the fragment,
    // from the view tree.
    doubtImg.setOnClickListener(null);
    doubtImg = null;
    vipView.setOnClickListener(null);
    vipView = null;
    cgView.setOnClickListener(null);
    cgView = null;
    xfView.setOnClickListener(null);
    xfView = null;
    aqView.setOnClickListener(null);
    aqView = null;
    gyView.setOnClickListener(null);
    gyView = null;
    yjView.setOnClickListener(null);
    yjView = null;
    scView.setOnClickListener(null);
    scView = null;
    jcView.setOnClickListener(null);
    jcView = null;
    fxView.setOnClickListener(null);
    fxView = null;
    qcView.setOnClickListener(null);
    qcView = null;
    yhsmView.setOnClickListener(null);
    yhsmView = null;
    yssmView.setOnClickListener(null);
    yssmView = null;
    tcText.setOnClickListener(null);
    tcText = null;
  }
}
