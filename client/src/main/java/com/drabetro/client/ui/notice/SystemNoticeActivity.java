/*
 * Lists system messages in a recycler view, fed a page at a time from the message endpoint.
 * Pull-to-refresh resets pageNo to 1 and its answer replaces the rows. Load-more asks for the
 * current pageNo and appends, and the first page is requested as soon as the view is ready. pageNo
 * advances only after a code 0 answer that parses, so a failed page is asked for again by the next
 * load.
 */
package com.drabetro.client.ui.notice;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.databinding.ActivitySystemNoticeBinding;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知: the user's system messages, newest first, a page at a time.
 */
public class SystemNoticeActivity extends BaseActivity<ActivitySystemNoticeBinding> {
    /**
     * A page shorter than this turns load-more off.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The page the next request asks for; read again in the answer to choose between replacing and
     * appending.
     */
    private int pageNo = 1;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected void initData() {
    }

    @Override
    protected void afterInitView() {
        // Pads the root by the status bar height, leaving that strip above the title.
        viewBinding.getRoot().setPadding(0, StatusBarHelper.getStatusBarHeight(activity), 0, 0);
        viewBinding.titleView.setTitle(R.string.message);
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.system_notice_item) {
            @Override
            protected void convert(BaseViewHolder holder, JSONObject item) {
                // Title, content and created_at are shown as the server sends them; a missing key
                // gives null text.
                holder.setText(R.id.tvTitle, item.getString("title"))
                        .setText(R.id.tvContent, item.getString("content"))
                        .setText(R.id.tvTime, item.getString("created_at"));
            }
        };
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.recyclerView.setAdapter(adapter);
        viewBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Reset before the request so that its answer replaces the list.
            pageNo = 1;
            getMessages();
        });
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> getMessages());
        getMessages();
    }

    private void getMessages() {
        Params params = new Params();
        params.put("pageindex", pageNo);
        params.put("pagesize", PAGE_SIZE);
        CloudBlobRequest.getInstance().getData(APIConfig.API_MESSAGE, params, String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                viewBinding.smartRefreshLayout.finishRefresh();
                viewBinding.smartRefreshLayout.finishLoadMore();
                try {
                    JSONObject jsonObject = JSON.parseObject(s);
                    if (jsonObject.getIntValue("code") != 0) {
                        return;
                    }
                    // A missing data object throws and is caught, leaving the rows and pageNo
                    // unchanged; a missing list counts as an empty page.
                    JSONArray list = jsonObject.getJSONObject("data").getJSONArray("list");
                    List<JSONObject> messages = list == null ? new ArrayList<>() : list.toJavaList(JSONObject.class);
                    // Page 1 replaces the rows and later pages are appended.
                    if (pageNo == 1) {
                        adapter.setList(messages);
                    } else {
                        adapter.addData(messages);
                    }
                    // Example: 20 messages keeps load-more on and 12 turns it off; every
                    // successful answer sets it again, so a refresh can turn it back on.
                    viewBinding.smartRefreshLayout.setEnableLoadMore(messages.size() >= PAGE_SIZE);
                    // Reached only on success, so a non-zero code or a bad answer retries the same
                    // page.
                    pageNo++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                // A failure only stops the indicators; the rows and pageNo are kept.
                viewBinding.smartRefreshLayout.finishRefresh();
                viewBinding.smartRefreshLayout.finishLoadMore();
            }
        });
    }
}
