/*
 * Lays out one horizontal row of service shortcuts, with one inflated cell per entry in the
 * entity's navList. A tap on a cell is routed to a destination chosen by that entry's appType.
 * bindData rebuilds the row from scratch on each call, and each cell's listener passes its own
 * entry to itemClick.
 */
package com.drabetro.client.view.newsitem;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.ServiceInfoEntity;
import com.drabetro.client.databinding.ServiceItemViewBinding;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.Helper.MiniProgramHelper;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class ServiceItemView extends LinearLayout {
    public ServiceItemView(Context context) {
        super(context);
    }

    public ServiceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiView();
    }

    private void intiView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void bindData(NewsItemEntity entity) {
        // A null entity or null navList returns before removeAllViews, leaving the previous cells
        // in place; an empty navList clears the row.
        if (entity == null || entity.navList == null) {
            return;
        }
        removeAllViews();

        // Each cell is a fifth of the screen width less qb_px_16, so a remaining width of 1040 px
        // gives 208 px cells. One LayoutParams instance is shared by every cell added below.
        int width = (DeviceUtils.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.qb_px_16)) / 5;
        LinearLayout.LayoutParams layoutParams = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        layoutParams.width = width;

        for (int i = 0; i < entity.navList.size(); i++) {
            ServiceInfoEntity serviceInfo = entity.navList.get(i);
            ServiceItemViewBinding binding = ServiceItemViewBinding.inflate(LayoutInflater.from(getContext()));
            View root = binding.getRoot();
            binding.tvName.setText(serviceInfo.title);

            Glide.with(getContext())
                    .load(serviceInfo.avatar)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(binding.ivThumb);
            // The lambda captures this iteration's serviceInfo, so each cell opens its own entry.
            root.setOnClickListener(view -> {
                itemClick(serviceInfo);
                ClickTracker.trackViewOnClick(view);
            });
            addView(root, layoutParams);
        }
    }
    /**
     * Dispatches on appType in the order written, and the first matching branch wins. An entry
     * with appType miniapp and buildInAppId mp_main_page opens the own home page, because that
     * check comes before the miniapp one.
     */
    private void itemClick(ServiceInfoEntity serviceInfo) {
        DetailParams params = new DetailParams();
        // The URL is set for every entry, but only the two openLinkActivity branches pass params
        // on.
        params.url = serviceInfo.h5Url;
        if ("h5".equals(serviceInfo.appType)) {
            params.contentType = "h5";
            params.unCanNext = true;
            ActivityUtils.openLinkActivity(getContext(), new Intent(), params);
        } else if ("topic".equals(serviceInfo.appType) || "sptopic".equals(serviceInfo.appType) || "sp_topic".equals(serviceInfo.appType)) {
            Intent intent = new Intent();
            params.contentType = "topic";
            params.unCanNext = true;
            ActivityUtils.openLinkActivity(getContext(), intent, params);
        } else if ("buildin_app".equals(serviceInfo.appType) || "mp_main_page".equals(serviceInfo.buildInAppId)) {
            ActivityUtils.startOwnHomePage(getContext());
        } else if ("categorylist".equals(serviceInfo.appType)) {
            Intent intent = new Intent();
            intent.putExtra("postId", serviceInfo.postId);
            intent.putExtra("title", serviceInfo.title);
            // Category lists start the common activity with code 6, passing the entry's postId and
            // title as extras.
            ActivityUtils.startCommonActivity(getContext(), intent, 6);
        } else if ("miniapp".equals(serviceInfo.appType)) {
            MiniProgramHelper.openMiniProgram(getContext(), serviceInfo.miniAppOriginId, serviceInfo.miniAppUrl);
        } else if ("applet".equals(serviceInfo.appType)) {
            ActivityUtils.startUniMpOpenActivity(getContext(), new Intent(), serviceInfo.miniAppId, "");
        } else {
            // An entry that matches none of the branches above, such as one with a null appType
            // and no mp_main_page id, shows a fixed toast and navigates nowhere.
            CustomToastUtils.show(getContext(), "\u6682\u65f6\u4e0d\u652f\u6301\uff0c\u7b49\u5f85\u540e\u7eed\u5f00\u901a");
        }
    }
}
