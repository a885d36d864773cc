/*
 * Item provider that renders a search-result row, view type 60, as a horizontally scrolling list
 * of followed accounts with the matched keywords highlighted. Pulling past the end opens a common
 * activity, page 16, carrying the first keyword.
 */
package com.drabetro.client.ui.oa;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.ViewUtils;

public class OaSearchAccountItemProvider extends BaseItemProvider<NewsItemEntity> {

    @Override
    public int getItemViewType() {
        // Must match the type that the hosting multi-type adapter assigns to these rows.
        return 60;
    }

    @Override
    public int getLayoutId() {
        return R.layout.oa_item_search_account_provider;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, NewsItemEntity entity) {
        // With no followed accounts the row's views keep whatever a previous bind left in them.
        if (entity.followMps == null || entity.followMps.size() == 0) {
            return;
        }
        LoadMoreHorizontalRecyclerView recyclerView = baseViewHolder.getView(R.id.rvSearchOA);
        // The shared pool keeps at most one spare view of type 1.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 1);
        FrameLayout pullMoreLayout = baseViewHolder.getView(R.id.pullMoreLayout);
        ViewUtils.setNewsItemCardStyleBackground(getContext(), pullMoreLayout);
        // A new adapter is built on every bind, taking its highlight keywords from
        // entity.highlight.
        HorizontalOaAdapter adapter = new HorizontalOaAdapter(entity.highlight.contentKeywords);
        adapter.setAccounts(entity.followMps);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new HorizontalOaAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Intent intent = new Intent();
                // The first keyword is added only when at least one exists; firstIndex is always
                // 1.
                intent.putExtra("firstIndex", 1);
                if (entity.highlight.contentKeywords != null && entity.highlight.contentKeywords.size() > 0) {
                    intent.putExtra("keyword", entity.highlight.contentKeywords.get(0));
                }
                ActivityUtils.startCommonActivity(context, intent, 16);
            }
        });
    }
}
