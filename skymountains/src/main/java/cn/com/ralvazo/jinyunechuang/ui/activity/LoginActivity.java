/*
 * Logs a user in with a one-time SMS code in two round trips. The phone number is checked locally
 * and sent in a SendSMSCode2LoginRequest. On success, onSendSMSCode2LoginRequest locks the phone
 * field and starts a 60-second countdown on the send button. An editor action on the code field
 * then sends the phone and code in a CheckSMSCode2LoginRequest. onCheckSMSCode2LoginRequest shows
 * a success message and closes the screen.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.data.user.CheckSMSCode2LoginBean;
import cn.com.ralvazo.jinyunechuang.model.data.user.SendSMSCode2LoginBean;
import cn.com.ralvazo.jinyunechuang.model.request.user.CheckSMSCode2LoginRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.SendSMSCode2LoginRequest;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

public class LoginActivity extends BaseActivity {

    private EditText mEditPhone;
    private EditText mEditSMSCode;
    private TextView mTvSendSMSCode;

    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // Sets the window's enter and exit animation style to BottomToTopAnim, so the screen
        // slides in and out vertically.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.windowAnimations = R.style.BottomToTopAnim;
        getWindow().setAttributes(lp);

        findViewById(R.id.iv_close).setOnClickListener(this);

        View bgStatus = findViewById(R.id.bg_status);
        // From API 21 on, the status-bar placeholder is sized to the action bar's recorded
        // status-bar height and shown. Below that it keeps whatever visibility the layout gives
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bgStatus.getLayoutParams().height = JinYunActionBar.status_height;
            bgStatus.setVisibility(View.VISIBLE);
        }

        mEditPhone = (EditText) findViewById(R.id.edit_login_phonenumber);
        mTvSendSMSCode = (TextView) findViewById(R.id.tv_login_send_sms_code);
        mTvSendSMSCode.setOnClickListener(this);
        mEditSMSCode = (EditText) findViewById(R.id.edit_login_sms_code);
        // Any editor action on the code field, such as the keyboard's Done key, starts
        // verification. Returning true consumes the action.
        mEditSMSCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                checkSMSCode();
                return true;
            }
        });

        UIKits.linkEditAndDel(mEditPhone, findViewById(R.id.iv_login_phone_number_del));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_login_send_sms_code:
                getSMSCode();
                break;
        }
    }

    /**
     * The phone is validated in order: first for emptiness, then for format through
     * CommonUtils.checkMobileNo. Either failure shows a message and sends nothing.
     */
    private void getSMSCode() {
        String phone = mEditPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showMessage("手机号不能为空");
            return;
        }
        if (!CommonUtils.checkMobileNo(phone)) {
            showMessage("请输入合法手机号");
            return;
        }

        SendSMSCode2LoginRequest request = new SendSMSCode2LoginRequest(phone);
        request(request);
    }

    /**
     * Called with the send result. Disabling the phone field ties the later code check to the
     * number the code was sent to. The send button stays unclickable until the timer's onFinish;
     * the phone field is not re-enabled there.
     */
    public void onSendSMSCode2LoginRequest(SendSMSCode2LoginBean bean) {
        showMessage(getString(R.string.jy_send_success));
        mEditPhone.setEnabled(false);
        mTvSendSMSCode.setClickable(false);
        timer.start();
    }

    /**
     * Only the code is checked for emptiness here. The phone is taken as it currently stands in
     * the field.
     */
    private void checkSMSCode() {
        String phone = mEditPhone.getText().toString();
        String code = mEditSMSCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showMessage("验证码不能为空");
            return;
        }
        CheckSMSCode2LoginRequest request = new CheckSMSCode2LoginRequest(phone, code);
        request(request);
    }

    public void onCheckSMSCode2LoginRequest(CheckSMSCode2LoginBean bean) {
        showMessage("登录成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops onTick and onFinish from updating the button after the
        // activity is gone.
        timer.cancel();
        super.onDestroy();
    }


    /**
     * Counts down 60000 ms in 1000 ms ticks. The label shows whole seconds left, for example 59000
     * / 1000 = 59. The timer is created with the activity but only started after a successful
     * send, when mTvSendSMSCode is already bound.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            mTvSendSMSCode.setText(getString(R.string.txt_time_count, millisUntilFinished / 1000));
        }

        public void onFinish() {
            mTvSendSMSCode.setText(R.string.txt_send_sms_code);
            mTvSendSMSCode.setClickable(true);
        }
    };
}
