/*
 * Overlay drawn over a video player before and around playback. It shows a cover image, a start
 * button, a loading indicator, a mobile-network warning and scrolling bullet comments, plus title
 * and bottom bars with album and bullet-comment toggles. The player drives it through
 * IControlComponent: attach supplies the ControlWrapper that the buttons and callbacks use, and
 * onPlayStateChanged picks which layer is visible. onPlayerStateChanged switches the bars and pads
 * them around a display cutout. Callers supply content with setThumb, setThumbAndDanMu and
 * showBarrageView, and choose what a tap on the overlay does with setClickStart or setClickNull.
 */
package com.drabetro.client.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.drabetro.client.config.AppData;
import com.drabetro.client.event.FloatXfStateEvent;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.barrage.BarrageView;
import com.drabetro.common.ScreenUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoViewManager;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class LocalLivePrepareView extends FrameLayout implements IControlComponent {

    /**
     * Set only by attach. The statusBtn handler, the fullscreenFull and back handlers, the
     * setClickStart listener, setFullScreenVisibility and onPlayerStateChanged all dereference it,
     * so attach must run before any of these can fire.
     */
    private ControlWrapper mControlWrapper;

    /**
     * When true, confirming the network warning also saves the autoplay preference before playback
     * starts.
     */
    private boolean notTipIsSelect = false;
    /**
     * True while the user has hidden bullet comments; showBarrageView reads it so a fresh batch
     * stays hidden instead of reappearing.
     */
    boolean isCloseDanmu = false;

    private ImageView mThumb;
    private ImageView mStartPlay;
    private BarrageView barrageView;
    private ImageView mLoading;
    private FrameLayout mNetWarning;
    private LinearLayout mLlLoading;
    private TextView statusBtn;
    private ImageView mFullScreenFull;
    private LinearLayout vodSelectAlbum;
    private LinearLayout albumVodList;
    private ImageView vodDanmu;
    private LinearLayout mBottomContainer;
    private LinearLayout bottomContainerBottom;
    private LinearLayout mTitleContainer;

    /**
     * Inflates the layout into this view, looks up the child views and wires every click handler.
     * The XML constructors repeat the same steps, so the overlay behaves the same however it is
     * built.
     */
    public LocalLivePrepareView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_locallive_prepare_view, this, true);
        mBottomContainer = findViewById(R.id.bottom_container);
        bottomContainerBottom = findViewById(R.id.bottom_container_bottom);
        vodDanmu = findViewById(R.id.vodDanmu);
        // The icon, the flag and the barrage visibility flip together on each tap, so they always
        // agree with each other.
        vodDanmu.setOnClickListener(v -> {
            if (!isCloseDanmu) {
                vodDanmu.setImageResource(R.mipmap.icon_live_danmu_off);
                isCloseDanmu = true;
                barrageView.setVisibility(View.GONE);
            } else {
                vodDanmu.setImageResource(R.mipmap.icon_live_danmu_on);
                isCloseDanmu = false;
                barrageView.setVisibility(View.VISIBLE);
            }
            ClickTracker.trackViewOnClick(v);
        });
        albumVodList = findViewById(R.id.albumVodList);
        // Opening and closing the album list each pair a slide animation with the visibility
        // change.
        findViewById(R.id.albumVodListClose).setOnClickListener(v -> {
            albumVodList.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_out));
            albumVodList.setVisibility(View.GONE);
            ClickTracker.trackViewOnClick(v);
        });
        vodSelectAlbum = findViewById(R.id.vodSelectAlbum);
        vodSelectAlbum.setOnClickListener(v -> {
            albumVodList.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_in));
            albumVodList.setVisibility(View.VISIBLE);
            ClickTracker.trackViewOnClick(v);
        });
        mFullScreenFull = findViewById(R.id.fullscreenFull);
        // Both this button and back toggle the mode first and then call setFullScreenVisibility,
        // which reads the wrapper's state at call time.
        mFullScreenFull.setOnClickListener(v -> {
            toggleFullScreen();
            setFullScreenVisibility();
            ClickTracker.trackViewOnClick(v);
        });
        mTitleContainer = findViewById(R.id.title_container);
        findViewById(R.id.back).setOnClickListener(v -> {
            toggleFullScreen();
            setFullScreenVisibility();
            ClickTracker.trackViewOnClick(v);
        });
        mThumb = findViewById(R.id.thumb);
        mStartPlay = findViewById(R.id.start_play);
        barrageView = findViewById(R.id.barrageView);
        mLoading = findViewById(R.id.loading);
        mLlLoading = findViewById(R.id.llLoading);
        mNetWarning = findViewById(R.id.net_warning_layout);
        statusBtn = findViewById(R.id.status_btn);
        ViewUtils.setBackground(getContext(), statusBtn, 1, R.color.white, R.color.transparent_background, 14);

        // A loading icon configured in AppData takes priority; when it is null or empty, the
        // bundled loading animation is shown instead.
        String loadPicUrl = AppData.getVideoLoadingIcon(getContext());
        if (!StringUtils.isEmpty(loadPicUrl)) {
            Glide.with(getContext()).load(loadPicUrl).into(mLoading);
        } else {
            Glide.with(getContext()).load(R.mipmap.loading_animation).into(mLoading);
        }

        statusBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when the don't-remind option is selected is the setting stored, with the
                // value WIFI_AND_NET under list_autoplay_setting.
                if (notTipIsSelect) {
                    SharedPreferencesHelper.getInstance(getContext()).saveKey("list_autoplay_setting", "WIFI_AND_NET");
                }
                mNetWarning.setVisibility(GONE);
                // The flag is set on the shared VideoViewManager instance before start is called,
                // and it stays set for any other player using that manager.
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                mControlWrapper.start();
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * Resolves the hosting Activity from the context, which may be a wrapper, and lets the control
     * wrapper switch modes on it.
     */
    private void toggleFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        mControlWrapper.toggleFullScreen(activity);
    }

    public void setThumbScaleType(ImageView.ScaleType scaleType) {
        mThumb.setScaleType(scaleType);
    }

    /**
     * Glide caches both the source and the decoded cover on disk. A placeholder shows while
     * loading, and a not-found image shows on failure.
     */
    public void setThumb(String url) {
        Glide.with(getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default_16_9).error(R.mipmap.icon_default_not_found_16_9).into(mThumb);
    }

    /**
     * Loads the cover the same way as setThumb. An empty bullet-comment string also hides the
     * start button, while a non-empty one leaves the button as it was.
     */
    public void setThumbAndDanMu(String url, String danmu) {
        Glide.with(getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default_16_9).error(R.mipmap.icon_default_not_found_16_9).into(mThumb);

        if (StringUtils.isEmpty(danmu)) {
            mStartPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts the barrage with a new list. The list must hold at least one entry, because the
     * first entry alone sets the width of every item view and the scroll duration.
     */
    public void showBarrageView(final List<String> danMuList) {
        // Stops any running barrage before it is reconfigured.
        barrageView.cancle();
        barrageView.setVisibility(isCloseDanmu ? GONE : VISIBLE);
        final String text = danMuList.get(0);
        // Width of the first entry measured at size 24, plus a margin; every item view gets this
        // same fixed width, whatever its own text length.
        final int charWidth = ViewUtils.getCharacterWidth(text, 24.0F) + getResources().getDimensionPixelSize(R.dimen.qb_px_16);
        // Duration grows with item width relative to screen width, on top of a 6000 base. For
        // example, width 360 on a 1080-pixel screen gives 360*6000/1080 = 2000, so 8000 in total.
        // The division is integer, so any fraction is dropped.
        barrageView.setAnimationTime((charWidth * 6000 / ScreenUtils.getScreenWidth(getContext())) + 6000L);
        barrageView.setData(danMuList, new BarrageView.ViewHolder() {
            @Override
            public View getItemView(Context context, Object data, int position) {
                // Each item is a single-line, centred white label on a dark background, sized to
                // the shared width.
                TextView view = new TextView(context);
                view.setLayoutParams(new LayoutParams(charWidth, getResources().getDimensionPixelSize(R.dimen.qb_px_21)));
                view.setText(String.valueOf(data));
                view.setGravity(Gravity.CENTER);
                view.setSingleLine(true);
                view.setTextColor(ContextCompat.getColor(context, R.color.white));
                view.setTextSize(12);
                view.setPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_8), 0, getResources().getDimensionPixelSize(R.dimen.qb_px_8), 0);
                ViewUtils.setBackground(context, view, 0, R.color.black_75, R.color.black_75, getResources().getDimensionPixelSize(R.dimen.qb_px_12));
                return view;
            }
        });
        barrageView.setDisplayLines(3);
        barrageView.setRepeat(false);
        barrageView.setMinIntervalTime(800L);
        barrageView.setMaxIntervalTime(1200L);
        barrageView.start();
    }

    /**
     * Makes a tap anywhere on the overlay start playback through the control wrapper.
     */
    public void setClickStart() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.start();
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * Keeps the overlay clickable but only records the tap, so taps are consumed here without
     * starting playback.
     */
    public void setClickNull() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * Constructor used for XML inflation; it performs the same setup as the single-argument
     * constructor.
     */
    public LocalLivePrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_locallive_prepare_view, this, true);
        mBottomContainer = findViewById(R.id.bottom_container);
        bottomContainerBottom = findViewById(R.id.bottom_container_bottom);
        vodDanmu = findViewById(R.id.vodDanmu);
        vodDanmu.setOnClickListener(v -> {
            if (!isCloseDanmu) {
                vodDanmu.setImageResource(R.mipmap.icon_live_danmu_off);
                isCloseDanmu = true;
                barrageView.setVisibility(View.GONE);
            } else {
                vodDanmu.setImageResource(R.mipmap.icon_live_danmu_on);
                isCloseDanmu = false;
                barrageView.setVisibility(View.VISIBLE);
            }
            ClickTracker.trackViewOnClick(v);
        });
        albumVodList = findViewById(R.id.albumVodList);
        findViewById(R.id.albumVodListClose).setOnClickListener(v -> {
            albumVodList.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_out));
            albumVodList.setVisibility(View.GONE);
            ClickTracker.trackViewOnClick(v);
        });
        vodSelectAlbum = findViewById(R.id.vodSelectAlbum);
        vodSelectAlbum.setOnClickListener(v -> {
            albumVodList.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_in));
            albumVodList.setVisibility(View.VISIBLE);
            ClickTracker.trackViewOnClick(v);
        });
        mFullScreenFull = findViewById(R.id.fullscreenFull);
        mFullScreenFull.setOnClickListener(v -> {
            toggleFullScreen();
            setFullScreenVisibility();
            ClickTracker.trackViewOnClick(v);
        });
        mTitleContainer = findViewById(R.id.title_container);
        findViewById(R.id.back).setOnClickListener(v -> {
            toggleFullScreen();
            setFullScreenVisibility();
            ClickTracker.trackViewOnClick(v);
        });
        mThumb = findViewById(R.id.thumb);
        mStartPlay = findViewById(R.id.start_play);
        barrageView = findViewById(R.id.barrageView);
        mLoading = findViewById(R.id.loading);
        mLlLoading = findViewById(R.id.llLoading);
        mNetWarning = findViewById(R.id.net_warning_layout);
        statusBtn = findViewById(R.id.status_btn);
        ViewUtils.setBackground(getContext(), statusBtn, 1, R.color.white, R.color.transparent_background, 14);

        String loadPicUrl = AppData.getVideoLoadingIcon(getContext());
        if (!StringUtils.isEmpty(loadPicUrl)) {
            Glide.with(getContext()).load(loadPicUrl).into(mLoading);
        } else {
            Glide.with(getContext()).load(R.mipmap.loading_animation).into(mLoading);
        }

        statusBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notTipIsSelect) {
                    SharedPreferencesHelper.getInstance(getContext()).saveKey("list_autoplay_setting", "WIFI_AND_NET");
                }
                mNetWarning.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                mControlWrapper.start();
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * Styled constructor, with the same setup as the other two.
     */
    public LocalLivePrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_locallive_prepare_view, this, true);
        mBottomContainer = findViewById(R.id.bottom_container);
        bottomContainerBottom = findViewById(R.id.bottom_container_bottom);
        vodDanmu = findViewById(R.id.vodDanmu);
        vodDanmu.setOnClickListener(v -> {
            if (!isCloseDanmu) {
                vodDanmu.setImageResource(R.mipmap.icon_live_danmu_off);
                isCloseDanmu = true;
                barrageView.setVisibility(View.GONE);
            } else {
                vodDanmu.setImageResource(R.mipmap.icon_live_danmu_on);
                isCloseDanmu = false;
                barrageView.setVisibility(View.VISIBLE);
            }
            ClickTracker.trackViewOnClick(v);
        });
        albumVodList = findViewById(R.id.albumVodList);
        findViewById(R.id.albumVodListClose).setOnClickListener(v -> {
            albumVodList.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_out));
            albumVodList.setVisibility(View.GONE);
            ClickTracker.trackViewOnClick(v);
        });
        vodSelectAlbum = findViewById(R.id.vodSelectAlbum);
        vodSelectAlbum.setOnClickListener(v -> {
            albumVodList.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_in));
            albumVodList.setVisibility(View.VISIBLE);
            ClickTracker.trackViewOnClick(v);
        });
        mFullScreenFull = findViewById(R.id.fullscreenFull);
        mFullScreenFull.setOnClickListener(v -> {
            toggleFullScreen();
            setFullScreenVisibility();
            ClickTracker.trackViewOnClick(v);
        });
        mTitleContainer = findViewById(R.id.title_container);
        findViewById(R.id.back).setOnClickListener(v -> {
            toggleFullScreen();
            setFullScreenVisibility();
            ClickTracker.trackViewOnClick(v);
        });
        mThumb = findViewById(R.id.thumb);
        mStartPlay = findViewById(R.id.start_play);
        barrageView = findViewById(R.id.barrageView);
        mLoading = findViewById(R.id.loading);
        mLlLoading = findViewById(R.id.llLoading);
        mNetWarning = findViewById(R.id.net_warning_layout);
        statusBtn = findViewById(R.id.status_btn);
        ViewUtils.setBackground(getContext(), statusBtn, 1, R.color.white, R.color.transparent_background, 14);

        String loadPicUrl = AppData.getVideoLoadingIcon(getContext());
        if (!StringUtils.isEmpty(loadPicUrl)) {
            Glide.with(getContext()).load(loadPicUrl).into(mLoading);
        } else {
            Glide.with(getContext()).load(R.mipmap.loading_animation).into(mLoading);
        }

        statusBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notTipIsSelect) {
                    SharedPreferencesHelper.getInstance(getContext()).saveKey("list_autoplay_setting", "WIFI_AND_NET");
                }
                mNetWarning.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                mControlWrapper.start();
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // Stores the wrapper that the button handlers and state callbacks rely on.
        mControlWrapper = controlWrapper;
    }

    @NonNull
    @Override
    public View getView() {
        // The overlay itself is the view the controller adds.
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // States -1 and 3 to 7 hide the whole overlay. State 0 shows the cover and start button, 1
        // shows the loading row, and 8 shows the network warning. Any other value, such as 2,
        // leaves visibility unchanged.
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
                // Raised above sibling components so the cover sits on top of them.
                bringToFront();
                mLlLoading.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mStartPlay.setVisibility(VISIBLE);
                mThumb.setVisibility(VISIBLE);
                break;
            case 1:
                bringToFront();
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mLlLoading.setVisibility(VISIBLE);
                break;
            case 8:
                // playback held back on a mobile network: show the warning
                setVisibility(VISIBLE);
                mNetWarning.setVisibility(VISIBLE);
                // Raised within this overlay so the warning sits above the cover and the loading
                // row.
                mNetWarning.bringToFront();
                break;
        }
    }

    /**
     * All four controls are shown only while the wrapper reports full screen and are hidden
     * otherwise. The flag is read at call time, so this must run after a mode change.
     */
    void setFullScreenVisibility() {
        bottomContainerBottom.setVisibility(mControlWrapper.isFullScreen() ? VISIBLE : GONE);
        mFullScreenFull.setVisibility(mControlWrapper.isFullScreen() ? VISIBLE : GONE);
        vodDanmu.setVisibility(mControlWrapper.isFullScreen() ? VISIBLE : GONE);
        vodSelectAlbum.setVisibility(!mControlWrapper.isFullScreen() ? GONE : VISIBLE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // State 11 posts FloatXfStateEvent(0), marks the full-screen button selected and shows the
        // bars. State 10 posts FloatXfStateEvent(1), clears the selection and hides the bars and
        // album list. Every state then runs the cutout padding below.
        switch (playerState) {
            case 11:
                EventBus.getDefault().post(new FloatXfStateEvent(0));
                mFullScreenFull.setSelected(true);
                mBottomContainer.setVisibility(View.VISIBLE);
                mTitleContainer.setVisibility(View.VISIBLE);
                setFullScreenVisibility();
                break;
            case 10:
                EventBus.getDefault().post(new FloatXfStateEvent(1));
                mFullScreenFull.setSelected(false);
                albumVodList.setVisibility(View.GONE);
                mBottomContainer.setVisibility(View.GONE);
                mTitleContainer.setVisibility(View.GONE);
                break;
        }
        // With a cutout, the bars are padded on the cutout's side: none in portrait, left in
        // landscape and right in reverse landscape. For example, cutout height 80 in landscape
        // gives a left padding of 80. Other requested orientations keep their previous padding.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && mControlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = mControlWrapper.getCutoutHeight();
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
}
