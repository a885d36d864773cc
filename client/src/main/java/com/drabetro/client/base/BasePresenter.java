package com.drabetro.client.base;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * What the presenters share: the attached view, and answers that arrive after detachView are
 * dropped.
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {
    protected Context context;
    protected V view;

    public BasePresenter(Context context) {
        this.context = context;
    }

    /**
     * GET path; the answer, or the failure message, reaches answer only while a view is attached.
     */
    protected void get(String path, Params params, CmsSubscriber.ResultCallback answer) {
        CloudBlobRequest.getInstance().getData(path, params, String.class, CmsSubscriber.forward(context, response -> {
            if (view != null) {
                answer.onResult(response);
            }
        }));
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        view = null;
    }
}
