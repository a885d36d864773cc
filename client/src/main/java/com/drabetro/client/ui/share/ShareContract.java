/*
 * Pairs the share presenter with a view that receives a poster URL; the presenter side adds
 * nothing beyond the base presenter contract.
 */
package com.drabetro.client.ui.share;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;

/**
 * The share screen's poster.
 */
public class ShareContract {
    public interface ISharePresenter extends IBasePresenter<IShareView> {
    }

    public interface IShareView extends IBaseView {
        void getPosterUrlResult(String posterUrl);
    }
}
