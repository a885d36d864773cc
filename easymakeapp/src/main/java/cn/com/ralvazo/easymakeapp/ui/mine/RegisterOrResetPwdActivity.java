/*
 * Runs one screen for both registration and password reset, chosen by the boolean "isReset" extra,
 * which defaults to true. setupLayout calls initView to set the title and button label and, in
 * register mode only, an agreement line with a clickable terms link. sendCode requests an SMS code
 * for the phone field and on success starts SendSmsCountTimer, which keeps the send button
 * disabled for 60 seconds while counting down; onDestroy cancels a running timer.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.SimpleWebViewActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import java.util.List;

public class RegisterOrResetPwdActivity extends BaseActivity {


    @BindView(R.id.btn_send_code)
    TextView btnSendCode;
    @BindViews({R.id.et_phone, R.id.et_code, R.id.et_pwd, R.id.et_pwd_again})
    List<EditText> list_edit;

    @BindView(R.id.title_template)
    TextView title_template;
    boolean isReset = true;
    SendSmsCountTimer countTimer;
    @BindView(R.id.btn_login)
    Button btn_login;

    private void initView() {
        isReset = getIntent().getBooleanExtra("isReset", true);
        TextView text_assign = (TextView) findViewById(R.id.text_assign);
        text_assign.setVisibility(isReset ? View.GONE : View.VISIBLE);
        text_assign.setText("点击注册,表示您同意");
        title_template.setText(isReset ? "重置密码" : "注册");
        btn_login.setText(isReset ? "确定" : "注册");
        if (!isReset) {
            SpannableString span = new SpannableString("服务和隐私条款");
            // The span covers the whole link text; clicking opens CommonModel's licence URL in
            // SimpleWebViewActivity, and updateDrawState draws it white and underlined.
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    SimpleWebViewActivity.startMe(RegisterOrResetPwdActivity.this, getString(R.string.secret_protocol_name),
                            CommonModel.get().getLicenceURL());
                }


                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(Color.WHITE);
                }

            }, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            text_assign.append(span);
            // LinkMovementMethod lets the ClickableSpan receive taps; without it the link text
            // only displays.
            text_assign.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_register_or_reset_pwd;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {

        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching the button after destroy; when the timer
        // runs out, onFinish has already nulled the field, so this is skipped.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        super.onDestroy();
    }


    /**
     * 点击返回
     *
     * @param view
     */
    public void clickBack(View view) {
        onBackPressed();
    }


    public void sendCode(View view) {

        if (list_edit != null) {
            String cellphone = list_edit.get(0).getText().toString().trim();
            if (TextUtils.isEmpty(cellphone)) {
                Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // Disabled before the request so repeated taps send nothing more; a failure re-enables
            // btnSendCode, while success leaves it disabled until the timer's onFinish.
            view.setEnabled(false);
            UserCenter.sendSMSCode(cellphone
                    , createCallback(new Callback<Void>() {
                        @Override
                        public void onComplete(Void result, IError error) {
                            if (error == null) {
                                countTimer = new SendSmsCountTimer();
                                countTimer.start();
                                btnSendCode.setText("重新获取(60)");
                                DialogKits.get(RegisterOrResetPwdActivity.this).showToast("已为您发送验证码，请查收");
                            } else {
                                btnSendCode.setEnabled(true);
                                ErrorKits.showError(RegisterOrResetPwdActivity.this, error, "获取失败");
                            }
                        }
                    }));
        }
    }


    class SendSmsCountTimer extends CountDownTimer {


        public SendSmsCountTimer() {
            // 60 seconds in total, ticking every 500 ms so the shown second changes close to on
            // time.
            super(60 * 1000, 500);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The +1 makes the label count from 60 down to 1: 59,600 ms left shows 60, 400 ms left
            // shows 1, and onFinish then restores the label.
            btnSendCode.setText(String.format("重新获取(%d)", millisUntilFinished / 1000 + 1));
        }

        @Override
        public void onFinish() {
            btnSendCode.setText("获取验证码");
            btnSendCode.setEnabled(true);
            countTimer = null;
        }
    }
}
