/*
 * Shows the app's launch-screen advertisement inside a FrameLayout, either as one entry through
 * bindData or as a timed sequence through bindGroupData and showAdSingle. Each entry is either a
 * still image or a muted video in the bound video view. An image is scaled to screen width and its
 * height is capped at 9:16. Clicks on either jump area report the entry's requestUrl, pause the
 * video and pass the entry to the AdShowInterface listener, and image or video load results reach
 * the same listener through isAdLoaded. A Handler field drives the sequence, so destroy cancels
 * pending steps, drops the listener and releases the player.
 */
package com.drabetro.client.view.advertisement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabetro.client.R;
import com.drabetro.client.data.MainRequest;
import com.drabetro.client.data.model.StartAdEntity;
import com.drabetro.client.databinding.StartAdViewBinding;
import com.drabetro.client.player.AdVideoController;
import com.drabetro.client.player.ThumbView;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * app首页开屏广告
 */
public class StartAdView extends FrameLayout implements BaseVideoView.OnStateChangeListener {
    /**
     * Inflated once in initView; every method reads its child views from here.
     */
    private StartAdViewBinding binding;
    /**
     * Caller's callback. It may be null, and destroy sets it to null so later image or player
     * events are dropped.
     */
    private AdShowInterface adShowInterface;
    /**
     * Pixel height the logo area below the image needs. The 130 here is replaced in initView by
     * the qb_px_130 dimension resource.
     */
    private int minLogoBgHeight = 130;
    /**
     * Stays null until a group of two or more entries is shown. Each scheduled step creates a new
     * Handler here, and the group click handlers and destroy clear its pending callbacks.
     */
    private Handler handler;

    public StartAdView(Context context) {
        super(context);
        initView(context);
    }

    public StartAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setAdShowInterface(AdShowInterface adShowInterface) {
        this.adShowInterface = adShowInterface;
    }

    private void initView(final Context context) {
        minLogoBgHeight = context.getResources().getDimensionPixelSize(R.dimen.qb_px_130);
        // The binding is inflated without a parent and then attached here as this FrameLayout's
        // child.
        binding = StartAdViewBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        ViewUtils.setBackground(context, binding.llAdJump, Color.TRANSPARENT, com.drabetro.client.R.color.black_90,
                com.drabetro.client.R.color.black_90, 28, 0);
    }

