/*
 * Logs a user in with a phone number and an SMS code; requesting the SMS also takes an image check
 * code. refreshImage fetches the image under a fresh requestId, and sendCode sends the typed image
 * code with that same requestId. After a successful send, a 60-second SendSmsCountTimer keeps the
 * send button disabled. login checks the phone and the privacy checkbox, verifies the code through
 * UserModel and finishes with RESULT_OK. The text watcher keeps the binding's phone and code in
 * step with the inputs.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.ActivityLoginBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.SimpleWebViewActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.UUID;

public class LoginActivity extends BaseActivity
        implements TextWatcher
{
    ActivityLoginBinding binding;
    /**
     * Non-null only while a countdown runs; onFinish and onDestroy reset it.
     */
    SendSmsCountTimer countTimer;
    /**
     * Non-null while an image request is pending, which blocks overlapping refreshes.
     */
    ENCancelable getVerifyImage;
    /**
     * Created anew by each refreshImage call and sent by sendCode; it stays null until the first
     * refresh.
     */
    String requestId;

    @Override protected int contentLayoutId()
    {
        return R.layout.activity_login;
    }

    public void clickBack(View v)
    {
        ViewKits.hideSoftInput(this);
        finish();
    }

    /**
     * Cancelling the timer stops further ticks from writing to the binding after the activity is
     * gone.
     */
    @Override protected void onDestroy()
    {
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        super.onDestroy();
    }

    @Override protected void onResume()
    {
        super.onResume();
        setStopVideo(false);
    }

    public void forgetPwd(View v)
    {
        startActivity(new Intent(LoginActivity.this, RegisterOrResetPwdActivity.class));
    }

    public void refreshImage(View v)
    {
        if (getVerifyImage != null) return;//验证码还在加载中，不执行新的刷新操作
        // Each refresh uses a new UUID, and sendCode sends whichever one is current.
        requestId = UUID.randomUUID().toString();
        getVerifyImage = UserCenter.getSendSMSImageVerify(requestId, createCallback(new Callback<Bitmap>() {
            @Override
            public void onComplete(Bitmap data, IError error) {
                getVerifyImage = null;
                // On failure the previous image stays in place; getVerifyImage is cleared in
                // either case so the user can refresh again.
                if (data != null) {
                    binding.ivImageVerify.setImageBitmap(data);
                }
            }
        }));
    }

    public void sendCode(View v)
    {
        String phone = binding.getPhone();
        String imageCode = binding.etImageCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            DialogKits.get(this).showToast("手机号不能为空");
            return;
        }
        if (!CommonKits.checkPhone(phone)) {
            DialogKits.get(this).showToast("请输入正确的手机号码");
            return;
        }
        ViewKits.hideSoftInput(this);
        // The button stays disabled during the request. On success the countdown re-enables it; on
        // failure it is re-enabled at once.
        binding.btnSendCode.setEnabled(false);
        UserCenter.sendSMSCode(phone, imageCode, requestId, createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void data, IError error) {
                if (error == null) {
                    countTimer = new SendSmsCountTimer();
                    countTimer.start();
                    binding.btnSendCode.setText("重新获取(60)");
                    DialogKits.get(LoginActivity.this).showToast("已为您发送验证码，请查收");
                } else {
                    binding.btnSendCode.setEnabled(true);
                    ErrorKits.showError(LoginActivity.this, error, "获取失败");
                }
            }
        }));
    }

    public void login(View v)
    {
        ViewKits.hideSoftInput(this);
        String phone = binding.getPhone();
        String code = binding.getSmsCode();
        if (TextUtils.isEmpty(phone)) {
            DialogKits.get(this).showToast("手机号不能为空");
            return;
        }
        if (!CommonKits.checkPhone(phone)) {
            DialogKits.get(this).showToast("请输入正确的手机号码");
            return;
        }
        // Login is refused until the privacy checkbox is ticked; the dialog only explains this and
        // is dismissed.
        if (!binding.cbSecret.isChecked()) {
            DialogKits.get(this).showConfirmDialog(getString(R.string.login_secret_unchecked_hint,
                            String.format("《%s》", getString(R.string.secret_protocol_name))),
                    getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });
            return;
        }
        // The progress dialog is tagged "login" so that the callback dismisses this same dialog by
        // its tag.
        DialogKits.get(this).showProgressDialog(R.string.prg_submiting, "login");
        binding.btnLogin.setEnabled(false);
        UserModel.get().checkSMSCode(phone, code, createCallback(new Callback<UIUser>() {
            @Override
            public void onComplete(UIUser data, IError error) {
                DialogKits.get(LoginActivity.this).dismissProgress("login");
                binding.btnLogin.setEnabled(true);
                if (error == null) {
                    DialogKits.get(LoginActivity.this).showToast("登录成功");
                    // RESULT_OK is set only here; setupLayout sets RESULT_CANCELED so that any
                    // other exit reports a cancel.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ErrorKits.showError(LoginActivity.this, error, "登录失败");
                }
            }
        }));
    }

    @Override
    protected void setMyContentView() {
        // Inflates the layout through data binding, so views are reached through the binding
        // object.
        binding = DataBindingUtil.setContentView(this, contentLayoutId());
    }

    @Override protected void setupLayout(Bundle savedInstanceState)
    {
        binding.etPhone.addTextChangedListener(this);
        binding.etCode.addTextChangedListener(this);
        setResult(RESULT_CANCELED);
    }

    void secret()
    {
        ViewKits.flagTextColor(binding.tvSecret,
                getString(R.string.login_secret_text,
                        String.format("《%s》", getString(R.string.secret_protocol_name))),
                String.format("《%s》", getString(R.string.secret_protocol_name)),
                ContextCompat.getColor(this, R.color.common_blue),
                new View.OnClickListener()
                {
                    @Override public void onClick(View v)
                    {
                        SimpleWebViewActivity.startMe(LoginActivity.this, getString(R.string.secret_protocol_name),
                                CommonModel.get().getLicenceURL());
                    }
                });
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    /**
     * A change in either field rewrites both the phone and the smsCode on the binding, trimmed;
     * login and sendCode read these values.
     */
    @Override public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        binding.setPhone(binding.etPhone.getText().toString().trim());
        binding.setSmsCode(binding.etCode.getText().toString().trim());
    }

    @Override public void afterTextChanged(Editable s)
    {

    }

    class SendSmsCountTimer extends CountDownTimer
    {
        public SendSmsCountTimer()
        {
            // Runs for 60 seconds and ticks every 500 ms, so the displayed second count changes
            // without lag.
            super(60000, 500);
        }

        @Override public void onFinish()
        {
            binding.btnSendCode.setText("获取验证码");
            binding.btnSendCode.setEnabled(true);
            countTimer = null;
        }

        @Override public void onTick(long millisUntilFinished)
        {
            // Rounds up: 59,500 ms left gives 59 + 1 = 60, and 800 ms left gives 0 + 1 = 1.
            binding.btnSendCode.setText(String.format("重新获取(%d)",
                    millisUntilFinished / 1000 + 1));
        }
    }
}
