/*
 * Renders one Poster as a card with a single 4:3 image, title, advertiser, ad-type label and close
 * icon, keeping the image size set by the layout. initView builds the binding that initData fills,
 * so it must run first. The close icon notifies the optional callback with null, detaches the card
 * and posts the poster on the default EventBus. Other taps go to the inherited openAdDetail.
 */
package com.drabetro.client.view.advertisement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.databinding.SinglePicAdViewBinding;
import com.drabetro.client.post.PosterCloseInterface;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import org.greenrobot.eventbus.EventBus;

public class SinglePicAdView extends BasePosterView {
    private SinglePicAdViewBinding binding;

    public SinglePicAdView(Context context) {
        this(context, null);
    }

    public SinglePicAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        binding = SinglePicAdViewBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
    }

    @Override
    public void initData(Poster poster, PosterCloseInterface closeInterface) {
        if (poster == null) {
            return;
        }

        // No layout params are changed here. The 4:3 placeholder shows while loading, and the 4:3
        // error image shows on failure.
        Glide.with(getContext()).load(poster.thumb)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.icon_default_4_3)
                .error(R.mipmap.icon_default_not_found_4_3)
                .into(binding.ivAdImg);

        binding.tvAdTitle.setText(poster.frontTitle);
        // adType 0 shows the plain ad label; every other value shows common_weal_ad.
        binding.tvAdLabel.setText(poster.adType == 0 ? R.string.ad : R.string.common_weal_ad);
        binding.tvAdvertiser.setText(StringUtils.isEmpty(poster.advertiser) ? "" : poster.advertiser);
        FontUtils.setDefaultTextIcon(getContext(), binding.tvClose, R.color.quaternaryText, R.string.txt_icon_delete);

        // tvClose has its own listener, so taps on it are consumed there and do not reach the
        // card's detail listener below. Removal from the parent happens before the EventBus post.
        binding.tvClose.setOnClickListener(v -> {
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

        // Both branches set a color, so a reused view does not keep the last poster's title color.
        if (poster.isRed) {
            binding.tvAdTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.quaternaryText_NoAlpha60));
        } else {
            binding.tvAdTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
        }
    }

}
