/*
 * Renders one Poster as a banner card: a screen-wide image at a 335:78 ratio, title, advertiser,
 * ad-type label and a close icon. initData fills the binding that initView creates, so initView
 * must run first. Closing notifies the optional callback, detaches the card and posts the poster
 * on the default EventBus. A tap elsewhere on the card goes to the inherited openAdDetail.
 */
package com.drabetro.client.view.advertisement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.databinding.BannerAdViewBinding;
import com.drabetro.client.post.PosterCloseInterface;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import org.greenrobot.eventbus.EventBus;

public class BannerAdView extends BasePosterView {
    private BannerAdViewBinding binding;

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        binding = BannerAdViewBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
    }

    @Override
    public void initData(Poster poster, PosterCloseInterface closeInterface) {
        if (poster == null) {
            return;
        }

        // The cast needs ivAdImg to sit in a RelativeLayout. Example: a 1080 px screen minus a 24
        // px qb_px_24 gives width 1056, and 1056 * 78 / 335 = 245 after integer division.
        // Multiplying before dividing keeps that precision.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.ivAdImg.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_24);
        layoutParams.height = layoutParams.width * 78 / 335;

        Glide.with(getContext()).load(poster.thumb)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.icon_default_16_9)
                .error(R.mipmap.icon_default_not_found_16_9)
                .into(binding.ivAdImg);

        binding.tvAdvertiser.setText(StringUtils.isEmpty(poster.advertiser) ? "" : poster.advertiser);
        // Any adType other than 0 gets the common_weal_ad label.
        binding.tvAdLabel.setText(poster.adType == 0 ? R.string.ad : R.string.common_weal_ad);
        binding.tvTitle.setText(poster.frontTitle);
        FontUtils.setDefaultTextIcon(getContext(), binding.tvClose, R.color.quaternaryText, R.string.txt_icon_delete);
        //关闭按钮
        binding.tvClose.setOnClickListener(v -> {
            // onClose always receives null here. The callback is optional, and detaching and the
            // EventBus post happen whether or not it is set.
            if (closeInterface != null) {
                closeInterface.onClose(null);
            }
            ViewUtils.removeSelfFromParent(this);
            EventBus.getDefault().post(poster);
            ClickTracker.trackViewOnClick(v);
        });

        setOnClickListener(v -> {
            openAdDetail(getContext(), poster);
            ClickTracker.trackViewOnClick(v);
        });

        // Both branches set a color, so a rebound card never keeps the previous poster's title
        // color.
        if (poster.isRed) {
            binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.quaternaryText_NoAlpha60));
        } else {
            binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
        }
    }
}
