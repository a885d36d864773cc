/*
 * Collects a mobile number to bind to a third-party login, asks the presenter to send an SMS code
 * to it, and hands off to VerifyActivity. initData reads the login type and open id from the
 * launching Intent. afterInitView adds a watcher that keeps the phone field formatted as groups of
 * 3, 4 and 4 digits and recomputes phoneNum after each edit. The button click sends the bare
 * digits to the presenter, whose sendSMSCode callback either forwards the number, login type and
 * open id or shows the error message.
 */
package com.drabetro.client.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.databinding.ActivityBindMobileBinding;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.common.InputFormatUtils;
import com.drabetro.keyboard.KeyboardUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class BindMobileActivity extends LoginModuleActivity<ActivityBindMobileBinding> {
    /**
     * Eleven digits plus the two separating spaces of "xxx xxxx xxxx"; afterTextChanged trims
     * anything longer.
     */
    private static final int PHONE_LENGTH = 13;
    private String loginType;
    private String openId;
    /**
     * Bare digits from the field, refreshed by resetLoginBtn on every edit and read by the click
     * check and the success callback.
     */
    private String phoneNum;

    private int editEnd;
    private int editStart;
    /**
     * Set in beforeTextChanged, which runs before afterTextChanged for each edit, so the length
     * check there does not find it null.
     */
    private CharSequence temp;

    @Override
    protected void initData() {
        super.initData();

        // Either extra may be absent and stay null; both are forwarded unchanged to
        // VerifyActivity.
        if (getIntent() != null) {
            loginType = getIntent().getStringExtra("loginType");
            openId = getIntent().getStringExtra("openId");
        }
    }

    @Override
    protected void afterInitView() {
        FontUtils.setDefaultTextIcon(this, viewBinding.tvPhoneIcon, R.color.primaryText,
                R.string.txt_icon_phone);
        FontUtils.setDefaultTextIcon(this, viewBinding.tvClean, R.color.closeBtnColor,
                R.string.txt_icon_close);

        viewBinding.etPhoneInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    return;
                }
                // Reformat the number as "xxx xxxx xxxx"
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    // A space is kept only at index 3 or 8, where the grouping puts it; any other
                    // space, such as one shifted by an insert or delete, is dropped and then
                    // re-added where it belongs by the check below.
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        // Once the builder reaches 4 or 9 characters, a space goes before the
                        // newest character unless that character is already a space; typing "1381"
                        // gives "138 1".
                        if ((sb.length() == 4 || sb.length() == 9)) {
                            char c = sb.charAt(sb.length() - 1);
                            if (c != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // setText below re-enters this watcher, but the nested call finds the text already
                // formatted and skips this block, which ends the recursion.
                if (!sb.toString().equals(s.toString())) {
                    // The cursor goes after the edit, shifted over a space that formatting added
                    // or removed: typing the fourth digit has start 3 and before 0, and
                    // sb.charAt(3) is a space, so index becomes 5, the end of "138 1".
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }

                    viewBinding.etPhoneInput.setText(sb.toString());
                    // Clamped because a deletion can leave index past the end of the reformatted
                    // text.
                    viewBinding.etPhoneInput.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs before the length trim, so the button state and clear icon follow each
                // edit.
                resetLoginBtn();

                editStart = viewBinding.etPhoneInput.getSelectionStart();
                editEnd = viewBinding.etPhoneInput.getSelectionEnd();
                // With more than 13 characters, the character just before the cursor is deleted,
                // the field is reset, and the cursor moves to its end.
                if (temp.length() > PHONE_LENGTH) {
                    s.delete(editStart - 1, editEnd);
                    viewBinding.etPhoneInput.setText(s);
                    viewBinding.etPhoneInput.setSelection(viewBinding.etPhoneInput.getText().length());
                }
            }
        });

        ViewUtils.setBackground(activity, viewBinding.tvLoginBtn, 0, AppData
                .getThemeColorWithAlpha75(activity), AppData.getThemeColorWithAlpha75(
                activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));

        // The number is checked again on click; an invalid one only records the click and sends
        // nothing.
        viewBinding.tvLoginBtn.setOnClickListener(v -> {
            if (!checkoutPhoneNum()) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            sendSMSCode();
            ClickTracker.trackViewOnClick(v);
        });
    }

    private void sendSMSCode() {
        KeyboardUtils.hideSoftInput(activity);
        // Spaces are stripped again so both the presenter and the success callback get bare
        // digits.
        phoneNum = viewBinding.etPhoneInput.getText().toString().replaceAll(" ", "");
        mPresenter.sendSMSCode(6, phoneNum);
    }

    @Override
    public void sendSMSCode(boolean isSuccess, String msg) {
        if (isSuccess) {
            Intent verifyIntent = new Intent(this, VerifyActivity.class);
            verifyIntent.putExtra("phoneNum", phoneNum);
            verifyIntent.putExtra("operator", VerifyActivity.OPERATOR_BIND);
            verifyIntent.putExtra("third", loginType);
            verifyIntent.putExtra("openId", openId);
            AnimationUtil.setActivityAnimation(activity, verifyIntent, 0);
            // This screen is closed once the verify screen has been launched.
            finish();
        } else {
            CustomToastUtils.show(activity, msg);
        }
    }

    private void resetLoginBtn() {
        phoneNum = viewBinding.etPhoneInput.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phoneNum)) {
            viewBinding.tvClean.setVisibility(View.GONE);
        } else {
            viewBinding.tvClean.setVisibility(View.VISIBLE);
        }
        // The button gets the full theme colour and is enabled only when phoneNum passes
        // isMobilPhone; otherwise it gets the Alpha75 colour and is disabled.
        if (checkoutPhoneNum()) {
            ViewUtils.setBackground(activity, viewBinding.tvLoginBtn, 0,
                    AppData.getThemeColor(activity), AppData.getThemeColor(activity),
                    getResources().getDimensionPixelSize(R.dimen.qb_px_2));
            viewBinding.tvLoginBtn.setEnabled(true);
        } else {
            ViewUtils.setBackground(activity, viewBinding.tvLoginBtn, 0, AppData
                    .getThemeColorWithAlpha75(activity), AppData.getThemeColorWithAlpha75(
                    activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));
            viewBinding.tvLoginBtn.setEnabled(false);
        }
    }

    private boolean checkoutPhoneNum() {
        return InputFormatUtils.isMobilPhone(phoneNum);
    }
}
