/*
 * Gives every activity the same start and end: the subclass's layout is set and its views bound in
 * onCreate, and in onDestroy the screen's pending subscriptions are cancelled before the view
 * bindings are released.
 */
package com.example.administrator.x1texttospeech.Base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of every screen: sets the layout of intiLayout(), binds its views and holds the requests
 * that end with the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected CompositeSubscription mCompositeSubscriptions = new CompositeSubscription();
    private Unbinder unbinder;

    public abstract int intiLayout();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because ButterKnife.bind looks the annotated views up in
        // the content view and finds nothing before it exists.
        setContentView(intiLayout());
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before unbind stops pending results from reaching views that the next line
        // releases.
        mCompositeSubscriptions.unsubscribe();
        unbinder.unbind();
        super.onDestroy();
    }
}
