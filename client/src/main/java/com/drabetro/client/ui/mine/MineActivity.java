/*
 * In afterInitView, hides the shared title bar and places a new MineFragment in flContent.
 */
package com.drabetro.client.ui.mine;

import android.view.View;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.databinding.ActivityCommonBinding;

/**
 * The personal center (MineFragment) as a screen of its own.
 */
public class MineActivity extends BaseActivity<ActivityCommonBinding> {

    @Override
    protected void initData() {
    }

    @Override
    protected void afterInitView() {
        viewBinding.titleView.setVisibility(View.GONE);
        // commitNow runs the transaction at once, so the fragment is attached when afterInitView
        // returns. Allowing state loss avoids an exception after the state is saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContent, new MineFragment())
                .commitNowAllowingStateLoss();
    }
}
