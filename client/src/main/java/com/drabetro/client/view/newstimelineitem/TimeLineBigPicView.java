/*
 * Uses BigPicItemView as the card. The time column, axis and binding all come from
 * TimeLineItemView.
 */
package com.drabetro.client.view.newstimelineitem;

import android.content.Context;

import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.view.BaseNewsItemView;
import com.drabetro.client.view.newsitem.BigPicItemView;

/**
 * Timeline entry with the big picture news card.
 */
public class TimeLineBigPicView extends TimeLineItemView {

    public TimeLineBigPicView(Context context, boolean showAxis, boolean freshSort) {
        super(context, showAxis, freshSort);
    }

    @Override
    protected BaseNewsItemView<NewsItemEntity> createCard(Context context) {
        return new BigPicItemView(context);
    }
}
