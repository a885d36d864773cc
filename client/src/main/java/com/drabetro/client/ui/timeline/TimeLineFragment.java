/*
 * Lists the posts of one timeline channel for a single date, paged like the other feed fragments,
 * with that date shown in a header above the list. Tapping the header opens the calendar with the
 * current year, month and day. A returned day replaces date and reloads from page 1. date starts
 * at today and is sent with every page request, so all pages of one load belong to the same day.
 */
package com.drabetro.client.ui.timeline;

import android.content.Intent;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.FragmentNewsBinding;
import com.drabetro.client.ui.news.NewsMultiAdapter;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;
import com.quick.qt.analytics.autotrack.ClickTracker;

import org.threeten.bp.LocalDate;

import java.util.List;

/**
 * A timeline channel (postId): what was published on one day, a page at a time. The date on top
 * opens the calendar (TimeLinePickDialogActivity), which hands back another day.
 */
public class TimeLineFragment extends BaseFragment<FragmentNewsBinding> {
    private static final int PAGE_SIZE = 20;
    private NewsMultiAdapter adapter;
    private TextView tvDate;
    private String postId;
    /**
     * Defaults to the device's current day. It serves as both the header text and the "date"
     * query, in the yyyy-MM-dd form that LocalDate.toString produces.
     */
    private LocalDate date = LocalDate.now();
    private int pageNo = 1;
    private ActivityResultLauncher<Intent> pickDate;

    @Override
    protected void initData() {
        // getArguments() must be non-null; postId keys the adapter, the calendar and the request
        // path.
        postId = getArguments().getString("postId");
        // registerForActivityResult has to run before the fragment is started, so the launcher is
        // made here in initData and not in the click handler.
        pickDate = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Only result code 100 with data is accepted. choseTime must parse as an ISO date in
            // yyyy-MM-dd form, or LocalDate.parse throws.
            if (result.getResultCode() == 100 && result.getData() != null) {
                date = LocalDate.parse(result.getData().getStringExtra("choseTime"));
                onRefreshNoAnimation();
            }
        });
    }

    @Override
    protected void initView() {
        adapter = new NewsMultiAdapter(postId, -1, false, true);
        adapter.setOnItemClickListener((a, view, position) -> ActivityUtils.startDetailActivity(activity, new Intent(), adapter.getItem(position)));
        tvDate = new TextView(activity);
        int padding = getResources().getDimensionPixelSize(R.dimen.qb_px_16);
        tvDate.setPadding(padding, padding, padding, padding);
        tvDate.setTextColor(ContextCompat.getColor(activity, R.color.primaryText));
        tvDate.setOnClickListener(v -> {
            Intent intent = new Intent(activity, TimeLinePickDialogActivity.class);
            // Year, month and day are sent as strings, and the month is 1-based, so March goes as
            // "3".
            intent.putExtra("years", String.valueOf(date.getYear()));
            intent.putExtra("months", String.valueOf(date.getMonthValue()));
            intent.putExtra("day", String.valueOf(date.getDayOfMonth()));
            intent.putExtra("postId", postId);
            pickDate.launch(intent);
            ClickTracker.trackViewOnClick(v);
        });
        // The date label is a header view, so setList and addData below leave it in place above
        // the posts.
        adapter.addHeaderView(tvDate);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.recyclerView.setAdapter(adapter);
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
        // The header is updated before the request, so it shows the new day even if loading fails.
        tvDate.setText(date.toString());
        loadPage();
    }

    private void loadPage() {
        Params params = new Params();
        // Every page of one load carries the same date. A new date takes effect only through
        // onRefreshNoAnimation, which also resets pageNo to 1.
        params.put("date", date.toString());
        params.put("pageindex", pageNo);
        params.put("pagesize", PAGE_SIZE);
        // postId is appended to the path rather than sent as a parameter.
        CloudBlobRequest.getInstance().getData(APIConfig.API_TIME_LINE_LIST + postId, params, String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                if (viewBinding == null || !isAdded()) {
                    return;
                }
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
                // Fewer than PAGE_SIZE posts, say 7 of 20, marks the day as fully loaded. pageNo
                // advances only here, on a successful reply.
                viewBinding.smartRefreshLayout.setNoMoreData(posts.size() < PAGE_SIZE);
                pageNo++;
            }

            @Override
            public void onFailure(String message) {
                // On failure the spinners stop but pageNo is kept, so the next load-more repeats
                // the same page.
                if (viewBinding != null && isAdded()) {
                    viewBinding.smartRefreshLayout.finishRefresh();
                    viewBinding.smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }
}
