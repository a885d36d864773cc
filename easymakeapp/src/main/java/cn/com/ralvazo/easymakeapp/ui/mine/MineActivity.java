/*
 * Hosts MineFragment. start() launches the activity from any Context, and setupLayout adds a
 * single fragment instance into rl_mine_root, tagged with the fragment's class name.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;

/**
 * 设置界面的activity
 */
public class MineActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MineActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // If a fragment with that tag already exists, for example one restored after the activity
        // was recreated, the method returns early instead of stacking a second copy.
        if (getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName()) != null) {
            return;
        }
        MineFragment fragment = BaseFragment.newInstance(MineFragment.class, MineFragment.class.getName());
        // commitAllowingStateLoss lets the transaction commit even after the activity's state has
        // been saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.rl_mine_root, fragment, MineFragment.class.getName())
                .show(fragment).commitAllowingStateLoss();


    }

}
