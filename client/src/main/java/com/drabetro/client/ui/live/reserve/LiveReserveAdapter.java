/*
 * Binds each NewsItemEntity into the LiveComponentItemView of the row layout passed to the
 * constructor, after giving that view the card-style background.
 */
package com.drabetro.client.ui.live.reserve;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.live.LiveComponentItemView;

public class LiveReserveAdapter extends BaseQuickAdapter<NewsItemEntity, BaseViewHolder> {

    public LiveReserveAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewsItemEntity newsItemEntity) {
        // The row layout must hold a LiveComponentItemView with id liveComponentItemView, or this
        // cast fails.
        LiveComponentItemView componentItemView = (LiveComponentItemView) baseViewHolder.getView(R.id.liveComponentItemView);
        //判断替换样式 走新的布局样式、卡片样式
        ViewUtils.setNewsItemCardStyleBackground(getContext(), componentItemView);

        componentItemView.bindData(newsItemEntity);
    }
}
