/*
 * Bottom sheet that offers to report one chat message of a live room: liveId and msgId come in
 * through the constructor and are kept in the arguments so a recreated instance reads them back in
 * onCreate. Report sends them with LiveRequest.chatReport and closes on a zero code; cancel or a
 * tap on the root just closes. Lifecycle callbacks are also forwarded to FragmentTracker.
 */
package com.drabetro.client.ui.locallive.detail.landscape;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.data.LiveRequest;
import com.drabetro.client.databinding.ActivityChatReportDialogBinding;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.quick.qt.analytics.autotrack.FragmentTracker;

public class ChatReportDialog extends DialogFragment {
    private ActivityChatReportDialogBinding binding;
    private Context context;
    private String liveId;
    private String msgId;

    private WindowManager.LayoutParams layoutParams;

    /**
     * Used by the fragment framework when it recreates the dialog; such an instance gets its ids
     * only from the arguments read in onCreate.
     */
    public ChatReportDialog() {
    }

    /**
     * context is kept for sizing the window and showing toasts; onCreate overwrites it with
     * getContext().
     */
    public ChatReportDialog(Context context, String liveId, String msgId) {
        this.context = context;
        this.liveId = liveId;
        this.msgId = msgId;
        Bundle arguments = new Bundle();
        arguments.putString("liveId", liveId);
        arguments.putString("msgId", msgId);
        setArguments(arguments);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // made again by the framework (e.g. after a process restore): the ids come from the arguments
        context = getContext();
        liveId = getArguments().getString("liveId");
        msgId = getArguments().getString("msgId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background and a cleared FLAG_DIM_BEHIND leave only the layout's
        // own views drawn, with the screen behind not darkened.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        binding = ActivityChatReportDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWindow();
        initView();
        FragmentTracker.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void initWindow() {
        setCancelable(true);
        // Besides back, a tap outside the window also dismisses it.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is the screen height minus the qb_px_121 dimension, so the full-width sheet
        // anchored at the bottom leaves that much of the top uncovered.
        layoutParams.height = DeviceUtils.getScreenHeight(context) - context.getResources().getDimensionPixelSize(R.dimen.qb_px_121);
        window.setWindowAnimations(R.style.dialog_style_anim);
        // Attributes are written back after all changes so the window applies the new gravity,
        // size and animation together.
        window.setAttributes(layoutParams);
    }

    private void initView() {
        int defaultRadius = context.getResources().getDimensionPixelSize(R.dimen.qb_px_4);
        ViewUtils.setBackground(context, binding.llReport, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, defaultRadius, defaultRadius, 0, 0, 0);
        // Tapping the root view or cancel only dismisses; tvReport is the one control that sends a
        // request.
        binding.llReportRoot.setOnClickListener((v) -> {
            dismiss();
            ClickTracker.trackViewOnClick(v);
        });
        binding.tvReport.setOnClickListener((v) -> {
            report();
            ClickTracker.trackViewOnClick(v);
        });
        binding.tvCancel.setOnClickListener((v) -> {
            dismiss();
            ClickTracker.trackViewOnClick(v);
        });
    }

    private void report() {
        // The dialog stays open unless the code is 0: a non-zero code shows the server's message
        // field as a toast, a null parse result returns quietly, and any exception is only
        // printed.
        LiveRequest.getInstance(context).chatReport(liveId, msgId, result -> {
            try {
                JSONObject resultData = JSONObject.parseObject(result);
                if (resultData == null) {
                    return;
                }
                int code = resultData.getIntValue("code");
                if (code == 0) {
                    CustomToastUtils.show(context, getResources().getString(R.string.report_success));
                    dismiss();
                } else {
                    String content = resultData.getString("message");
                    CustomToastUtils.show(context, content);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * These overrides only add FragmentTracker calls after the framework's own handling.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTracker.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTracker.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTracker.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTracker.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
