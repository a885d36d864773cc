package com.drabetro.client.ui.link;

import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.databinding.FragmentEmptyBinding;

/**
 * Blank tab for an applet menu item: MainActivity opens the mini program and returns to the
 * previous tab, so nothing is drawn here.
 */
public class EmptyFragment extends BaseFragment<FragmentEmptyBinding> {
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void afterInitView() {
    }
}
