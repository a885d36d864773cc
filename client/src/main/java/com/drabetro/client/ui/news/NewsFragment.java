/*
 * Fills one recycler view with a paged list, with pull-to-refresh and load-more. A refresh resets
 * pageNo to 1. For a plain channel it first fetches the menu's sections into sections, then loads
 * page 1, which is shown as those sections followed by the first posts; later pages are appended.
 * History, subscription and official-account lists skip the section request and use their own list
 * endpoint. Every request goes through get, which hands its callback the data object of a code 0
 * answer or null, and calls nothing once the fragment's view is gone.
 */
package com.drabetro.client.ui.news;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.config.MenuStyle;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.FragmentNewsBinding;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * The news list of a channel: on its first page the channel's sections (banners, kongo grids, news
 * flashes and the like, each carrying its own contents) from section/sort, then the channel's
 * contents a page at a time. Asked for it, the same list shows the user's history or
 * subscriptions, or an official-account tab.
 */
public class NewsFragment extends BaseFragment<FragmentNewsBinding> {
    /**
     * Sent as pagesize; a page returning fewer posts than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 20;
    private NewsMultiAdapter adapter;
    /**
     * Section rows placed above the posts on page 1; empty until the first channel refresh fills
     * them, and replaced on each later one.
     */
    private List<NewsItemEntity> sections = new ArrayList<>();
    private String postId;
    private boolean isHistory;
    private boolean isMySubscribe;
    /**
     * The page the next loadPage asks for; reset to 1 by a refresh and advanced only after a page
     * arrives.
     */
    private int pageNo = 1;

    /**
     * Gets the data object of an answer, or null for a failed request, a non-zero code or text
     * that is not JSON.
     */
    private interface DataCallback {
        void onData(JSONObject data);
    }

    @Override
    protected void initData() {
        // An explicit postId argument wins over the menu entry's id; getArguments() is
        // dereferenced, so the fragment must be created with arguments.
        postId = getArguments().getString("postId", menuEntity == null ? null : menuEntity.id);
        isHistory = getArguments().getBoolean("isHistory");
        isMySubscribe = getArguments().getBoolean("isMySubscribe");
    }

    @Override
    protected void initView() {
        adapter = new NewsMultiAdapter(postId, getArguments().getInt("index", -1), getArguments().getBoolean("isFromMainFragment"), false);
        adapter.setOnItemClickListener((a, view, position) -> {
            // an album opens on its own page, no track chosen
            if ("audio_album".equals(adapter.getItem(position).contentType)) {
                adapter.getItem(position).cposition = -1;
            }
            ActivityUtils.startDetailActivity(activity, new Intent(), adapter.getItem(position));
        });
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.recyclerView.setAdapter(adapter);
        viewBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefreshNoAnimation());
        // Load-more asks for pageNo, which the previous successful load set to the following page.
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadPage());
    }

    @Override
    protected void afterInitView() {
        // The first load runs without the refresh header animation.
        onRefreshNoAnimation();
    }

    @Override
    public void onRefresh() {
        if (viewBinding != null) {
            // autoRefresh plays the header animation and then fires the refresh listener set in
            // initView, which calls onRefreshNoAnimation.
            viewBinding.smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefreshNoAnimation() {
        // With page 1, loadPage replaces the whole list instead of appending.
        pageNo = 1;
        // These lists have no sections, so they go straight to page 1.
        if (isHistory || isMySubscribe || isOaTab()) {
            loadPage();
            return;
        }
        Params params = new Params();
        params.put("menu_id", postId);
        get(APIConfig.API_SECTION_SORT, params, data -> {
            // A failed section request leaves an empty section list and the posts still load;
            // because loadPage is only called here, page 1 is built after the new sections are in
            // place.
            sections = data == null ? new ArrayList<>() : NewsItemEntity.createNewsItemEntityListFromJson(data, "components");
            loadPage();
        });
    }

    /**
     * A tab of the official-account page: recommended, newest or followed.
     */
    private boolean isOaTab() {
        return menuEntity != null && (MenuStyle.TYPE_OA_RECOMMEND.equals(menuEntity.type) || MenuStyle.TYPE_OA_NEW.equals(menuEntity.type) || MenuStyle.TYPE_OA_FOLLOW.equals(menuEntity.type));
    }

    private void loadPage() {
        // Captured now so that the answer is handled as the page it asked for (page 1 replaces,
        // others append) even if a refresh resets pageNo while it is pending.
        int page = pageNo;
        Params params = new Params();
        params.put("pageindex", page);
        params.put("pagesize", PAGE_SIZE);
        String path = APIConfig.API_NEWS_LIST;
        // Endpoint order: history, then subscriptions, then official-account tab, else the channel
        // list; only the official-account list sends the menu type and only the channel list sends
        // menu_id.
        if (isHistory) {
            path = APIConfig.API_NEWS_LIST_HISTORY;
        } else if (isMySubscribe) {
            path = APIConfig.API_NEWS_LIST_SUBSCRIBE;
        } else if (isOaTab()) {
            path = APIConfig.API_MP_NEWS_LIST;
            params.put("type", menuEntity.type);
        } else {
            params.put("menu_id", postId);
        }
        get(path, params, data -> {
            // Both indicators are stopped whichever one started the request, and also when the
            // answer is a failure.
            viewBinding.smartRefreshLayout.finishRefresh();
            viewBinding.smartRefreshLayout.finishLoadMore();
            // On failure the list and pageNo stay as they were, so the next load-more asks for the
            // same page again.
            if (data == null) {
                return;
            }
            List<NewsItemEntity> posts = NewsItemEntity.createNewsItemEntityListFromJson(data, "posts");
            if (page == 1) {
                // A new list, so that adding the posts does not also grow the sections field that
                // later page-1 loads reuse.
                List<NewsItemEntity> list = new ArrayList<>(sections);
                list.addAll(posts);
                adapter.setList(list);
            } else {
                adapter.addData(posts);
            }
            // Example: 20 posts leaves load-more on and 7 posts turns it off; a last page of
            // exactly 20 needs one more, empty request before the end is found.
            viewBinding.smartRefreshLayout.setNoMoreData(posts.size() < PAGE_SIZE);
            // Based on the captured page, so a page 1 answer always leads to page 2 next.
            pageNo = page + 1;
        });
    }

    /**
     * The data object of a code 0 answer, else null; nothing is called once the view is gone.
     */
    private void get(String path, Params params, DataCallback callback) {
        CloudBlobRequest.getInstance().getData(path, params, String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                // The answer can arrive after the view is destroyed or the fragment is detached,
                // and viewBinding must not be touched then.
                if (viewBinding == null || !isAdded()) {
                    return;
                }
                JSONObject data = null;
                try {
                    JSONObject jsonObject = JSON.parseObject(s);
                    // A non-zero code leaves data null; text that does not parse, including null,
                    // throws inside the try and also ends as null.
                    if (jsonObject.getIntValue("code") == 0) {
                        data = jsonObject.getJSONObject("data");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onData(data);
            }

            @Override
            public void onFailure(String message) {
                // A failure is passed on as null, so the caller stops its indicators the same way
                // it does for a bad answer.
                if (viewBinding != null && isAdded()) {
                    callback.onData(null);
                }
            }
        });
    }
}
