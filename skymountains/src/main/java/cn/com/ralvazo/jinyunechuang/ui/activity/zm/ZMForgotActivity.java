/*
 * Sends an entered email address to the server to recover a query code and reports the outcome in
 * place, without leaving the screen. The OK button is disabled while the request runs and enabled
 * again when any request completes.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity.zm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.zm.ZMForgotRequest;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

/**
 * 找回查询码
 */
public class ZMForgotActivity extends BaseActivity {

    private EditText mEtEmail;
    private View mBtnOk;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zm_forgot;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        JinYunActionBar ab = (JinYunActionBar) findViewById(R.id.ab_zm_forgot);
        ab.initBackActoinBar(getString(R.string.jy_zm_back_query_code));

        mEtEmail = (EditText) findViewById(R.id.et_email);
        mBtnOk = findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (R.id.btn_ok == id) {//确定
            clickOk();
        }
    }

    /**
     * 点击到确定
     */
    private void clickOk() {
        // Only emptiness is checked here; the format is left to the server, whose rejection lands
        // in onError.
        String email = mEtEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showMessage(getString(R.string.jy_hint_asked_email));
        } else {
            mBtnOk.setEnabled(false);
            request(new ZMForgotRequest(email), getString(R.string.jy_zm_querying));
        }
    }

    @Override
    public void onComplate(AppRequest request) {
        super.onComplate(request);
        // Re-enabled for every finished request, pairing with the disable in clickOk.
        mBtnOk.setEnabled(true);
    }

    /**
     * On success only a message is shown; the screen stays open for another try.
     */
    public void onZMForgotRequest(BaseBean result) {
        showMessage(getString(R.string.jy_zm_back_qc_success));
    }

    @Override
    public void onError(int errorCode, String message, AppRequest request) {
        super.onError(errorCode, message, request);
        // Any error from the recovery request, whatever its code, is shown as an invalid email,
        // after the base handling has run.
        if (request instanceof ZMForgotRequest) {
            showMessage(getString(R.string.jy_zm_invalid_email));
        }
    }
}
