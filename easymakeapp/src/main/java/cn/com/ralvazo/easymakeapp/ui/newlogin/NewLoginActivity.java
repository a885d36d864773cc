/*
 * Runs a phone-number login screen that uses an image check code and an SMS code. setMyContentView
 * creates the data binding, and setupLayout then hooks up the text watchers, the privacy-link text
 * and the button background. Both input fields feed trimmed phone and code values into the
 * binding, and login and sendCode read those values back. refreshImage fetches an image code under
 * a fresh requestId, and sendCode must send that same requestId along with the phone and the typed
 * image code. A successful send starts a 60-second countdown on the send button, and a successful
 * check of the SMS code finishes the screen with RESULT_OK.
 */
package cn.com.ralvazo.easymakeapp.ui.newlogin;

import android.content.DialogInterface;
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
import cn.com.ralvazo.easymakeapp.databinding.ActivityLoginNewBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.SimpleWebViewActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.UUID;

public class NewLoginActivity extends BaseActivity implements TextWatcher {


    ActivityLoginNewBinding binding;


    /**
     * Hides the keyboard before finishing, so it does not stay open over the previous screen; the
     * result is still the RESULT_CANCELED set in setupLayout.
     */
    public void clickBack(View view) {
        ViewKits.hideSoftInput(this);
        finish();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_login_new;
    }

