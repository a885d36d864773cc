/*
 * Push settings screen with a back-titled action bar and one switch image.
 */
package cn.com.ralvazo.skymountains.activity;

import android.os.Bundle;
import android.widget.ImageView;

import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.UserSettingActivity;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.skymountains.R;

public class PushSettingActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_push_setting;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        JinYunActionBar jActionBar = (JinYunActionBar) findViewById(R.id.ab_setting);
        jActionBar.initBackActoinBar("推送设置");
        ImageView switchPush = (ImageView) findViewById(R.id.iv_switch_push);
        // Hands the switch view to UserSettingActivity's static helper, which configures it for
        // the push setting.
        UserSettingActivity.initSettingPush(this, switchPush);
    }
}
