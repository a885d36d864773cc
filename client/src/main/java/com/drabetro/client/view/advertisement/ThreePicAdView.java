/*
 * Displays a poster as an ad card with up to three equally sized thumbnails, a title, an ad label
 * and the advertiser name. initView builds the binding and an ordered list of the left, middle and
 * right image views, and initData fills them from poster.thumbs and wires closing and opening.
 * Closing notifies the PosterCloseInterface, removes the card from its parent and posts the poster
 * on the default EventBus. A tap elsewhere opens the poster through openAdDetail.
 */
package com.drabetro.client.view.advertisement;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.PayLoad;
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.databinding.ThreePicAdViewBinding;
import com.drabetro.client.post.PosterCloseInterface;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ThreePicAdView extends BasePosterView {
    private ThreePicAdViewBinding binding;
    /**
     * Left, middle and right image views in that order, matched by index to poster.thumbs.
     */
    private List<ImageView> imageViews;

    public ThreePicAdView(Context context) {
        this(context, null);
    }

    /**
     * initView is not called here. binding and imageViews are set only when it runs, which must
     * happen before initData.
     */
    public ThreePicAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        binding = ThreePicAdViewBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        imageViews = new ArrayList<>();
        imageViews.add(binding.ivAdImgLeft);
        imageViews.add(binding.ivAdImgMiddle);
        imageViews.add(binding.ivAdImgRight);
    }

    @Override
    public void initData(final Poster poster, final PosterCloseInterface pci) {
        if (poster == null) {
            return;
        }
        if (poster.thumbs != null && poster.thumbs.size() > 0) {
            // Bounded by both sizes, so only the first three thumbs are used and slots without a
            // thumb keep the layout's state.
            for (int i = 0; i < poster.thumbs.size() && i < imageViews.size(); i++) {
                setPicInfo(imageViews.get(i), poster.thumbs.get(i));
            }
        }

        binding.tvAdTitle.setText(poster.frontTitle);

        if (poster.adType == 0) {
            binding.tvAdLabel.setText(R.string.ad);
        } else {
            binding.tvAdLabel.setText(R.string.common_weal_ad);
        }

        if (!StringUtils.isEmpty(poster.advertiser)) {
            binding.tvAdvertiser.setText(poster.advertiser);
        } else {
            binding.tvAdvertiser.setText("");
        }

        FontUtils.setDefaultTextIcon(getContext(), binding.tvClose, R.color.quaternaryText, R.string.txt_icon_delete);
        binding.tvClose.setOnClickListener(view -> {
            if (pci != null) {
                // The close callback receives null rather than the poster.
                pci.onClose(null);
            }
            ViewUtils.removeSelfFromParent(ThreePicAdView.this);
            EventBus.getDefault().post(poster);
            ClickTracker.trackViewOnClick(view);
        });
        setOnClickListener(view -> {
            openAdDetail(getContext(), poster);
            ClickTracker.trackViewOnClick(view);
        });
        // When isRed is set the title uses quaternaryText_NoAlpha60; otherwise it uses
        // primaryText.
        if (poster.isRed) {
            binding.tvAdTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.quaternaryText_NoAlpha60));
        } else {
            binding.tvAdTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
        }
    }

    private void setPicInfo(ImageView imageView, PayLoad payLoad) {
        if (payLoad == null || TextUtils.isEmpty(payLoad.url)) {
            // INVISIBLE keeps the slot's space, so the other thumbnails stay in place.
            imageView.setVisibility(INVISIBLE);
            return;
        }

        imageView.setVisibility(VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Each thumbnail gets a third of the screen width less qb_px_30, with a 115:86 shape. For
        // example, 1080 px and 30 px give (1080 - 30) / 3 = 350 wide and 350 * 86 / 115 = 261
        // high.
        params.width = (DeviceUtils.getScreenWidth(getContext()) -
                getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_30)) / 3;
        params.height = params.width * 86 / 115;
        imageView.setLayoutParams(params);

        Glide.with(getContext())
                .load(payLoad.url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.icon_default_4_3)
                .error(R.mipmap.icon_default_not_found_4_3)
                .into(imageView);
    }
}
