/*
 * Lets the user set a new password for the number in the "phoneNum" extra; the "isModify" extra
 * only picks the title. Both field watchers call resetLoginBtn, which toggles that field's clean
 * icon and enables the finish button only while the SMS code and the password are both non-empty.
 * The send button requests a code through the presenter and starts a CountDownTimer whose ticks
 * keep the button disabled. A timer also starts as soon as the view is set up. finishClick
 * validates the password before calling mPresenter.findPassword, whose outcome arrives in
 * findPasswordResult.
 */
package com.drabetro.client.ui.login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.databinding.ActivityRetrievePasswordBinding;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.common.InputFormatUtils;
import com.drabetro.keyboard.KeyboardUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class RetrievePasswordActivity extends LoginModuleActivity<ActivityRetrievePasswordBinding> {
    /**
     * 60100 ms rather than 60000, so the first tick, arriving a few milliseconds after start,
     * still reads 60 seconds after integer division instead of 59.
     */
    private static final long COUNT_DOWN_TIME = 60100;
    private static final long COUNT_DOWN_INTERVAL = 1000;
    private String phoneNum;
    private CountDownTimer countDownTimer;
    /**
     * Read only in afterInitView to choose between the modify and retrieve titles.
     */
    private boolean isModify;

    @Override
    protected void initData() {
        super.initData();
        // Without the extras, phoneNum stays null and isModify false.
        if (getIntent() != null) {
            phoneNum = getIntent().getStringExtra("phoneNum");
            isModify = getIntent().getBooleanExtra("isModify", false);
        }
    }

    @Override
    protected void afterInitView() {
        if (isModify) {
            viewBinding.tvPhoneNumLogin.setText(R.string.modify_password);
        } else {
            viewBinding.tvPhoneNumLogin.setText(R.string.retrieve_password);
        }
        viewBinding.clRetrievePassword.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(activity);
            ClickTracker.trackViewOnClick(v);
        });
        FontUtils.setDefaultTextIcon(this, viewBinding.tvSMSCodeIcon, R.color.primaryText, R.string.txt_icon_captcha);
        FontUtils.setDefaultTextIcon(this, viewBinding.tvPasswordIcon, R.color.primaryText, R.string.txt_icon_retrieve_password);
        FontUtils.setDefaultTextIcon(this, viewBinding.tvCodeClean, R.color.closeBtnColor, R.string.txt_icon_close);
        FontUtils.setDefaultTextIcon(this, viewBinding.tvPasswordClean, R.color.closeBtnColor, R.string.txt_icon_close);

        // The number appears in the hint in the form returned by
        // LanguageUtils.getEncryptedPhoneNum, not as typed.
        String hintStr = String.format(getString(R.string.password_setting_hint), LanguageUtils.getEncryptedPhoneNum(activity, phoneNum));
        viewBinding.tvRetrievePasswordHint.setText(hintStr);

        viewBinding.tvCodeClean.setOnClickListener(v -> {
            viewBinding.etCodeInput.setText("");
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.tvCodeSendBtn.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
        // Requests a new code for the same phoneNum and starts a fresh countdown, whose ticks
        // disable this button again.
        viewBinding.tvCodeSendBtn.setOnClickListener(v -> {
            ((LoginPresent) mPresenter).sendSMSCode(6, phoneNum);
            startTimer();
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.tvPasswordClean.setOnClickListener(v -> {
            viewBinding.etPasswordInput.setText("");
            ClickTracker.trackViewOnClick(v);
        });

        // Both watchers act only after a change and pass their own clean icon and text, so each
        // field toggles its own icon while the finish button always reflects both fields.
        viewBinding.etCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                resetLoginBtn(viewBinding.tvCodeClean, viewBinding.etCodeInput.getText().toString());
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
                resetLoginBtn(viewBinding.tvPasswordClean, viewBinding.etPasswordInput.getText().toString());
            }
        });
        // Starts in the dimmed style; the watchers switch it once both fields have text.
        ViewUtils.setBackground(activity, viewBinding.tvFinishBtn, 0, AppData.getThemeColorWithAlpha75(activity), AppData.getThemeColorWithAlpha75(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));
        viewBinding.tvFinishBtn.setOnClickListener(v -> {
            finishClick();
            ClickTracker.trackViewOnClick(v);
        });
        //进入页面即开始倒计时
        startTimer();

    }

    /**
     * cleanBtn and text belong to whichever field changed, but the finish-button check reads both
     * fields directly, so clearing either field disables it again.
     */
    private void resetLoginBtn(TextView cleanBtn, String text) {
        if (TextUtils.isEmpty(text)) {
            cleanBtn.setVisibility(View.GONE);
        } else {
            cleanBtn.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(viewBinding.etCodeInput.getText()) || TextUtils.isEmpty(viewBinding.etPasswordInput.getText())) {
            ViewUtils.setBackground(activity, viewBinding.tvFinishBtn, 0, AppData.getThemeColorWithAlpha75(activity), AppData.getThemeColorWithAlpha75(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));
            viewBinding.tvFinishBtn.setEnabled(false);
        } else {
            viewBinding.tvFinishBtn.setEnabled(true);
            ViewUtils.setBackground(activity, viewBinding.tvFinishBtn, 0, AppData.getThemeColor(activity), AppData.getThemeColor(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));
        }
    }

    /**
     * Builds a new timer on every call and keeps only the latest in countDownTimer, which
     * onDestroy cancels.
     */
    private void startTimer() {
        countDownTimer = new CountDownTimer(COUNT_DOWN_TIME, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59999 ms shows as "59s".
                long second = millisUntilFinished / 1000;
                viewBinding.tvCodeSendBtn.setText(second + "s");
                setCodeSendBtnStyle(false);
            }

            @Override
            public void onFinish() {
                // After the last tick the button is enabled again and relabelled for resending.
                setCodeSendBtnStyle(true);
            }

        };
        countDownTimer.start();
    }

    /**
     * Disabling keeps the countdown text that onTick just set; only enabling replaces the label.
     */
    private void setCodeSendBtnStyle(boolean enable) {
        viewBinding.tvCodeSendBtn.setEnabled(enable);
        if (enable) {
            viewBinding.tvCodeSendBtn.setText(getString(R.string.verify_code_send_again));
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
     * The reason is toasted in both cases; only success closes the screen.
     */
    @Override
    public void findPasswordResult(boolean success, String reason) {
        super.findPasswordResult(success, reason);
        if (success) {
            CustomToastUtils.show(activity, reason);
            finish();
        } else {
            CustomToastUtils.show(activity, reason);
        }

    }

    /**
     * Checks run in order: InputFormatUtils.checkPassword must pass, then any space gets its own
     * toast, and only then are phoneNum, code and password sent. The code is not checked here
     * beyond the finish button requiring it to be non-empty.
     */
    public void finishClick() {
        KeyboardUtils.hideSoftInput(activity);

        String code = viewBinding.etCodeInput.getText().toString();
        String password = viewBinding.etPasswordInput.getText().toString();
        if (!InputFormatUtils.checkPassword(password)) {
            CustomToastUtils.show(activity, R.string.password_null_hint);
        } else {
            if (password.contains(" ")) {
                CustomToastUtils.show(activity, R.string.password_space_hint);
            } else {
                mPresenter.findPassword(phoneNum, code, password);
            }
        }
    }

}
