/*
 * Lets a user recover account data by phone. The user enters a mobile number, requests an SMS
 * code, then submits the code with the number. A successful send starts a 60-second countdown that
 * disables the send label and locks the phone field. A failed send ends the countdown at once. A
 * successful check stores the returned user name in shared preferences and closes the screen three
 * seconds later.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.data.user.CheckSMSCodeFindUserBean;
import cn.com.ralvazo.jinyunechuang.model.data.user.SendSMSCodeFindUserBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.CheckSMSCodeFindUserInfoRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.SendSMSCodeFindUserRequest;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.tools.SPUtils;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

public class FindUserInfoBackActivity extends BaseActivity {

    /**
     * The same string is used as both the preferences file name and the key.
     */
    public static final String SP_NAME = "findBackDevId";
    public static final String SP_KEY_TAG_FIND_BACK_DEV_ID = "findBackDevId";

    private EditText ediPhone, ediSmsCode;
    private TextView tvSendSMSCode;

    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FindUserInfoBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_find_user_info_back;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        JinYunActionBar jinYunActionBar = (JinYunActionBar) findViewById(R.id.ab_find_user_info);
        jinYunActionBar.initBackActoinBar(getString(R.string.jy_back_data));
        ediPhone = (EditText) findViewById(R.id.edi_find_user_info_phone);
        ediSmsCode = (EditText) findViewById(R.id.edi_find_user_info_back_sms_code);
        findViewById(R.id.btn_find_user_info_back_commit).setOnClickListener(this);
        tvSendSMSCode = (TextView) findViewById(R.id.tv_find_user_info_back_sms_code);
        tvSendSMSCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();

        if (id == R.id.btn_find_user_info_back_commit) {
            findUserInfo();
        } else if (id == R.id.tv_find_user_info_back_sms_code) {
            sendSmsCode();
        }
    }

    /**
     * The number must be non-empty and pass CommonUtils.checkMobileNo before a code is requested.
     */
    private void sendSmsCode() {
        String strPhone = ediPhone.getText().toString().trim();
        if (TextUtils.isEmpty(strPhone)) {
            showMessage(getString(R.string.jy_hint_enter_moblie));
        } else if (!CommonUtils.checkMobileNo(strPhone)) {
            showMessage(getString(R.string.jy_invalid_moblie));
        } else {
            SendSMSCodeFindUserRequest sendSMSCodeFindUserRequest = new SendSMSCodeFindUserRequest(strPhone);
            request(sendSMSCodeFindUserRequest, getString(R.string.jy_requesting));
        }

    }

    private void findUserInfo() {
        String strPhone = ediPhone.getText().toString().trim();
        String strSmsCode = ediSmsCode.getText().toString().trim();

        // The code is checked before the phone, so with both fields empty only the
        // verification-code hint is shown.
        if (TextUtils.isEmpty(strSmsCode)) {
            showMessage(getString(R.string.jy_hint_enter_verfy_code));
        } else if (TextUtils.isEmpty(strPhone)) {
            showMessage(getString(R.string.jy_hint_enter_moblie));
        } else if (!CommonUtils.checkMobileNo(strPhone)) {
            showMessage(getString(R.string.jy_invalid_moblie));
        } else {

            CheckSMSCodeFindUserInfoRequest findUserInfoRequest = new CheckSMSCodeFindUserInfoRequest(strSmsCode, strPhone);
            request(findUserInfoRequest, getString(R.string.jy_requesting));
        }


    }

    /**
     * Counts down 60 seconds in one-second ticks, starting from onSendSMSCodeFindUserRequest.
     * While it runs, the send label is grey and cannot be clicked; onFinish makes it blue and
     * clickable again.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvSendSMSCode.setTextColor(Color.GRAY);
            tvSendSMSCode.setClickable(false);
            // Integer division truncates the seconds, so 59,400 ms left shows as 59.
            tvSendSMSCode.setText(getString(R.string.txt_time_count, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            tvSendSMSCode.setTextColor(Color.BLUE);
            tvSendSMSCode.setText(R.string.txt_send_sms_code);
            tvSendSMSCode.setClickable(true);
        }
    };

    public void onCheckSMSCodeFindUserInfoRequest(CheckSMSCodeFindUserBean response) {
        showMessage(getString(R.string.jy_back_data_success));
        String userName = response.getResult().getUserName();
        // The recovered user name is written under SP_NAME / SP_KEY_TAG_FIND_BACK_DEV_ID.
        SPUtils.putString(this, SP_NAME, SP_KEY_TAG_FIND_BACK_DEV_ID, userName);

        // Closing is delayed 3000 ms so the success message stays visible before the screen
        // closes.
        mMyHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops it from calling onTick and touching the label after the
        // activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    public void onSendSMSCodeFindUserRequest(SendSMSCodeFindUserBean response) {

        timer.start();
        // The phone field is locked once a code is sent, so the number checked in findUserInfo is
        // the one that received the code.
        ediPhone.setEnabled(false);
        showMessage(getString(R.string.jy_send_success));
    }

    @Override
    public void onError(int errorCode, String error, AppRequest msg) {
        super.onError(errorCode, error, msg);
        if (msg instanceof SendSMSCodeFindUserRequest) {
            // CountDownTimer.cancel does not call onFinish, so it is called here to restore the
            // send label right away.
            timer.cancel();
            timer.onFinish();
        } else if (msg instanceof CheckSMSCodeFindUserInfoRequest) {
            showMessage(error);
        }
    }
}
