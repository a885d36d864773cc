/*
 * Binds each chat message to a row of the layout the caller passes in, which must contain tvName
 * and tvContent. The name and content are set as they are.
 */
package com.drabetro.client.ui.locallive.detail.landscape;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.RoomMessageExtra;

/**
 * Chat messages of a live room: the sender's name, then what was said.
 */
public class ChatInteractionsItemAdapter extends BaseQuickAdapter<RoomMessageExtra, BaseViewHolder> {

    public ChatInteractionsItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomMessageExtra entity) {
        holder.setText(R.id.tvName, entity.name);
        holder.setText(R.id.tvContent, entity.content);
    }
}
