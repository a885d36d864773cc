/*
 * Subclasses send their requests through mPresenter. For each request the presenter calls
 * showLoading first, then hideLoading when the answer arrives, and then the matching result
 * callback overridden by the screen. The presenter is attached with this activity as its view and
 * observes this activity's lifecycle.
 */
package com.drabetro.client.ui.login;

import android.app.Dialog;

import androidx.viewbinding.ViewBinding;

import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.utils.DialogUtils;
import com.drabetro.common.NetworkUtil;

/**
 * Base of the login screens: creates the login presenter in initData and shows a loading dialog
 * while a request runs. The result callbacks do nothing here; screens override the ones they
 * wait for.
 */
public abstract class LoginModuleActivity<VB extends ViewBinding> extends BaseActivity<VB> implements LoginContract.ILoginView {
    /**
     * This field is null until initData runs, so requests must come after it.
     */
    protected LoginPresent<LoginContract.ILoginView> mPresenter;
    private Dialog loadingDialog;

    @Override
    protected void initData() {
        mPresenter = new LoginPresent<>(activity);
        mPresenter.attachView(this);
        // Registering the presenter as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        getLifecycle().addObserver(mPresenter);
    }

    @Override
    protected void afterInitView() {
    }

    @Override
    public void showLoading() {
        // One progress dialog is created on first use and reused afterwards, so repeated calls
        // show the same dialog.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.getInstance(activity).createProgressDialog("");
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Calling hideLoading before any showLoading does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtil.isNetworkAvailable(activity);
    }

    @Override
    public void sendSMSCode(boolean success, String reason) {
    }

    @Override
    public void phoneLogin(boolean success, String reason) {
    }

    @Override
    public void passwordLogin(boolean success, String reason) {
    }

    @Override
    public void bindMobileResult(boolean success, int errorType, String reason) {
    }

    @Override
    public void findPasswordResult(boolean success, String reason) {
    }

    @Override
    public void cancelAccountResult(boolean success, String reason) {
    }
}
