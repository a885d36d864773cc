/*
 * Shows the task center screen and keeps it in step with the presenter. Each resume calls
 * getTaskCenter, and getTaskCenterResult fills in the background, points, sign-in strip and the
 * new-user and daily task sections. When that data has sign-in shown but not yet checked, it calls
 * signIn. signInResult then updates the strip, shows a hint dialog and requests the data again.
 * onResume and onPause send page start and end events to TAController, and tapping the points icon
 * or number opens IntegralActivity.
 */
package com.drabetro.client.ui.task.taskcenter;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.data.model.SignEntity;
import com.drabetro.client.data.model.TaskCenterEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.databinding.ActivityTaskCenterBinding;
import com.drabetro.client.ui.dialog.SignHintDialog;
import com.drabetro.client.ui.integral.IntegralActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.common.StatusBarHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.calbedor.ta.TAController;
import com.calbedor.ta.entity.TRSExtrasBuilder;

import java.util.Map;

public class TaskCenterActivity extends BaseMvpActivity<ActivityTaskCenterBinding, TaskCenterContract.ITaskCenterPresenter>
        implements TaskCenterContract.ITaskCenterView, View.OnClickListener {

    @Override
    protected void afterInitView() {
        super.afterInitView();
        viewBinding.titleView.setThemeColor(R.color.white);
        viewBinding.titleView.getBackView().setColorFilter(ContextCompat.getColor(this, R.color.white));
        viewBinding.titleView.setTitle(R.string.task_sign_in);
        viewBinding.ivIntegral.setOnClickListener(this);
        viewBinding.tvIntegral.setOnClickListener(this);
        UserInfo userInfo = AccountUtils.getUserInfo(activity);
        Glide.with(activity)
                .load(userInfo.avatar)
                .placeholder(R.mipmap.default_user_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(viewBinding.ivUserAvatar);
        // The scroll content is padded by the status bar height plus the qb_px_44 dimension,
        // because initStatusBar makes the window full screen, so content would otherwise start
        // under the status bar and title bar; for example a 24 px status bar and a 44 px dimension
        // give 68 px of top padding.
        int statusH = StatusBarHelper.getStatusBarHeight(activity);
        statusH = statusH + getResources().getDimensionPixelSize(R.dimen.qb_px_44);
        viewBinding.scrollView.setPadding(0, statusH, 0, 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Requesting the data on every resume, not only on create, means that coming back from
        // another screen such as IntegralActivity shows the current points and task state.
        mPresenter.getTaskCenter();

        //trs打点
        TAController.getRecorder().onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        //trs统计打点
        Map<String, Object> extra = new TRSExtrasBuilder()
                .pageType("任务中心页面")
                .eventName("打开任务中心页面")
                .objectName("任务中心页面")
                .build();
        extra.put("se_name", "打开任务中心页面");
        TAController.getRecorder().onPageEnd(getClass().getSimpleName(), extra);
    }

    @Override
    protected void initStatusBar() {
        // Light status bar text and full-screen layout are set here; the top padding in
        // afterInitView depends on this full-screen mode.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fullScreen(true)
                .navigationBarEnable(false)
                .init();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void signInResult(SignEntity signEntity) {
        // A null result does nothing: no strip update, no dialog and no new request.
        if (signEntity == null) return;
        viewBinding.signedInView.setLastDaysStyle(signEntity);
        SignHintDialog signHintDialog = new SignHintDialog(activity);
        signHintDialog
                .setDay(signEntity.lastDays)
                .setIntegral(signEntity.integral);
        signHintDialog.show();
        // Refetching after sign-in lets points and task lists reflect what the sign-in changed.
        mPresenter.getTaskCenter();
    }

    @Override
    public void getTaskCenterResult(TaskCenterEntity taskCenterEntity) {
        if (taskCenterEntity == null) {
            return;
        } else {
            Glide.with(activity)
                    .load(taskCenterEntity.background)
                    .placeholder(R.mipmap.task_center_top_bg)
                    .error(R.mipmap.task_center_top_bg)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(viewBinding.ivTaskCenterBg);
        }
        // When showSignIn is false the strip is only hidden and signInInfo is not bound.
        if (taskCenterEntity.showSignIn == true) {
            viewBinding.signedInView.setVisibility(View.VISIBLE);
            viewBinding.signedInView.bindData(taskCenterEntity.signInInfo);
        } else {
            viewBinding.signedInView.setVisibility(View.GONE);
        }
        viewBinding.tvIntegral.setText(String.valueOf(taskCenterEntity.integral));
        // If taskInfo is null, neither task section is touched, so both keep whatever visibility
        // they had before.
        if (taskCenterEntity.taskInfo != null) {
            // A section is hidden when its flag is off, its list is null or its list is empty;
            // only a flagged, non-empty list is bound and shown.
            if (!taskCenterEntity.showNewUser || taskCenterEntity.taskInfo.newUserTasks == null || taskCenterEntity.taskInfo.newUserTasks.size() == 0) {
                viewBinding.newUserTask.setVisibility(View.GONE);
            } else {
                viewBinding.newUserTask.setVisibility(View.VISIBLE);
                viewBinding.newUserTask.bindData(getString(R.string.newbie_task), taskCenterEntity.taskInfo.newUserTasks, true);
            }
            if (!taskCenterEntity.showDaily || taskCenterEntity.taskInfo.dailyTasks == null || taskCenterEntity.taskInfo.dailyTasks.size() == 0) {
                viewBinding.dailyTask.setVisibility(View.GONE);
            } else {
                viewBinding.dailyTask.bindData(getString(R.string.daily_tasks), taskCenterEntity.taskInfo.dailyTasks, false);
                viewBinding.dailyTask.setVisibility(View.VISIBLE);
            }
        }
        // Sign-in happens automatically on load, and only when signInInfo is present, the strip is
        // shown and the day is not yet checked; the result arrives in signInResult, which calls
        // getTaskCenter again.
        if (taskCenterEntity.signInInfo != null && taskCenterEntity.showSignIn && !taskCenterEntity.signInInfo.checked) {
            mPresenter.signIn();
        }
    }

    @Override
    protected TaskCenterContract.ITaskCenterPresenter createPresenter() {
        return new TaskCenterPresenter(activity);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only these two ids open IntegralActivity; every other click falls through to tracking
        // alone.
        if (i == R.id.ivIntegral || i == R.id.tvIntegral) {
            Intent intent = new Intent(activity, IntegralActivity.class);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        }
        // Tracking runs for every clicked view, whether or not it opened a screen.
        ClickTracker.trackViewOnClick(v);
    }
}
