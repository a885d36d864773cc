/*
 * Uses ThreePicItemView as the card. The time column, axis and binding all come from
 * TimeLineItemView.
 */
package com.drabetro.client.view.newstimelineitem;

import android.content.Context;

import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.view.BaseNewsItemView;
import com.drabetro.client.view.newsitem.ThreePicItemView;

/**
 * Timeline entry with the three picture news card.
 */
public class TimeLineThreePicView extends TimeLineItemView {

    public TimeLineThreePicView(Context context, boolean showAxis, boolean freshSort) {
        super(context, showAxis, freshSort);
    }

    @Override
    protected BaseNewsItemView<NewsItemEntity> createCard(Context context) {
        // Called from the base class during construction, before this subclass's own construction
        // finishes.
        return new ThreePicItemView(context);
    }
}
