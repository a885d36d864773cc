/*
 * Builds its views in code: a label pinned bottom-end and a 2dp horizontal progress bar along the
 * bottom edge. bindData sets the label text from the poster's ad type. The player's setProgress
 * calls then advance the bar and append the remaining seconds to that text. The other component
 * callbacks are left empty.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabetro.client.R;
import com.drabetro.client.data.model.Poster;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Bottom layer of an ad video: the ad label with the seconds left, and a thin progress line.
 */
public class AdVodControlView extends FrameLayout implements IControlComponent {
    private final TextView mLabel;
    private final ProgressBar mProgress;
    private String mLabelText = "";

    public AdVodControlView(@NonNull Context context) {
        this(context, null);
    }

    public AdVodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // One 6dp unit sets the label's side padding and its margins; half of it, 3dp, is the
        // vertical padding.
        int padding = PlayerUtils.dp2px(context, 6);
        mLabel = new TextView(context);
        mLabel.setTextColor(Color.WHITE);
        mLabel.setTextSize(12);
        mLabel.setBackgroundColor(0x80000000);
        mLabel.setPadding(padding, padding / 2, padding, padding / 2);
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        labelParams.setMargins(0, 0, padding, padding);
        addView(mLabel, labelParams);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A max of 1000 gives per-mille steps, finer than whole percents.
        mProgress.setMax(1000);
        addView(mProgress, new LayoutParams(LayoutParams.MATCH_PARENT, PlayerUtils.dp2px(context, 2), Gravity.BOTTOM));
    }

    /**
     * adType 0 is a paid ad, any other value a public-welfare ad.
     */
    public void bindData(Poster poster) {
        if (poster == null) {
            return;
        }
        mLabelText = getContext().getString(poster.adType == 0 ? R.string.ad : R.string.common_weal_ad);
        mLabel.setText(mLabelText);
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
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
        // Skips unknown durations (0 or less), which also avoids dividing by zero.
        if (duration > 0) {
            // Example: position 3000 of 15000 ms gives 3000*1000/15000 = 200, a fifth of the bar;
            // the long multiply keeps position*1000 from overflowing int.
            mProgress.setProgress((int) (position * 1000L / duration));
            // Remaining seconds round down: position 3500 of 15000 leaves 11500 ms, shown as
            // "11s"; max keeps a position past the end at 0s.
            mLabel.setText(mLabelText + " " + Math.max(0, (duration - position) / 1000) + "s");
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
