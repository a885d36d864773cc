/*
 * Shows a confirmation screen whose only dynamic content is a code string passed in by the caller.
 * startMe puts the string under the "code" extra and starts this activity for a result.
 * setupLayout reads the same key back and writes it into the bound text view.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

public class AskSuccessActivity extends BaseActivity{

    @BindView(R.id.tv_ask_success_code)
    TextView mTvAskSuccessCode;

    public static void startMe(String name, Activity activity, int requestCode){
        Intent intent = new Intent(activity, AskSuccessActivity.class);
        // The key "code" must match the one read in setupLayout.
        intent.putExtra("code", name);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_ask_success;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // Runs after the base class has set the layout, so the bound text view is ready to use.
        String code = getIntent().getStringExtra("code");
        mTvAskSuccessCode.setText(code);
    }
}
