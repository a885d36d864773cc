/*
 * Shows the live home as a refreshable list with one block per live type that has lives.
 * afterInitView and every pull-to-refresh call onRefreshNoAnimation, which fetches the home and
 * replaces the whole adapter list, so a refresh never appends. Load-more is disabled, so the home
 * is always fetched whole.
 */
package com.drabetro.client.ui.live.home;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.LiveComponentEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.FragmentNewsBinding;
import com.drabetro.client.ui.news.NewsMultiAdapter;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播首页: the ilive home, one block per kind of live (living now, slow live, coming up, replays),
 * each listing its lives.
 */
public class LiveHomeFragment extends BaseFragment<FragmentNewsBinding> {
    /**
     * The keys of data are read in this order, which fixes the block order. If only unStart and
     * playback are non-empty, the list shows coming-up first, then replays.
     */
    private static final String[] LIVE_TYPES = {"living", "slow_live", "unStart", "playback"};
    private NewsMultiAdapter adapter;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // With no menuEntity the adapter gets an empty id.
        adapter = new NewsMultiAdapter(menuEntity == null ? "" : menuEntity.id, -1, false, false);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.recyclerView.setAdapter(adapter);
        viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        viewBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefreshNoAnimation());
    }

    @Override
    protected void afterInitView() {
        onRefreshNoAnimation();
    }

    /**
     * The home answers {code, data: {living: [...], slow_live: [...], unStart: [...],
     * playback: [...]}}; each non-empty list becomes a block.
     */
    @Override
    public void onRefreshNoAnimation() {
        CloudBlobRequest.getInstance().getData(APIConfig.API_LIVE_HOME, new Params(), String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                // The answer may arrive after the view is destroyed or the fragment is detached;
                // it is then dropped.
                if (viewBinding == null || !isAdded()) {
                    return;
                }
                // The refresh ends before parsing, so a bad or non-zero answer still stops the
                // spinner.
                viewBinding.smartRefreshLayout.finishRefresh();
                try {
                    JSONObject jsonObject = JSON.parseObject(s);
                    // A non-zero code keeps the blocks already shown.
                    if (jsonObject.getIntValue("code") != 0) {
                        return;
                    }
                    List<NewsItemEntity> blocks = new ArrayList<>();
                    for (String type : LIVE_TYPES) {
                        List<NewsItemEntity> lives = NewsItemEntity.createNewsItemEntityListFromJson(jsonObject.getJSONObject("data"), type);
                        // Types with no lives get no block, so a home where every list is empty
                        // clears the screen.
                        if (lives.size() > 0) {
                            NewsItemEntity block = new NewsItemEntity();
                            block.liveComponentEntity = new LiveComponentEntity();
                            block.liveComponentEntity.type = type;
                            block.liveComponentEntity.list = lives;
                            blocks.add(block);
                        }
                    }
                    adapter.setList(blocks);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                // A failure keeps the old blocks and ends the refresh only while the view still
                // exists.
                if (viewBinding != null && isAdded()) {
                    viewBinding.smartRefreshLayout.finishRefresh();
                }
            }
        });
    }
}
