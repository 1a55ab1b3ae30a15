package com.example.administrator.x1texttospeech.Home.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e_2;

import com.example.administrator.x1texttospeech.R;
import com.youth.banner.Banner;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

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

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // This is a shared temporary. Each clickable view is also kept in its own field, so that a()
    // can detach its listener later.
    View view;
    target.nameImg = e_2.b(source, R.id.nameImg, "field 'nameImg'", ImageView.class);
    target.userName = e_2.b(source, R.id.userName, "field 'userName'", TextView.class);
    target.idText = e_2.b(source, R.id.idText, "field 'idText'", TextView.class);
    target.DataText = e_2.b(source, R.id.DataText, "field 'DataText'", TextView.class);
    target.vipText = e_2.b(source, R.id.vipText, "field 'vipText'", TextView.class);
    target.banner = e_2.b(source, R.id.banner, "field 'banner'", Banner.class);
    target.TitleText = e_2.b(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    view = e_2.a(source, R.id.DoubtImg, "method 'DoubtImgClick'");
    doubtImg = view;
    // Every listener captures the final target from the constructor and calls the matching
    // fragment method.
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.DoubtImgClick();
      }
    });
    view = e_2.a(source, R.id.vipView, "method 'vipViewClick'");
    vipView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.vipViewClick();
      }
    });
    view = e_2.a(source, R.id.cgView, "method 'cgViewClick'");
    cgView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.cgViewClick();
      }
    });
    view = e_2.a(source, R.id.xfView, "method 'xfViewClick'");
    xfView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.xfViewClick();
      }
    });
    view = e_2.a(source, R.id.aqView, "method 'aqViewClick'");
    aqView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.aqViewClick();
      }
    });
    view = e_2.a(source, R.id.gyView, "method 'gyViewClick'");
    gyView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.gyViewClick();
      }
    });
    view = e_2.a(source, R.id.yjView, "method 'yjViewClick'");
    yjView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.yjViewClick();
      }
    });
    view = e_2.a(source, R.id.scView, "method 'scViewClick'");
    scView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.scViewClick();
      }
    });
    view = e_2.a(source, R.id.jcView, "method 'jcViewClick'");
    jcView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.jcViewClick();
      }
    });
    view = e_2.a(source, R.id.fxView, "method 'fxViewClick'");
    fxView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.fxViewClick();
      }
    });
    view = e_2.a(source, R.id.qcView, "method 'qcViewClick'");
    qcView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.qcViewClick();
      }
    });
    view = e_2.a(source, R.id.yhsmView, "method 'yhsmViewClick'");
    yhsmView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.yhsmViewClick();
      }
    });
    view = e_2.a(source, R.id.yssmView, "method 'yssmViewClick'");
    yssmView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.yssmViewClick();
      }
    });
    view = e_2.a(source, R.id.tcText, "method 'tcTextClick'");
    tcText = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.tcTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void a() {
    MeFragment target = this.target;
    // A second call throws. The target is cleared before anything else, so the teardown runs only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views. Fragment code that uses
    // them after this sees null.
    target.nameImg = null;
    target.userName = null;
    target.idText = null;
    target.DataText = null;
    target.vipText = null;
    target.banner = null;
    target.TitleText = null;

    // The anonymous listeners hold the fragment, so each one is removed before its view reference
    // is dropped.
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
