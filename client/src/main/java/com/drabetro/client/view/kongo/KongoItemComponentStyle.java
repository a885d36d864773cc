package com.drabetro.client.view.kongo;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.drabetro.client.data.model.KongoEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.utils.ActivityUtils;

/**
 * Base of the kongo rows. A tapped kongo opens like a news item with the same fields; one without
 * a content type opens nothing.
 */
public class KongoItemComponentStyle extends LinearLayout {

    public KongoItemComponentStyle(Context context) {
        super(context);
    }

    public KongoItemComponentStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void itemClick(KongoEntity kongoEntity) {
        NewsItemEntity entity = JSON.parseObject(JSON.toJSONString(kongoEntity), NewsItemEntity.class);
        ActivityUtils.startDetailActivity(getContext(), new Intent(), entity);
    }
}
