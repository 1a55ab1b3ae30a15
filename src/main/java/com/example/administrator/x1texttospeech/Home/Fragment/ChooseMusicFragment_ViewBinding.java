/*
 * Binds ChooseMusicFragment to its layout. The constructor finds each required view in the root
 * and assigns it to the fragment. It wires the two tab texts to HistoryTextClick and
 * CollectionTextClick through debouncing click listeners. It also gathers the same two texts into
 * MoreText in history-then-collection order, which is the order selectTab indexes. unbind undoes
 * all of this and keeps the two clicked views only so it can detach their listeners.
 */
package com.example.administrator.x1texttospeech.Home.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1texttospeech.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseMusicFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, whose null check turns a second unbind into an IllegalStateException.
     */
    private ChooseMusicFragment fragment;
    private View historyView;

    private View collectionView;


    @UiThread
    public ChooseMusicFragment_ViewBinding(final ChooseMusicFragment fragment, View source) {
        this.fragment = fragment;
        fragment.cnmb = Utils.findRequiredView(source, R.id.cnmb, "field 'cnmb'");
        fragment.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        fragment.MoreView = Utils.findRequiredView(source, R.id.MoreView, "field 'MoreView'");
        fragment.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        fragment.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // The tab views are kept in fields so that unbind can remove their listeners.
        // DebouncingOnClickListener drops clicks that follow too closely on one another.
        historyView = Utils.findRequiredView(source, R.id.HistoryText, "method 'HistoryTextClick'");
        historyView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                fragment.HistoryTextClick();
            }
        });

        collectionView = Utils.findRequiredView(source, R.id.CollectionText, "method 'CollectionTextClick'");
        collectionView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                fragment.CollectionTextClick();
            }
        });
        // The lookups use the same ids as the click bindings, so MoreText holds the same view
        // objects that receive the clicks.
        fragment.MoreText = Utils.arrayOf(
                Utils.findRequiredViewAsType(source, R.id.HistoryText, "field 'MoreText'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.CollectionText, "field 'MoreText'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseMusicFragment target = fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        fragment = null;

        target.cnmb = null;
        target.searchEdit = null;
        target.recyclerView = null;
        target.MoreView = null;
        target.listview = null;
        target.smartRefreshLayout = null;
        target.MoreText = null;
        // Listeners are removed before the references are dropped, so the views no longer call
        // into the fragment.
        historyView.setOnClickListener(null);
        historyView = null;

        collectionView.setOnClickListener(null);
        collectionView = null;
    }
}
