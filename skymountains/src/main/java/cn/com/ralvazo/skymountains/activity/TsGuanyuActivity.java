/*
 * Shows the about screen: it sets up a back action bar titled 关于 and fills the version label with
 * "v" followed by the app's version name.
 */
package cn.com.ralvazo.skymountains.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.skymountains.R;

public class TsGuanyuActivity extends BaseActivity {
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_ts_guanyu;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        ((JinYunActionBar) findViewById(R.id.ab_guanyu)).initBackActoinBar("关于");
        TextView tv= (TextView) findViewById(R.id.tv_version);
        tv.setText("v"+ CommonUtils.getAppVersionName(this));
    }
}
