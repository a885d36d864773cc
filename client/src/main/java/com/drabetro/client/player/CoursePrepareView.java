/*
 * Cover overlay for a video player controller: it shows a thumbnail and start button before
 * playback, a loading indicator while preparing, a mobile-network warning when the saved autoplay
 * setting allows only Wi-Fi, and a masked message when playback is blocked. The player registers
 * it through attach and drives which children show through onPlayStateChanged. Host code supplies
 * the thumbnail, opts into tap-to-play with setClickStart and switches the blocked state with
 * setCanPlay or setCannotPlay. A tap runs showNetView, which either starts playback through the
 * attached ControlWrapper or raises the warning. canPlay and toast carry the blocked message into
 * later state changes.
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
import androidx.constraintlayout.widget.ConstraintLayout;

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

public class CoursePrepareView extends FrameLayout implements IControlComponent {
    /**
     * Null until attach runs; showNetView and the warning button both call start on it, so attach
     * has to come before the view can be tapped.
     */
    private ControlWrapper mControlWrapper;
    private ImageView mThumb;
    private ImageView mLoading;
    private ImageView mStartPlay;
    private LinearLayout mLlLoading;
    private FrameLayout mNetWarning;
    private TextView statusBtn;
    private ImageView notTipSel;
    /**
     * Toggle state of notTipSel, false at construction; the warning button reads it to decide
     * whether to persist the WIFI_AND_NET autoplay setting.
     */
    private boolean notTipIsSelect = false;
    private ConstraintLayout clMask;
    private TextView tvToast;
    /**
     * Read only in the play state 7 branch. Set by setCannotPlay and setCanPlay.
     */
    private boolean canPlay = true;//是否可以播放
    private String toast = ""; //封面文字

    public CoursePrepareView(@NonNull Context context) {
        super(context);
        // Inflating with attachToRoot true adds the layout's children directly to this
        // FrameLayout, so the findViewById lookups below search this view's own subtree.
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_course_layout_prepare_view, this, true);
        mThumb = (ImageView) findViewById(R.id.thumb);
        mStartPlay = (ImageView) findViewById(R.id.start_play);
        mLoading = (ImageView) findViewById(R.id.loading);
        mLlLoading = (LinearLayout) findViewById(R.id.llLoading);
        mNetWarning = (FrameLayout) findViewById(R.id.net_warning_layout);
        statusBtn = findViewById(R.id.status_btn);
        ViewUtils.setBackground(getContext(), statusBtn, 1, R.color.white, R.color.transparent_background, 14);
        notTipSel = findViewById(R.id.not_tip_sel);
        clMask = findViewById(R.id.clMask);
        tvToast = findViewById(R.id.tvToast);
        String loadingUrl = AppData.getVideoLoadingIcon(getContext());
        // A non-empty configured icon URL replaces the bundled loading animation; an empty value
        // falls through to R.mipmap.loading_animation.
        if(!StringUtils.isEmpty(loadingUrl)){
            Glide.with(getContext()).load(loadingUrl).into(mLoading);
        }
        else{
            Glide.with(getContext()).load(R.mipmap.loading_animation).into(mLoading);
        }

        // When the toggle is on, saving WIFI_AND_NET means a later showNetView no longer matches
        // ONLY_WIFI and skips the warning; either way the player manager is then allowed to play
        // on mobile data before playback starts.
        statusBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (notTipIsSelect) {
                    SharedPreferencesHelper.getInstance(getContext()).saveKey(
                            "detail_autoplay_setting", "WIFI_AND_NET");
                }
                mNetWarning.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                mControlWrapper.start();
                ClickTracker.trackViewOnClick(view);
            }
        });
        // Flips notTipIsSelect and swaps the icon to match; nothing is saved until the warning
        // button is pressed.
        notTipSel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (notTipIsSelect) {
                    notTipIsSelect = false;
                    notTipSel.setImageResource(R.mipmap.vod_prepare_select_no);
                } else {
                    notTipIsSelect = true;
                    notTipSel.setImageResource(R.mipmap.vod_prepare_select_yes);
                }
                ClickTracker.trackViewOnClick(view);
            }
        });
        // Giving the mask a listener makes it clickable, so taps on it are consumed here and never
        // reach the setClickStart listener on this view; a blocked cover therefore does not start
        // playback when tapped.
        clMask.setOnClickListener(view -> ClickTracker.trackViewOnClick(view));
    }

    public CoursePrepareView(@NonNull Context mContext, @Nullable AttributeSet attrs) {
        // Two-argument form used when the view is inflated from XML; it performs the same setup as
        // the context-only constructor.
        super(mContext, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_course_layout_prepare_view, this, true);
        mThumb = (ImageView) findViewById(R.id.thumb);
        mStartPlay = (ImageView) findViewById(R.id.start_play);
        mLoading = (ImageView) findViewById(R.id.loading);
        mLlLoading = (LinearLayout) findViewById(R.id.llLoading);
        mNetWarning = (FrameLayout) findViewById(R.id.net_warning_layout);
        statusBtn = findViewById(R.id.status_btn);
        ViewUtils.setBackground(getContext(), statusBtn, 1, R.color.white, R.color.transparent_background, 14);
        notTipSel = findViewById(R.id.not_tip_sel);
        clMask = findViewById(R.id.clMask);
        tvToast = findViewById(R.id.tvToast);
        String loadingUrl = AppData.getVideoLoadingIcon(getContext());
        if(!StringUtils.isEmpty(loadingUrl)){
            Glide.with(getContext()).load(loadingUrl).into(mLoading);
        }
        else{
            Glide.with(getContext()).load(R.mipmap.loading_animation).into(mLoading);
        }

        statusBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (notTipIsSelect) {
                    SharedPreferencesHelper.getInstance(getContext()).saveKey(
                            "detail_autoplay_setting", "WIFI_AND_NET");
                }
                mNetWarning.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                mControlWrapper.start();
                ClickTracker.trackViewOnClick(view);
            }
        });
        notTipSel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (notTipIsSelect) {
                    notTipIsSelect = false;
                    notTipSel.setImageResource(R.mipmap.vod_prepare_select_no);
                } else {
                    notTipIsSelect = true;
                    notTipSel.setImageResource(R.mipmap.vod_prepare_select_yes);
                }
                ClickTracker.trackViewOnClick(view);
            }
        });

        clMask.setOnClickListener(view -> ClickTracker.trackViewOnClick(view));
    }

    public CoursePrepareView(@NonNull Context mContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Passes the style attribute on to FrameLayout and otherwise repeats the same inflation,
        // icon loading and listener wiring.
        super(mContext, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_course_layout_prepare_view, this, true);
        mThumb = (ImageView) findViewById(R.id.thumb);
        mStartPlay = (ImageView) findViewById(R.id.start_play);
        mLoading = (ImageView) findViewById(R.id.loading);
        mLlLoading = (LinearLayout) findViewById(R.id.llLoading);
        mNetWarning = (FrameLayout) findViewById(R.id.net_warning_layout);
        statusBtn = findViewById(R.id.status_btn);
        ViewUtils.setBackground(getContext(), statusBtn, 1, R.color.white, R.color.transparent_background, 14);
        notTipSel = findViewById(R.id.not_tip_sel);
        clMask = findViewById(R.id.clMask);
        tvToast = findViewById(R.id.tvToast);
        String loadingUrl = AppData.getVideoLoadingIcon(getContext());
        if(!StringUtils.isEmpty(loadingUrl)){
            Glide.with(getContext()).load(loadingUrl).into(mLoading);
        }
        else{
            Glide.with(getContext()).load(R.mipmap.loading_animation).into(mLoading);
        }

        statusBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (notTipIsSelect) {
                    SharedPreferencesHelper.getInstance(getContext()).saveKey(
                            "detail_autoplay_setting", "WIFI_AND_NET");
                }
                mNetWarning.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                mControlWrapper.start();
                ClickTracker.trackViewOnClick(view);
            }
        });
        notTipSel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (notTipIsSelect) {
                    notTipIsSelect = false;
                    notTipSel.setImageResource(R.mipmap.vod_prepare_select_no);
                } else {
                    notTipIsSelect = true;
                    notTipSel.setImageResource(R.mipmap.vod_prepare_select_yes);
                }
                ClickTracker.trackViewOnClick(view);
            }
        });
        clMask.setOnClickListener(view -> ClickTracker.trackViewOnClick(view));
    }

    public void setThumbScaleType(ImageView.ScaleType mScaleType) {
        mThumb.setScaleType(mScaleType);
    }

    public void setThumb(String mUrl) {
        // Glide loads the URL asynchronously into the thumbnail; the scale type set through
        // setThumbScaleType applies to the loaded image.
        Glide.with(getContext()).load(mUrl).into(mThumb);
    }


    public void setThumbAndBottomPadding(String mUrl) {
        Glide.with(getContext()).load(mUrl).into(mThumb);
    }

    /**
     * Tap-to-play is opt-in: this installs a listener on the whole cover that routes each tap
     * through showNetView's network check.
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

    public void showNetView() {
        // Warns only when both hold: the device is not on Wi-Fi and the saved autoplay setting is
        // exactly ONLY_WIFI; any other value, including the empty default passed here, starts
        // playback directly.
        if (!NetworkUtil.isWifi(getContext()) && "ONLY_WIFI".equals(SharedPreferencesHelper.getInstance(getContext()).getKeyStringValue("detail_autoplay_setting", ""))) {
            mStartPlay.setVisibility(GONE);//显示网络警告布局
            mNetWarning.setVisibility(VISIBLE);
            // bringToFront raises the warning above the thumbnail and the other siblings inside
            // this layout.
            mNetWarning.bringToFront();
        } else {
            mControlWrapper.start();
        }
    }


    @Override
    public void attach(@NonNull ControlWrapper mControlWrapper) {
        this.mControlWrapper = mControlWrapper;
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
        // Chooses which children show for each player state; state 2 and any other value not
        // listed leave the view as it is.
        switch (playState) {
            case -1:
            case 3:
            case 4:
            case 5:
            case 6:
                // States -1 and 3 through 6 hide the whole cover without resetting its children.
                setVisibility(GONE);
                break;
            case 0:
                setVisibility(VISIBLE);
                // State 0 restores the idle cover: thumbnail and start button shown, mask, loading
                // and warning hidden; bringToFront keeps the cover above its siblings in the
                // parent.
                bringToFront();
                clMask.setVisibility(GONE);
                mLlLoading.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mStartPlay.setVisibility(VISIBLE);
                mThumb.setVisibility(VISIBLE);
                break;
            case 1:
                // State 1 swaps the start button for the loading indicator and leaves the
                // thumbnail as it was.
                bringToFront();
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mLlLoading.setVisibility(VISIBLE);
                break;
            case 7:
                // Example: after setCannotPlay("msg") this branch re-shows the cover with the mask
                // and "msg"; after setCanPlay the stored text is empty and the whole view is
                // hidden.
                if (canPlay) {
                    clMask.setVisibility(GONE);
                    tvToast.setText("");
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                    bringToFront();
                    clMask.setVisibility(VISIBLE);
                    tvToast.setText(toast);
                    mLlLoading.setVisibility(GONE);
                    mNetWarning.setVisibility(GONE);
                    mStartPlay.setVisibility(VISIBLE);
                    mThumb.setVisibility(VISIBLE);
                }

                break;
            case 8://准备播放被终止时的状态
                // Only the view and its warning are made visible; the start button and loading
                // indicator keep whatever visibility the previous state left.
                setVisibility(VISIBLE);
                mNetWarning.setVisibility(VISIBLE);//显示网络警告布局
                mNetWarning.bringToFront();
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

    public void setCanPlay() {
        // Clears the blocked state so a later state 7 hides the cover, and at once shows the idle
        // cover with the start button.
        bringToFront();
        canPlay = true;
        toast = "";
        clMask.setVisibility(GONE);
        tvToast.setText(toast);
        mLlLoading.setVisibility(GONE);
        mNetWarning.setVisibility(View.GONE);
        mStartPlay.setVisibility(View.VISIBLE);
        mThumb.setVisibility(View.VISIBLE);
    }
    /**
     * The message is stored so state 7 can show it again. canPlay is set false here.
     */
    public void setCannotPlay(String toast) {
        // Shows the blocked cover immediately: thumbnail, mask and message visible; start button,
        // loading and warning hidden.
        bringToFront();
        canPlay = false;
        this.toast = toast;
        clMask.setVisibility(VISIBLE);
        tvToast.setText(this.toast);
        mLlLoading.setVisibility(GONE);
        mNetWarning.setVisibility(GONE);
        mStartPlay.setVisibility(GONE);
        mThumb.setVisibility(View.VISIBLE);
    }

}
