/*
 * Shows an error overlay for a local-live player that stays hidden until the player reports an
 * error, then offers a retry button, a thumbnail, a full-screen title and bottom bar, a sliding
 * album list and a scrolling barrage of text. The player's controller attaches a ControlWrapper
 * and then drives the view through onPlayStateChanged and onPlayerStateChanged. The retry,
 * full-screen and back handlers call back into that wrapper, so attach must run before any of them
 * is clicked. The danmu on/off flag is shared between its click handler and showBarrageView, so a
 * barrage started later keeps the user's choice.
 */
package com.drabetro.client.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.barrage.BarrageView;
import com.drabetro.common.ScreenUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Implemented as a control component so the player can add it as one of its layers; getView
 * returns the layout itself, so the whole overlay is the component.
 */
public class LocalLiveErrorView extends LinearLayout implements IControlComponent {

    /**
     * Set only by attach; every click handler and state callback that reads it relies on attach
     * having run first.
     */
    private ControlWrapper mControlWrapper;

    private ImageView mThumb;
    private LinearLayout mTitleContainer;
    private LinearLayout mBottomContainer;
    private ImageView mFullScreenFull;

    private LinearLayout vodSelectAlbum;

    /**
     * Touch-down coordinates, kept from ACTION_DOWN so later ACTION_MOVE events can measure how
     * far the finger has dragged.
     */
    private float mDownX;
    private float mDownY;
    private LinearLayout albumVodList;
    private LinearLayout bottomContainerBottom;
    private ImageView vodDanmu;
    private BarrageView barrageView;
    /**
     * True while the user has turned the barrage off; flipped by each danmu click and read by
     * showBarrageView when a new barrage starts.
     */
    boolean isCloseDanmu = false;

    public LocalLiveErrorView(@NonNull Context context) {
        this(context, null);
    }

