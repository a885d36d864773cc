package com.drabetro.client.ui.share;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * Presenter of the share screens. The screens fetch the poster themselves, so it only holds the
 * attached view.
 */
public class SharePresenter implements ShareContract.ISharePresenter {
    private Context context;
    private ShareContract.IShareView shareView;

    public SharePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(ShareContract.IShareView view) {
        shareView = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        shareView = null;
    }
}
