/*
 * Lists upcoming lives with one GET to the live list, sent with the trailer flag set to true. The
 * answer's data becomes a LiveBookingEntity, whose posts are shown through LiveReserveAdapter. The
 * adapter is local to afterInitView and is captured by the callback.
 */
package com.drabetro.client.ui.live.reserve;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.LiveBookingEntity;
import com.drabetro.client.databinding.ActivityMyBookingBinding;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * 直播预告: the lives still to come, each with its reserve button.
 */
public class LiveReserveActivity extends BaseActivity<ActivityMyBookingBinding> {
    @Override
    protected void initData() {
    }

    @Override
    protected void afterInitView() {
        viewBinding.getRoot().setPadding(0, StatusBarHelper.getStatusBarHeight(activity), 0, 0);
        viewBinding.titleView.setTitle(R.string.trailer);
        LiveReserveAdapter adapter = new LiveReserveAdapter(R.layout.live_reserve_item);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.recyclerView.setAdapter(adapter);
        Params params = new Params();
        // The trailer flag is the only parameter sent.
        params.put("trailer", true);
        CloudBlobRequest.getInstance().getData(APIConfig.API_LIVE_LIST, params, String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                // A non-zero code leaves the list empty. A failure is ignored, so the screen stays
                // empty with no message.
                if (jsonObject.getIntValue("code") == 0) {
                    adapter.setList(LiveBookingEntity.createEntityFromJson(jsonObject.getJSONObject("data")).posts);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }
}
