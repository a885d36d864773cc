/*
 * Login screen that places the account/password input fragment and the third-party login fragment
 * into two containers in one transaction.
 */
package cn.com.ralvazo.skymountains.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.skymountains.R;
import cn.com.ralvazo.skymountains.fragment.LoginInputAccountPasswordFragment;
import cn.com.ralvazo.skymountains.fragment.ThirdPartLoginFragment;

public class LoginActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult, so the caller's onActivityResult receives 33.
     */
    private static int RESULT = 33;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivityForResult(intent, RESULT);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login_ts;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        JinYunActionBar abLoginTs = (JinYunActionBar) findViewById(R.id.ab_login_ts);
        abLoginTs.initBackActoinBar("登录");
        initInputView();
        initThirdPart();
    }

    private void initInputView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Runs whatever the value of savedInstanceState, so after recreation both containers get
        // fresh fragments in place of the restored ones. The tags "EditUserInfo" and
        // "ThirdPartLoginFragment" identify them later.
        fragmentTransaction.replace(R.id.fl_edit_part_ts,
                LoginInputAccountPasswordFragment.initFragment(LoginInputAccountPasswordFragment.class, 0, "", ""), "EditUserInfo");
        fragmentTransaction.replace(R.id.fl_third_part,
                ThirdPartLoginFragment.newInstance(ThirdPartLoginFragment.class, "ThirdPartLoginFragment"), "ThirdPartLoginFragment");
        fragmentTransaction.commit();
    }

    private void initThirdPart() {


    }
}
