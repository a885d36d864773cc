/*
 * Verifies an SMS code for the number in the "phoneNum" extra and then logs in or binds, as chosen
 * by the "operator" extra, which is OPERATOR_LOGIN when absent. A completed entry in slNumberInput
 * triggers the presenter call, and the result comes back through phoneLogin or bindMobileResult.
 * Resending goes straight to LoginRequest rather than the presenter. A CountDownTimer, started on
 * entry and after each resend, keeps the resend button dimmed and disabled. A bind failure with
 * errorType 20037 opens a CommonDialog, and its confirmation retries the bind as
 * OPERATOR_CHANGE_BIND.
 */
package com.drabetro.client.ui.login;

import android.os.CountDownTimer;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.databinding.ActivityVerifyBinding;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.ui.dialog.CommonDialog;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.FontUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import org.greenrobot.eventbus.EventBus;

public class VerifyActivity extends LoginModuleActivity<ActivityVerifyBinding> implements LoginContract.ILoginView, CommonDialog.CommonDialogClickListener {

    /**
     * 60100 ms, so the first tick still reads 60 seconds after integer division instead of 59.
     */
    private static final long COUNT_DOWN_TIME = 60100;
    private static final long COUNT_DOWN_INTERVAL = 1000;
    private String phoneNum;
    private CountDownTimer countDownTimer;
    /**
     * third and openId are only forwarded to bindMobile; the login path does not use them.
     */
    private String third;
    private String openId;
    public static final int OPERATOR_BIND = 0;
    public static final int OPERATOR_UNBIND = 1;
    public static final int OPERATOR_CHANGE_BIND = 2;
    public static final int OPERATOR_LOGIN = 10;
    /**
     * OPERATOR_LOGIN when the extra is missing; set once in initData.
     */
    private int operator;

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            phoneNum = getIntent().getStringExtra("phoneNum");
            third = getIntent().getStringExtra("third");
            openId = getIntent().getStringExtra("openId");
            operator = getIntent().getIntExtra("operator", OPERATOR_LOGIN);
        }
    }

    @Override
    protected void afterInitView() {
        String hintStr = String.format(getString(R.string.verify_code_send_hint), LanguageUtils.getEncryptedPhoneNum(activity, phoneNum));
        viewBinding.tvRegisterHint.setText(hintStr);
        FontUtils.setDefaultTextIcon(this, viewBinding.tvCodeIcon, R.color.primaryText, R.string.txt_icon_captcha);
        ViewUtils.setBackground(activity, viewBinding.tvCodeSendBtn, 0, AppData.getThemeColorWithAlpha75(activity), AppData.getThemeColorWithAlpha75(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));

        viewBinding.tvCodeSendBtn.setOnClickListener(v -> {
            // Hides any earlier code error before resending.
            viewBinding.tvCodeError.setVisibility(View.GONE);
            LoginRequest.getInstance(activity).sendSMSCode(6, phoneNum,
                    response -> {
                        try {
                            // A response with code 0 gets the localized success toast, and any
                            // other code shows the server's message; a parse failure is swallowed
                            // and shows nothing. Both toasts use a y offset of -300.
                            JSONObject jsonObject = JSON.parseObject(response);
                            int code = jsonObject.getIntValue("code");
                            String message = jsonObject.getString("message");
                            if (code == 0) {
                                CustomToastUtils.showWithOffset(activity, CustomToastUtils.DEFAULT_STYLE, getString(R.string.verification_code_sent_successfully), true, 0, -300);
                            } else {
                                CustomToastUtils.showWithOffset(activity, CustomToastUtils.DEFAULT_STYLE, message, true, 0, -300);
                            }
                        } catch (Exception ignored) {
                        }

                    });
            // The countdown restarts as soon as the request is issued, without waiting for the
            // response.
            startTimer();
            ClickTracker.trackViewOnClick(v);
        });

        viewBinding.slNumberInput.setOnInputListener((code) -> {
            // Only OPERATOR_LOGIN and OPERATOR_BIND act on a completed code; with OPERATOR_UNBIND
            // or OPERATOR_CHANGE_BIND the input does nothing.
            if (OPERATOR_LOGIN == operator) {
                ((LoginPresent) mPresenter).phoneLogin(phoneNum, code);
            } else if (operator == OPERATOR_BIND) {
                ((LoginPresent) mPresenter).bindMobile(phoneNum, third, operator, code, openId);
            }
        });
        //进入页面即开始倒计时
        startTimer();
    }


    @Override
    public void bindMobileResult(boolean success, int errorType, String reason) {
        super.bindMobileResult(success, errorType, reason);
        // On success the posted LoginEvent lets subscribers such as PhoneLoginActivity close, the
        // presenter refreshes user info, and this screen finishes.
        if (success) {
            CustomToastUtils.show(activity, R.string.bind_success);
            EventBus.getDefault().post(new LoginEvent(true));
            mPresenter.refreshUserInfo();
            finish();
        } else {
            // 20037 is the one error type answered with a dialog instead of a toast; this activity
            // is the dialog's listener, so confirming reaches onConfirm.
            if (errorType == 20037) {
                new CommonDialog(activity).setTitle(getString(R.string.mobile_phone_has_been_bound_to_other_account))
                        .setLeftText(getString(R.string.cancel))
                        .setRightText(getString(R.string.change_bind))
                        .setCommonDialogClickListener(this).show();
            } else {
                CustomToastUtils.show(activity, reason);
            }
        }
    }

    @Override
    public void phoneLogin(boolean success, String reason) {
        super.phoneLogin(success, reason);
        // Failure keeps the screen open with the reason toasted, so another code can be entered.
        if (success) {
            CustomToastUtils.show(activity, R.string.login_success);
            finish();
        } else {
            CustomToastUtils.show(activity, reason);
        }

    }

    private void startTimer() {
        countDownTimer = new CountDownTimer(COUNT_DOWN_TIME, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                // The label is the verify_code_send_again text followed by the remaining seconds
                // in full-width parentheses.
                viewBinding.tvCodeSendBtn.setText(getString(R.string.verify_code_send_again) + "（" + second + "s" + "）");
                setCodeSendBtnStyle(false);
            }

            @Override
            public void onFinish() {
                setCodeSendBtnStyle(true);
            }

        };
        countDownTimer.start();
    }

    /**
     * Enabled uses the full theme color with the plain resend label; disabled uses the 75-alpha
     * theme color and keeps the countdown text.
     */
    private void setCodeSendBtnStyle(boolean enable) {
        viewBinding.tvCodeSendBtn.setEnabled(enable);
        if (enable) {
            viewBinding.tvCodeSendBtn.setText(getString(R.string.verify_code_send_again));
            ViewUtils.setBackground(activity, viewBinding.tvCodeSendBtn, 0, AppData.getThemeColor(activity), AppData.getThemeColor(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));
        } else {
            viewBinding.tvCodeSendBtn.setBackgroundResource(R.drawable.login_btn_bg);
            ViewUtils.setBackground(activity, viewBinding.tvCodeSendBtn, 0, AppData.getThemeColorWithAlpha75(activity), AppData.getThemeColorWithAlpha75(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from writing to views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Retries the bind as OPERATOR_CHANGE_BIND with a null code, reusing phoneNum, third and
     * openId from the intent.
     */
    @Override
    public void onConfirm() {
        mPresenter.bindMobile(phoneNum, third, OPERATOR_CHANGE_BIND, null, openId);
    }
}
