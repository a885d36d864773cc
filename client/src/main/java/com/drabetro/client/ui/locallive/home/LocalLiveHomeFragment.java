/*
 * Hosts a NewsFragment that receives this fragment's own arguments unchanged, using the empty
 * layout's root view as its container.
 */
package com.drabetro.client.ui.locallive.home;

import android.view.View;

import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.databinding.FragmentEmptyBinding;
import com.drabetro.client.ui.news.NewsFragment;

/**
 * A local-live channel (menuEntity): its lives and other contents as a news list.
 */
public class LocalLiveHomeFragment extends BaseFragment<FragmentEmptyBinding> {
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The child fragment manager can only replace into a view that has an id, so the root gets
        // a framework id before the transaction.
        viewBinding.getRoot().setId(android.R.id.tabcontent);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(getArguments());
        getChildFragmentManager().beginTransaction().replace(viewBinding.getRoot().getId(), fragment).commitAllowingStateLoss();
    }

    @Override
    protected void afterInitView() {
    }
}
