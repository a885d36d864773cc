/*
 * Looks up a submitted question by its query code and opens the result screen, with a link to
 * recover a forgotten code. The OK button is disabled while the lookup runs and re-enabled when
 * that request completes.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity.zm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.data.ZMQuery;
import cn.com.ralvazo.jinyunechuang.model.data.root.ZMQueryBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.zm.ZMQueryRequest;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

/**
 * 按查询码查询结果
 */
public class ZMQueryActivity extends BaseActivity {

    private EditText mEtCode;
    private View mBtnOk;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zm_query;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        JinYunActionBar ab = (JinYunActionBar) findViewById(R.id.ab_zm_query);
        ab.initBackActoinBar(getString(R.string.jy_zm_result_query));

        mEtCode = (EditText) findViewById(R.id.et_query_code);
        mBtnOk = findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(this);
        findViewById(R.id.btn_forgot).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (R.id.btn_ok == id) {
            clickOk();
        } else if (R.id.btn_forgot == id) {
            clickForgot();
        }
    }

    /**
     * 点击到找回查询码
     */
    private void clickForgot() {
        // Opens the recovery screen on top of this one, so back returns here.
        startActivity(new Intent(this, ZMForgotActivity.class));
    }

    /**
     * 点击到确认
     */
    private void clickOk() {
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showMessage(getString(R.string.jy_hint_query_code));
        } else {
            mBtnOk.setEnabled(false);
            request(new ZMQueryRequest(code), getString(R.string.jy_zm_querying));
        }
    }

    @Override
    public void onComplate(AppRequest request) {
        super.onComplate(request);
        // Only the lookup request re-enables the button, so other requests finishing cannot
        // re-enable it early.
        if (request instanceof ZMQueryRequest) {
            mBtnOk.setEnabled(true);
        }
    }

    /**
     * The code is copied from the response wrapper onto the ZMQuery because only that object is
     * handed to ZMQueryResultActivity. A null query opens nothing and the user stays on this
     * screen.
     */
    public void onZMQueryRequest(ZMQueryBean result) {
        ZMQuery zmQuery = result.getQuery();
        if (zmQuery != null) {
            zmQuery.setQueryCode(result.getQueryCode());
            ZMQueryResultActivity.startMe(this, zmQuery);
        }
    }
}
