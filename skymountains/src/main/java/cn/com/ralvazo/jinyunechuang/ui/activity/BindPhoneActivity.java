/*
 * Binds a phone number to the account through an SMS code. When the stored user already has a
 * checked phone, it first unbinds that number. setupLayout picks the mode from getIsCheckPhone. In
 * the unbind step the current number sits in a disabled field and the send and check calls use the
 * unbind request types; otherwise the user types a number. Sending a code starts a 60-second
 * countdown on the send link. Committing needs a code to have been requested, then checks it, and
 * a successful bind check is followed by a SetUserInfoRequest whose success stores the new number.
 * Both final successes return RESULT_OK, and onError restores the send link or the commit button
 * depending on the request type.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.data.user.CheckSMSCodeBean;
import cn.com.ralvazo.jinyunechuang.model.data.user.CheckSMSCodeUnBindPhoneBean;
import cn.com.ralvazo.jinyunechuang.model.data.user.EditUserInfoBean;
import cn.com.ralvazo.jinyunechuang.model.data.user.SendSMSCodeBean;
import cn.com.ralvazo.jinyunechuang.model.data.user.SendSMSCodeUnBindPhoneBean;
import cn.com.ralvazo.jinyunechuang.model.data.user.UserInfo;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.AccountBaseRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.CheckSMSCodeRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.CheckSMSCodeUnBindUserRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.SendSMSCodeUnBindPhoneRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.SendSMSRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.SetUserInfoRequest;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

/**
 * 绑定手机界面
 */
public class BindPhoneActivity extends BaseActivity{
    /**
     * Request code for startActivityForResult; BindActivity compares returned results against it.
     */
    public static final int RESULT_CHANGE_PHONE = 0x0004;

    private EditText ediPhoneNumber, ediSMSCode;
    private TextView tvSendSMSCode, tvTips;
    private Button btnCommit;

    /**
     * Number from the last accepted send; changeUserInfo and onSetUserInfoRequest use it, while
     * checkSMSCode reads the field again.
     */
    private String phoneNumber;
    private boolean sendAlready;
    /**
     * True when the account already had a checked phone; it selects the unbind request types for
     * both send and check.
     */
    private boolean isInUnbindStep;


