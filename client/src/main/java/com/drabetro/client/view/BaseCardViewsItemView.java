package com.drabetro.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.model.NewsItemEntity;

import java.util.List;

/**
 * Base of the full-screen card items. like and follow send the request for the bound item and,
 * on success, flip its state and hand it to likeResult or followResult to restyle the card.
 */
public abstract class BaseCardViewsItemView<T extends NewsItemEntity> extends FrameLayout {

    public BaseCardViewsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected abstract void initView(Context context);

    public abstract void bindData(T entity, List<T> dataSet, FragmentManager fm, boolean hideScrollUp);

    protected void like(T entity) {
        DetailRequest.getInstance(getContext()).like(entity.mp, !entity.isLiked, false, entity.postId, entity.trackId, result -> {
            if (CmsSubscriber.code(result) == 0) {
                entity.isLiked = !entity.isLiked;
                likeResult(entity);
            }
        });
    }

    protected void follow(T entity) {
        int type = entity.isFollow ? BlogRequest.TYPE_CANCEL_FOLLOW : BlogRequest.TYPE_FOLLOW;
        BlogRequest.getInstance(getContext()).follow(type, entity.mpUserId, result -> {
            if (CmsSubscriber.code(result) == 0) {
                entity.isFollow = !entity.isFollow;
                followResult(entity);
            }
        });
    }

    protected void likeResult(T entity) {
    }

    protected void followResult(T entity) {
    }
}
