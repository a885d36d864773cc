/*
 * Builds an ad title bar in code: a single-line title across the top and a square close button in
 * the top end corner. bindData fills the title from a poster. A close tap goes to the interface
 * given to setAdCloseInterface. As a control component it leaves every player callback empty, so
 * the player never changes it.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabetro.client.R;
import com.drabetro.client.data.model.Poster;
import com.quick.qt.analytics.autotrack.ClickTracker;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Top layer of an ad video: the ad title and a close button.
 */
public class VideoAdTitleView extends FrameLayout implements IControlComponent {
    private final TextView mTitle;
    private AdCloseInterface adCloseInterface;

    public interface AdCloseInterface {
        void onClose();
    }

    public VideoAdTitleView(@NonNull Context context) {
        this(context, null);
    }

    public VideoAdTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // size is 32 dp in pixels and serves as the bar height, the close button's sides and the
        // title's end margin.
        int size = PlayerUtils.dp2px(context, 32);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(14);
        mTitle.setSingleLine();
        // Long titles end in an ellipsis instead of wrapping to a second line.
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, size, Gravity.TOP);
        // The start margin is a third of size and the end margin a full size, so the title stops
        // before the close button. For example, size 96 px gives 32 px at the start and 96 px at
        // the end.
        titleParams.setMargins(size / 3, 0, size, 0);
        addView(mTitle, titleParams);
        ImageView close = new ImageView(context);
        close.setImageResource(R.drawable.dkplayer_ic_action_close);
        // Added after the title, so in this FrameLayout it draws on top of the title.
        addView(close, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        close.setOnClickListener(v -> {
            // With no interface set, the tap is only tracked.
            if (adCloseInterface != null) {
                adCloseInterface.onClose();
            }
            ClickTracker.trackViewOnClick(v);
        });
    }

    public void setAdCloseInterface(AdCloseInterface adCloseInterface) {
        this.adCloseInterface = adCloseInterface;
    }

    public void bindData(Poster poster) {
        // A null poster clears the title instead of keeping the last ad's text.
        mTitle.setText(poster == null ? "" : poster.frontTitle);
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
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
