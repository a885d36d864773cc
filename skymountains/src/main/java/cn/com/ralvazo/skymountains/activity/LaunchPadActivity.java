/*
 * Entry screen that offers password login, registration and a third-party login fragment. Any
 * child screen that returns RESULT_OK makes it return RESULT_OK to its own caller and close, so
 * callers only need startMe and their own onActivityResult.
 */
package cn.com.ralvazo.skymountains.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.skymountains.R;
import cn.com.ralvazo.skymountains.fragment.ThirdPartLoginFragment;

/**
 * 未登录用户的登录入口：账号密码登录、注册、第三方登录。登录或注册成功后以 RESULT_OK 返回
 */
public class LaunchPadActivity extends BaseActivity {

    /**
     * Used for both this screen's own start and the register screen it starts.
     */
    private static final int REQUEST_LOGIN = 34;

    /**
     * 以 startActivityForResult 打开，登录成功后调用方的 onActivityResult 收到 RESULT_OK
     */
    public static void startMe(Activity activity) {
        activity.startActivityForResult(new Intent(activity, LaunchPadActivity.class), REQUEST_LOGIN);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_launch_pad;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        ((JinYunActionBar) findViewById(R.id.ab_launch_pad)).initBackActoinBar("登录");
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_regist).setOnClickListener(this);
        // The third-party login fragment is placed into fl_third_part under a fixed tag.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_third_part,
                ThirdPartLoginFragment.newInstance(ThirdPartLoginFragment.class, "ThirdPartLoginFragment"), "ThirdPartLoginFragment").commit();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (R.id.btn_login == id) {
            LoginActivity.startActivity(this);
        } else if (R.id.btn_regist == id) {
            startActivityForResult(new Intent(this, RegistActivity.class), REQUEST_LOGIN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录页或注册页成功返回，则本页也以成功返回
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
