/*
 * setupLayout titles the back action bar, then initInputPart places the first registration
 * fragment in its container, skipping the add when one is already there.
 */
package cn.com.ralvazo.skymountains.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.skymountains.R;
import cn.com.ralvazo.skymountains.fragment.BaseRegistFragment;
import cn.com.ralvazo.skymountains.fragment.RegisterInputAccountPaswordFragment;

public class RegistActivity extends BaseActivity {
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register_ts;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        JinYunActionBar abRegisterTs = (JinYunActionBar) findViewById(R.id.ab_register_ts);
        abRegisterTs.initBackActoinBar("注册");
        initInputPart();
    }

    private void initInputPart() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Checking the container also covers recreation, where the restored fragment already
        // occupies it; a second add would overlap it.
        if (fragmentManager.findFragmentById(R.id.fl_edit_part_ts) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added without a tag, so this fragment can only be found by its container id
        // R.id.fl_edit_part_ts.
        transaction.add(R.id.fl_edit_part_ts,
                BaseRegistFragment.initFragment(RegisterInputAccountPaswordFragment.class, 0, "", ""));
        // The commit runs later on the main thread, so findFragmentById still returns null right
        // after this call.
        transaction.commit();
    }
}
