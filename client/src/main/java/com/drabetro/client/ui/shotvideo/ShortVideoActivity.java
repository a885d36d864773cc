/*
 * Hosts a short-video screen. It reads a VideoParams object and a positionToComment flag from the
 * launching Intent into a VideoViewModel scoped to this activity. It then puts a
 * ShortVideoFragment into the container. The status bar is made transparent and full-screen, so
 * the title row is pushed below it by hand. No fragment is added when the intent carries no
 * VideoParams.
 */
package com.drabetro.client.ui.shotvideo;

import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.data.viewmodel.VideoViewModel;
import com.drabetro.client.databinding.ActivityShortVideoBinding;
import com.drabetro.common.StatusBarHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> {
    private VideoViewModel videoViewModel;
    private VideoParams videoParams;
    private boolean positionToComment;

    @Override
    protected void initStatusBar() {
        // Light status-bar icons over a full-screen layout with a black navigation bar. Content
        // then draws under the status bar, which is why afterInitView offsets the title row.
        ImmersionBar.with(this).statusBarDarkFont(false).fullScreen(true)
                .navigationBarColor(R.color.black)
                .navigationBarColorTransform(R.color.black)
                .navigationBarWithEMUI3Enable(true)
                .navigationBarEnable(false).init();
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            videoParams = (VideoParams) getIntent().getSerializableExtra("videoParams");
            // Created with the application factory and scoped to this activity, so it survives
            // configuration changes. Fragments that ask this activity for the view model get the
            // same instance.
            videoViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(VideoViewModel.class);
            videoViewModel.params = videoParams;
            videoViewModel.positionToComment = getIntent().getBooleanExtra("positionToComment", false);
        }
    }

    @Override
    protected void afterInitView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.rlTitle.getLayoutParams();
        // Adding the status bar height as the top margin keeps the back button from sitting under
        // the transparent status bar.
        layoutParams.topMargin = StatusBarHelper.getStatusBarHeight(activity);
        viewBinding.ivBack.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        ShortVideoFragment fragment = new ShortVideoFragment();
        // Without VideoParams no fragment is attached, and only the title row with its back button
        // is shown.
        if (videoParams == null) {
            return;
        }
        // Attaches the fragment synchronously and does not throw if the activity's state has
        // already been saved.
        fragmentTransaction.replace(R.id.container, fragment).commitNowAllowingStateLoss();
    }
}
