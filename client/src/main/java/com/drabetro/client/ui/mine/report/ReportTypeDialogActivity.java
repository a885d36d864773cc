/*
 * Bottom-sheet picker that lists report categories and returns the chosen one to its caller. It
 * reads a groupId from the intent, loads categories through ReportInfoPresent, and highlights the
 * entry whose id matches. Tapping a row moves the single selection, and the confirm button returns
 * the selected id and name as RESULT_OK extras. The backdrop, the cancel icon and confirm all go
 * through close(), which plays the slide-out animation before finishing. The caller therefore gets
 * result data only when confirm was used.
 */
package com.drabetro.client.ui.mine.report;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.ReportType;
import com.drabetro.client.databinding.ActivityReportTypeDialogBinding;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

public class ReportTypeDialogActivity extends BaseMvpActivity<ActivityReportTypeDialogBinding, ReportInfoContract.IReportInfoPresent> implements ReportInfoContract.IReportInfoView {

    private ReportTypeAdapter reportTypeAdapter;
    private ReportType currentEntity;
    /**
     * Defaults to 1 when the intent carries no groupId. It is compared against each entry's id
     * once the list loads.
     */
    int groupId = 1;

    @Override
    protected void initData() {
        super.initData();
        groupId = getIntent().getIntExtra("groupId", 1);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
    }

    @Override
    protected ReportInfoContract.IReportInfoPresent createPresenter() {
        return new ReportInfoPresent(activity);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // The window is stretched to the screen's width and height, anchored at the bottom, and
        // uses dialog_style animations.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DeviceUtils.getScreenWidth(activity);
        lp.height = DeviceUtils.getScreenHeight(activity);
        window.setWindowAnimations(R.style.dialog_style);
        window.setAttributes(lp);
        int radius = activity.getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        ViewUtils.setBackground(activity, viewBinding.llReport, 0, R.color.fiveLevelsBackground, R.color.fiveLevelsBackground, radius, radius, 0, 0, 0);
        // The panel slides in from the bottom; close() plays the matching exit animation.
        AnimationUtil.entryFromBottom(activity, viewBinding.llReport, null);
        viewBinding.llShareRoot.setOnClickListener(v -> {
            close();
            ClickTracker.trackViewOnClick(v);
        });
        // This listener only records the click; row taps are handled by the adapter's item
        // listener.
        viewBinding.recyclerView.setOnClickListener(v -> {
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        reportTypeAdapter = new ReportTypeAdapter(R.layout.report_type_item);
        reportTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            currentEntity = reportTypeAdapter.getItem(position);
            // Keeps exactly one row selected. Tapping position 2 in a list of 4 marks row 2 and
            // clears rows 0, 1 and 3 before the redraw.
            for (int i = 0; i < reportTypeAdapter.getData().size(); i++) {
                reportTypeAdapter.getData().get(i).isSelected = position == i;
            }
            reportTypeAdapter.notifyDataSetChanged();
        });
        viewBinding.ivCancel.setOnClickListener(v -> {
            close();
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.recyclerView.setAdapter(reportTypeAdapter);
        mPresenter.getReportTypeList();
        ViewUtils.setBackground(activity, viewBinding.tvConfirm, 0, AppData.getThemeColor(activity), AppData.getThemeColor(activity), 4);
        viewBinding.tvConfirm.setOnClickListener(v -> {
            // Confirm does nothing until an entry exists, which happens only after a list loads or
            // a row is tapped.
            if (currentEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            Intent intent = new Intent();
            // The extra keys "id" and "name" must match what EditReportInfoActivity reads in
            // onActivityResult.
            intent.putExtra("id", currentEntity.id);
            intent.putExtra("name", currentEntity.name);
            setResult(RESULT_OK, intent);
            close();
            ClickTracker.trackViewOnClick(v);
        });
    }

    private void close() {
        // After a 100 ms delay the exit animation starts, and finish() is called from
        // onAnimationEnd.
        new Handler().postDelayed(() -> {
            AnimationUtil.leaveFromBottom(activity, viewBinding.llReport, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    finish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }, 100);

    }

    @Override
    public void onGetReportTypeListResult(List<ReportType> dataList) {
        if (dataList != null && dataList.size() > 0) {
            // A null or empty list leaves the adapter and current selection unchanged.
            reportTypeAdapter.setList(dataList);
            // Confirming without a tap returns the row the groupId match highlights, or the first
            // entry if no row matches.
            currentEntity = dataList.get(0);
            for (int i = 0; i < reportTypeAdapter.getData().size(); i++) {
                if (groupId == reportTypeAdapter.getData().get(i).id) {
                    reportTypeAdapter.getData().get(i).isSelected = true;
                    currentEntity = reportTypeAdapter.getData().get(i);
                } else {
                    reportTypeAdapter.getData().get(i).isSelected = false;
                }
            }
            reportTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Submission results and loading state are not used by this picker, so these callbacks are
     * left empty.
     */
    @Override
    public void onResult(boolean result, JSONObject jsonObject) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isNetworkConnected() {
        // Returns false unconditionally.
        return false;
    }
}
