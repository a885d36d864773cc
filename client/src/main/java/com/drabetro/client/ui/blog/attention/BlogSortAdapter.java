/*
 * Binds the categories of the follow page's left column. The chosen entry gets the theme text
 * colour and the primary background, and the others get the primary text colour and the six-levels
 * background, so the selection shows in both. The state comes from the entity's isSelected flag on
 * every bind.
 */
package com.drabetro.client.ui.blog.attention;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.BlogSortEntity;

/**
 * Left column of the follow page: the categories; the chosen one is drawn in the theme colour.
 */
public class BlogSortAdapter extends BaseQuickAdapter<BlogSortEntity, BaseViewHolder> {

    public BlogSortAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, BlogSortEntity entity) {
        holder.setText(R.id.tvTitle, entity.alias);
        holder.setTextColor(R.id.tvTitle, entity.isSelected ? Color.parseColor(AppData.getThemeColor(getContext()))
                : ContextCompat.getColor(getContext(), R.color.primaryText));
        // The background follows the same flag as the text colour, so both change together on a
        // refresh.
        holder.setBackgroundResource(R.id.tvTitle, entity.isSelected ? R.color.primaryBackground : R.color.sixLevelsBackground);
    }
}
