/*
 * Displays the about page: BaseActivity inflates the layout named by contentLayoutId, and
 * setupLayout then fills the version text view with a fixed version label.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

public class AboutActivity extends BaseActivity {
    @Override
    protected int contentLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        TextView tvAboutVersion = findViewById(R.id.tv_about_version);
        tvAboutVersion.setText("版本号 : V3.2.2");
    }
}
