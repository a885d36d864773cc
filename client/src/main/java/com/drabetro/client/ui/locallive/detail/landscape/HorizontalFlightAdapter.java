package com.drabetro.client.ui.locallive.detail.landscape;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.PlayLive;

/**
 * Camera positions of a live as a horizontal strip; the one playing is drawn in the theme colour.
 * VodFlightAdapter (the full-screen player's list) extends it.
 */
public class HorizontalFlightAdapter extends BaseQuickAdapter<PlayLive, BaseViewHolder> {

    public HorizontalFlightAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlayLive entity) {
        holder.setText(R.id.tvTitle, getContext().getString(R.string.views_camera_list) + (getItemPosition(entity) + 1));
        holder.setTextColor(R.id.tvTitle, entity.isSelected ? Color.parseColor(AppData.getThemeColor(getContext()))
                : ContextCompat.getColor(getContext(), R.color.primaryText));
    }
}
