/*
 * Asks the server about the login code passed in the "code" extra, then shows either an
 * invalid-code view or a confirm button. Confirming sends the code to
 * UserCenter.confirmQRCodeLogin and closes the screen on success. needCancel tracks whether
 * leaving through clickBack must tell the server to cancel. It starts true and is cleared once the
 * code is found invalid or a confirm answer comes back.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.qrcode.LoginQRCode;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

public class ScanCodeLoginActivity extends BaseActivity {

    String code;

    View mContentView;
    ImageView mIvLogo;
    TextView mTvTitle;
    TextView mTvSubTitle;
    Button mBtnConfirm;

    LoginQRCode loginQRCode;
    boolean needCancel = true;

    public static void startMe(Context context, String code){
        Intent intent = new Intent(context, ScanCodeLoginActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_scan_code_login;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // Null when the screen was started without the extra; the value is passed unchanged to
        // every UserCenter call.
        code = getIntent().getStringExtra("code");

        mContentView = findViewById(R.id.ll_content);

        mIvLogo = (ImageView) findViewById(R.id.iv_login_logo);
        mTvTitle = (TextView) findViewById(R.id.tv_login_title);
        mTvSubTitle = (TextView) findViewById(R.id.tv_login_sub_title);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);

        loadCodeInfo();
    }

    public void clickBack(View view) {
        // Tells the server the login is cancelled before leaving, when a cancel is still needed.
        // Null means no answer is awaited.
        if (needCancel) {
            UserCenter.cancelQRCodeLogin(code, null);
        }
        onBackPressed();
    }

    void loadCodeInfo(){
        UserCenter.loadLoginQRCode(code, createCallback(new Callback<LoginQRCode>() {
            @Override
            public void onComplete(LoginQRCode result, IError error) {
                // The content is shown once any answer arrives, valid or not.
                mContentView.setVisibility(View.VISIBLE);

                // 证明是失效的二维码
                if (error != null || result == null){
                    // An invalid code needs no cancel sent to the server.
                    needCancel = false;
                    showInvalid();
                } else {
                    showLogin(result);
                }
            }
        }));
    }

    void showInvalid(){
        mIvLogo.setImageResource(R.drawable.logo_qrcode_invalid);
        mTvSubTitle.setText("请返回电脑重新扫描");
        mBtnConfirm.setText("重新扫描");
        // This button only goes back, without the cancel that clickBack may send.
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    void showLogin(LoginQRCode qrCode){
        // Confirm is wired only after the code is known to be valid.
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickConfirm(v);
            }
        });
    }

    public void clickConfirm(final View v){
        // Disabled at once to block a second tap while the request is pending. Every failure path
        // enables it again, and success closes the screen.
        v.setEnabled(false);
        if (!CommonKits.checkNetWork(this)){
            v.setEnabled(true);
            return;
        }
        DialogKits.get(this).showProgressDialog(null);
        UserCenter.confirmQRCodeLogin(code, createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void result, IError error) {
                // Cleared for both success and failure, so clickBack after a failed confirm sends
                // no cancel.
                needCancel = false;
                DialogKits.get(ScanCodeLoginActivity.this).dismissProgress();
                if (error == null){
                    finish();
                } else {
                    v.setEnabled(true);
                    // TYPE_RESULT with -202 is the expired-code case and switches to the invalid
                    // view. Any other error keeps the confirm button for another try.
                    if (error.errorType() == IError.TYPE_RESULT && error.errorCode() == -202){
                        DialogKits.get(ScanCodeLoginActivity.this).showToast("二维码已失效，请重新扫描");
                        showInvalid();
                    } else {
                        DialogKits.get(ScanCodeLoginActivity.this).showToast("登录失败，请稍后重试");
                    }
                }
            }
        }));
    }
}
