/*
 * Uses SinglePicItemView as the card. The time column, axis and binding all come from
 * TimeLineItemView.
 */
package com.drabetro.client.view.newstimelineitem;

import android.content.Context;

import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.view.BaseNewsItemView;
import com.drabetro.client.view.newsitem.SinglePicItemView;

/**
 * Timeline entry with the single picture news card.
 */
public class TimeLineSinglePicView extends TimeLineItemView {

    public TimeLineSinglePicView(Context context, boolean showAxis, boolean freshSort) {
        super(context, showAxis, freshSort);
    }

    @Override
    protected BaseNewsItemView<NewsItemEntity> createCard(Context context) {
        // Called from the base class during construction, before this subclass's own construction
        // finishes.
        return new SinglePicItemView(context);
    }
}
