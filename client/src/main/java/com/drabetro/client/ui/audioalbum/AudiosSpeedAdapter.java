package com.drabetro.client.ui.audioalbum;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.TrackEntity;

/**
 * Playback speeds ("1.0X"...) of the speed panel; the chosen one is drawn in the theme colour.
 */
public class AudiosSpeedAdapter extends BaseQuickAdapter<TrackEntity, BaseViewHolder> {

    public AudiosSpeedAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrackEntity entity) {
        holder.setText(R.id.tvTitle, entity.title);
        holder.setTextColor(R.id.tvTitle, entity.isSelected ? Color.parseColor(AppData.getThemeColor(getContext()))
                : ContextCompat.getColor(getContext(), R.color.primaryText));
    }
}
