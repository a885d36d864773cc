package com.drabetro.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the news list items: the subclass builds its views in initView, which runs in the
 * constructor, and fills them in bindData.
 */
public abstract class BaseNewsItemView<T> extends FrameLayout {

    public BaseNewsItemView(Context context) {
        this(context, null);
    }

    public BaseNewsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected abstract void initView(Context context);

    public abstract void bindData(T entity);
}