    /**
     * Counts down 60 seconds in 1-second ticks. onTick shows whole seconds left, so 59000 ms shows
     * as 59. onFinish restores the blue text and clickability that sendSMSCode removed.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        public void onTick(long millisUntilFinished) {
            tvSendSMSCode.setText(getString(R.string.txt_time_count, millisUntilFinished / 1000));
        }
        public void onFinish() {
            tvSendSMSCode.setTextColor(0xFF0000FF);
            tvSendSMSCode.setText(R.string.txt_send_sms_code);
            tvSendSMSCode.setClickable(true);
        }
    };

    /***
     * 进入绑定手机界面
     *
     * @param act
     */
    public static void startPage(Activity act) {
        Intent intent = new Intent();
        intent.setClass(act, BindPhoneActivity.class);
        act.startActivityForResult(intent,RESULT_CHANGE_PHONE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        JinYunActionBar actionBar = (JinYunActionBar) findViewById(R.id.ab_bind_phone);
        actionBar.initBackActoinBar("绑定手机号");

        ediPhoneNumber = (EditText) findViewById(R.id.edi_bind_phone_number);
        ediSMSCode = (EditText) findViewById(R.id.edi_bind_phone_sms_code);
        UIKits.linkEditAndDel(ediSMSCode, findViewById(R.id.iv_bind_sms_code_del));

        tvSendSMSCode = (TextView) findViewById(R.id.tv_bind_phone_sms_code);
        tvSendSMSCode.setOnClickListener(this);

        btnCommit = (Button) findViewById(R.id.btn_bind_phone_commit);
        btnCommit.setOnClickListener(this);

        tvTips = (TextView) findViewById(R.id.tv_bind_phone_tips);

        // getIsCheckPhone is a string, and Boolean.valueOf is true only for "true" in any letter
        // case. A null or any other text therefore means bind mode.
        if(Boolean.valueOf(AccountMananger.getInstance().getUserinfo().getIsCheckPhone())){
            ediPhoneNumber.setText(AccountMananger.getInstance().getUserinfo().getPhoneNum());
            ediPhoneNumber.setEnabled(false);
            isInUnbindStep = true;
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText("请先解绑当前手机号，再绑定新的手机号");
            btnCommit.setText("下一步");
        }else {
            // The delete button is linked only in bind mode, because only there can the number
            // field be edited.
            UIKits.linkEditAndDel(ediPhoneNumber, findViewById(R.id.iv_bind_phone_del));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps its ticks from updating views after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (R.id.tv_bind_phone_sms_code == id) {
            sendSMSCode();
            // Only emptiness is tested here, so sendAlready becomes true even when sendSMSCode
            // turned the number down for its format.
            if(!TextUtils.isEmpty(ediPhoneNumber.getText().toString())){
                sendAlready = true;
            }
        } else if (R.id.btn_bind_phone_commit == id) {
            if (sendAlready) {
                checkSMSCode();
            } else {
                showMessage("请先获取验证码");
            }
        }
    }

    /**
     * 发送短信前的判断及相应操作
     */
    private void sendSMSCode() {
        String strPhone = ediPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(strPhone)) {
            showMessage("请输入手机号");
            return;
        }

        // A badly formed number only shows a tip; no countdown starts and no request is sent.
        if (!CommonUtils.checkMobileNo(strPhone)) {
            tvTips.setText("请输入正确的手机号!");
            return;
        }

        phoneNumber = strPhone;
        // The countdown and the disabled link start before the request; onError for a send request
        // with code -1 undoes both.
        timer.start();
        tvSendSMSCode.setClickable(false);
        tvSendSMSCode.setTextColor(Color.GRAY);

        AccountBaseRequest request;
        if(isInUnbindStep){
            request = new SendSMSCodeUnBindPhoneRequest(phoneNumber);
        }else{
            request = new SendSMSRequest(phoneNumber);
        }
        request(request);
    }

    /**
     * 校验验证码
     */
    private void checkSMSCode() {
        String strPhone = ediPhoneNumber.getText().toString().trim();
        String strSMSCode = ediSMSCode.getText().toString().trim();
        if (TextUtils.isEmpty(strSMSCode)) {
            showMessage("请输入验证码");
            return;
        }

        // Stays disabled until a check or set-user-info branch in onError re-enables it. A
        // successful check leads to finish() instead.
        btnCommit.setClickable(false);
        AccountBaseRequest request;
        if(isInUnbindStep){
            request = new CheckSMSCodeUnBindUserRequest(strPhone, strSMSCode);
        }else {
            request = new CheckSMSCodeRequest(strPhone, strSMSCode);
        }
        request(request);
    }

    /**
     * 电话号码变更
     * @param resultBean
     */
    public void onSetUserInfoRequest(EditUserInfoBean  resultBean){
        // On success the cached user gets phoneNumber from the last send and is saved, and
        // RESULT_OK tells BindActivity the change worked.
        UserInfo user = AccountMananger.getInstance().getUserinfo();
        user.setPhoneNum(phoneNumber);
        AccountMananger.getInstance().saveUserJsonInfo(user);
        setResult(RESULT_OK);
        finish();
    }

    /**
     *发送验证码
     */
    public void onSendSMSRequest(SendSMSCodeBean bean){
        showMessage("发送成功");
    }

    /**
     * 验证码校验成功
     * @param bean
     */
    public void onCheckSMSCodeRequest(CheckSMSCodeBean bean) {
        // A successful bind-mode check goes on to change the phone number on the server.
        changeUserInfo();
    }

    /**
     *发送解绑手机验证码
     */
    public void onSendSMSCodeUnBindPhoneRequest(SendSMSCodeUnBindPhoneBean bean){
        showMessage("发送成功");
    }

    /**
     * 验证码校验成功
     * @param bean
     */
    public void onCheckSMSCodeUnBindUserRequest(CheckSMSCodeUnBindPhoneBean bean){
        // Unbinding only marks the stored phone as unchecked and keeps the number. RESULT_OK makes
        // BindActivity open a new phone page, which then starts in bind mode.
        UserInfo user = AccountMananger.getInstance().getUserinfo();
        user.setIsCheckPhone("false");
        AccountMananger.getInstance().saveUserJsonInfo(user);

        setResult(RESULT_OK);
        finish();

    }

    /**
     * 更新UserInfo
     */
    private void changeUserInfo() {
        // Sends phoneNumber as the third argument, with the first two null.
        SetUserInfoRequest setUserInfoRequest = new SetUserInfoRequest(null, null, phoneNumber);
        request(setUserInfoRequest);
    }

    @Override
    public void onError(int errorCode, String message, AppRequest request) {
        super.onError(errorCode,message,request);
        if(request instanceof  SetUserInfoRequest){
            // A message appears only for error code -1, but the commit button is re-enabled for
            // every error code.
            if(errorCode==-1){
                LogUtils.d(LOG_TAG,"设置用户信息错误");
                showMessage(message);
            }
            btnCommit.setClickable(true);
        }else if(request instanceof  SendSMSRequest){
            // For send errors, only code -1 resets the link and stops the countdown; other codes
            // leave the countdown to run to its own onFinish.
            if(errorCode==-1){
                LogUtils.d(LOG_TAG,"发送验证码错误");
                showMessage(message);
                tvSendSMSCode.setTextColor(Color.BLUE);
                tvSendSMSCode.setText(R.string.txt_send_sms_code);
                tvSendSMSCode.setClickable(true);
                timer.cancel();
            }
        }else if(request instanceof  CheckSMSCodeRequest){
            if (errorCode == -1) {
                LogUtils.d(LOG_TAG, "验证码验证失败");
                showMessage(message);
            }
            btnCommit.setClickable(true);
        }else if(request instanceof CheckSMSCodeUnBindUserRequest){
            // Same handling as the bind-mode check: a message only for -1, and the commit button
            // re-enabled for any code.
            if (errorCode == -1) {
                LogUtils.d(LOG_TAG, "验证码验证失败");
                showMessage(message);
            }
            btnCommit.setClickable(true);
        }else if (request instanceof  SendSMSCodeUnBindPhoneRequest){
            if(errorCode==-1){
                LogUtils.d(LOG_TAG,"发送验证码错误");
                showMessage(message);
                tvSendSMSCode.setTextColor(Color.BLUE);
                tvSendSMSCode.setText(R.string.txt_send_sms_code);
                tvSendSMSCode.setClickable(true);
                timer.cancel();
            }
        }
    }
}