    /**
     * Binds one entry. It sets up the jump buttons and reports the impression, then takes the
     * image path when model is 0 and the video path for any other model value. A null entry leaves
     * the view untouched.
     */
    public void bindData(final StartAdEntity entity) {
        if (entity == null) {
            return;
        }

        // With no postId there is nothing to open, so both jump areas are hidden and this call
        // gives them no click listener.
        if (StringUtils.isEmpty(entity.postId)) {
            binding.llAdJump.setVisibility(View.GONE);
            binding.llAdJump2.setVisibility(View.GONE);
        } else {
            binding.llAdJump.setVisibility(View.VISIBLE);
            binding.llAdJump2.setVisibility(View.VISIBLE);
            // Both jump areas behave the same way. The requestUrl report is always sent, but
            // pausing the video and calling adClick happen only while a listener is set.
            binding.llAdJump.setOnClickListener(v -> {
                CloudBlobRequest.getInstance().tjData(entity.requestUrl, new Params());
                if (adShowInterface != null) {
                    binding.videoView.pause();
                    adShowInterface.adClick(entity);
                }
                ClickTracker.trackViewOnClick(v);
            });

            binding.llAdJump2.setOnClickListener(v -> {
                CloudBlobRequest.getInstance().tjData(entity.requestUrl, new Params());
                if (adShowInterface != null) {
                    binding.videoView.pause();
                    adShowInterface.adClick(entity);
                }
                ClickTracker.trackViewOnClick(v);
            });
        }

        //广告上报
        MainRequest.getInstance(getContext()).startAdGroupStat(entity.adId, entity.creativeId);

        //非视频展示
        if (entity.model == 0) {
            binding.videoView.setVisibility(GONE);
            Glide.with(getContext()).load(entity.thumbBottom).into(binding.ivLogo);
            String adImgUrl;
            // Only the first showUrls item is used; showUrl is the fallback when the list is null
            // or empty.
            if (entity.showUrls != null && entity.showUrls.size() > 0) {
                adImgUrl = entity.showUrls.get(0);
            } else {
                adImgUrl = entity.showUrl;
            }

            //适应大屏手机
            Glide.with(getContext()).load(adImgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int srcImgW = resource.getIntrinsicWidth();
                    int srcImgH = resource.getIntrinsicHeight();
                    // The poster view is bound to the whole entry; the downloaded drawable is used
                    // here only for its width and height.
                    binding.ivPosterAutoRollImg.bindData(entity);
                    binding.ivPosterAutoRollImg.setVisibility(VISIBLE);
                    if (adShowInterface != null) {
                        adShowInterface.isAdLoaded(true);
                    }
                    //屏幕高宽比
                    int standardScreenWHRatio = 16 * DeviceUtils.getScreenWidth(getContext()) / 9;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivPosterAutoRollImg.getLayoutParams();
                    params.width = DeviceUtils.getScreenWidth(getContext());
                    // Height follows the image's aspect ratio at full width, capped at the 9:16
                    // height. For example, a 750x1624 image on a 1080-wide screen gives 1080 *
                    // 1624 / 750 = 2338, which is capped to 1920.
                    params.height = params.width * srcImgH / srcImgW > standardScreenWHRatio ? standardScreenWHRatio : params.width * srcImgH / srcImgW;

                    // The image counts as too tall when it leaves less than minLogoBgHeight below
                    // it. With a 2340 screen height and 130 px, that is any height above 2210.
                    boolean isBigScreenPhone = params.height > DeviceUtils.getScreenHeight(getContext()) - minLogoBgHeight;

                    // When there is room, the logo background takes all remaining height, e.g.
                    // 2340 - 1920 = 420. Otherwise the layout's own logo height stays.
                    if (!isBigScreenPhone) {
                        //适应小屏手机
                        setLogoLayoutParams(DeviceUtils.getScreenHeight(getContext()) - params.height);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (adShowInterface != null) {
                        adShowInterface.isAdLoaded(false);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
            // Ends the image path so the video setup below runs only for non-zero models.
            return;
        }

        //视频广告
        AdVideoController controller = new AdVideoController(getContext());

        ThumbView thumbView = new ThumbView(getContext());
        thumbView.setThumb(entity.showUrl);
        controller.addControlComponent(thumbView);
        binding.videoView.setVisibility(VISIBLE);
        //加载文件
        binding.videoView.setVideoController(controller);
        binding.ivAdVolume.setVisibility(View.VISIBLE);
        binding.videoView.setUrl(entity.videoUrl);
        // 3: 铺满父布局
        binding.videoView.setScreenScaleType(BaseVideoView.SCREEN_SCALE_MATCH_PARENT);
        binding.videoView.setMute(true);
        binding.videoView.start();

        //加载logo
        Glide.with(getContext()).load(entity.thumbBottom).into(binding.ivLogo);

        //播放监听
        binding.videoView.addOnStateChangeListener(this);

        binding.ivAdVolume.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles mute and then reads the player's state back to pick the icon, so the
                // icon matches what the player reports.
                binding.videoView.setMute(!binding.videoView.isMute());
                if (binding.videoView.isMute()) {
                    binding.ivAdVolume.setImageResource(R.mipmap.icon_ad_video_mute);
                } else {
                    binding.ivAdVolume.setImageResource(R.mipmap.icon_ad_video_volume);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * 数据绑定
     *
     * @param entities
     */
    public void bindGroupData(List<StartAdEntity> entities) {
        // Null or empty does nothing and one entry goes through bindData. Two or more hide the
        // video view and start a timed sequence at index 0.
        if (entities == null || entities.size() == 0) {
            return;
        }

        if (entities.size() == 1) {
            bindData(entities.get(0));
        } else {
            binding.videoView.setVisibility(GONE);
            showAdSingle(0, entities);
        }
    }

    /**
     * Shows the entry at position and schedules the next one after its timeSize seconds, so the
     * list plays through once and stays on the last entry. The view's context must be an Activity,
     * and a finishing Activity stops this step and all later ones. The image callback here does
     * not call isAdLoaded, so image entries in a group send no load result to the listener.
     */
    private void showAdSingle(final int position, List<StartAdEntity> entities) {
        Activity context = (Activity) getContext();
        if (context == null || context.isFinishing()) {
            return;
        }
        final StartAdEntity entity = entities.get(position);
        if (StringUtils.isEmpty(entity.postId)) {
            binding.llAdJump.setVisibility(View.GONE);
            binding.llAdJump2.setVisibility(View.GONE);

        } else {
            binding.llAdJump.setVisibility(View.VISIBLE);
            binding.llAdJump2.setVisibility(View.VISIBLE);
            binding.llAdJump.setOnClickListener(v -> {
                CloudBlobRequest.getInstance().tjData(entity.requestUrl, new Params());
                if (adShowInterface != null) {
                    // A click cancels the pending step, so no later entry replaces the ad while
                    // the caller handles the click.
                    handler.removeCallbacksAndMessages(null);
                    binding.videoView.pause();
                    adShowInterface.adClick(entity);
                }
                ClickTracker.trackViewOnClick(v);
            });

            binding.llAdJump2.setOnClickListener(v -> {
                CloudBlobRequest.getInstance().tjData(entity.requestUrl, new Params());
                if (adShowInterface != null) {
                    handler.removeCallbacksAndMessages(null);
                    binding.videoView.pause();
                    adShowInterface.adClick(entity);
                }
                ClickTracker.trackViewOnClick(v);
            });
        }

        //广告标签
        if (entity.adType == 0) {
            binding.tvAdLabel.setText(R.string.ad);
        } else {
            binding.tvAdLabel.setText(R.string.common_weal_ad);
        }

        //广告主
        if (!StringUtils.isEmpty(entity.advertiser)) {
            binding.tvAdvertiser.setText(entity.advertiser);
        } else {
            // Cleared explicitly so an earlier entry's advertiser text does not remain when the
            // sequence moves on.
            binding.tvAdvertiser.setText("");
        }

        //加载logo
        Glide.with(getContext()).load(entity.thumbBottom).into(binding.ivLogo);

        //非视频展示
        if (entity.showUrls != null && entity.showUrls.size() > 0) {
            String adImgUrl = entity.showUrls.get(0);
            //适应大屏手机
            Glide.with(getContext()).load(adImgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int srcImgW = resource.getIntrinsicWidth();
                    int srcImgH = resource.getIntrinsicHeight();
                    binding.ivPosterAutoRollImg.bindData(entity);
                    binding.ivPosterAutoRollImg.setVisibility(VISIBLE);

                    //屏幕高宽比
                    int standardScreenWHRatio = 16 * DeviceUtils.getScreenWidth(getContext()) / 9;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivPosterAutoRollImg.getLayoutParams();
                    params.width = DeviceUtils.getScreenWidth(getContext());
                    params.height = params.width * srcImgH / srcImgW > standardScreenWHRatio ? standardScreenWHRatio : params.width * srcImgH / srcImgW;

                    boolean isBigScreenPhone = params.height > DeviceUtils.getScreenHeight(getContext()) - minLogoBgHeight;
                    if (!isBigScreenPhone) {
                        //适应小屏手机
                        setLogoLayoutParams(DeviceUtils.getScreenHeight(getContext()) - params.height);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }

        //广告上报
        MainRequest.getInstance(getContext()).startAdGroupStat(entity.adId, entity.creativeId);

        // The next step is scheduled only when one exists, and timeSize is in seconds. With three
        // entries and timeSize 5 at index 0, index 1 shows after 5000 ms and index 2 after index
        // 1's own timeSize.
        final int nextPosition = position + 1;
        if (nextPosition < entities.size()) {
            handler = new Handler();
            handler.postDelayed(() -> showAdSingle(nextPosition, entities), entity.timeSize * 1000);
        }

        // Only model 1 plays video here. Any other value hides the player and volume button and
        // releases the player, so a video from an earlier step stops.
        if (entity.model == 1) {
            AdVideoController controller = new AdVideoController(getContext());
            ThumbView thumbView = new ThumbView(getContext());
            thumbView.setThumb(entity.showUrl);
            controller.addControlComponent(thumbView);
            binding.videoView.setVisibility(VISIBLE);
            //加载文件
            binding.videoView.setVideoController(controller);
            binding.ivAdVolume.setVisibility(View.VISIBLE);
            binding.videoView.setUrl(entity.videoUrl);
            // 3: 铺满父布局
            binding.videoView.setScreenScaleType(BaseVideoView.SCREEN_SCALE_MATCH_PARENT);
            binding.videoView.setMute(true);
            binding.videoView.start();

            //加载logo
            Glide.with(getContext()).load(entity.thumbBottom).into(binding.ivLogo);

            //播放监听
            binding.videoView.addOnStateChangeListener(this);

            binding.ivAdVolume.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.videoView.setMute(!binding.videoView.isMute());
                    if (binding.videoView.isMute()) {
                        binding.ivAdVolume.setImageResource(R.mipmap.icon_ad_video_mute);
                    } else {
                        binding.ivAdVolume.setImageResource(R.mipmap.icon_ad_video_volume);
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });
        } else {
            binding.videoView.setVisibility(GONE);
            binding.ivAdVolume.setVisibility(GONE);
            binding.videoView.release();
        }
    }

    /**
     * Called only from the image callbacks, with the screen height left under the scaled image.
     */
    private void setLogoLayoutParams(int height) {//设置logoBg的高度使logo固定靠下显示
        RelativeLayout.LayoutParams logopParams = (RelativeLayout.LayoutParams) binding.rlLogoBg.getLayoutParams();
        logopParams.height = height;
        binding.rlLogoBg.setLayoutParams(logopParams);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (adShowInterface == null) {
            return;
        }
        switch (playState) {
            case BaseVideoView.STATE_ERROR: // 播放出错
                adShowInterface.isAdLoaded(false);
                break;
            case BaseVideoView.STATE_PREPARED: // 准备完成
                adShowInterface.isAdLoaded(true);
                break;
        }
    }

    /**
     * Cancels pending sequence steps and drops the listener so late image or player callbacks go
     * nowhere. It then releases the player.
     */
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        adShowInterface = null;
        binding.videoView.release();
    }

    /**
     * isAdLoaded reports whether an image or video became ready. adClick passes the clicked entry
     * after the video has been paused.
     */
    public interface AdShowInterface {
        void isAdLoaded(boolean success);

        void adClick(StartAdEntity entity);
    }
}
