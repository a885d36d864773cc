/*
 * Shows the first slide of a PosterEntity as a small floating image with a close icon. The close
 * listener is wired once in initView. bindData loads the first slide's thumb and reveals the view
 * only when the image is ready. Tapping the image opens that slide's detail when its url begins
 * with http.
 */
package com.drabetro.client.view.advertisement;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabetro.client.data.model.PosterEntity;
import com.drabetro.client.databinding.FloatViewBinding;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class FloatView extends LinearLayout  {
    private FloatViewBinding binding;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        binding = FloatViewBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
        binding.ivAdClose.setOnClickListener(v -> {
            setVisibility(GONE);
            ClickTracker.trackViewOnClick(v);
        });
    }

    public void bindData(PosterEntity poster) {
        // Returns without changes for a null poster, a null or empty slide list, or an empty first
        // thumb. Later slides are never used.
        if (poster == null || poster.slide == null || poster.slide.size() == 0 || TextUtils.isEmpty(poster.slide.get(0).thumb)) {
            return;
        }
        // Visibility becomes VISIBLE only in onResourceReady, so a failed load leaves it
        // unchanged. A second load of the same thumb then goes straight into ivAdImg.
        Glide.with(this.getContext()).load(poster.slide.get(0).thumb).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                setVisibility(View.VISIBLE);
                binding.ivAdImg.setImageDrawable(resource);
                Glide.with(getContext()).load(poster.slide.get(0).thumb).into(binding.ivAdImg);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
        binding.ivAdImg.setOnClickListener(v -> {
            // The earlier guard already ensures a first slide exists. An empty url, or one not
            // starting with http, only records the click.
            if (poster != null && !StringUtils.isEmpty(poster.slide.get(0).url) && poster.slide.get(0).url.startsWith("http")) {
                ActivityUtils.openAdDetail(getContext(), poster.slide.get(0));
            }
            ClickTracker.trackViewOnClick(v);
        });
    }
}
