/*
 * Confirms a submitted question and displays the code returned for it, closing when the OK button
 * is tapped.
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

public class ZMAskSuccessActivity extends BaseActivity {

    static final String EXTRA_CODE = "code";

    public static void startMe(Activity context, String code) {
        Intent intent = new Intent(context, ZMAskSuccessActivity.class);
        intent.putExtra(EXTRA_CODE, code);
        // Passes the duty of returning a result on from ZMAskActivity, which finishes right after
        // this call, so the result set here reaches the screen that opened the ask form.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zm_ask_success;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        JinYunActionBar ab = (JinYunActionBar) findViewById(R.id.actionbar);
        ab.initBackActoinBar("");
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvCode = (TextView) findViewById(R.id.tv_code);
        tvCode.setText(getIntent().getStringExtra(EXTRA_CODE));
        // Set on creation, so leaving this screen by any route reports success to that caller.
        setResult(RESULT_OK);
    }
}
