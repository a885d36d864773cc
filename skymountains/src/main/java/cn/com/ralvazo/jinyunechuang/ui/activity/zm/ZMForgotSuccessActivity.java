/*
 * Shows the result of a query-code recovery, telling the user whether it succeeded or failed for
 * the given email, and closes on OK.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity.zm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

/**
 * 找回查询码成功
 */
public class ZMForgotSuccessActivity extends BaseActivity {

    static final String EXTRA_TITLE = "title";
    static final String EXTRA_EMAIL = "email";
    static final String EXTRA_SUCCESS = "success";

    /**
     * On success the calling screen is finished before this one starts, so back goes past the
     * caller; on failure the caller stays underneath for another attempt. finish only schedules
     * the close, so starting from the finishing activity still works.
     */
    public static void startMe(Activity activity, String title, String email, boolean success) {
        Intent intent = new Intent(activity, ZMForgotSuccessActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_EMAIL, email);
        intent.putExtra(EXTRA_SUCCESS, success);
        if(success) {
            activity.finish();
        }
        activity.startActivity(intent);
    }


    TextView mTvContent;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zm_forgot_success;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        JinYunActionBar ab = (JinYunActionBar) findViewById(R.id.actionbar);
        ab.initBackActoinBar("");
        mTvContent = (TextView) findViewById(R.id.tv_content);
        // A missing extra reads as false, so the failure text is shown; both templates get the
        // email as their format argument.
        if (getIntent().getBooleanExtra(EXTRA_SUCCESS, false)) {//成功
            mTvContent.setText(String.format(getString(R.string.jy_zm_forgot_success_tip),
                    getIntent().getStringExtra(EXTRA_EMAIL)));
        } else {//失败
            mTvContent.setText(String.format(getString(R.string.jy_zm_forgot_fail_tip),
                    getIntent().getStringExtra(EXTRA_EMAIL)));
        }

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
