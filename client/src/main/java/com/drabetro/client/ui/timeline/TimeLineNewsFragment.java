/*
 * Wraps a TimeLineFragment as a child fragment and passes this fragment's own arguments straight
 * through; initData and afterInitView do nothing.
 */
package com.drabetro.client.ui.timeline;

import android.view.View;

import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.databinding.FragmentEmptyBinding;

/**
 * A timeline opened from a news item: the channel's (postId) timeline.
 */
public class TimeLineNewsFragment extends BaseFragment<FragmentEmptyBinding> {
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // replace() needs the container's id, so the layout root is given one before the child is
        // added into it.
        viewBinding.getRoot().setId(android.R.id.widget_frame);
        TimeLineFragment fragment = new TimeLineFragment();
        fragment.setArguments(getArguments());
        getChildFragmentManager().beginTransaction().replace(viewBinding.getRoot().getId(), fragment).commitAllowingStateLoss();
    }

    @Override
    protected void afterInitView() {
    }
}