    public LocalLiveErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Starts hidden; onPlayStateChanged makes it visible only on STATE_ERROR.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_locallive_error_view, this, true);
        mBottomContainer = findViewById(R.id.bottom_container);
        bottomContainerBottom = findViewById(R.id.bottom_container_bottom);
        vodDanmu = findViewById(R.id.vodDanmu);
        barrageView = findViewById(R.id.barrageView);
        // Each click flips the flag, swaps the icon to the matching on or off image and hides or
        // shows the barrage, so icon, flag and barrage visibility stay in step.
        vodDanmu.setOnClickListener(view -> {
            if (!isCloseDanmu) {
                vodDanmu.setImageResource(R.mipmap.icon_live_danmu_off);
                isCloseDanmu = true;
                barrageView.setVisibility(View.GONE);
            } else {
                vodDanmu.setImageResource(R.mipmap.icon_live_danmu_on);
                isCloseDanmu = false;
                barrageView.setVisibility(View.VISIBLE);
            }
            ClickTracker.trackViewOnClick(view);
        });
        albumVodList = findViewById(R.id.albumVodList);
        // The close button plays the slide-out animation on the album list and marks it GONE in
        // the same step.
        findViewById(R.id.albumVodListClose).setOnClickListener(view -> {
            albumVodList.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_out));
            albumVodList.setVisibility(View.GONE);
            ClickTracker.trackViewOnClick(view);
        });
        vodSelectAlbum = findViewById(R.id.vodSelectAlbum);
        // Opening plays the slide-in animation and makes the album list visible; the button itself
        // is shown only in full screen by setFullScreenVisibility.
        vodSelectAlbum.setOnClickListener(view -> {
            albumVodList.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_in));
            albumVodList.setVisibility(View.VISIBLE);
            ClickTracker.trackViewOnClick(view);
        });
        mFullScreenFull = findViewById(R.id.fullscreenFull);
        // The full-screen button and back both toggle full screen through the wrapper, then
        // re-read isFullScreen to show or hide the full-screen-only controls.
        mFullScreenFull.setOnClickListener(view -> {
            toggleFullScreen();
            setFullScreenVisibility();
            ClickTracker.trackViewOnClick(view);
        });
        mTitleContainer = findViewById(R.id.title_container);
        findViewById(R.id.back).setOnClickListener(view -> {
            toggleFullScreen();
            setFullScreenVisibility();
            ClickTracker.trackViewOnClick(view);
        });
        mThumb = findViewById(R.id.thumb);

        // Retry hides the overlay before asking the wrapper to replay, so the error screen does
        // not cover the restarted video.
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(GONE);
                mControlWrapper.replay(false);
                ClickTracker.trackViewOnClick(view);
            }
        });
        // Clickable so the overlay consumes touches itself instead of passing them to views
        // underneath.
        setClickable(true);
    }

    /**
     * Same setup as the two-argument constructor, except defStyleAttr is passed on to the
     * superclass.
     */
    public LocalLiveErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_locallive_error_view, this, true);
        mBottomContainer = findViewById(R.id.bottom_container);
        bottomContainerBottom = findViewById(R.id.bottom_container_bottom);
        vodDanmu = findViewById(R.id.vodDanmu);
        barrageView = findViewById(R.id.barrageView);
        vodDanmu.setOnClickListener(view -> {
            if (!isCloseDanmu) {
                vodDanmu.setImageResource(R.mipmap.icon_live_danmu_off);
                isCloseDanmu = true;
                barrageView.setVisibility(View.GONE);
            } else {
                vodDanmu.setImageResource(R.mipmap.icon_live_danmu_on);
                isCloseDanmu = false;
                barrageView.setVisibility(View.VISIBLE);
            }
            ClickTracker.trackViewOnClick(view);
        });
        albumVodList = findViewById(R.id.albumVodList);
        findViewById(R.id.albumVodListClose).setOnClickListener(view -> {
            albumVodList.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_out));
            albumVodList.setVisibility(View.GONE);
            ClickTracker.trackViewOnClick(view);
        });
        vodSelectAlbum = findViewById(R.id.vodSelectAlbum);
        vodSelectAlbum.setOnClickListener(view -> {
            albumVodList.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_in));
            albumVodList.setVisibility(View.VISIBLE);
            ClickTracker.trackViewOnClick(view);
        });
        mFullScreenFull = findViewById(R.id.fullscreenFull);
        mFullScreenFull.setOnClickListener(view -> {
            toggleFullScreen();
            setFullScreenVisibility();
            ClickTracker.trackViewOnClick(view);
        });
        mTitleContainer = findViewById(R.id.title_container);
        findViewById(R.id.back).setOnClickListener(view -> {
            toggleFullScreen();
            setFullScreenVisibility();
            ClickTracker.trackViewOnClick(view);
        });
        mThumb = findViewById(R.id.thumb);

        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(GONE);
                mControlWrapper.replay(false);
                ClickTracker.trackViewOnClick(view);
            }
        });
        setClickable(true);
    }

    public void setThumb(String thumb) {
        // Loads the thumbnail with Glide, caching on disk; a 16:9 placeholder shows while loading
        // and a not-found image shows if loading fails.
        Glide.with(getContext()).load(thumb).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default_16_9).error(R.mipmap.icon_default_not_found_16_9).into(mThumb);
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
        // Only error and idle change visibility; any other state leaves the overlay as it is.
        // bringToFront lifts it above sibling components so the error screen is not hidden.
        switch (playState) {
            case VideoView.STATE_ERROR:
                bringToFront();
                setVisibility(VISIBLE);
                break;
            case VideoView.STATE_IDLE:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        switch (playerState) {
            // Normal mode hides the album list, bottom bar and title; full-screen mode shows the
            // bars and then lets setFullScreenVisibility decide the individual controls.
            case VideoView.PLAYER_NORMAL:
                mFullScreenFull.setSelected(false);
                albumVodList.setVisibility(View.GONE);
                mBottomContainer.setVisibility(View.GONE);
                mTitleContainer.setVisibility(View.GONE);
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                mFullScreenFull.setSelected(true);
                mBottomContainer.setVisibility(View.VISIBLE);
                mTitleContainer.setVisibility(View.VISIBLE);
                setFullScreenVisibility();
                break;
        }
        // On devices with a display cutout the bars are padded away from it, on whichever side the
        // cutout sits for the requested orientation.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && mControlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = mControlWrapper.getCutoutHeight();
            // Portrait clears padding; landscape pads the left edge and reverse landscape the
            // right edge by the cutout height, e.g. 80 px. Any other requested orientation leaves
            // padding unchanged.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mBottomContainer.setPadding(0, 0, 0, 0);
                mTitleContainer.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mBottomContainer.setPadding(cutoutHeight, 0, 0, 0);
                mTitleContainer.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                mBottomContainer.setPadding(0, 0, cutoutHeight, 0);
                mTitleContainer.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    private void toggleFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        mControlWrapper.toggleFullScreen(activity);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch-down the parent is told not to intercept, so small taps reach this overlay.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float disX = Math.abs(ev.getX() - mDownX);
                float disY = Math.abs(ev.getY() - mDownY);
                // Once the finger moves past the system touch slop on either axis, the parent may
                // intercept again, letting a scrolling container take over the drag.
                if (disX > ViewConfiguration.get(getContext()).getScaledTouchSlop() || disY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Restarts the barrage with a new list; the list must not be empty, since the first entry is
     * read with get(0).
     */
    public void showBarrageView(List<String> barrageList) {
        barrageView.cancle();
        barrageView.setVisibility(isCloseDanmu ? View.GONE : View.VISIBLE);
        // The first entry sets the width used for the animation time; each item view shows and is
        // sized for its own entry.
        final String text = barrageList.get(0);
        final int itemWidth = ViewUtils.getCharacterWidth(text, 24) + getResources().getDimensionPixelSize(R.dimen.qb_px_16);
        // Scroll time grows with item width relative to screen width, using integer division: a
        // 200 px item on a 1080 px screen gives 6000 + 1200000 / 1080 = 6000 + 1111 = 7111 ms.
        barrageView.setAnimationTime(6000 + (itemWidth * 6000 / ScreenUtils.getScreenWidth(getContext())));
        barrageView.setData(barrageList, new BarrageView.ViewHolder() {
            @Override
            public View getItemView(Context context, Object data, int pos) {
                // Each item view is sized for its own text, measured the same way as the first
                // entry, 21 px-dimension tall, single line, white on a rounded translucent black
                // background.
                String itemText = String.valueOf(data);
                int width = ViewUtils.getCharacterWidth(itemText, 24) + getResources().getDimensionPixelSize(R.dimen.qb_px_16);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, getResources().getDimensionPixelSize(R.dimen.qb_px_21));
                TextView textView = new TextView(context);
                textView.setLayoutParams(lp);
                textView.setText(itemText);
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine(true);
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                textView.setTextSize(12);
                textView.setPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_8), 0, getResources().getDimensionPixelSize(R.dimen.qb_px_8), 0);
                ViewUtils.setBackground(context, textView, 0, R.color.black_75, R.color.black_75, getResources().getDimensionPixelSize(R.dimen.qb_px_12));
                return textView;
            }
        });
        // Items run over three lines, play once without repeating, and are spaced 800 to 1200 ms
        // apart.
        barrageView.setDisplayLines(3);
        barrageView.setRepeat(false);
        barrageView.setMinIntervalTime(800);
        barrageView.setMaxIntervalTime(1200);
        barrageView.start();
    }

    void setFullScreenVisibility() {
        // Each control shows only while the wrapper reports full screen, so after a toggle these
        // four views follow the new mode.
        bottomContainerBottom.setVisibility(mControlWrapper.isFullScreen() ? View.VISIBLE : View.GONE);
        mFullScreenFull.setVisibility(mControlWrapper.isFullScreen() ? View.VISIBLE : View.GONE);
        vodDanmu.setVisibility(mControlWrapper.isFullScreen() ? View.VISIBLE : View.GONE);
        vodSelectAlbum.setVisibility(mControlWrapper.isFullScreen() ? View.VISIBLE : View.GONE);
    }
}
