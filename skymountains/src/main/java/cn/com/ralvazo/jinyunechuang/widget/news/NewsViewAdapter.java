/*
 * Lets callers swap how news items map to view types and which NewsItemView subclass each type
 * builds.
 */
package cn.com.ralvazo.jinyunechuang.widget.news;

import android.content.Context;

import cn.com.ralvazo.jinyunechuang.model.data.News;

public interface NewsViewAdapter {
    NewsItemView createNewsView(Context context, int viewType);
    int viewTypeWithGuide(int guideType, News news);
    int getViewType(News news);
}
