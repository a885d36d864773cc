package com.drabetro.client.view.kongo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.NewsItemEntity;

/**
 * Base of the kongo (icon grid) components: the subclass builds its views in initView, which runs
 * in the constructor, and lays out the item's kongos in bindData.
 */
public abstract class BaseKongoViewStyle extends LinearLayout {
    protected Context mContext;

    public BaseKongoViewStyle(Context context) {
        this(context, null);
    }

    public BaseKongoViewStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    protected abstract void initView();

    public abstract void bindData(NewsItemEntity entity);

    /**
     * Wraps one page of kongos as a news item, so a page can be bound like a whole component.
     */
    protected NewsItemEntity MenuNewsEntityToNewsItemEntity(MenuNewsEntity menuNewsEntity) {
        NewsItemEntity entity = new NewsItemEntity();
        entity.extra = menuNewsEntity;
        return entity;
    }
}
