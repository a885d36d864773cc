package com.drabetro.client.base;

/**
 * What every MVP screen offers its presenter.
 */
public interface IBaseView {
    void showLoading();

    void hideLoading();

    boolean isNetworkConnected();
}
