/*
 * Shows a trailer section. bindData hides it when the entity has no component list; otherwise it
 * styles the section as a news card, wires the trailer image to open a reserve list, and hands the
 * list to aRLiveTrailer with style 2. openLiveReserveList opens the local reserve screen, with the
 * entity's menuId as an extra, when contentType is "local_live", and the general reserve screen
 * for any other value.
 */
package com.drabetro.client.view.live;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.LiveTrailerViewBinding;
import com.drabetro.client.ui.live.reserve.LiveReserveActivity;
import com.drabetro.client.ui.locallive.reserve.LocalLiveReserveActivity;
import com.drabetro.client.utils.ViewUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class LiveTrailerView extends FrameLayout {
    private Context mContext;
    private LiveTrailerViewBinding binding;

    public LiveTrailerView(@NonNull Context context) {
        this(context, null);
    }

    public LiveTrailerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    private void initView(@NonNull Context context) {
        binding = LiveTrailerViewBinding.inflate(LayoutInflater.from(context));
        View view = binding.getRoot();
        addView(view);
    }

    public void bindData(NewsItemEntity entity) {
        // Any null link in entity, component or list, or an empty list, hides the section and
        // skips all wiring.
        if (entity == null || entity.liveComponentEntity == null || entity.liveComponentEntity.list == null || entity.liveComponentEntity.list.size() == 0) {
            binding.llLiveTrailer.setVisibility(GONE);
            return;
        }

        binding.llLiveTrailer.setVisibility(VISIBLE);
        ViewUtils.setNewsItemCardStyleBackground(getContext(), binding.llLiveTrailer);
        binding.ivLiveTrailer.setOnClickListener((v) -> {
            openLiveReserveList(entity);
            ClickTracker.trackViewOnClick(v);
        });
        binding.aRLiveTrailer.bindData(entity.liveComponentEntity.list,2);
    }

    private void openLiveReserveList(NewsItemEntity entity) {
        Intent intent;
        // menuId travels only with the local reserve screen; the other screen gets no extras.
        if (entity.contentType != null && "local_live".equals(entity.contentType)) {
            intent = new Intent(mContext, LocalLiveReserveActivity.class);
            intent.putExtra("menuId", entity.menuId);
        } else {
            intent = new Intent(mContext, LiveReserveActivity.class);
        }
        // The screen is started directly from the context given to the constructor, with no flags
        // added to the intent.
        mContext.startActivity(intent);
    }
}
