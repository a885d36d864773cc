/*
 * A sign-in success dialog that shows the consecutive-day count and the points earned. Callers
 * chain setDay and setIntegral before show(). onCreate reads both fields while building the view,
 * so values set after the dialog has been created do not reach the text. The confirm button
 * dismisses it.
 */
package com.drabetro.client.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;
import com.drabetro.client.databinding.SignHintDialogBinding;
import com.quick.qt.analytics.autotrack.ClickTracker;

/**
 * 签到成功提示：连续签到天数与获得的积分
 */
public class SignHintDialog extends BaseDialog {
    private SignHintDialogBinding binding;
    private Context context;
    private int day;
    private int integral;

    public SignHintDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        this.context = context;
    }

    public SignHintDialog setDay(int day) {
        this.day = day;
        return this;
    }

    public SignHintDialog setIntegral(int integral) {
        this.integral = integral;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SignHintDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // day fills the sign_in_accumulated format argument as a string, so an unset day shows 0.
        binding.tvDay.setText(context.getString(R.string.sign_in_accumulated, String.valueOf(day)));
        binding.tvIntegral.setText(context.getString(R.string.task_integral, String.valueOf(integral)));
        binding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            ClickTracker.trackViewOnClick(v);
        });
    }
}
