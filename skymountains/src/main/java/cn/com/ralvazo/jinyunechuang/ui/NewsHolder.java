/*
 * Base RecyclerView holder for news rows, letting adapters reach the bound NewsItemView without
 * knowing the concrete holder.
 */
package cn.com.ralvazo.jinyunechuang.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.ralvazo.jinyunechuang.widget.news.NewsItemView;

public abstract class NewsHolder extends RecyclerView.ViewHolder {

    public NewsHolder(View itemView) {
        super(itemView);
    }

    public abstract NewsItemView getNewsView();

}
