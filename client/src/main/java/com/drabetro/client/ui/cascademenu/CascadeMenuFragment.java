/*
 * Hosts a NewsFragment as a child and passes its own arguments through unchanged, so the channel
 * shows as a regular news list.
 */
package com.drabetro.client.ui.cascademenu;

import android.view.View;

import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.databinding.FragmentEmptyBinding;
import com.drabetro.client.ui.news.NewsFragment;

/**
 * A cascade channel (postId): its sections and contents as a news list.
 */
public class CascadeMenuFragment extends BaseFragment<FragmentEmptyBinding> {
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // A fixed id lets the child transaction use the root as its container.
        viewBinding.getRoot().setId(android.R.id.widget_frame);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(getArguments());
        // The transaction goes through even if the state was already saved.
        getChildFragmentManager().beginTransaction().replace(viewBinding.getRoot().getId(), fragment).commitAllowingStateLoss();
    }

    @Override
    protected void afterInitView() {
    }
}
