/*
 * Screen for submitting a report. It reads the report id, type and title from the launching
 * intent. The user picks a report category, types a description capped at 200 characters and
 * enters a contact phone, and these are sent through ReportInfoPresent. On start it both requests
 * the category list and opens ReportTypeDialogActivity with request code 100. The list result
 * preselects the first category and a confirmed dialog choice overwrites it, so whichever arrives
 * last sets groupName and groupId. The presenter reports back through onResult,
 * onGetReportTypeListResult and the loading callbacks.
 */
package com.drabetro.client.ui.mine.report;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.ReportType;
import com.drabetro.client.databinding.ActivityEditReportInfoBinding;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DialogUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.InputFormatUtils;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

public class EditReportInfoActivity extends BaseMvpActivity<ActivityEditReportInfoBinding, ReportInfoContract.IReportInfoPresent> implements ReportInfoContract.IReportInfoView {

    /**
     * Progress dialog created in initData; the presenter shows and cancels it through showLoading
     * and hideLoading.
     */
    private Dialog dialog;
    private static final int MAX_WORD_SUM = 200;
    /**
     * Text as it stood before the latest edit, captured in beforeTextChanged and checked against
     * the limit in afterTextChanged.
     */
    private CharSequence temp;
    private int editStart;
    private int editEnd;
    /**
     * An empty groupName blocks submission. groupId starts at 1 and is passed to the picker so it
     * can highlight the matching row.
     */
    private String groupName;
    private int groupId = 1;
    private String reportId;
    private int reportType;
    private String reportTitle;

    @Override
    protected void initData() {
        super.initData();
        reportId = getIntent().getStringExtra("reportId");
        reportType = getIntent().getIntExtra("reportType", 0);
        reportTitle = getIntent().getStringExtra("reportTitle");
        dialog = DialogUtils.getInstance(activity).createProgressDialog("");
    }

    @Override
    protected ReportInfoContract.IReportInfoPresent createPresenter() {
        return new ReportInfoPresent(activity);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.fiveLevelsBackground));
        viewBinding.titleView.setTitle(R.string.report);
        viewBinding.llReportType.setOnClickListener(v -> {
            // Request code 100 must match the check in onActivityResult, or the picked category is
            // ignored.
            startActivityForResult(new Intent(activity, ReportTypeDialogActivity.class).putExtra("groupId", groupId), 100);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.etAutographInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updated on every edit, for example "57/200" after 57 characters.
                viewBinding.tvWordSum.setText(s.length() + "/" + MAX_WORD_SUM);
                editStart = viewBinding.etAutographInput.getSelectionStart();
                editEnd = viewBinding.etAutographInput.getSelectionEnd();
                // Drop the characters just typed once the limit is exceeded
                if (temp.length() > MAX_WORD_SUM) {
                    // Removes the extra characters just before the cursor. For example, at 201
                    // characters with the cursor at the end, delete(200, 201) leaves 200.
                    int excess = s.length() - MAX_WORD_SUM;
                    s.delete(editStart - excess, editEnd);
                    // The new cursor position is saved before setText replaces the content, so the
                    // cursor can be put back at the trimmed spot.
                    int tempSelection = editStart - excess;
                    viewBinding.etAutographInput.setText(s);
                    viewBinding.etAutographInput.setSelection(tempSelection);
                }
            }
        });

        ViewUtils.setBackground(activity, viewBinding.tvSave, 0, AppData.getThemeColor(activity), AppData.getThemeColor(activity), 4);
        viewBinding.tvSave.setOnClickListener(v -> {
            // With no category chosen the tap is ignored silently; only the click is tracked.
            if (StringUtils.isEmpty(groupName)) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            // The phone field is checked in two steps: first for emptiness, then for format
            // through InputFormatUtils, each with its own toast.
            if (StringUtils.isEmpty(viewBinding.etContactPhoneInput.getText().toString())) {
                CustomToastUtils.show(activity, getString(R.string.report_contact_empty_tip));
                ClickTracker.trackViewOnClick(v);
                return;
            }
            if (!InputFormatUtils.isContactPhone(viewBinding.etContactPhoneInput.getText().toString())) {
                CustomToastUtils.show(activity, getString(R.string.report_contact_error_tip));
                ClickTracker.trackViewOnClick(v);
                return;
            }
            // The first argument is always an empty string. The phone, description, category id
            // and the three intent values follow.
            mPresenter.editReportInfo("", viewBinding.etContactPhoneInput.getText().toString(), viewBinding.etAutographInput.getText().toString(), groupId, reportId, reportType, reportTitle);
            ClickTracker.trackViewOnClick(v);
        });
        // Prefills the contact field with the account's phone number when logged in; the user can
        // still edit it.
        if (AccountUtils.isLogin(activity)) {
            viewBinding.etContactPhoneInput.setText(AccountUtils.getUserInfo(activity).tel);
        }
        mPresenter.getReportTypeList();
        // The picker opens at once, alongside the list request above, so the user starts by
        // choosing a category.
        startActivityForResult(new Intent(activity, ReportTypeDialogActivity.class).putExtra("groupId", groupId), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker closes without confirming, leaving the current category in
        // place. A missing id extra falls back to 0.
        if (requestCode == 100) {
            if (data != null) {
                groupName = data.getStringExtra("name");
                groupId = data.getIntExtra("id", 0);
                viewBinding.tvReportType.setText(groupName);
            }
        }

    }

    @Override
    public void onResult(boolean result, JSONObject jsonObject) {
        // On success a toast is shown and the screen finishes. On failure the message is read from
        // the response object passed in.
        if (result) {
            CustomToastUtils.showIconToastCover(activity,getResources().getString(R.string.report_submit_success));
            finish();
        } else {
            CustomToastUtils.show(activity, jsonObject.getString("message"));
        }
    }

    @Override
    public void onGetReportTypeListResult(List<ReportType> dataList) {
        // A null or empty list leaves groupName and groupId as they were.
        if (dataList != null && dataList.size() > 0) {
            groupName = dataList.get(0).name;
            groupId = dataList.get(0).id;
            viewBinding.tvReportType.setText(groupName);
        }
    }

    @Override
    public void showLoading() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public boolean isNetworkConnected() {
        // Reports a connection unconditionally.
        return true;
    }
}
