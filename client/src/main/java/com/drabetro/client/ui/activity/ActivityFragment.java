/*
 * Loads the forms the user signed up for into a list, one page at a time. A refresh, whether from
 * a pull or from the first load in afterInitView, resets pageNo to 1 and calls loadPage; load-more
 * calls loadPage with the current pageNo. An answer replaces the list on page 1 and appends to it
 * on later pages. Load-more is turned off once a page comes back short. Tapping a row opens its
 * url with its title.
 */
package com.drabetro.client.ui.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.databinding.FragmentNewsBinding;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * 我的活动: the forms (activities) the user signed up for, a page at a time; one opens as H5.
 */
public class ActivityFragment extends BaseFragment<FragmentNewsBinding> {
    /**
     * Also the end marker: a page of fewer than 20 rows means there is no more data.
     */
    private static final int PAGE_SIZE = 20;
    private final BaseQuickAdapter<JSONObject, BaseViewHolder> adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.text_row_item) {
        @Override
        protected void convert(BaseViewHolder holder, JSONObject form) {
            // Only the title is shown; the url is read when a row is tapped.
            holder.setText(R.id.tvTitle, form.getString("title"));
        }
    };
    private int pageNo = 1;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        adapter.setOnItemClickListener((a, view, position) -> ActivityUtils.openLinkActivity(activity, new Intent(),
                new DetailParams(adapter.getItem(position).getString("title"), adapter.getItem(position).getString("url"))));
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
        // Reset before loading, so the answer replaces the list instead of adding to it.
        pageNo = 1;
        loadPage();
    }

    private void loadPage() {
        Params params = new Params();
        params.put("pageindex", pageNo);
        params.put("pagesize", PAGE_SIZE);
        CloudBlobRequest.getInstance().getData(APIConfig.API_FORM_SIGN_LIST, params, String.class, CmsSubscriber.forward(activity, response -> {
            // Drops answers that arrive after the view is destroyed or the fragment is detached,
            // since viewBinding is then unusable.
            if (viewBinding == null || !isAdded()) {
                return;
            }
            // Both indicators are stopped whichever action started the request, before any early
            // return below.
            viewBinding.smartRefreshLayout.finishRefresh();
            viewBinding.smartRefreshLayout.finishLoadMore();
            JSONObject data = CmsSubscriber.data(response);
            JSONArray list = data == null ? null : data.getJSONArray("list");
            // A failed or malformed answer leaves the list and pageNo unchanged, so the next
            // load-more asks for the same page again.
            if (list == null) {
                return;
            }
            if (pageNo == 1) {
                adapter.setList(list.toJavaList(JSONObject.class));
            } else {
                adapter.addData(list.toJavaList(JSONObject.class));
            }
            // For example, 20 rows keeps load-more on, while 7 rows marks the end.
            viewBinding.smartRefreshLayout.setNoMoreData(list.size() < PAGE_SIZE);
            // pageNo advances only after a page has arrived, so it names the next page to fetch.
            pageNo++;
        }));
    }
}
