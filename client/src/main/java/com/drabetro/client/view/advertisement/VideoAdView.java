/*
 * Plays a video ad in a 16:9 player sized to screen width, with control and title components on a
 * shared AdVideoController. bindData stores the poster and sets its video URL, starting at once
 * only when isOpening is set; otherwise the caller calls start. A tap on the controller reports
 * the poster's requestUrl and opens its url in a link page. The title's close action notifies the
 * caller, releases the player and hides the view. Play and player state changes go to two optional
 * callbacks, the player one reduced to a full-screen flag.
 */
package com.drabetro.client.view.advertisement;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.databinding.VideoAdViewBinding;
import com.drabetro.client.player.AdVideoController;
import com.drabetro.client.player.AdVodControlView;
import com.drabetro.client.player.VideoAdTitleView;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;
import com.quick.qt.analytics.autotrack.ClickTracker;

import xyz.doikki.videoplayer.player.BaseVideoView;

public class VideoAdView extends RelativeLayout implements BaseVideoView.OnStateChangeListener {
    private VideoAdViewBinding binding;
    private AdVodControlView vodControlView;
    private VideoAdTitleView titleView;
    /**
     * Last poster passed to bindData; openAd and start read it.
     */
    private Poster poster;
    /**
     * These fields share their interface names. Both stay null until set, and events are dropped
     * while they are null.
     */
    private OnAdPlayStateChanged OnAdPlayStateChanged;
    private OnAdPlayerStateChanged OnAdPlayerStateChanged;
    private VideoAdTitleView.AdCloseInterface adCloseInterface;

    public void setOnAdPlayStateChanged(OnAdPlayStateChanged onAdPlayStateChanged) {
        this.OnAdPlayStateChanged = onAdPlayStateChanged;
    }

    public void setOnAdPlayerStateChanged(OnAdPlayerStateChanged onAdPlayerStateChanged) {
        this.OnAdPlayerStateChanged = onAdPlayerStateChanged;
    }

    public void setAdCloseInterface(VideoAdTitleView.AdCloseInterface adCloseInterface) {
        this.adCloseInterface = adCloseInterface;
    }

    public VideoAdView(Context context) {
        this(context, null);
    }

    public VideoAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        binding = VideoAdViewBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.adPlayer.getLayoutParams();
        params.width = DeviceUtils.getScreenWidth(context);
        // 16:9 at full width, e.g. 1080 * 9 / 16 = 607 px.
        params.height = params.width * 9 / 16;
        binding.adPlayer.setLayoutParams(params);
        initPlayer();
    }

    private void initPlayer() {
        AdVideoController controller = new AdVideoController(getContext());
        //根据屏幕方向自动进入/退出全屏
        controller.setEnableOrientation(false);
        // Both components go on the same controller, and the title's close action is routed to
        // closeAd.
        vodControlView = new AdVodControlView(getContext());
        controller.addControlComponent(vodControlView);
        titleView = new VideoAdTitleView(getContext());
        titleView.setAdCloseInterface(() -> closeAd());
        controller.addControlComponent(titleView);
        //禁用双击播放功能
        controller.setDoubleTapTogglePlayEnabled(false);
        //禁用滑动调节音量，亮度，进度等功能
        controller.setGestureEnabled(false);
        binding.adPlayer.setVideoController(controller);
        binding.adPlayer.addOnStateChangeListener(this);
        // Any tap on the player area goes to openAd.
        controller.setOnClickListener(v -> {
            openAd();
            ClickTracker.trackViewOnClick(v);
        });
    }

    private void openAd() {
        // Needs a bound poster with a non-empty url; otherwise a tap does nothing, not even the
        // report.
        if (poster == null || StringUtils.isEmpty(poster.url)) {
            return;
        }

        //广告上报
        CloudBlobRequest.getInstance().tjData(poster.requestUrl, new Params());
        // The report is sent before the link page is opened.
        DetailParams detailParams = new DetailParams();
        detailParams.url = poster.url;
        detailParams.title = poster.frontTitle;
        detailParams.unCanNext = true;
        detailParams.adID = "false"; //标注此处为广告跳转的单篇
        ActivityUtils.openLinkActivity(getContext(), new Intent(), detailParams);
    }

    /**
     * 获取视频数据
     */
    public void bindData(Poster poster) {
        // A null poster is ignored. poster.video must be non-null because its url is read
        // directly.
        if (binding.adPlayer == null || poster == null) {
            return;
        }

        this.poster = poster;
        binding.adPlayer.setUrl(poster.video.url);
        if (poster.isOpening) {
            start();
        }
    }

    public void start() {
        if (binding.adPlayer == null) {
            return;
        }

        // Starts playback, then passes the current poster to the title and control components. It
        // is meant to run after bindData so they receive a poster.
        binding.adPlayer.start();
        titleView.bindData(poster);
        vodControlView.bindData(poster);
    }

    public void resume() {
        if (binding.adPlayer == null) {
            return;
        }

        binding.adPlayer.resume();
    }

    public void pause() {
        if (binding.adPlayer == null) {
            return;
        }

        binding.adPlayer.pause();
    }

    public boolean isPlaying() {
        if (binding.adPlayer == null) {
            return false;
        }

        return binding.adPlayer.isPlaying();
    }

    public boolean isFullScreen() {
        if (binding.adPlayer == null) {
            return false;
        }

        return binding.adPlayer.isFullScreen();
    }

    public void startFullScreen() {
        if (binding.adPlayer == null) {
            return;
        }

        binding.adPlayer.startFullScreen();
    }

    public void stopFullScreen() {
        if (binding.adPlayer == null) {
            return;
        }

        binding.adPlayer.stopFullScreen();
    }

    public void release() {
        if (binding.adPlayer == null) {
            return;
        }

        binding.adPlayer.release();
    }

    /**
     * The caller is told first, then the player is released and the whole view is hidden.
     */
    private void closeAd() {
        if (adCloseInterface != null) {
            adCloseInterface.onClose();
        }

        release();
        setVisibility(View.GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (OnAdPlayerStateChanged != null) {
            // 11: 全屏状态
            OnAdPlayerStateChanged.playerState(playerState == BaseVideoView.PLAYER_FULL_SCREEN);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (OnAdPlayStateChanged != null) {
            OnAdPlayStateChanged.playState(playState);
        }
    }

    public interface OnAdPlayStateChanged {
        void playState(int playState);
    }

    public interface OnAdPlayerStateChanged {
        void playerState(boolean isFullScreen);
    }
}
