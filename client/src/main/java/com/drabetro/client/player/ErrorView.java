/*
 * An overlay for the video player's controller that stays hidden until the player reports an
 * error, then shows a thumbnail and a retry button above the other components. The controller
 * hands it a ControlWrapper through attach; the retry button uses that wrapper to ask the player
 * to replay, so attach must run before the button can be tapped. Every other play state hides it
 * again. Touch dispatch keeps a tap inside this view but hands a drag back to the parent.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.quick.qt.analytics.autotrack.ClickTracker;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 错误
 */

public class ErrorView extends LinearLayout implements IControlComponent {

    /**
     * Null until attach is called; both retry click handlers dereference it.
     */
    private ControlWrapper mControlWrapper;
    private ImageView mThumb;
    /**
     * Coordinates of the last ACTION_DOWN, kept so later ACTION_MOVE events can measure how far
     * the finger has travelled.
     */
    private float mDownX;
    private float mDownY;

    public ErrorView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Starts GONE so nothing shows before the first STATE_ERROR, and inflates with attachToRoot
     * true so the layout's views become children of this LinearLayout.
     */
    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_error_view, this, true);
        mThumb = findViewById(R.id.thumb);
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                mControlWrapper.replay(false);
                ClickTracker.trackViewOnClick(v);
            }
        });
        // Being clickable makes the overlay consume touches instead of letting them fall through
        // to views underneath.
        setClickable(true);
    }

    /**
     * Repeats the two-argument setup rather than delegating, so any change must be made in both
     * constructors.
     */
    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_error_view, this, true);
        mThumb = findViewById(R.id.thumb);
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                mControlWrapper.replay(false);
                ClickTracker.trackViewOnClick(v);
            }
        });
        setClickable(true);
    }

    /**
     * Caches with DiskCacheStrategy.ALL, shows the default 16:9 image while loading and the
     * not-found image if the load fails.
     */
    public void setThumb(String url) {
        Glide.with(getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_default_16_9)
                .error(R.mipmap.icon_default_not_found_16_9)
                .into(mThumb);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    /**
     * Only STATE_ERROR shows the view; every other state, IDLE included, hides it. bringToFront
     * makes it draw above sibling components in the same parent.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_ERROR:
                bringToFront();
                setVisibility(VISIBLE);
                break;
            case VideoView.STATE_IDLE:
                setVisibility(GONE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        //Do nothing
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        //Do nothing
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Stops the parent from intercepting, so a plain tap reaches the retry button.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // If the scaled touch slop is 16 px, a move of 10 px across and 20 px down exceeds
                // it on y, so the parent may take the gesture over and scroll.
                if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() ||
                        dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                ) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


}
