/*
 * Binds YourMotherBlastActivity's five view fields and three click handlers. LButton and bjImg are
 * each looked up once and serve as both a field and a click source. okText is bound only for
 * clicks. unbind clears the fields, then detaches each listener. Each lookup throws if its id is
 * missing or its view is of the wrong type, so the layout must keep every id and type bound here.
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

public class YourMotherBlastActivity_ViewBinding implements Unbinder {
    private YourMotherBlastActivity target;

    private View lButtonView;

    private View bjImgView;

    private View okTextView;

    @UiThread
    public YourMotherBlastActivity_ViewBinding(YourMotherBlastActivity target) {
        // Searches the window decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YourMotherBlastActivity_ViewBinding(final YourMotherBlastActivity target,
                                               View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing view reports both
        // uses.
        view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
        // castView fails if the view is not an ImageView, naming the field.
        target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
        lButtonView = view;
        // Debounced, so a quick double tap on the back image calls LButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LButtonClick();
            }
        });
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        target.exampleNameText = Utils.findRequiredViewAsType(source, R.id.exampleNameText, "field 'exampleNameText'", EditText.class);
        target.jjText = Utils.findRequiredViewAsType(source, R.id.jjText, "field 'jjText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bjImg, "field 'bjImg' and method 'bjImgCilck'");
        target.bjImg = Utils.castView(view, R.id.bjImg, "field 'bjImg'", ImageView.class);
        bjImgView = view;
        // A debounced tap opens at most one permission check or picker per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bjImgCilck();
            }
        });
        // okText has no field on the activity; only its view is kept so unbind can detach the
        // listener.
        view = Utils.findRequiredView(source, R.id.okText, "method 'okTextClick'");
        okTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.okTextClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YourMotherBlastActivity target = this.target;
        // A repeated unbind throws instead of clearing already-null state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.LButton = null;
        target.TitleText = null;
        target.exampleNameText = null;
        target.jjText = null;
        target.bjImg = null;

        // Each listener holds the activity, so all three are removed before the views are dropped.
        lButtonView.setOnClickListener(null);
        lButtonView = null;
        bjImgView.setOnClickListener(null);
        bjImgView = null;
        okTextView.setOnClickListener(null);
        okTextView = null;
    }
}
