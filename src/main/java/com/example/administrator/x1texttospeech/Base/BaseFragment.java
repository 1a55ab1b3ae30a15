/*
 * Sets up each tab page: onCreateView inflates the layout, binds its views, then calls
 * operation(view) for one-time setup and LazyLoad() for data. LazyLoad() runs again whenever a
 * hidden fragment is shown. View bindings end with the view in onDestroyView, while subscriptions
 * last until the fragment itself is destroyed, so they outlive a recreated view.
 */
package com.example.administrator.x1texttospeech.Base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the tab pages: inflates intiLayout(), binds its views, runs operation(view) and then
 * LazyLoad(), and loads again each time the page is shown.
 */
public abstract class BaseFragment extends Fragment {

    protected CompositeSubscription mCompositeSubscriptions = new CompositeSubscription();
    private Unbinder unbinder;

    protected abstract int intiLayout();

    public abstract void operation(View view);

    public abstract void LazyLoad();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false the framework adds the returned view to the container itself.
        View view = inflater.inflate(intiLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        operation(view);
        LazyLoad();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // getView() is null before onCreateView and after onDestroyView, so showing a fragment
        // that has no view loads nothing.
        if (!hidden && getView() != null) {
            LazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mCompositeSubscriptions.unsubscribe();
        super.onDestroy();
    }
}
