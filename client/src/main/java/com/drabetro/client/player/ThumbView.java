/*
 * A centre-cropped image that covers the video until playback is under way. setThumb loads the
 * picture through Glide. As a control component, the view reacts only to play state: it hides
 * itself for the playing, paused, buffering and buffered states and shows itself for any other
 * state.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Still picture over the video until it starts playing.
 */
public class ThumbView extends FrameLayout implements IControlComponent {
    private final ImageView mThumb;

    public ThumbView(@NonNull Context context) {
        this(context, null);
    }

    public ThumbView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mThumb = new ImageView(context);
        // Centre crop fills the whole view and trims the picture's edges instead of leaving bars.
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setThumb(String url) {
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so a repeat
        // load of the same url can skip the network.
        Glide.with(getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(mThumb);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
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
        // Paused and buffering count as started, so the still does not come back over a paused or
        // stalled frame.
        setVisibility(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED
                || playState == VideoView.STATE_BUFFERING || playState == VideoView.STATE_BUFFERED ? GONE : VISIBLE);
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
