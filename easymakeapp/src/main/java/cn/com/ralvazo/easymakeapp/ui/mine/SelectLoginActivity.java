/*
 * Offers a choice between logging in and registering, opening LoginActivity or
 * RegisterOrResetPwdActivity.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

public class SelectLoginActivity extends BaseActivity {


    @Override
    protected int contentLayoutId() {
        return R.layout.activity_select_login;
    }


    @Override
    protected void setupLayout(Bundle savedInstanceState) {

    }


    /**
     * 点击返回
     *
     * @param view
     */
    public void clickBack(View view) {
        onBackPressed();
    }


    public void goLogin(View view) {
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void goRegister(View view) {
        Intent intent = new Intent(this, RegisterOrResetPwdActivity.class);
        // Without this false, RegisterOrResetPwdActivity reads its default of true and opens in
        // reset mode.
        intent.putExtra("isReset", false);
        startActivity(intent);
    }


}
