/*
 * Signs a user in with a mobile number and password, and offers paths to password recovery and to
 * SMS-code login. afterInitView keeps the phone field formatted as "xxx xxxx xxxx". Watchers on
 * both fields call resetLoginBtn, which refreshes phoneNum and enables the login button only for a
 * valid number with a non-empty password. A click also requires the agreement box to be checked
 * before it calls the presenter's passwordLogin. The screen registers with EventBus in initData
 * and unregisters in onDestroy. It closes itself when its own login succeeds or when a LoginEvent
 * reports a logged-in state.
 */
package com.drabetro.client.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.databinding.ActivityPasswordLoginBinding;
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

public class PasswordLoginActivity extends LoginModuleActivity<ActivityPasswordLoginBinding> {
    /**
     * Eleven digits plus the two spaces of the formatted number; afterTextChanged trims anything
     * longer.
     */
    private static final int PHONE_LENGTH = 13;

    /**
     * Bare digits, refreshed by resetLoginBtn after each edit to either field; the login click and
     * the recovery launches read this value rather than the field itself.
     */
    private String phoneNum;

    private int editEnd;
    private int editStart;
    /**
     * Captured in beforeTextChanged so afterTextChanged, which follows it for each edit, can check
     * its length.
     */
    private CharSequence temp;

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void afterInitView() {
        FontUtils.setDefaultTextIcon(this, viewBinding.tvPhoneClean, R.color.closeBtnColor,
                R.string.txt_icon_close);
        FontUtils.setDefaultTextIcon(this, viewBinding.tvPasswordClean, R.color.closeBtnColor,
                R.string.txt_icon_close);

        // Color.parseColor throws IllegalArgumentException if the theme colour string cannot be
        // parsed.
        viewBinding.tvRetrievePassword.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));

        viewBinding.tvRetrievePassword.setOnClickListener(v -> {
            retrievePasswordClick();
            ClickTracker.trackViewOnClick(v);
        });

        // Tapping the root layout dismisses the soft keyboard.
        viewBinding.clPasswordLogin.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(activity);
            ClickTracker.trackViewOnClick(v);
        });

        viewBinding.tvPhoneClean.setOnClickListener(v -> {
            viewBinding.etPhoneInput.setText("");
            ClickTracker.trackViewOnClick(v);
        });

        viewBinding.tvPasswordClean.setOnClickListener(v -> {
            viewBinding.etPasswordInput.setText("");
            ClickTracker.trackViewOnClick(v);
        });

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
                    // A space may stay only at index 3 or 8; any other space is dropped, and the
                    // grouping check re-inserts spaces where they belong.
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        // At lengths 4 and 9 a space goes before the newest character unless it is
                        // already a space; "13812345" becomes "138 1234 5".
                        if ((sb.length() == 4 || sb.length() == 9)) {
                            char c = sb.charAt(sb.length() - 1);
                            if (c != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // The nested setText call re-enters this watcher with formatted text, finds it
                // unchanged and skips this block, which ends the recursion.
                if (!sb.toString().equals(s.toString())) {
                    // The cursor lands after the edited character: it moves past an inserted space
                    // when typing and back over one when deleting. Typing the ninth character has
                    // start 8 and before 0, and sb.charAt(8) is a space, so index is 10.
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
                    // Clamped to the new length, since a deletion can shorten the text below
                    // index.
                    viewBinding.etPhoneInput.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Spaces are stripped, so the clear icon shows only while digits remain.
                resetLoginBtn(viewBinding.tvPhoneClean, viewBinding.etPhoneInput.getText()
                        .toString().replaceAll(" ", ""));

                editStart = viewBinding.etPhoneInput.getSelectionStart();
                editEnd = viewBinding.etPhoneInput.getSelectionEnd();
                // Over 13 characters, the character before the cursor is deleted and the cursor
                // moves to the end.
                if (temp.length() > PHONE_LENGTH) {
                    s.delete(editStart - 1, editEnd);
                    viewBinding.etPhoneInput.setText(s);
                    viewBinding.etPhoneInput.setSelection(viewBinding.etPhoneInput.getText().length());
                }
            }
        });
        viewBinding.etPasswordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher passes its own clear icon, but the shared check in resetLoginBtn
                // still reads both fields.
                resetLoginBtn(viewBinding.tvPasswordClean, viewBinding.etPasswordInput
                        .getText().toString());
            }
        });

        // Initial dimmed style; resetLoginBtn switches the colour and the enabled state as the
        // fields change.
        ViewUtils.setBackground(activity, viewBinding.tvLoginBtn, 0, AppData
                .getThemeColorWithAlpha75(activity), AppData
                .getThemeColorWithAlpha75(activity), getResources()
                .getDimensionPixelSize(R.dimen.qb_px_2));

        viewBinding.tvLoginBtn.setOnClickListener(v -> {
            // The agreement check comes first: if it is unchecked, the privacy view shakes, a
            // toast asks for agreement, and no request is made.
            if (!viewBinding.thirdLoginAndPrivacyView.isAgreementChecked()) {
                viewBinding.thirdLoginAndPrivacyView.shake();
                CustomToastUtils.show(activity, R.string.please_check_the_agreement);
                ClickTracker.trackViewOnClick(v);
                return;
            }

            String password = viewBinding.etPasswordInput.getText().toString();
            // phoneNum is the value last set by resetLoginBtn, not re-read from the field.
            mPresenter.passwordLogin(phoneNum, password);
            KeyboardUtils.hideSoftInput(activity);
            ClickTracker.trackViewOnClick(v);
        });
    }

    private void resetLoginBtn(View cleanButton, String content) {
        if (TextUtils.isEmpty(content)) {
            cleanButton.setVisibility(View.GONE);
        } else {
            cleanButton.setVisibility(View.VISIBLE);
        }
        phoneNum = viewBinding.etPhoneInput.getText().toString().replaceAll(" ", "");
        String password = viewBinding.etPasswordInput.getText().toString();
        // Both conditions must hold; an empty password or a number failing checkoutPhoneNum dims
        // and disables the button.
        if (checkoutPhoneNum() && !TextUtils.isEmpty(password)) {
            ViewUtils.setBackground(activity, viewBinding.tvLoginBtn, 0, AppData
                    .getThemeColor(activity), AppData
                    .getThemeColor(activity), getResources()
                    .getDimensionPixelSize(R.dimen.qb_px_2));
            viewBinding.tvLoginBtn.setEnabled(true);
        } else {
            ViewUtils.setBackground(activity, viewBinding.tvLoginBtn, 0, AppData
                    .getThemeColorWithAlpha75(activity), AppData
                    .getThemeColorWithAlpha75(activity), getResources()
                    .getDimensionPixelSize(R.dimen.qb_px_2));
            viewBinding.tvLoginBtn.setEnabled(false);
        }
    }

    private boolean checkoutPhoneNum() {
        // An empty or null phoneNum returns false before the format check is reached.
        if (TextUtils.isEmpty(phoneNum)) {
            return false;
        }
        return InputFormatUtils.isMobilPhone(phoneNum);
    }

    @Override
    public void sendSMSCode(boolean isSuccess, String msg) {
        super.sendSMSCode(isSuccess, msg);
        // On success the recovery screen opens with the number, and this screen stays open.
        if (isSuccess) {
            Intent intent = new Intent(activity, RetrievePasswordActivity.class);
            intent.putExtra("phoneNum", phoneNum);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        } else {
            CustomToastUtils.show(activity, msg);
        }
    }

    public void retrievePasswordClick() {
        Intent intent = new Intent(this, RetrievePasswordActivity.class);
        // Passes whatever digits are in the phone field so far, possibly empty or null, under the
        // key "phoneNum".
        intent.putExtra("phoneNum", phoneNum);
        startActivity(intent);
    }

    /**
     * Switches to SMS-code login and closes this screen.
     */
    public void codeLoginClick(View view) {
        Intent intent = new Intent(activity, PhoneLoginActivity.class);
        AnimationUtil.setActivityAnimation(activity, intent, 0);
        finish();
    }

    @Override
    public void passwordLogin(boolean isSuccess, String msg) {
        super.passwordLogin(isSuccess, msg);
        // The screen closes only on success; on failure the message is shown and the fields keep
        // their contents.
        if (isSuccess) {
            CustomToastUtils.show(activity, R.string.login_success);
            finish();
        } else {
            CustomToastUtils.show(activity, msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread so that finish runs there; a LoginEvent with isLoggedIn false
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (event.isLoggedIn) {
            finish();
        }
    }
}
