/*
 * Connects MakingAudioActivity to its layout. It finds each required view by id under a root view
 * and casts it into the matching activity field. It also attaches click listeners that call the
 * activity's handler methods. The views that got listeners are kept so unbind can detach them, and
 * unbind also nulls every injected field, which the activity's null checks allow for. The
 * one-argument constructor uses the activity window's decor view as the root.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1texttospeech.R;

public class MakingAudioActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so null means the bindings are already gone.
     */
    private MakingAudioActivity target;

    /**
     * These views are kept only so unbind can remove their listeners.
     */
    private View viewPlayButtonImg;
    private View viewLeftButton;
    private View viewRightButton;
    private View viewCimg6;
    private View viewCimg8;
    private View viewCimg10;
    private View viewCimg12;
    private View viewCimg14;

    @UiThread
    public MakingAudioActivity_ViewBinding(MakingAudioActivity target) {
        // The decor view is the window's root, so every view in the activity's layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MakingAudioActivity_ViewBinding(final MakingAudioActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with a message naming the field if the id is missing or the view has
        // another type, so the layout must hold every id used below.
        target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        target.NameText = Utils.findRequiredViewAsType(source, R.id.NameText, "field 'NameText'", TextView.class);
        target.DurationText = Utils.findRequiredViewAsType(source, R.id.DurationText, "field 'DurationText'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
        target.yliang = Utils.findRequiredViewAsType(source, R.id.yliang, "field 'yliang'", SeekBar.class);
        target.timeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", SeekBar.class);
        target.mcTineText = Utils.findRequiredViewAsType(source, R.id.mcTineText, "field 'mcTineText'", TextView.class);
        // playButtonImg is both a field and a click target, so it is found once, cast for the
        // field, and kept for its listener.
        view = Utils.findRequiredView(source, R.id.playButtonImg, "field 'playButtonImg' and method 'playButtonImgClick'");
        target.playButtonImg = Utils.castView(view, R.id.playButtonImg, "field 'playButtonImg'", ImageView.class);
        viewPlayButtonImg = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.playButtonImgClick();
            }
        });
        // left_button and right_button have no fields; they are only click targets, forwarding to
        // the close and next-step handlers.
        view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
        viewLeftButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.left_buttonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.right_button, "method 'right_buttonClick'");
        viewRightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.right_buttonClick();
            }
        });
        // Each speed option passes the tapped view itself, which cimgsClick matches by id against
        // cimgs.
        view = Utils.findRequiredView(source, R.id.cimg6, "method 'cimgsClick'");
        viewCimg6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cimgsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cimg8, "method 'cimgsClick'");
        viewCimg8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cimgsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cimg10, "method 'cimgsClick'");
        viewCimg10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cimgsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cimg12, "method 'cimgsClick'");
        viewCimg12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cimgsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cimg14, "method 'cimgsClick'");
        viewCimg14 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cimgsClick(v);
            }
        });
        // The order here sets each marker's index: img6 is index 0 and rate 0.5, img14 is index 4
        // and rate 2, matching speechRates in the activity.
        target.imgs = Utils.arrayOf(
            Utils.findRequiredViewAsType(source, R.id.img6, "field 'imgs'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.img8, "field 'imgs'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.img10, "field 'imgs'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.img12, "field 'imgs'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.img14, "field 'imgs'", ImageView.class));
        // The cimg views were already found above for their listeners; they are looked up again to
        // fill the array in the same 6-to-14 order.
        target.cimgs = Utils.arrayOf(
            Utils.findRequiredViewAsType(source, R.id.cimg6, "field 'cimgs'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.cimg8, "field 'cimgs'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.cimg10, "field 'cimgs'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.cimg12, "field 'cimgs'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.cimg14, "field 'cimgs'", ImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        MakingAudioActivity target = this.target;
        // A second call throws, so unbind must run at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's polling and download callbacks check these nulled fields before touching
        // views.
        target.LButton = null;
        target.text = null;
        target.TitleText = null;
        target.NameText = null;
        target.DurationText = null;
        target.timeText = null;
        target.yliang = null;
        target.timeline = null;
        target.mcTineText = null;
        target.playButtonImg = null;
        target.imgs = null;
        target.cimgs = null;

        // Listeners are removed so the views no longer call into the activity after unbinding.
        viewPlayButtonImg.setOnClickListener(null);
        viewPlayButtonImg = null;
        viewLeftButton.setOnClickListener(null);
        viewLeftButton = null;
        viewRightButton.setOnClickListener(null);
        viewRightButton = null;
        viewCimg6.setOnClickListener(null);
        viewCimg6 = null;
        viewCimg8.setOnClickListener(null);
        viewCimg8 = null;
        viewCimg10.setOnClickListener(null);
        viewCimg10 = null;
        viewCimg12.setOnClickListener(null);
        viewCimg12 = null;
        viewCimg14.setOnClickListener(null);
        viewCimg14 = null;
    }
}
