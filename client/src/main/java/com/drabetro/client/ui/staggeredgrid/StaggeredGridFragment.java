/*
 * Pages through a channel's news list into a two-column staggered grid, with pull to refresh and
 * load more. pageNo is the page the next request asks for. A refresh resets it to 1, and each
 * successful reply advances it, so page 1 replaces the list and later pages append. A tap on a
 * card opens its detail screen.
 */
package com.drabetro.client.ui.staggeredgrid;

import android.content.Intent;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.FragmentNewsBinding;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

import java.util.List;

/**
 * A waterfall channel (menuEntity): its contents as cards in two columns, a page at a time.
 */
public class StaggeredGridFragment extends BaseFragment<FragmentNewsBinding> {
    private static final int PAGE_SIZE = 20;
    private StaggeredGridAdapter adapter;
    /**
     * The next page to request. It advances only after a reply with code 0 and data, so a failed
     * load retries the same page.
     */
    private int pageNo = 1;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        adapter = new StaggeredGridAdapter(R.layout.staggered_grid_item);
        adapter.setOnItemClickListener((a, view, position) -> ActivityUtils.startDetailActivity(activity, new Intent(), adapter.getItem(position)));
        viewBinding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        viewBinding.recyclerView.setAdapter(adapter);
        // Refresh restarts at page 1, while load-more continues from pageNo.
        viewBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefreshNoAnimation());
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadPage());
    }

    @Override
    protected void afterInitView() {
        onRefreshNoAnimation();
    }

    @Override
    public void onRefreshNoAnimation() {
        pageNo = 1;
        loadPage();
    }

    private void loadPage() {
        Params params = new Params();
        // menu_id is sent as null when no menuEntity is set.
        params.put("menu_id", menuEntity == null ? null : menuEntity.id);
        params.put("pageindex", pageNo);
        params.put("pagesize", PAGE_SIZE);
        CloudBlobRequest.getInstance().getData(APIConfig.API_NEWS_LIST, params, String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                // The reply can arrive after the view is gone, so the binding and the attachment
                // are checked before any view is touched.
                if (viewBinding == null || !isAdded()) {
                    return;
                }
                // Both spinners are stopped because the same handler serves refresh and load-more,
                // and either may be pending.
                viewBinding.smartRefreshLayout.finishRefresh();
                viewBinding.smartRefreshLayout.finishLoadMore();
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("code") != 0 || jsonObject.getJSONObject("data") == null) {
                    return;
                }
                List<NewsItemEntity> posts = NewsItemEntity.createNewsItemEntityListFromJson(jsonObject.getJSONObject("data"), "posts");
                if (pageNo == 1) {
                    adapter.setList(posts);
                } else {
                    adapter.addData(posts);
                }
                // A short page ends paging. For example, 13 posts against a page size of 20 means
                // no more data, while exactly 20 keeps load-more on.
                viewBinding.smartRefreshLayout.setNoMoreData(posts.size() < PAGE_SIZE);
                pageNo++;
            }

            @Override
            public void onFailure(String message) {
                if (viewBinding != null && isAdded()) {
                    viewBinding.smartRefreshLayout.finishRefresh();
                    viewBinding.smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }
}
