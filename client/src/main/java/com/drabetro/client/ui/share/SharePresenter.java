package com.drabetro.client.ui.share;

import android.content.Context;

import com.drabetro.client.base.BasePresenter;

/**
 * Presenter of the share screens. The screens fetch the poster themselves, so it only holds the
 * attached view.
 */
public class SharePresenter extends BasePresenter<ShareContract.IShareView> implements ShareContract.ISharePresenter {

    public SharePresenter(Context context) {
        super(context);
    }
}
