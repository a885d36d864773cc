/*
 * Binds self-media accounts to rows showing the avatar, name, introduction and a follow label. The
 * follow button is a registered child view, so taps on it go to the adapter's child-click
 * listener. The label is read from isFollow on each bind, so after a follow the entity must be
 * updated and its row refreshed.
 */
package com.drabetro.client.ui.blog.attention;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.BlogEntity;

/**
 * Self-media accounts with a follow button (child click on llAttention).
 */
public class AttentionAdapter extends BaseQuickAdapter<BlogEntity, BaseViewHolder> {

    public AttentionAdapter(int layoutResId) {
        super(layoutResId);
        // Registering llAttention sends its taps to the child-click listener instead of the
        // item-click listener.
        addChildClickViewIds(R.id.llAttention);
    }

    @Override
    protected void convert(BaseViewHolder holder, BlogEntity entity) {
        // The default user icon is shown while the avatar loads.
        Glide.with(getContext()).load(entity.avatar).placeholder(R.mipmap.default_user_icon).into((ImageView) holder.getView(R.id.ivAvatar));
        holder.setText(R.id.tvName, entity.name);
        holder.setText(R.id.tvIntroduce, entity.introduce);
        // The label switches only when isFollow changes and the row is bound again.
        holder.setText(R.id.tvAttention, entity.isFollow ? R.string.followed : R.string.attention);
    }
}
