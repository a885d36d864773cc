/*
 * JCVideoPlayerStandard subclass that routes two steps through an optional NetWorkTipDelegate: the
 * network check before playback and the non-wifi prompt. It also forwards each control visibility
 * change to an optional OnControlsVisible after the player has applied it. With neither set, it
 * behaves like its parent.
 */
package cn.com.ralvazo.jinyunechuang.widget.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.NetWorkTipDelegate;

/**
 * 新闻列表中的视频播放器：播放前经 NetWorkTipDelegate 检查网络、提示非 wifi，
 * 并把控件显隐的变化通知给 OnControlsVisible
 */
public class NewsVideoPlayer extends JCVideoPlayerStandard {

    public interface OnControlsVisible {
        void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int coverImg, int bottomPro);
    }

    private OnControlsVisible mControlsVisible;
    private NetWorkTipDelegate mNetWorkTipDelegate;

    public NewsVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setControlsVisible(OnControlsVisible controlsVisible) {
        mControlsVisible = controlsVisible;
    }

    public void setNetWorkTipDelegate(NetWorkTipDelegate delegate) {
        mNetWorkTipDelegate = delegate;
    }

    @Override
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int coverImg, int bottomPro) {
        // The parent applies the visibilities first, so the listener sees the state already on
        // screen.
        super.setAllControlsVisible(topCon, bottomCon, startBtn, loadingPro, thumbImg, coverImg, bottomPro);
        if (mControlsVisible != null) {
            mControlsVisible.setAllControlsVisible(topCon, bottomCon, startBtn, loadingPro, thumbImg, coverImg, bottomPro);
        }
    }

    @Override
    public void startVideo() {
        // 没有网络时不播放
        if (mNetWorkTipDelegate != null && !mNetWorkTipDelegate.checkNotNetwork()) {
            // Returning here skips super.startVideo, so nothing starts when checkNotNetwork
            // returns false.
            return;
        }
        super.startVideo();
    }

    @Override
    public void showWifiDialog() {
        if (mNetWorkTipDelegate == null) {
            super.showWifiDialog();
            return;
        }
        mNetWorkTipDelegate.showNoWifi(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before startVideo runs again, recording the user's consent so
                // playback continues from the prompt.
                WIFI_TIP_DIALOG_SHOWED = true;
                startVideo();
            }
        }, null);
    }
}
