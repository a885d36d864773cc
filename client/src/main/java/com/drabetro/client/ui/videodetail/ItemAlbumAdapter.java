package com.drabetro.client.ui.videodetail;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.TrackEntity;

/**
 * A list of tracks (album episodes, playback speeds); the selected one is drawn in the theme colour.
 * The album and speed lists of the audio and video screens extend it.
 */
public class ItemAlbumAdapter extends BaseQuickAdapter<TrackEntity, BaseViewHolder> {

    public ItemAlbumAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrackEntity entity) {
        holder.setText(R.id.tvTitle, entity.title);
        holder.setTextColor(R.id.tvTitle, entity.isSelected ? Color.parseColor(AppData.getThemeColor(getContext()))
                : ContextCompat.getColor(getContext(), R.color.primaryText));
    }
}
