/*
 * Hosts a NewsFragment as a child inside the empty layout's root and hands it this fragment's
 * arguments unchanged.
 */
package com.drabetro.client.ui.copyright;

import android.view.View;

import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.databinding.FragmentEmptyBinding;
import com.drabetro.client.ui.news.NewsFragment;

/**
 * A category opened on its own (postId): its contents as a news list.
 */
public class CopyRightFragment extends BaseFragment<FragmentEmptyBinding> {
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The root needs an id before the replace below, because the child fragment manager
        // attaches the page by its container id.
        viewBinding.getRoot().setId(android.R.id.widget_frame);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(getArguments());
        // The commit goes through even after state is saved.
        getChildFragmentManager().beginTransaction().replace(viewBinding.getRoot().getId(), fragment).commitAllowingStateLoss();
    }

    @Override
    protected void afterInitView() {
    }
}
