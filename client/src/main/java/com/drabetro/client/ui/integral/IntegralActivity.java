/*
 * Shows the user's points total in the title and a list of point records, each as its title
 * followed by its points. afterInitView sends two independent GETs through get: the first rewrites
 * the title with the integral field, and the second fills the adapter from data.list. The two
 * answers touch different views, so they may arrive in either order.
 */
package com.drabetro.client.ui.integral;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.databinding.ActivityMyBookingBinding;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * 我的积分: the points the user holds (in the title) and what each was earned or spent for.
 */
public class IntegralActivity extends BaseActivity<ActivityMyBookingBinding> {
    /**
     * Each row is one record object from the detail list. A record without integral shows 0, since
     * getIntValue gives 0 for a missing key.
     */
    private final BaseQuickAdapter<JSONObject, BaseViewHolder> adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.text_row_item) {
        @Override
        protected void convert(BaseViewHolder holder, JSONObject log) {
            holder.setText(R.id.tvTitle, log.getString("title") + "  " + log.getIntValue("integral"));
        }
    };

    @Override
    protected void initData() {
    }

    @Override
    protected void afterInitView() {
        // Pads the root by the status bar height so the title sits below it.
        viewBinding.getRoot().setPadding(0, StatusBarHelper.getStatusBarHeight(activity), 0, 0);
        viewBinding.titleView.setTitle(R.string.integral);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.recyclerView.setAdapter(adapter);
        get(APIConfig.API_INTEGRAL, data -> viewBinding.titleView.setTitle(getString(R.string.integral) + " " + data.getIntValue("integral")));
        get(APIConfig.API_INTEGRAL_DETAILED, data -> {
            JSONArray list = data.getJSONArray("list");
            // A missing list leaves the adapter as it was.
            if (list != null) {
                adapter.setList(list.toJavaList(JSONObject.class));
            }
        });
    }

    /**
     * Both requests send empty Params and ask for a String body. CmsSubscriber.forwardData hands
     * the callback the object the lambdas read as data.
     */
    private void get(String path, CmsSubscriber.DataCallback callback) {
        CloudBlobRequest.getInstance().getData(path, new Params(), String.class, CmsSubscriber.forwardData(activity, callback));
    }
}
