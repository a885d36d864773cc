/*
 * Adds a screenshot button to the library's standard controller. initView creates the button
 * hidden and pins it to the end edge, vertically centred. onVisibilityChanged shows and hides it
 * together with the other controls, but only while the player is in full screen. A PLAYER_NORMAL
 * state, or a call to screenshotGone, hides it. A tap asks the control wrapper for the current
 * frame and saves it to the album through the hosting activity.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabetro.client.R;
import com.drabetro.common.BitmapUtil;
import com.quick.qt.analytics.autotrack.ClickTracker;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The library's standard controller plus a screenshot button that shows with the controls in full
 * screen and saves the current frame to the album.
 */
public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {
    private ImageView mScreenshot;

    public StandardVideoController(@NonNull Context context) {
        this(context, null);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        super.initView();
        // A 40 dp square, placed 24 dp from the end edge.
        int size = PlayerUtils.dp2px(getContext(), 40);
        mScreenshot = new ImageView(getContext());
        mScreenshot.setImageResource(R.drawable.player_screenshot);
        // Hidden at first; only a full-screen visibility change shows it.
        mScreenshot.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.END);
        lp.setMarginEnd(PlayerUtils.dp2px(getContext(), 24));
        addView(mScreenshot, lp);
        mScreenshot.setOnClickListener(v -> {
            Bitmap bitmap = mControlWrapper.doScreenShot();
            // A null frame skips the save; the tap is tracked either way.
            if (bitmap != null) {
                BitmapUtil.saveAlbum(PlayerUtils.scanForActivity(getContext()), bitmap);
            }
            ClickTracker.trackViewOnClick(v);
        });
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        super.onVisibilityChanged(isVisible, anim);
        // Outside full screen the button is left as it is, so it relies on the PLAYER_NORMAL
        // branch below to vanish when full screen ends.
        if (mControlWrapper.isFullScreen()) {
            mScreenshot.setVisibility(isVisible ? VISIBLE : GONE);
            if (anim != null) {
                // Runs the same animation the other controls got, so the button moves with them.
                mScreenshot.startAnimation(anim);
            }
        }
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        if (playerState == VideoView.PLAYER_NORMAL) {
            mScreenshot.setVisibility(GONE);
        }
    }

    public void screenshotGone() {
        mScreenshot.setVisibility(GONE);
    }
}
