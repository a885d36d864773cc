/*
 * Binds each self-media account found by a search: the avatar loaded by Glide with a default icon,
 * the name with the current keyword highlighted, the introduction, and a follow button whose text
 * follows isFollow. Taps on the button reach the adapter's child-click listener.
 */
package com.drabetro.client.ui.search.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.BlogEntity;
import com.drabetro.client.utils.ViewUtils;

import java.util.Collections;

/**
 * Self-media accounts found by a search, the keyword coloured in their names, with a follow button
 * (child click on tvAttention).
 */
public class BlogUserSearchAdapter extends BaseQuickAdapter<BlogEntity, BaseViewHolder> {
    private String keyword;

    public BlogUserSearchAdapter(int layoutResId) {
        super(layoutResId);
        // Registers tvAttention so its taps go to the child-click listener instead of the row
        // click.
        addChildClickViewIds(R.id.tvAttention);
    }

    /**
     * Rows already shown keep their old highlighting until they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder holder, BlogEntity entity) {
        Glide.with(getContext()).load(entity.avatar).placeholder(R.mipmap.default_user_icon).into((ImageView) holder.getView(R.id.ivAvatar));
        holder.setText(R.id.tvName, entity.name);
        // Must come after setText, since the highlight works on the text already in the view; a
        // null keyword passes null instead of a one-word list.
        ViewUtils.setContentHighLight((TextView) holder.getView(R.id.tvName), keyword == null ? null : Collections.singletonList(keyword));
        holder.setText(R.id.tvIntroduce, entity.introduce);
        holder.setText(R.id.tvAttention, entity.isFollow ? R.string.followed : R.string.attention);
    }
}
