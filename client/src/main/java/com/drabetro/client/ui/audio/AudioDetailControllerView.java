/*
 * Supplies a full-size cover image as one component of the video player's controller and relays
 * the player's progress to the rest of the app. The player calls setProgress with a duration and a
 * position, and each call posts an AudioDetailProgressEvent tagged with the item's postId so
 * listeners can tell which item it belongs to. The other IControlComponent callbacks are empty, so
 * this view does not react to play state, visibility or lock changes.
 */
package com.drabetro.client.ui.audio;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.event.AudioDetailProgressEvent;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * Control layer of the audio detail's embedded player: shows the cover and reports the playback
 * progress as AudioDetailProgressEvent; until the player knows the duration, the item's length
 * (seconds) stands for it.
 */
public class AudioDetailControllerView extends FrameLayout implements IControlComponent {
    /**
     * Only its postId is read, to tag every progress event.
     */
    private final NewsDetailEntity entity;
    /**
     * Length of the item in seconds, used as the duration until the player reports one.
     */
    private final long length;
    private final ImageView ivCover;

    public AudioDetailControllerView(@NonNull Context context, NewsDetailEntity entity, long length) {
        super(context);
        this.entity = entity;
        this.length = length;
        ivCover = new ImageView(context);
        ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover fills the whole control area and is centre-cropped, so its aspect ratio does
        // not matter.
        addView(ivCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCover(String url) {
        // The default audio cover is shown while Glide loads the url.
        Glide.with(getContext()).load(url).placeholder(R.mipmap.icon_default_audio_cover).into(ivCover);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        // Returning the frame itself makes it the component's own view inside the controller.
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
        // Example: before the player knows the duration it reports 0, so a length of 185 posts
        // 185000; once it reports 184960 that value wins; length * 1000 is computed as long before
        // the int cast.
        EventBus.getDefault().post(new AudioDetailProgressEvent(entity.postId, position, duration > 0 ? duration : (int) (length * 1000)));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
