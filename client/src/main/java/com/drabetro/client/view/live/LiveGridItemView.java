/*
 * Renders one live entry as a grid cell. initView inflates the cell once and sizes its root from
 * half the screen width less qb_px_46. bindData fills the status badge, thumbnail and title, and
 * makes the whole cell open the detail screen. The click handler captures the bound entity, saves
 * its postId + "isRed" key, posts a ReadEvent and records the click.
 */
package com.drabetro.client.view.live;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.LiveGridItemViewBinding;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.quick.qt.analytics.autotrack.ClickTracker;

import org.greenrobot.eventbus.EventBus;

public class LiveGridItemView extends LinearLayout {
    private LiveGridItemViewBinding binding;
    private RelativeLayout.LayoutParams layoutParams;
    private NewsItemEntity entity;
    private int dp_10;
    private int dp_5;

    public LiveGridItemView(Context context) {
        this(context, null);
    }

    public LiveGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER_HORIZONTAL);
        dp_5 = getResources().getDimensionPixelSize(R.dimen.qb_px_5);
        dp_10 = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        binding = LiveGridItemViewBinding.inflate(LayoutInflater.from(getContext()));
        View view = binding.getRoot();
        layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveRoot.getLayoutParams();
        // Two cells share the screen width less qb_px_46, and each keeps a 163:96 ratio with
        // integer division. On a 1080 px screen with qb_px_46 at 46 px, width is (1080-46)/2 = 517
        // and height is 517*96/163 = 304.
        layoutParams.width = (DeviceUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_46)) / 2;
        layoutParams.height = layoutParams.width*96/163;
        binding.rlLiveRoot.setLayoutParams(layoutParams);
        addView(view);
    }

    public void bindData(NewsItemEntity entity,int position) {
        // The entity field is assigned before the null check. A null bind therefore stores null
        // but leaves the previous views and click listener in place.
        this.entity = entity;
        if(entity==null){
            return;
        }
        if(position %2 ==0){
            binding.llGridItemView.setPaddingRelative(dp_5,0,0,dp_5);
        }else {
            binding.llGridItemView.setPaddingRelative(dp_5,0,0,dp_5);
        }
        // The status badge is shown and styled only when the entity has a payload.
        if (entity.payload != null) {
            binding.rlLiveStatus.setVisibility(VISIBLE);
            NewsItemStyle.setStatusStyle(getContext(), entity, binding.rlLiveStatus, binding.ivLiveStatus, binding.tvLiveStatus);
        } else {
            binding.rlLiveStatus.setVisibility(GONE);
        }

        // Thumbnails use the 4:3 placeholder and error images, unlike the 16:9 ones in the other
        // live cards.
        Glide.with(getContext())
                .load(entity.thumb)
                .placeholder(R.mipmap.icon_default_4_3)
                .error(R.mipmap.icon_default_not_found_4_3)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.ivThumb);
        binding.tvLiveTitle.setText(entity.title);
        // isRed picks the dimmer quaternary colour; otherwise the primary text colour is used.
        binding.tvLiveTitle.setTextColor(ContextCompat.getColor(getContext(), entity.isRed ? R.color.quaternaryText_NoAlpha60 : R.color.primaryText));
        setOnClickListener((v) -> {
            SharedPreferencesHelper.getInstance(getContext()).saveKey(entity.postId + "isRed", true);
            EventBus.getDefault().post(new ReadEvent(entity.postId));
            ActivityUtils.startDetailActivity(getContext(), new Intent(), entity);
            ClickTracker.trackViewOnClick(v);
        });
    }
}
