/*
 * Settings screen that hosts SettingItemsFragment. It snapshots the no-image setting when opened
 * and, on destroy, broadcasts a change only if that setting differs from the snapshot.
 */
package cn.com.ralvazo.skymountains.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.com.ralvazo.jinyunechuang.app.AppLocalBroadcastReceiver;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.jinyunechuang.tools.AppConfig;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.skymountains.R;
import cn.com.ralvazo.skymountains.fragment.SettingItemsFragment;

public class SettingActivity extends BaseActivity {
    /**
     * Holds AppConfig.isNoImage at setup time, despite the field's name.
     */
    boolean isOnlyWifiLoad;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        isOnlyWifiLoad = AppConfig.isNoImage(this);
        JinYunActionBar jActionBar = (JinYunActionBar) findViewById(R.id.ab_setting);
        jActionBar.initBackActoinBar("设置");
        // Skipped on recreation because the restored fragment is already present. Since ft.add is
        // used, a second add would stack a duplicate.
        if (savedInstanceState == null) {
            initSettingItems();
        }
    }

    private void initSettingItems() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_setting_items, BaseFragment.newInstance(SettingItemsFragment.class, SettingItemsFragment.class.getName())).commit();
    }

    @Override
    protected void onDestroy() {
        // If the setting was false on open and true now, one broadcast is sent. If it was toggled
        // twice and ends unchanged, no broadcast is sent.
        if (isOnlyWifiLoad != AppConfig.isNoImage(this)) {
            AppLocalBroadcastReceiver.sendChangeImageLoad(this);
        }
        super.onDestroy();
    }
}
