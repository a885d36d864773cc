/*
 * Lists the user's local_live bookings fetched through LiveRequest. It shows the posts of the
 * answer's data with LiveReserveAdapter, using the same row layout as the trailer screen.
 */
package com.drabetro.client.ui.live.reserve;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.data.LiveRequest;
import com.drabetro.client.data.model.LiveBookingEntity;
import com.drabetro.client.databinding.ActivityMyBookingBinding;
import com.drabetro.common.StatusBarHelper;

/**
 * 我的预约: every local live the user has booked.
 */
public class MyBookingActivity extends BaseActivity<ActivityMyBookingBinding> {
    @Override
    protected void initData() {
    }

    @Override
    protected void afterInitView() {
        viewBinding.getRoot().setPadding(0, StatusBarHelper.getStatusBarHeight(activity), 0, 0);
        viewBinding.titleView.setTitle("我的预约");
        LiveReserveAdapter adapter = new LiveReserveAdapter(R.layout.live_reserve_item);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.recyclerView.setAdapter(adapter);
        // The false argument and the type string are passed as they stand; the callback receives
        // the raw body.
        LiveRequest.getInstance(activity).getLiveBookingList(false, "local_live", result -> {
            // A body that does not parse, or a non-zero code, leaves the list empty.
            try {
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getIntValue("code") == 0) {
                    adapter.setList(LiveBookingEntity.createEntityFromJson(jsonObject.getJSONObject("data")).posts);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
