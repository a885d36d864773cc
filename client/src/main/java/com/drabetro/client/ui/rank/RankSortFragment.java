package com.drabetro.client.ui.rank;

import android.view.View;

import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.databinding.FragmentEmptyBinding;
import com.drabetro.client.ui.news.NewsFragment;

/**
 * A ranking channel (postId): its contents, in the order the server ranks them, as a news list.
 */
public class RankSortFragment extends BaseFragment<FragmentEmptyBinding> {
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
