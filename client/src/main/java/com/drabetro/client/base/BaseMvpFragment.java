package com.drabetro.client.base;

import androidx.viewbinding.ViewBinding;

/**
 * A fragment with a presenter. Subclasses call super.initData() first: it creates the presenter,
 * attaches it to this view and lets it follow this fragment's lifecycle.
 */
public abstract class BaseMvpFragment<VB extends ViewBinding, P extends IBasePresenter> extends BaseFragment<VB> implements IBaseView {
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
    protected void initView() {
    }

    @Override
    protected void afterInitView() {
    }
}
