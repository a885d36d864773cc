package com.drabetro.client.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * A presenter observes the lifecycle of its screen: attachView when the screen is created, and
 * detachView when it is destroyed, after which results must no longer reach the view.
 */
public interface IBasePresenter<V extends IBaseView> extends LifecycleObserver {
    void attachView(V view);

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void detachView(LifecycleOwner owner);
}
