/*
 * Confirms account deletion using an SMS code and the password, for the mobile number already
 * stored for the account. On opening, the screen sends a code to that number and starts a roughly
 * 60-second countdown on the send button, which can resend once the countdown ends. Watchers on
 * both fields enable the cancel button only while both fields are filled, and cancelAccount hands
 * the two values to the presenter. A successful result sets RESULT_OK, clears the stored user info
 * and closes the screen. onDestroy cancels the timer.
 */
package com.drabetro.client.ui.login;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.drabetro.client.R;
import com.drabetro.client.databinding.ActivityCancelAccountBinding;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.common.FontUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class CancelAccountActivity extends LoginModuleActivity<ActivityCancelAccountBinding> {
    /**
     * 60,100 ms: the first tick fires at start with about 60,100 ms left, so the label shows 60
     * (60100 / 1000) rather than 59 and then counts down.
     */
    private static final long COUNT_DOWN_TIME = 1000 * 60 + 100;
    private static final long COUNT_DOWN_INTERVAL = 1000;
    private String phoneNum;
    /**
     * Kept so onDestroy can cancel it; each startTimer call assigns a new timer here.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initData() {
        super.initData();
        // Read from AccountUtils, not typed; the hint and every code request use this number.
        phoneNum = AccountUtils.getMobile(activity);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        FontUtils.setDefaultTextIcon(this, viewBinding.tvSMSCodeIcon, R.color
                .primaryText, R.string.txt_icon_captcha);
        FontUtils.setDefaultTextIcon(this, viewBinding.tvPasswordIcon, R.color
                .primaryText, R.string.txt_icon_retrieve_password);
        FontUtils.setDefaultTextIcon(this, viewBinding.tvCodeClean, R.color
                .closeBtnColor, R.string.txt_icon_close);
        FontUtils.setDefaultTextIcon(this, viewBinding.tvPasswordClean, R.color
                .closeBtnColor, R.string.txt_icon_close);

        String hintFormat = getString(R.string.authentication_hint);
        String cancelAccountHint = String.format(hintFormat, phoneNum);
        viewBinding.tvCancelAccountHint.setText(cancelAccountHint);

        viewBinding.tvCodeClean.setOnClickListener(v -> {
            viewBinding.etCodeInput.setText("");
            ClickTracker.trackViewOnClick(v);
        });
        // Resending restarts the countdown, which keeps this button disabled until onFinish.
        viewBinding.tvCodeSendBtn.setOnClickListener(v -> {
            mPresenter.sendSMSCode(6, phoneNum);
            startTimer();
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.tvPasswordClean.setOnClickListener(v -> {
            viewBinding.etPasswordInput.setText("");
            ClickTracker.trackViewOnClick(v);
        });

        viewBinding.etCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                resetCancelBtn(viewBinding.tvCodeClean, viewBinding.etCodeInput.getText().toString());
            }
        });

        viewBinding.etPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                resetCancelBtn(viewBinding.tvPasswordClean, viewBinding.etPasswordInput.getText().toString());
            }
        });

        // The first code is requested automatically when the screen opens, while the timer holds
        // the send button.
        startTimer();
        mPresenter.sendSMSCode(6, phoneNum);
    }

    /**
     * cancelView is the clear icon of whichever field changed; the cancel button depends on both
     * fields, so either watcher re-evaluates it.
     */
    private void resetCancelBtn(TextView cancelView, String content) {
        if (TextUtils.isEmpty(content)) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(viewBinding.etCodeInput.getText()) || TextUtils
                .isEmpty(viewBinding.etPasswordInput.getText())) {
            viewBinding.tvCancelAccountBtn.setBackgroundResource(R.drawable.login_btn_bg);
            viewBinding.tvCancelAccountBtn.setEnabled(false);
        } else {
            viewBinding.tvCancelAccountBtn.setBackgroundResource(R.drawable.login_btn_bg_enable);
            viewBinding.tvCancelAccountBtn.setEnabled(true);
        }
    }

    /**
     * Both values are passed exactly as typed, without trimming; resetCancelBtn enables the cancel
     * button only while both are non-empty.
     */
    public void cancelAccount(View view) {
        String password = viewBinding.etPasswordInput.getText().toString();
        String code = viewBinding.etCodeInput.getText().toString();

        mPresenter.cancelAccount(password, code);
    }

    @Override
    public void cancelAccountResult(boolean isSuccess, String msg) {
        super.cancelAccountResult(isSuccess, msg);
        if (isSuccess) {
            CustomToastUtils.show(activity, R.string.cancel_account_success);
            // RESULT_OK tells the caller the account was removed; the stored user info is then
            // cleared before the screen closes.
            setResult(Activity.RESULT_OK);

            AccountUtils.clearUserInfo(activity);
            finish();
        } else {
            CustomToastUtils.show(activity, msg);
        }
    }

    private void startTimer() {
        countDownTimer = new CountDownTimer(COUNT_DOWN_TIME, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label shows whole seconds left, for example 42 for 42,300 ms; each tick also
                // keeps the button disabled.
                viewBinding.tvCodeSendBtn.setText("" + millisUntilFinished / COUNT_DOWN_INTERVAL);
                setCodeSendBtnStyle(false);
            }

            @Override
            public void onFinish() {
                setCodeSendBtnStyle(true);
            }
        }.start();
    }

    private void setCodeSendBtnStyle(boolean enable) {
        viewBinding.tvCodeSendBtn.setEnabled(enable);
        // Disabling leaves the countdown text in place; only re-enabling swaps in the send-again
        // label.
        if (enable) {
            viewBinding.tvCodeSendBtn.setText(getString(R.string.verify_code_send_again));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to this screen's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
