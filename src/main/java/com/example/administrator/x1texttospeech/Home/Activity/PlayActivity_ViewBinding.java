/*
 * Binds PlayActivity's views by id. Nine views go into the activity's fields, and six get
 * debounced click listeners that call the matching handler. playsImg and PlaybackModeImg are both
 * stored and clickable, so each is found once with findRequiredView and then cast into its field.
 * unbind sets the nine fields to null, which the activity's posted runnables and progress thread
 * test before touching views. It then removes the six listeners, and it may run only once.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1texttospeech.R;

public class PlayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null first, so a repeated call throws.
     */
    private PlayActivity target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View leftButtonView;
    private View lastSongImgView;
    private View playbackModeImgView;
    private View nextSongImgView;
    private View playsImgView;
    private View playshareImgView;

    @UiThread public PlayActivity_ViewBinding(PlayActivity target) {
        // Searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread public PlayActivity_ViewBinding(final PlayActivity target, View source) {
        this.target = target;

        View view;
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
        target.mmp = Utils.findRequiredViewAsType(source, R.id.mmp, "field 'mmp'", ScrollView.class);
        target.contentText = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'contentText'", TextView.class);
        // The description names both the field and the method, so a missing view's error points at
        // both uses.
        view = Utils.findRequiredView(source, R.id.playsImg, "field 'playsImg' and method 'playsImgClick'");
        // castView throws if the view found is not an ImageView.
        target.playsImg = Utils.castView(view, R.id.playsImg, "field 'playsImg'", ImageView.class);
        playsImgView = view;
        // Clicks close together on any debounced view are dropped until the main thread re-enables
        // them, so pause or resume fires once per double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.playsImgClick();
            }
        });
        // timeline has no click binding; the activity installs its seek listener in onCreate.
        target.timeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", SeekBar.class);
        target.playTimeText = Utils.findRequiredViewAsType(source, R.id.playTimeText, "field 'playTimeText'", TextView.class);
        target.DurationText = Utils.findRequiredViewAsType(source, R.id.DurationText, "field 'DurationText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.PlaybackModeImg, "field 'PlaybackModeImg' and method 'PlaybackModeImgClick'");
        target.PlaybackModeImg = Utils.castView(view, R.id.PlaybackModeImg, "field 'PlaybackModeImg'", ImageView.class);
        playbackModeImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.PlaybackModeImgClick();
            }
        });
        // Only a handler is bound for these ids; the activity keeps no field for them.
        view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
        leftButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.left_buttonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.lastSongImg, "method 'lastSongImgClick'");
        lastSongImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.lastSongImgClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.nextSongImg, "method 'nextSongImgClick'");
        nextSongImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.nextSongImgClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.playshareImg, "method 'playshareImgClick'");
        playshareImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.playshareImgClick();
            }
        });
    }

    @Override @CallSuper public void unbind() {
        PlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, the activity's null checks make pending posted UI work skip its
        // view updates.
        target.TitleText = null;
        target.LButton = null;
        target.mmp = null;
        target.contentText = null;
        target.playsImg = null;
        target.timeline = null;
        target.playTimeText = null;
        target.DurationText = null;
        target.PlaybackModeImg = null;

        // Removing the listeners drops the references to the activity that the anonymous listeners
        // hold.
        playsImgView.setOnClickListener(null);
        playsImgView = null;
        playbackModeImgView.setOnClickListener(null);
        playbackModeImgView = null;
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
        lastSongImgView.setOnClickListener(null);
        lastSongImgView = null;
        nextSongImgView.setOnClickListener(null);
        nextSongImgView = null;
        playshareImgView.setOnClickListener(null);
        playshareImgView = null;
    }
}