    /**
     * Checks input in this order: phone not empty, phone format, privacy box checked. The first
     * failure shows a message and stops without any network call. The SMS code itself is passed on
     * unchecked.
     */
    public void login(View view) {
        ViewKits.hideSoftInput(this);
            final String phone = binding.getPhone();
            String smsCode = binding.getSmsCode();

            if (TextUtils.isEmpty(phone)) {
                DialogKits.get(this).showToast("手机号不能为空");
                return;
            }

            if (!CommonKits.checkPhone(phone)) {
                DialogKits.get(this).showToast("请输入正确的手机号码");
                return;
            }
            if (!binding.cbSecret.isChecked()) {
                // If the privacy box is unchecked, the dialog's only button just dismisses it. The
                // user has to tick the box and tap login again.
                DialogKits.get(this).showConfirmDialog(getString(R.string.login_secret_unchecked_hint, String.format("《%s》", getString(R.string.secret_protocol_name))), getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                return;
            }

            // The progress dialog is tagged "login" so the callback can dismiss exactly this one.
            // The button stays disabled until the callback runs, which blocks double submits.
            DialogKits.get(this).showProgressDialog(R.string.prg_submiting, "login");
            binding.btnLogin.setEnabled(false);

            UserModel.get().checkSMSCode(phone, smsCode, createCallback(
                    new cn.com.ralvazo.easymakelibrary.Callback<UIUser>() {
                        @Override
                        public void onComplete(UIUser user, IError error) {
                            //关闭loading
                            DialogKits.get(NewLoginActivity.this).dismissProgress("login");
                            binding.btnLogin.setEnabled(true);
                            //如果登陆成功就是返回用户信息，失败就是error，根据error做相关提示
                            if (error == null) {
                                DialogKits.get(NewLoginActivity.this).showToast("登录成功");
                                // The result is set before finish so the calling screen receives
                                // RESULT_OK and not the default cancel.
                                setResult(RESULT_OK);
                                finish();
                            } else {

                                ErrorKits.showError(NewLoginActivity.this, error, "登录失败");
                            }
                        }
                    }));

    }


    //注意是三个不同的属性，不是同一个属性
    SendSmsCountTimer countTimer;
    /**
     * Non-null only while an image-code request is in flight; refreshImage uses it to ignore taps
     * until the callback clears it.
     */
    ENCancelable getVerifyImage;
    /**
     * Created by refreshImage and sent with sendCode, which ties the typed image code to the image
     * the server issued. It stays null until the first refresh.
     */
    String requestId;

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick/onFinish calls, which would otherwise update the button
        // of a destroyed screen.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStopVideo(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The same watcher is registered on both fields, so any edit re-reads and trims both. The
     * binding always holds the current values of both fields.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        binding.setPhone(binding.etPhone.getText().toString().trim());
        binding.setSmsCode(binding.etCode.getText().toString().trim());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Counts down 60 seconds with a tick every 500 ms. Checking twice a second keeps the shown
     * seconds from lagging by up to a whole second.
     */
    class SendSmsCountTimer extends CountDownTimer {
        public SendSmsCountTimer() {
            super(60000, 500);
        }

        @Override
        public void onFinish() {
            binding.btnSendCode.setText("获取验证码");
            binding.btnSendCode.setEnabled(true);
            // Clearing the field marks that no countdown is running, so onDestroy has nothing to
            // cancel.
            countTimer = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Adds 1 so the label never shows 0 while time remains. For example, 59,500 ms gives
            // 59 + 1 = 60, and 400 ms gives 0 + 1 = 1.
            binding.btnSendCode.setText(String.format("重新获取(%d)", ((millisUntilFinished / 1000) + 1)));
        }
    }




    public void refreshImage(View view) {
        if (getVerifyImage != null) return;
        // A new id is made on each refresh, so an image code typed for an older image is sent
        // against the newest request id.
        requestId = UUID.randomUUID().toString();
        getVerifyImage = UserCenter.getSendSMSImageVerify(requestId, createCallback(new cn.com.ralvazo.easymakelibrary.Callback<Bitmap>() {
            @Override
            public void onComplete(Bitmap bitmap, IError error) {
                // Cleared on success and on failure alike, so a failed fetch can be retried. On
                // failure the old image stays on screen.
                getVerifyImage = null;
                if (bitmap != null) {
                    binding.ivImageVerify.setImageBitmap(bitmap);
                }
            }
        }));
    }

    public void sendCode(View view) {
        final String phone = binding.getPhone();
        String verify = binding.etImageCode.getText().toString().trim();// 图验码

        if (TextUtils.isEmpty(phone)) {
            DialogKits.get(this).showToast("手机号不能为空");
            return;
        }

        if (!CommonKits.checkPhone(phone)) {
            DialogKits.get(this).showToast("请输入正确的手机号码");
            return;
        }

        ViewKits.hideSoftInput(this);
        // The send button stays disabled from here on; only a failure, or the countdown's
        // onFinish, enables it again.
        binding.btnSendCode.setEnabled(false);
        UserCenter.sendSMSCode(phone, verify, requestId, createCallback(new cn.com.ralvazo.easymakelibrary.Callback<Void>() {
            @Override
            public void onComplete(Void result, IError error) {
                if (error == null) {
                    countTimer = new SendSmsCountTimer();
                    countTimer.start();

                    // Sets the label right away so it does not show the old text until the first
                    // tick.
                    binding.btnSendCode.setText("重新获取(60)");
                    DialogKits.get(NewLoginActivity.this).showToast("已为您发送验证码，请查收");
                } else {
                    binding.btnSendCode.setEnabled(true);
                    ErrorKits.showError(NewLoginActivity.this, error, "获取失败");
                }

            }
        }));
    }
    @Override
    protected void setMyContentView() {
        binding = DataBindingUtil.setContentView(this, contentLayoutId());
    }
    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        secret();
        binding.etPhone.addTextChangedListener(this);
        binding.etCode.addTextChangedListener(this);


        // This is the default result, so leaving by back or clickBack reports a cancel; only a
        // successful login replaces it.
        setResult(RESULT_CANCELED);

        //按钮背景
        float radius = ViewKits.dip2Px(this, 50.0F);
        // The third color is the button color with its alpha masked by 0x80. For example, opaque
        // 0xFF alpha becomes 0x80, which is about half transparent.
        binding.btnLogin.setBackground(ViewKits.createStateListDrawable(radius,
                ContextCompat.getColor(this, R.color.bg_button_full),
                ContextCompat.getColor(this, R.color.bg_button_full),
                ContextCompat.getColor(this, R.color.bg_button_full) & 0x80ffffff));
    }

    /**
     * Builds the privacy sentence with the protocol name in 《》 and colors that same 《name》 text.
     * Tapping it opens the license page online, or a page bundled in the app's assets when there
     * is no network.
     */
    void secret() {
        String text = getString(R.string.login_secret_text,String.format("《%s》", getString(R.string.secret_protocol_name)));
        String flagText = String.format("《%s》", getString(R.string.secret_protocol_name));
        int color = ContextCompat.getColor(this, R.color.common_blue);
        ViewKits.flagTextColor(binding.tvSecret, text, flagText, color, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonKits.checkNetWork(getBaseContext())) {
                    SimpleWebViewActivity.startMe(NewLoginActivity.this, getString(R.string.secret_protocol_name), CommonModel.get().getLicenceURL());
                } else {
                    SimpleWebViewActivity.startMe(NewLoginActivity.this, getString(R.string.secret_protocol_name), "file:///android_asset/hongqiao_user_agent.htm");
                }
            }
        });
    }
}
