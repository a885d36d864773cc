package com.drabetro.client.base;

import androidx.viewbinding.ViewBinding;

/**
 * An activity with a presenter. Subclasses call super.initData() first: it creates the presenter,
 * attaches it to this view and lets it follow this activity's lifecycle.
 */
public abstract class BaseMvpActivity<VB extends ViewBinding, P extends IBasePresenter> extends BaseActivity<VB> implements IBaseView {
    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    protected void initData() {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
            getLifecycle().addObserver(mPresenter);
        }
    }

    @Override
    protected void afterInitView() {
    }
}
