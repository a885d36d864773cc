package com.drabetro.client.ui.locallive.detail.landscape;

import android.view.View;

import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.databinding.FragmentEmptyBinding;
import com.drabetro.client.ui.news.NewsFragment;

/**
 * The related content (or reports) of a live: the contents of the column's group (postId) as a news list.
 */
public class RelatedContentFragment extends BaseFragment<FragmentEmptyBinding> {
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        viewBinding.getRoot().setId(android.R.id.widget_frame);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(getArguments());
        getChildFragmentManager().beginTransaction().replace(viewBinding.getRoot().getId(), fragment).commitAllowingStateLoss();
    }

    @Override
    protected void afterInitView() {
    }
}
