/*
 * Binds each short video found by a search: the cover is loaded by Glide with a default picture,
 * and the title is shown with the current keyword highlighted.
 */
package com.drabetro.client.ui.search.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.utils.ViewUtils;

import java.util.Collections;

/**
 * Short videos found by a search, two to a row: the cover and the title with the keyword coloured.
 */
public class BlogVideoSearchAdapter extends BaseQuickAdapter<NewsItemEntity, BaseViewHolder> {
    private String keyword;

    public BlogVideoSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Rows already shown keep their old highlighting until they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsItemEntity entity) {
        Glide.with(getContext()).load(entity.thumb).placeholder(R.mipmap.icon_default_9_15).into((ImageView) holder.getView(R.id.ivThumb));
        holder.setText(R.id.tvTitle, entity.title);
        // Must follow setText, since the highlight works on the title already in the view; a null
        // keyword passes null instead of a one-word list.
        ViewUtils.setContentHighLight((TextView) holder.getView(R.id.tvTitle), keyword == null ? null : Collections.singletonList(keyword));
    }
}
