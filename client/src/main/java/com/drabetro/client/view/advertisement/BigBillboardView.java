/*
 * Renders one Poster as a large billboard card: a 16:9 image, title, advertiser, ad-type label and
 * a close icon. initView creates the binding that initData fills, so it must run first. The close
 * icon notifies the optional callback with null, detaches the card and posts the poster on the
 * default EventBus. A tap anywhere else on the card goes to the inherited openAdDetail.
 */
package com.drabetro.client.view.advertisement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.databinding.BigBillboardViewBinding;
import com.drabetro.client.post.PosterCloseInterface;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import org.greenrobot.eventbus.EventBus;

public class BigBillboardView extends BasePosterView {
    BigBillboardViewBinding binding;

    public BigBillboardView(Context context) {
        super(context);
    }

    public BigBillboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        // The binding is inflated without a parent, so addView gives its root this container's
        // default layout params rather than those declared on the layout's root.
        binding = BigBillboardViewBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
    }

    @Override
    public void initData(Poster poster, PosterCloseInterface closeInterface) {
        if (poster == null) {
            return;
        }

        binding.tvAdTitle.setText(poster.frontTitle);
        // adType 0 shows the plain ad label; any other value shows common_weal_ad.
        binding.tvAdLabel.setText(poster.adType == 0 ? R.string.ad : R.string.common_weal_ad);

        //修改图片大小 16：9
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.ivAdImg.getLayoutParams();
        // Only the height is set, and the cast needs ivAdImg inside a FrameLayout. Example: a 1080
        // px screen and a 24 px margin give (1080 - 24) * 9 / 16 = 594. Multiplying before
        // dividing avoids losing the remainder when the width is not a multiple of 16.
        lp.height = (DeviceUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_24)) * 9 / 16;

        Glide.with(getContext()).load(poster.thumb)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.icon_default_16_9)
                .error(R.mipmap.icon_default_not_found_16_9)
                .into(binding.ivAdImg);

        binding.tvAdvertiser.setText(StringUtils.isEmpty(poster.advertiser) ? "" : poster.advertiser);
        FontUtils.setDefaultTextIcon(getContext(), binding.tvClose, R.color.quaternaryText, R.string.txt_icon_delete);
        //关闭按钮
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

        // Both branches set a color, so a rebound view never keeps the previous poster's title
        // color.
        if (poster.isRed) {
            binding.tvAdTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.quaternaryText_NoAlpha60));
        } else {
            binding.tvAdTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
        }
    }
}
