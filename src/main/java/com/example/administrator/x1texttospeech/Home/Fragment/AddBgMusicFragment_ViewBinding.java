/*
 * Connects AddBgMusicFragment to its layout. The constructor finds the clip layout and duration
 * label in the given root view and assigns them to the fragment's fields, and unbind clears those
 * fields again.
 */
package com.example.administrator.x1texttospeech.Home.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.x1texttospeech.R;
import com.luowei.audioclip.ClipsFrameLayout;

public class AddBgMusicFragment_ViewBinding implements Unbinder {
    private AddBgMusicFragment fragment;

    @UiThread
    public AddBgMusicFragment_ViewBinding(AddBgMusicFragment fragment, View source) {
        this.fragment = fragment;

        fragment.clipsFrameLayout = Utils.findRequiredViewAsType(source, R.id.clipsFrameLayout, "field 'clipsFrameLayout'", ClipsFrameLayout.class);
        fragment.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds the fragment reference already cleared and throws.
        AddBgMusicFragment target = fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        fragment = null;

        target.clipsFrameLayout = null;
        target.tvDuration = null;
    }
}
