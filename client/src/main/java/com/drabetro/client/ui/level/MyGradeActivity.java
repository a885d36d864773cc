/*
 * Fetches the user's grade once after the view is built and fills in the screen: alias as the
 * degree name, growth with its unit, pic as the icon, and the rewards list together with the
 * current degree for privilegeView.
 */
package com.drabetro.client.ui.level;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.Rewards;
import com.drabetro.client.databinding.ActivityMyGradeBinding;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * 我的等级: the user's degree, growth value and the rewards unlocked per degree.
 */
public class MyGradeActivity extends BaseActivity<ActivityMyGradeBinding> {
    @Override
    protected void initData() {
    }

    @Override
    protected void afterInitView() {
        viewBinding.getRoot().setPadding(0, StatusBarHelper.getStatusBarHeight(activity), 0, 0);
        viewBinding.titleView.setTitle("我的等级");
        CloudBlobRequest.getInstance().getData(APIConfig.API_GRADE, new Params(), String.class, CmsSubscriber.forwardData(activity, data -> {
            viewBinding.tvDegreeName.setText(data.getString("alias"));
            // A missing growth shows as 0 before the unit text.
            viewBinding.tvGrowth.setText(data.getIntValue("growth") + getString(R.string.growth_value));
            Glide.with(activity).load(data.getString("pic")).placeholder(R.mipmap.icon_default_1_1).into(viewBinding.ivDegreeIcon);
            // rewards is read as a string and parsed into a list of Rewards; the current degree is
            // passed with it, and a missing degree gives 0.
            viewBinding.privilegeView.bindData(JSON.parseArray(data.getString("rewards"), Rewards.class), data.getIntValue("degree"));
        }));
    }
}
