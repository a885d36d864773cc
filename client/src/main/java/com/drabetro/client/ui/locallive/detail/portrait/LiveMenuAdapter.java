/*
 * Binds each MenuEntity of a live's menu panel to one row, setting the name text and loading the
 * logo's url through Glide with the default icon as a placeholder while it loads.
 */
package com.drabetro.client.ui.locallive.detail.portrait;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.MenuEntity;

/**
 * Entries of a live's menu panel: the entry's logo and name.
 */
public class LiveMenuAdapter extends BaseQuickAdapter<MenuEntity, BaseViewHolder> {

    public LiveMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuEntity entity) {
        holder.setText(R.id.tvName, entity.name);
        if (entity.logo != null) {
            Glide.with(getContext()).load(entity.logo.url).placeholder(R.mipmap.icon_default_1_1).into((ImageView) holder.getView(R.id.ivIcon));
        } else {
            // A recycled row may still have a Glide load running for an earlier entry's logo, so
            // clearing it keeps that image from landing over the default icon set next.
            Glide.with(getContext()).clear((ImageView) holder.getView(R.id.ivIcon));
            holder.setImageResource(R.id.ivIcon, R.mipmap.icon_default_1_1);
        }
    }
}
