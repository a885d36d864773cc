/*
 * A tap layer for a short-video page that also reports play state outward. attach stores the
 * control wrapper that the click handler needs. onPlayStateChanged tells the optional listener
 * true only for the playing state. The other callbacks are left empty.
 */
package com.drabetro.client.tiktok.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Control layer of a short-video page. A tap toggles play and pause, and the listener hears
 * whether the video is playing.
 */
public class TikTokView extends FrameLayout implements IControlComponent {
    /**
     * Null until attach, so taps before then do nothing.
     */
    private ControlWrapper mControlWrapper;
    private OnPlayerStateChanged mPlayerStateChanged;

    public interface OnPlayerStateChanged {
        void onPlayerStateChanged(boolean playing);
    }

    public TikTokView(@NonNull Context context) {
        this(context, null);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The whole view is the click target.
        setOnClickListener(v -> {
            if (mControlWrapper != null) {
                mControlWrapper.togglePlay();
            }
        });
    }

    public void setPlayerStateChanged(OnPlayerStateChanged playerStateChanged) {
        // Only one listener is kept; a new call replaces it and null removes it.
        mPlayerStateChanged = playerStateChanged;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Every state except STATE_PLAYING reports false; for example, buffering during playback
        // reports false.
        if (mPlayerStateChanged != null) {
            mPlayerStateChanged.onPlayerStateChanged(playState == VideoView.STATE_PLAYING);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
