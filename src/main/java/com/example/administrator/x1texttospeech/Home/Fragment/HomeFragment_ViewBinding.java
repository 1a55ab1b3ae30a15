/*
 * Binds HomeFragment's annotated fields and click handlers to the views under source, and undoes
 * this in unbind(). The constructor looks up each view by id and casts it into the target field.
 * For the seven clickable ids it installs a DebouncingOnClickListener that calls the matching
 * HomeFragment method, and it keeps those seven views in its own fields. unbind() clears the
 * target reference, nulls each fragment field, and removes each stored listener, so the binder
 * holds no views afterwards.
 */
package com.example.administrator.x1texttospeech.Home.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1texttospeech.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Connects HomeFragment's annotated fields and click methods to the views in source. unbind()
 * reverses this and may run only once.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind(); a null value here is how a second
   * unbind() is detected.
   */
  private HomeFragment target;

  /**
   * left_button, right_button and the three feature views are click targets only, with no field in
   * HomeFragment, so this binder holds the one reference unbind() needs to detach their listeners.
   */
  private View leftButtonView;

  private View rightButtonView;

  private View hechengView;

  private View luzhiView;

  private View duorenView;

  private View bbyyTextView;

  private View znzbTextView;

  /**
   * Runs on the UI thread after the layout is inflated. findRequiredView and
   * findRequiredViewAsType throw IllegalStateException when an id is missing, and the cast helpers
   * throw when a view has another type.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.RButton = Utils.findRequiredViewAsType(source, R.id.RButton, "field 'RButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // bbyyText is looked up once and used both as a field and as a click target. The view is also
    // kept here so its listener can be removed in unbind().
    view = Utils.findRequiredView(source, R.id.bbyyText, "field 'bbyyText' and method 'bbyyTextClick'");
    target.bbyyText = Utils.castView(view, R.id.bbyyText, "field 'bbyyText'", TextView.class);
    bbyyTextView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
    // runs its pending reset, so a double tap calls bbyyTextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bbyyTextClick();
      }
    });
    target.bbyyxhxText = Utils.findRequiredViewAsType(source, R.id.bbyyxhxText, "field 'bbyyxhxText'", TextView.class);
    // Same look-up-once pattern as bbyyText, with the view kept in znzbTextView.
    view = Utils.findRequiredView(source, R.id.znzbText, "field 'znzbText' and method 'znzbTextClick'");
    target.znzbText = Utils.castView(view, R.id.znzbText, "field 'znzbText'", TextView.class);
    znzbTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.znzbTextClick();
      }
    });
    target.znzbxhxText = Utils.findRequiredViewAsType(source, R.id.znzbxhxText, "field 'znzbxhxText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.IScrollView = Utils.findRequiredViewAsType(source, R.id.IScrollView, "field 'IScrollView'", ScrollView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.hechengIntroduceText = Utils.findRequiredViewAsType(source, R.id.hechengIntroduceText, "field 'hechengIntroduceText'", TextView.class);
    target.luzhiIntroduceText = Utils.findRequiredViewAsType(source, R.id.luzhiIntroduceText, "field 'luzhiIntroduceText'", TextView.class);
    target.duorenIntroduceText = Utils.findRequiredViewAsType(source, R.id.duorenIntroduceText, "field 'duorenIntroduceText'", TextView.class);
    // left_button is a different id from the LButton image field: clicks bind to left_button,
    // while LButton only gets its background in operation().
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_buttonClick();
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
    view = Utils.findRequiredView(source, R.id.hechengView, "method 'hechengViewClick'");
    hechengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hechengViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.luzhiView, "method 'luzhiViewClick'");
    luzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.luzhiViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.duorenView, "method 'duorenViewClick'");
    duorenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.duorenViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work, so a later
    // call fails on the check even if an earlier call threw partway through.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops the view hierarchy from staying reachable through
    // the fragment once it is unbound.
    target.LButton = null;
    target.RButton = null;
    target.TitleText = null;
    target.banner = null;
    target.bbyyText = null;
    target.bbyyxhxText = null;
    target.znzbText = null;
    target.znzbxhxText = null;
    target.recyclerView = null;
    target.listview = null;
    target.IScrollView = null;
    target.smartRefreshLayout = null;
    target.hechengIntroduceText = null;
    target.luzhiIntroduceText = null;
    target.duorenIntroduceText = null;

    // Each listener is removed before its view reference is dropped, because every listener's
    // closure holds the fragment as target.
    bbyyTextView.setOnClickListener(null);
    bbyyTextView = null;
    znzbTextView.setOnClickListener(null);
    znzbTextView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    hechengView.setOnClickListener(null);
    hechengView = null;
    luzhiView.setOnClickListener(null);
    luzhiView = null;
    duorenView.setOnClickListener(null);
    duorenView = null;
  }
}
