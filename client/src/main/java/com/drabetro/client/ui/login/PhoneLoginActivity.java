/*
 * Collects a mobile number for SMS login and formats it while the user types, with spaces at
 * indexes 3 and 8. The login button is enabled only while the number, with spaces stripped, passes
 * InputFormatUtils.isMobilPhone. The TextWatcher rewrites the field, then resetLoginBtn refreshes
 * phoneNum and the button state after every edit. sendSMSCode(View) sends that phoneNum to the
 * presenter once the agreement box is checked, and the success callback passes the same value to
 * VerifyActivity. The activity stays registered on EventBus from initData until onDestroy, so a
 * LoginEvent with isLoggedIn set also closes it.
 */
package com.drabetro.client.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.databinding.ActivityPhoneLoginBinding;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.common.InputFormatUtils;
import com.drabetro.keyboard.KeyboardUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneLoginActivity extends LoginModuleActivity<ActivityPhoneLoginBinding> {
    /**
     * Maximum formatted length: 11 digits plus the two spaces at indexes 3 and 8, e.g. "123 4567
     * 8901" is 13 characters.
     */
    private static final int PHONE_LENGTH = 13;

    /**
     * Cursor bounds captured in afterTextChanged and used to delete the overflowing characters.
     */
    private int editStart;
    private int editEnd;
    /**
     * Number without spaces, written by resetLoginBtn and sendSMSCode(View) and read by the SMS
     * callback when it opens VerifyActivity.
     */
    private String phoneNum;
    /**
     * Whatever beforeTextChanged received; afterTextChanged compares its length with PHONE_LENGTH.
     */
    private CharSequence temp;

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void afterInitView() {
        FontUtils.setDefaultTextIcon(this, viewBinding.tvPhoneIcon, R.color.primaryText, R.string.txt_icon_phone);
        FontUtils.setDefaultTextIcon(this, viewBinding.tvClean, R.color.closeBtnColor, R.string.txt_icon_close);
        // Sets the clean icon and button style for the initial field content before any edit fires
        // the watcher.
        resetLoginBtn();
        viewBinding.clPhoneLogin.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(activity);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.etPhoneInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                /**记录输入的字符*/
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the text so that only spaces at indexes 3 and 8 survive, and inserts a
                // space whenever the rebuilt text reaches length 4 or 9 without one; typing "1234"
                // gives "123" then "1234", which becomes "123 4".
                if (s != null && s.length() != 0) {
                    StringBuilder builder = new StringBuilder();//得到新的字符串，在字符串的基础中加上空格
                    for (int i = 0; i < s.length(); i++) {
                        //非3和8的位置上的空格跳过
                        if ((i == 3 || i == 8) || s.charAt(i) != ' ') {
                            builder.append(s.charAt(i));
                            //长度为4和9时，如果末位不是空格，则在其前面插入空格
                            if ((builder.length() == 4 || builder.length() == 9)
                                    && builder.charAt(builder.length() - 1) != ' ') {
                                builder.insert(builder.length() - 1, ' ');
                            }
                        }
                    }
                    /**校验新的字符串和原来字符串是否相等*/
                    if (!builder.toString().equals(s.toString())) {
                        //移动光标
                        int index = start + 1;
                        // Deleting the space in "123 4567" leaves "1234567" with start 3 and
                        // before 1; the rebuild restores "123 4567", which has a space at 3, so
                        // index goes 4 to 3 and the cursor just steps back over it. Typing the
                        // fourth digit gives start 3 and before 0, so index goes 4 to 5, after the
                        // new digit.
                        if (start < builder.length() && builder.charAt(start) == ' ') {
                            if (before == 0) {//向后删除空格
                                index++;
                            } else {//向前删除空格
                                index--;
                            }
                        } else if (before == 1) {
                            index--;
                        }

                        // setText re-enters this watcher; the second pass rebuilds an identical
                        // string, so the equality check above stops the recursion.
                        viewBinding.etPhoneInput.setText(builder.toString());
                        // Math.min keeps the cursor inside the text when the computed index runs
                        // past the rebuilt length.
                        viewBinding.etPhoneInput.setSelection(Math.min(index, builder.length()));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                resetLoginBtn();

                /*光标的起始位置*/
                editStart = viewBinding.etPhoneInput.getSelectionStart();
                /*光标的结束位置*/
                editEnd = viewBinding.etPhoneInput.getSelectionEnd();
                // Past 13 characters, the text from just before the cursor to the selection end is
                // deleted, and the cursor goes to the end.
                if (temp.length() > PHONE_LENGTH) {
                    s.delete(editStart - 1, editEnd);
                    viewBinding.etPhoneInput.setText(s);
                    viewBinding.etPhoneInput.setSelection(viewBinding.etPhoneInput.getText().length());
                }
            }
        });
    }

    private void resetLoginBtn() {
        // Spaces inserted by the formatter are stripped so that validation sees only the digits.
        phoneNum = viewBinding.etPhoneInput.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phoneNum)) {
            viewBinding.tvClean.setVisibility(View.GONE);
        } else {
            viewBinding.tvClean.setVisibility(View.VISIBLE);
        }
        // A valid number gets the full theme color and an enabled button; anything else gets the
        // 75-alpha theme color and a disabled button.
        if (checkoutPhoneNum()) {
            ViewUtils.setBackground(activity, viewBinding.tvLoginBtn, 0, AppData.getThemeColor(activity), AppData.getThemeColor(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));
            viewBinding.tvLoginBtn.setEnabled(true);
        } else {
            ViewUtils.setBackground(activity, viewBinding.tvLoginBtn, 0, AppData.getThemeColorWithAlpha75(activity), AppData.getThemeColorWithAlpha75(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));
            viewBinding.tvLoginBtn.setEnabled(false);
        }
    }

    private boolean checkoutPhoneNum() {
        return InputFormatUtils.isMobilPhone(phoneNum);
    }

    /**
     * phoneNum is read again here, so the success callback hands VerifyActivity exactly the number
     * that was sent; without agreement the privacy view shakes and a toast is shown instead.
     */
    public void sendSMSCode(View v) {
        KeyboardUtils.hideSoftInput(activity);
        if (viewBinding.thirdLoginAndPrivacyView.isAgreementChecked()) {
            phoneNum = viewBinding.etPhoneInput.getText().toString().replaceAll(" ", "");
            mPresenter.sendSMSCode(6, phoneNum);
        } else {
            viewBinding.thirdLoginAndPrivacyView.shake();
            CustomToastUtils.show(activity, R.string.please_check_the_agreement);
        }
    }

    /**
     * Clearing fires the watcher, whose resetLoginBtn call hides this clean icon again.
     */
    public void cleanPhoneNum(View v) {
        viewBinding.etPhoneInput.setText("");
    }

    public void passwordLoginClick(View view) {
        Intent intent = new Intent(this, PasswordLoginActivity.class);
        AnimationUtil.setActivityAnimation(activity, intent, 0);
        finish();
    }

    @Override
    public void phoneLogin(boolean success, String msg) {
        super.phoneLogin(success, msg);
    }

    /**
     * Only success acts: the stored phoneNum goes out as the "phoneNum" extra and this screen
     * finishes; a failure leaves the screen unchanged.
     */
    @Override
    public void sendSMSCode(boolean success, String reason) {
        if (success) {
            Intent intent = new Intent(this, VerifyActivity.class);
            intent.putExtra("phoneNum", phoneNum);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; VerifyActivity posts LoginEvent(true) after a successful bind,
     * which closes this screen if it is still registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        if (loginEvent.isLoggedIn) {
            finish();
        }
    }
}
