/*
 * Overlay for the TV channel player, shown before and while playback starts: it shows a thumbnail,
 * a loading indicator, a mute toggle and a mobile-network warning. A tap on the overlay, once
 * setClickStart has been called, goes through showNetView. That method starts at once on Wi-Fi or
 * when the stored autoplay setting is not ONLY_WIFI, and otherwise shows the warning. The
 * warning's continue button saves WIFI_AND_NET as that setting if the notTipSel toggle is on, then
 * allows mobile playback and starts. The ControlWrapper arrives through attach(); the start paths
 * use it without a null check, while the mute paths check it for null.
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
import xyz.doikki.videoplayer.player.VideoViewManager;

public class TVChannelPrepareView extends FrameLayout implements IControlComponent {
    /**
     * Flipped by notTipSel clicks and false for each new instance; when true, the continue button
     * persists the WIFI_AND_NET autoplay setting.
     */
    private boolean notTipIsSelect = false;
    private ControlWrapper mControlWrapper;

    private ImageView mVoteView;
    private ImageView mThumb;
    private ImageView mLoading;
    private LinearLayout mLlLoading;
    private FrameLayout mNetWarning;
    private TextView statusBtn;
    private ImageView notTipSel;

    /**
     * Local copy of the mute state, flipped by the horn click and pushed to the wrapper by
     * setVolumeHornIcon.
     */
    private boolean isMute;//静音状态

    public TVChannelPrepareView(Context context) {
        super(context);
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the lookups below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_tv_channel_prepare_view, this, true);
        mThumb = findViewById(R.id.thumb);
        mVoteView = findViewById(R.id.volume_horn);
        mLoading = findViewById(R.id.loading);
        mLlLoading = findViewById(R.id.llLoading);
        mNetWarning = findViewById(R.id.net_warning_layout);
        statusBtn = findViewById(R.id.status_btn);
        ViewUtils.setBackground(getContext(), statusBtn, 1, R.color.white, R.color.transparent_background, 14);
        notTipSel = findViewById(R.id.not_tip_sel);
        // A configured loading icon location is used when non-empty; a null or empty value falls
        // back to the bundled loading_animation resource.
        String videoLoadingIcon = AppData.getVideoLoadingIcon(getContext());
        if (!StringUtils.isEmpty(videoLoadingIcon)) {
            Glide.with(getContext()).load(videoLoadingIcon).into(mLoading);
        } else {
            Glide.with(getContext()).load(R.mipmap.loading_animation).into(mLoading);
        }
        statusBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written only when the toggle is on. It is the same key
                // showNetView reads, so once WIFI_AND_NET is saved, later taps on mobile data
                // start playback directly instead of showing the warning.
                if (notTipIsSelect) {
                    SharedPreferencesHelper.getInstance(getContext()).saveKey("detail_autoplay_setting", "WIFI_AND_NET");
                }
                mNetWarning.setVisibility(View.GONE);
                //跳过wifi检测
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                mControlWrapper.start();
                ClickTracker.trackViewOnClick(v);


            }
        });
        // Flips notTipIsSelect and swaps the icon to match; nothing is saved here, because the
        // value only matters when the continue button is next clicked.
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


        // No wrapper can be attached while the constructor runs, so this always yields false and
        // the overlay starts out unmuted.
        isMute = mControlWrapper != null && mControlWrapper.isMute();
        // The horn click flips isMute; setMute is called here and again inside setVolumeHornIcon,
        // both times with the same value.
        mVoteView.setOnClickListener((v) -> {
            isMute = !isMute;
            if (mControlWrapper != null) {
                mControlWrapper.setMute(isMute);
            }
            setVolumeHornIcon();
            ClickTracker.trackViewOnClick(v);

        });
        // Draws the initial icon; with no wrapper yet, only the image changes.
        setVolumeHornIcon();


    }

    /**
     * Same setup as the single-argument constructor, in the form Android uses for XML inflation
     * with attributes.
     */
    public TVChannelPrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_tv_channel_prepare_view, this, true);
        mThumb = findViewById(R.id.thumb);
        mVoteView = findViewById(R.id.volume_horn);
        mLoading = findViewById(R.id.loading);
        mLlLoading = findViewById(R.id.llLoading);
        mNetWarning = findViewById(R.id.net_warning_layout);
        statusBtn = findViewById(R.id.status_btn);
        ViewUtils.setBackground(getContext(), statusBtn, 1, R.color.white, R.color.transparent_background, 14);
        notTipSel = findViewById(R.id.not_tip_sel);
        String videoLoadingIcon = AppData.getVideoLoadingIcon(getContext());
        if (!StringUtils.isEmpty(videoLoadingIcon)) {
            Glide.with(getContext())
                    .load(videoLoadingIcon)
                    .into(mLoading);
        } else {
            Glide.with(getContext())
                    .load(R.mipmap.loading_animation)
                    .into(mLoading);
        }
        statusBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notTipIsSelect) {
                    SharedPreferencesHelper.getInstance(getContext()).saveKey("detail_autoplay_setting", "WIFI_AND_NET");
                }
                mNetWarning.setVisibility(View.GONE);
                //跳过wifi检测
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

        isMute = mControlWrapper != null && mControlWrapper.isMute();
        mVoteView.setOnClickListener((v) -> {
            isMute = !isMute;
            if (mControlWrapper != null) {
                mControlWrapper.setMute(isMute);
            }
            setVolumeHornIcon();
            ClickTracker.trackViewOnClick(v);
        });
        setVolumeHornIcon();
    }

    /**
     * Same setup again, with a default style attribute passed on to FrameLayout.
     */
    public TVChannelPrepareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_tv_channel_prepare_view, this, true);
        mThumb = findViewById(R.id.thumb);
        mVoteView = findViewById(R.id.volume_horn);
        mLoading = findViewById(R.id.loading);
        mLlLoading = findViewById(R.id.llLoading);
        mNetWarning = findViewById(R.id.net_warning_layout);
        statusBtn = findViewById(R.id.status_btn);
        ViewUtils.setBackground(getContext(), statusBtn, 1, R.color.white, R.color.transparent_background, 14);
        notTipSel = findViewById(R.id.not_tip_sel);
        String videoLoadingIcon = AppData.getVideoLoadingIcon(getContext());
        if (!StringUtils.isEmpty(videoLoadingIcon)) {
            Glide.with(getContext())
                    .load(videoLoadingIcon)
                    .into(mLoading);
        } else {
            Glide.with(getContext())
                    .load(R.mipmap.loading_animation)
                    .into(mLoading);
        }
        statusBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notTipIsSelect) {
                    SharedPreferencesHelper.getInstance(getContext()).saveKey("detail_autoplay_setting", "WIFI_AND_NET");
                }
                mNetWarning.setVisibility(View.GONE);
                //跳过wifi检测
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

        isMute = mControlWrapper != null && mControlWrapper.isMute();
        mVoteView.setOnClickListener((v) -> {
            isMute = !isMute;
            if (mControlWrapper != null) {
                mControlWrapper.setMute(isMute);
            }
            setVolumeHornIcon();
            ClickTracker.trackViewOnClick(v);
        });
        setVolumeHornIcon();
    }

    /**
     * Applies isMute to the wrapper when one is attached and picks the mute or horn icon, so the
     * icon always matches the field after any call.
     */
    private void setVolumeHornIcon() {
        if (mControlWrapper != null) {
            mControlWrapper.setMute(isMute);
        }
        if (isMute) {
            mVoteView.setImageResource(R.mipmap.icon_fc_mute);
        } else {
            mVoteView.setImageResource(R.mipmap.icon_fc_volume_horn);
        }
    }

    /**
     * Glide loads the thumbnail asynchronously from the given string into the thumb image.
     */
    public void setThumb(String thumb) {
        Glide.with(getContext())
                .load(thumb)
                .into(mThumb);
    }

    /**
     * 点击开始播放
     */
    public void setClickStart() {
        // A tap anywhere on the overlay goes through the network check in showNetView rather than
        // starting directly; the constructors do not register this, so the owner must call it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNetView();
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    public void showNetView() {
        // Example: on Wi-Fi, start() runs immediately; on mobile data with ONLY_WIFI stored, the
        // warning appears; on mobile data with WIFI_AND_NET, any other value or nothing stored,
        // playback starts.
        boolean isWifiNet = NetworkUtil.isWifi(getContext());
        if (isWifiNet) {
            // start() dereferences the wrapper, so attach() must have run before the first tap.
            mControlWrapper.start();
        } else {
            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(getContext());
            String keyStringValue = helper.getKeyStringValue("detail_autoplay_setting", "");
            if ("ONLY_WIFI".equals(keyStringValue)) {
                mNetWarning.setVisibility(View.VISIBLE);
                // Raised within this overlay so the warning draws above the thumbnail and loading
                // row.
                mNetWarning.bringToFront();
            } else {
                mControlWrapper.start();
            }
        }
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Visibility, player-state, progress and lock callbacks are ignored by this overlay; only
     * play-state changes drive it.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // State mapping: -1 and 3 through 7 hide the whole overlay; 0 shows it with thumbnail and
        // mute horn and hides loading and warning; 1 shows the loading row and hides horn and
        // warning; 8 shows the overlay and the warning; 2 and any other value change nothing.
        switch (playState) {
            case -1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                setVisibility(GONE);
                break;
            case 0:
                setVisibility(VISIBLE);
                bringToFront();
                mLlLoading.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mVoteView.setVisibility(VISIBLE);
                mThumb.setVisibility(VISIBLE);
                break;
            case 1:
                bringToFront();
                setVisibility(VISIBLE);
                // The horn is hidden while the loading row shows, and the thumbnail keeps whatever
                // visibility it already had.
                mVoteView.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mLlLoading.setVisibility(VISIBLE);
                break;
            case 8:
                setVisibility(VISIBLE);
                mNetWarning.setVisibility(VISIBLE);
                // Raising the warning inside the overlay puts it above the thumbnail and loading
                // row, which are left as they were.
                mNetWarning.bringToFront();
                break;
            default:
                break;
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
