/*
 * Account and password login page: gives BaseLoginFragment the trimmed field values and reacts to
 * the login button and to success. The login call itself is inherited.
 */
package cn.com.ralvazo.skymountains.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import cn.com.ralvazo.skymountains.R;

/**
 * 账号（手机号）加密码登录
 */
public class LoginInputAccountPasswordFragment extends BaseLoginFragment implements View.OnClickListener {

    private EditText mEditAccount;
    private EditText mEditPassword;

    @Override
    protected void initViews(View view) {
        mEditAccount = (EditText) view.findViewById(R.id.edit_account);
        mEditPassword = (EditText) view.findViewById(R.id.edit_password);
        view.findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    protected String getAccountStr() {
        // Trimming drops leading and trailing spaces, so "  138 " becomes "138" and an all-space
        // entry becomes an empty string.
        return mEditAccount.getText().toString().trim();
    }

    @Override
    protected String getPasswordStr() {
        return mEditPassword.getText().toString().trim();
    }

    @Override
    protected void onLoginSuccess() {
        // Reports RESULT_OK to the caller before closing the screen.
        getActivity().setResult(Activity.RESULT_OK);
        // Finishing closes the host activity, so the page leaves together with it.
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        if (R.id.btn_login == v.getId()) {
            login();
        }
    }
}
