/*
 * Overlay shown over a video before and while it starts. It inflates a layout with a thumbnail, a
 * start icon, a loading indicator and a mobile-network warning that has a continue button. The
 * player framework hands it a ControlWrapper through attach(), and every click handler here calls
 * start() on that wrapper, so attach must have run before any click. Of the state callbacks, only
 * onPlayStateChanged does work: it hides the whole overlay for some states and, for others,
 * chooses which children are visible. The three constructors repeat the same setup and differ only
 * in which FrameLayout super constructor they call.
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
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class SvideoPrepareView extends FrameLayout implements IControlComponent {

    /**
     * Null until attach() is called; the click handlers below dereference it without a null check,
     * so they depend on attach having run first.
     */
    private ControlWrapper mControlWrapper;
    private ImageView mThumb;
    private ImageView mStartPlay;
    private ImageView mLoading;
    private LinearLayout mLlLoading;
    private FrameLayout mNetWarning;
    private TextView statusBtn;

    public SvideoPrepareView(Context context) {
        super(context);
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // which is why the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_prepare_view, this, true);
        mThumb = findViewById(R.id.thumb);
        mStartPlay = findViewById(R.id.start_play);
        mLoading = findViewById(R.id.loading);
        mLlLoading = findViewById(R.id.llLoading);
        mNetWarning = findViewById(R.id.net_warning_layout);
        statusBtn = findViewById(R.id.status_btn);
        // Styles the continue button's background through the app's ViewUtils helper.
        ViewUtils.setBackground(getContext(), statusBtn, 1, R.color.white, R.color.transparent_background, 14);

        // A configured loading icon location takes priority; when it is null or empty per
        // StringUtils.isEmpty, the bundled loading_animation resource is loaded into the same view
        // instead.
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

        // Continue button on the network warning: hides the warning, sets the mobile-network
        // permission on the shared VideoViewManager singleton rather than on this view, then
        // starts playback through the attached wrapper.
        statusBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 按钮被点击
                mNetWarning.setVisibility(View.GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                mControlWrapper.start();
                ClickTracker.trackViewOnClick(v);
            }
        });

    }

    /**
     * Same setup as the single-argument constructor; this is the form Android uses when the view
     * is inflated from XML with attributes.
     */
    public SvideoPrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_prepare_view, this, true);
        mThumb = findViewById(R.id.thumb);
        mStartPlay = findViewById(R.id.start_play);
        mLoading = findViewById(R.id.loading);
        mLlLoading = findViewById(R.id.llLoading);
        mNetWarning = findViewById(R.id.net_warning_layout);
        statusBtn = findViewById(R.id.status_btn);
        ViewUtils.setBackground(getContext(), statusBtn, 1, R.color.white, R.color.transparent_background, 14);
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
                // 按钮被点击
                mNetWarning.setVisibility(View.GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                mControlWrapper.start();
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * Same setup again, with a default style attribute passed on to FrameLayout.
     */
    public SvideoPrepareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_prepare_view, this, true);
        mThumb = findViewById(R.id.thumb);
        mStartPlay = findViewById(R.id.start_play);
        mLoading = findViewById(R.id.loading);
        mLlLoading = findViewById(R.id.llLoading);
        mNetWarning = findViewById(R.id.net_warning_layout);
        statusBtn = findViewById(R.id.status_btn);
        ViewUtils.setBackground(getContext(), statusBtn, 1, R.color.white, R.color.transparent_background, 14);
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
                // 按钮被点击
                mNetWarning.setVisibility(View.GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                mControlWrapper.start();
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    public void setThumbScaleType(ImageView.ScaleType scaleType) {
        mThumb.setScaleType(scaleType);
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
     * Loads the thumbnail exactly as setThumb does.
     */
    public void setThumbAndBottomPadding(String thumb) {
        Glide.with(getContext())
                .load(thumb)
                .into(mThumb);
    }

    /**
     * 点击开始播放
     */
    public void setClickStart() {
        // Makes a tap anywhere on the overlay start playback directly, with no network check; the
        // constructors do not register this, so the owner has to call it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.start();
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        // Stores the wrapper that every start() call in this view goes through.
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
        // State mapping: -1 and 3 through 7 hide the whole overlay; 0 shows it with thumbnail and
        // start icon and hides loading and warning; 1 shows it with the loading row and hides
        // start icon and warning; 8 shows the overlay and the warning; 2 and any other value leave
        // everything unchanged.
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
                // Raises this overlay above its siblings in the parent view.
                bringToFront();
                mLlLoading.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mStartPlay.setVisibility(VISIBLE);
                mThumb.setVisibility(VISIBLE);
                break;
            case 1:
                // The thumbnail is not touched here, so a thumbnail made visible in state 0 stays
                // visible behind the loading row.
                bringToFront();
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mLlLoading.setVisibility(VISIBLE);
                break;
            case 8:
                setVisibility(VISIBLE);
                mNetWarning.setVisibility(VISIBLE);
                // Raised within this overlay so the warning draws above the thumbnail and loading
                // row, which keep whatever visibility they already had.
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
