/*
 * Gives each presenter the context, the screen's CompositeSubscription to which its requests can
 * be added, and its own HttpGo built from that context.
 */
package com.example.administrator.x1texttospeech.Base;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: the screen's context, the screen's subscriptions and the HTTP client.
 */
public class BasePresenter {

    protected Context context;
    protected CompositeSubscription mCompositeSubscription;
    protected HttpGo mHttpGo;

    public BasePresenter(Context context, CompositeSubscription mCompositeSubscription) {
        this.context = context;
        this.mCompositeSubscription = mCompositeSubscription;
        this.mHttpGo = new HttpGo(context);
    }

    public interface Callback {
        /**
         * The result arrives as a plain Object, so the receiver must cast it.
         */
        void getData(Object data);
    }
}
