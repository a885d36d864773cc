/*
 * Activity that plays one video URL from its intent in a looping player, with a standard
 * controller, a prepare overlay and a VOD control bar, and releases the player when destroyed.
 */
package com.drabetro.client.player;

import android.view.View;

import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.databinding.ActivityPlayerBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class PlayerActivity extends BaseActivity<ActivityPlayerBinding> {

    private String videoUrl;

    @Override
    protected void initData() {
        // Null when the intent carries no videoUrl extra.
        videoUrl = getIntent().getStringExtra("videoUrl");
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fullScreen(true)
                .navigationBarEnable(false)
                .init();
    }

    @Override
    protected void afterInitView() {
        viewBinding.back.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });
        // The controller is built and attached before the URL is set and playback starts.
        initPlayer();
        viewBinding.videoView.setUrl(videoUrl);
        viewBinding.videoView.start();
    }

    private void initPlayer() {
        StandardVideoController controller = new StandardVideoController(this);
        // Turns off the controller's orientation handling for this screen.
        controller.setEnableOrientation(false);
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        // A tap anywhere on the prepare overlay starts playback.
        prepareView.setClickStart();
        controller.addControlComponent(prepareView);
        NoMuteVodControlView loadControlView = new NoMuteVodControlView(this);
        // Bottom progress display is switched off for this screen.
        loadControlView.showBottomProgress(false);
        controller.addControlComponent(loadControlView);
        viewBinding.videoView.setVideoController(controller); //设置控制器
        viewBinding.videoView.setLooping(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player so its playback resources go with the activity.
        viewBinding.videoView.release();
    }
}
