/*
 * A cover overlay for the video player that shows a thumbnail and start button while idle, a
 * loading animation while preparing, and a mobile-data warning when playback should not start on
 * the current network. After setClickStart, a tap anywhere goes through showNetView, which either
 * starts playback through the attached ControlWrapper or shows the warning. The warning's confirm
 * button allows mobile playback on the VideoViewManager and starts. If the "don't remind" toggle
 * is selected when confirming, the saved autoplay setting changes so later taps start at once.
 * Play state callbacks decide which child is visible.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.NetworkUtil;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 准备就绪界面,负责展示视频封面和开始播放按钮
 */

public class ImagePrepareView extends FrameLayout implements IControlComponent {

    private ImageView mThumb;
    private ImageView mStartPlay;
    private FrameLayout mNetWarning;
    private TextView statusBtn;
    private ImageView mLoading;
    /**
     * Set only by attach; showNetView and the confirm button both call start on it.
     */
    private ControlWrapper mControlWrapper;
    private LinearLayout mLlLoading;
    private ImageView notTipSel;
    /**
     * State of the "don't remind" toggle, per instance and starting false; it is not loaded from
     * preferences and is read only when the confirm button is clicked.
     */
    private boolean notTipIsSelect = false;

    /**
     * All three constructors run the same setup, so edits must go into each one. The loading icon
     * comes from the app's configured URL when it is non-empty, otherwise from the bundled loading
     * animation.
     */
    public ImagePrepareView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_image_layout_prepare_view, this, true);
        mThumb = findViewById(R.id.thumb);
        mStartPlay = findViewById(R.id.start_play);
        mLoading = findViewById(R.id.loading);
        mLlLoading = findViewById(R.id.llLoading);
        mNetWarning = findViewById(R.id.net_warning_layout);
        statusBtn = findViewById(R.id.status_btn);
        ViewUtils.setBackground(getContext(), statusBtn, 1, R.color.white, R.color.transparent_background, 14);
        notTipSel = findViewById(R.id.not_tip_sel);
        String videoLoadingIcon = AppData.getVideoLoadingIcon(getContext());
        if (!StringUtils.isEmpty(videoLoadingIcon)) {
            Glide.with(getContext()).load(videoLoadingIcon).into(mLoading);
        } else {
            Glide.with(getContext()).load(R.mipmap.loading_animation).into(mLoading);
        }

        // Confirming dismisses the warning and starts playback whatever the network, since the
        // mobile-network permission is granted just before start.
        statusBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notTipIsSelect) {
                    // Overwrites an "ONLY_WIFI" value, so the check in showNetView stops matching
                    // and later taps start playback without the warning.
                    SharedPreferencesHelper.getInstance(getContext()).saveKey("detail_autoplay_setting", "WIFI_AND_NET");
                }

                mNetWarning.setVisibility(GONE);
                // Set on VideoViewManager.instance() rather than on this view's player, so it is
                // not limited to this view.
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                mControlWrapper.start();
                ClickTracker.trackViewOnClick(v);
            }
        });
        // Flips the flag and swaps the icon between the selected and unselected images; nothing is
        // saved until the confirm button is clicked.
        notTipSel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notTipIsSelect) {
                    notTipIsSelect = false;
                    notTipSel.setImageResource(R.mipmap.vod_prepare_select_no);
                } else {
                    notTipIsSelect = true;
                    notTipSel.setImageResource(R.mipmap.vod_prepare_select_yes);
                }

                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * Same setup as the single-argument constructor.
     */
    public ImagePrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_image_layout_prepare_view, this, true);
        mThumb = findViewById(R.id.thumb);
        mStartPlay = findViewById(R.id.start_play);
        mLoading = findViewById(R.id.loading);
        mLlLoading = findViewById(R.id.llLoading);
        mNetWarning = findViewById(R.id.net_warning_layout);
        statusBtn = findViewById(R.id.status_btn);
        ViewUtils.setBackground(getContext(), statusBtn, 1, R.color.white, R.color.transparent_background, 14);
        notTipSel = findViewById(R.id.not_tip_sel);
        String videoLoadingIcon = AppData.getVideoLoadingIcon(getContext());
        if (!StringUtils.isEmpty(videoLoadingIcon)) {
            Glide.with(getContext()).load(videoLoadingIcon).into(mLoading);
        } else {
            Glide.with(getContext()).load(R.mipmap.loading_animation).into(mLoading);
        }

        statusBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notTipIsSelect) {
                    SharedPreferencesHelper.getInstance(getContext()).saveKey("detail_autoplay_setting", "WIFI_AND_NET");
                }

                mNetWarning.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                mControlWrapper.start();
                ClickTracker.trackViewOnClick(v);
            }
        });
        notTipSel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notTipIsSelect) {
                    notTipIsSelect = false;
                    notTipSel.setImageResource(R.mipmap.vod_prepare_select_no);
                } else {
                    notTipIsSelect = true;
                    notTipSel.setImageResource(R.mipmap.vod_prepare_select_yes);
                }

                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * Same setup as the single-argument constructor.
     */
    public ImagePrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_image_layout_prepare_view, this, true);
        mThumb = findViewById(R.id.thumb);
        mStartPlay = findViewById(R.id.start_play);
        mLoading = findViewById(R.id.loading);
        mLlLoading = findViewById(R.id.llLoading);
        mNetWarning = findViewById(R.id.net_warning_layout);
        statusBtn = findViewById(R.id.status_btn);
        ViewUtils.setBackground(getContext(), statusBtn, 1, R.color.white, R.color.transparent_background, 14);
        notTipSel = findViewById(R.id.not_tip_sel);
        String videoLoadingIcon = AppData.getVideoLoadingIcon(getContext());
        if (!StringUtils.isEmpty(videoLoadingIcon)) {
            Glide.with(getContext()).load(videoLoadingIcon).into(mLoading);
        } else {
            Glide.with(getContext()).load(R.mipmap.loading_animation).into(mLoading);
        }

        statusBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notTipIsSelect) {
                    SharedPreferencesHelper.getInstance(getContext()).saveKey("detail_autoplay_setting", "WIFI_AND_NET");
                }

                mNetWarning.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                mControlWrapper.start();
                ClickTracker.trackViewOnClick(v);
            }
        });
        notTipSel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notTipIsSelect) {
                    notTipIsSelect = false;
                    notTipSel.setImageResource(R.mipmap.vod_prepare_select_no);
                } else {
                    notTipIsSelect = true;
                    notTipSel.setImageResource(R.mipmap.vod_prepare_select_yes);
                }

                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    public void setThumbScaleType(ImageView.ScaleType scaleType) {
        mThumb.setScaleType(scaleType);
    }

    /**
     * Unlike ErrorView.setThumb, this sets no caching strategy, placeholder or error image.
     */
    public void setThumb(String url) {
        Glide.with(getContext())
                .load(url)
                .into(mThumb);
    }

    /**
     * Loads the url into the thumbnail exactly as setThumb does.
     */
    public void setThumbAndBottomPadding(final String url) {
        Glide.with(getContext())
                .load(url)
                .into(mThumb);
    }

    /**
     * Until this is called, a tap on the view itself installs no handler and does not start
     * playback.
     */
    public void setClickStart() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNetView();
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * On mobile data with "ONLY_WIFI" saved, the start button is hidden and the warning is shown
     * instead. On Wi-Fi, with nothing saved (default ""), or with "WIFI_AND_NET" saved, playback
     * starts.
     */
    public void showNetView() {
        if (!NetworkUtil.isWifi(getContext()) && "ONLY_WIFI".equals(SharedPreferencesHelper.getInstance(getContext()).getKeyStringValue("detail_autoplay_setting", ""))) {
            mStartPlay.setVisibility(GONE);
            mNetWarning.setVisibility(VISIBLE);
            mNetWarning.bringToFront();
            // Returning here keeps start from running while the warning waits for the user to
            // confirm.
            return;
        }
        mControlWrapper.start();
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
     * Active or finished states hide the whole overlay. IDLE resets it to thumbnail plus start
     * button.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                setVisibility(GONE);
                break;
            // Resets every child, so a warning or loading indicator left from an earlier attempt
            // disappears.
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                mLlLoading.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mStartPlay.setVisibility(VISIBLE);
                mThumb.setVisibility(VISIBLE);
                break;
            // The start button gives way to the loading indicator, and the thumbnail keeps
            // whatever visibility it had.
            case VideoView.STATE_PREPARING:
                //准备播放物的时候就要让他显示出来
                bringToFront();
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mLlLoading.setVisibility(VISIBLE);
                break;
            // Shows the warning on top without touching the other children, so the thumbnail and
            // start button keep their current visibility underneath.
            case VideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                mNetWarning.setVisibility(VISIBLE);
                mNetWarning.bringToFront();
                break;
            // Any state not listed leaves the overlay exactly as it is.
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        //Do nothing
    }

    @Override
    public void setProgress(int duration, int position) {
        //Do nothing
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        //Do nothing
    }
}
