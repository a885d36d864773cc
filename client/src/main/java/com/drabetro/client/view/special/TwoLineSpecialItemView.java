package com.drabetro.client.view.special;

import android.content.Context;
import android.widget.TextView;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.view.newsitem.SinglePicItemView;

/**
 * Topic (special) card of the vertical-picture style: the single picture card with its title cut
 * to two lines.
 */
public class TwoLineSpecialItemView extends SinglePicItemView {

    public TwoLineSpecialItemView(Context context) {
        super(context);
    }

    @Override
    public void bindData(NewsItemEntity entity) {
        super.bindData(entity);
        ((TextView) findViewById(R.id.tvTitle)).setMaxLines(2);
    }
}
