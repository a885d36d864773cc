/*
 * Shows a poster as a floating pop-up. bindData starts a scale and fade-in animation, loads the
 * image, and makes the view visible only once the image arrives. Tapping the image opens the ad's
 * detail when its url begins with http. Both that tap and the close icon fade the pop-up out
 * through fadeOutAndHide, which sets the whole view to GONE when the fade ends. The binding is
 * created in the constructor, so bindData can be called right after construction.
 */
package com.drabetro.client.view.advertisement;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabetro.client.R;
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.databinding.FloatAdDialogBinding;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class FloatDialogView extends LinearLayout {
    private FloatAdDialogBinding binding;

    public FloatDialogView(Context context) {
        this(context, null);
    }

    public FloatDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.qb_px_35), 0, 0);

        binding = FloatAdDialogBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
    }

    /**
     * Requires a non-null poster, since thumb, adType and advertiser are read directly.
     */
    public void bindData(Poster poster) {
        // 淡入放大动画
        Animation animationBig = AnimationUtils.loadAnimation(getContext(), R.anim.anim_ad_scale_big);
        binding.rlAdImg.startAnimation(animationBig);
        Animation alphaEnter = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_enter500);
        binding.getRoot().startAnimation(alphaEnter);

        binding.rlAdImg.setOnClickListener(v -> {
            // The startsWith check accepts both http and https urls. For an empty or other url the
            // tap only records the click, and the pop-up stays open.
            if (poster != null && !StringUtils.isEmpty(poster.url) && poster.url.startsWith("http")) {
                fadeOutAndHide();
                ActivityUtils.openAdDetail(getContext(), poster);
            }
            ClickTracker.trackViewOnClick(v);
        });

        binding.ivAdClose.setOnClickListener(v -> {
            fadeOutAndHide();
            ClickTracker.trackViewOnClick(v);
        });

        // The CustomTarget defers visibility until the drawable is ready; if the load fails,
        // onResourceReady never runs and visibility is left as it was. The ready callback sets the
        // drawable and then issues a second Glide load of the same thumb straight into ivAdImg.
        Glide.with(this.getContext()).load(poster.thumb).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                setVisibility(View.VISIBLE);
                binding.ivAdImg.setImageDrawable(resource);
                Glide.with(getContext()).load(poster.thumb).into(binding.ivAdImg);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

        binding.tvAdLabel.setText(poster.adType == 0 ? R.string.ad : R.string.common_weal_ad);
        binding.tvAdvertiser.setText(StringUtils.isEmpty(poster.advertiser) ? "" : poster.advertiser);
    }

    /**
     * The fade runs on the binding root, but GONE is applied to this outer view in onAnimationEnd,
     * so its padding and layout space vanish only after the fade. A fresh animation object is
     * loaded on each call.
     */
    private void fadeOutAndHide() {
        Animation alphaLeave = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_leave500);
        alphaLeave.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                FloatDialogView.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.getRoot().startAnimation(alphaLeave);
    }
}
