package com.drabetro.client.data;

import android.content.Context;

import rx.Subscriber;

/**
 * Subscriber handed to CloudBlobRequest: the response body arrives in onSuccess, and a failed
 * request (no answer or a non-2xx status) arrives in onFailure with its message.
 */
public abstract class CmsSubscriber<T> extends Subscriber<T> {
    protected Context context;

    public CmsSubscriber(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String message);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e.getMessage());
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }
}
