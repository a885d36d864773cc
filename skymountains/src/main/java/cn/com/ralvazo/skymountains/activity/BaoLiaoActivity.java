/*
 * Supplies its layout through getContentLayoutId and, in setupLayout, adds the input fragment to
 * the container on a fresh launch only.
 */
package cn.com.ralvazo.skymountains.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.skymountains.R;
import cn.com.ralvazo.skymountains.fragment.BaoLiaoInputFragment;

/**
 * Shows BaoLiaoInputFragment inside R.id.fl_baoliao.
 */
public class BaoLiaoActivity extends BaseActivity {

    public static void startPage(Context context) {
        Intent intent = new Intent();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_baoliao;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again here would stack a second copy in the container.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is tagged with its class name, so findFragmentByTag can use that name to
        // look it up.
        fragmentTransaction.add(R.id.fl_baoliao, BaseFragment
                .newInstance(BaoLiaoInputFragment.class, BaoLiaoInputFragment.class.getName()));
        // commit schedules the add instead of running it at once, so the fragment is not yet
        // attached when setupLayout returns.
        fragmentTransaction.commit();
    }
}
