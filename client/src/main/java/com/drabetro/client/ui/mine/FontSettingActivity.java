/*
 * Lets the user pick one of four font scale factors, marks the chosen row and applies the choice
 * at once. Each click hides the mark for the current scale and shows the one for the tapped row.
 * It then saves the scale through FontUtils, updates the application-wide value and posts a
 * RecreateEvent on the default EventBus so subscribers can rebuild.
 */
package com.drabetro.client.ui.mine;

import android.view.View;
import android.widget.ImageView;

import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.databinding.ActivityFontSettingBinding;
import com.drabetro.common.FontUtils;
import com.drabetro.ctmediacloud.config.RecreateEvent;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class FontSettingActivity extends BaseActivity<ActivityFontSettingBinding> implements View.OnClickListener {

    /**
     * Keys are boxed Float scale factors, so a lookup matches only when the value exactly equals
     * one of the four literals put in initData.
     */
    private HashMap<Float, ImageView> mViewList;
    private float selectFontSize;

    @Override
    protected void initData() {
        mViewList = new HashMap<>();
        mViewList.put(0.8888889F, viewBinding.tvSmallFontMark);
        mViewList.put(1.0F, viewBinding.tvStandardFontMark);
        mViewList.put(1.1111112F, viewBinding.tvLargeFontMark);
        mViewList.put(1.2222222F, viewBinding.tvExtraLargeFontMark);
        selectFontSize = FontUtils.getFontSize(activity);
    }

    @Override
    protected void afterInitView() {
        viewBinding.titleView.setTitle(R.string.aging_adaptation_settings);
        mViewList.get(selectFontSize).setVisibility(View.VISIBLE);
        viewBinding.rlSmallFont.setOnClickListener(this);
        viewBinding.rlStandardFont.setOnClickListener(this);
        viewBinding.rlLargeFont.setOnClickListener(this);
        viewBinding.rlExtraLargeFont.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Checked for null because selectFontSize may not equal any key, in which case there is no
        // mark to hide.
        if (null != mViewList.get(selectFontSize)) {
            mViewList.get(selectFontSize).setVisibility(View.GONE);
        }
        switch (view.getId()) {
            case R.id.rlSmallFont:
                selectFontSize = 0.8888889F;
                mViewList.get(0.8888889F).setVisibility(View.VISIBLE);
                break;
            case R.id.rlStandardFont:
                selectFontSize = 1.0F;
                mViewList.get(1.0F).setVisibility(View.VISIBLE);
                break;
            case R.id.rlLargeFont:
                selectFontSize = 1.1111112F;
                mViewList.get(1.1111112F).setVisibility(View.VISIBLE);
                break;
            case R.id.rlExtraLargeFont:
                selectFontSize = 1.2222222F;
                mViewList.get(1.2222222F).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Runs for every click, including the default branch, so the scale is saved and the
        // recreate event posted even when the selection did not change.
        FontUtils.setFontSize(activity, selectFontSize);
        CloudBlobApplication.setAppFontSize(selectFontSize);
        EventBus.getDefault().post(new RecreateEvent());
        ClickTracker.trackViewOnClick(view);
    }
}
