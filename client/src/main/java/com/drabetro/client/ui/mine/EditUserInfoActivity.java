/*
 * Lets the user change either the nickname or the signature, and shows only the matching input
 * field. initData reads the mode flag, the cached UserInfo and a progress dialog. afterInitView
 * relies on those fields: it configures the title, prefills the inputs, attaches the text watchers
 * that toggle the save button and trim the signature, and wires the save click to the presenter.
 * The presenter reports through showLoading, hideLoading and onResult, and a successful onResult
 * writes the captured text back into the cached UserInfo before closing the screen.
 */
package com.drabetro.client.ui.mine;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.databinding.ActivityEditUserInfoBinding;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DialogUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

/**
 * Edits either the nickname or the signature, chosen by the "isNickname" extra. If the extra is
 * missing, it defaults to the signature.
 */
public class EditUserInfoActivity extends BaseMvpActivity<ActivityEditUserInfoBinding, UserInfoContract.IUserInfoPresent>
        implements UserInfoContract.IUserInfoView {

    /**
     * Character cap for the signature, used both for the counter text and for trimming overflow.
     */
    private static final int MAX_WORD_SUM = 100;
    /**
     * No string can be longer than this, so nickname length is effectively uncapped.
     */
    private static final int MAX_NICKNAME_LENGTH = Integer.MAX_VALUE;
    /**
     * Set once in initData and read by afterInitView and the save click to pick the mode.
     */
    private boolean isNickname;
    /**
     * Cached account info, read in afterInitView only when logged in, and updated and persisted in
     * updateUserInfo.
     */
    private UserInfo userInfo;
    private Dialog dialog;
    /**
     * temp and the selection fields are shared by both watchers.
     */
    private CharSequence temp;
    /**
     * Captured on each save click so that onResult, which runs later, can write the submitted
     * values into the cache.
     */
    private String nickname;
    private String sign;
    /**
     * Cursor range read in the watchers' afterTextChanged just before any trimming.
     */
    private int editStart;
    private int editEnd;

    @Override
    protected void initData() {
        super.initData();
        // A missing extra gives false, which selects signature mode.
        isNickname = getIntent().getBooleanExtra("isNickname", false);
        userInfo = AccountUtils.getUserInfo(activity);
        // Created with an empty message, then shown and hidden only through the presenter's
        // showLoading and hideLoading calls.
        dialog = DialogUtils.getInstance(activity).createProgressDialog("");
    }

    @Override
    protected UserInfoContract.IUserInfoPresent createPresenter() {
        return new UserInfoPresent(activity);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.fiveLevelsBackground));
        if (isNickname) {
            viewBinding.titleView.setTitle(R.string.modify_nickname);
            viewBinding.etAutographInput.setVisibility(View.GONE);
            viewBinding.tvWordSum.setVisibility(View.GONE);
            viewBinding.etNicknameInput.setVisibility(View.VISIBLE);
        } else {
            viewBinding.titleView.setTitle(R.string.modify_autograph);
            viewBinding.etAutographInput.setVisibility(View.VISIBLE);
            viewBinding.tvWordSum.setVisibility(View.VISIBLE);
            viewBinding.etNicknameInput.setVisibility(View.GONE);
        }
        // setText fires the watchers, so the save button state follows the prefilled text.
        if (AccountUtils.isLogin(activity)) {
            viewBinding.etAutographInput.setText(userInfo.sign);
            viewBinding.etNicknameInput.setText(userInfo.alias);
        }
        viewBinding.etNicknameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each nickname edit re-evaluates the save button from the field's full current
                // text.
                setSaveBtnState(viewBinding.etNicknameInput.getText().toString());
                editStart = viewBinding.etNicknameInput.getSelectionStart();
                editEnd = viewBinding.etNicknameInput.getSelectionEnd();
                try {
                    if (temp.length() > MAX_NICKNAME_LENGTH) {
                        s.delete(editStart - 1, editEnd);
                        viewBinding.etNicknameInput.setText(s);
                        viewBinding.etNicknameInput.setSelection(viewBinding.etNicknameInput.getText().length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewBinding.etAutographInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The signature field drives the save button from onTextChanged rather than
                // afterTextChanged.
                setSaveBtnState(viewBinding.etAutographInput.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 37 characters shows "37/100".
                viewBinding.tvWordSum.setText(s.length() + "/" + MAX_WORD_SUM);
                editStart = viewBinding.etAutographInput.getSelectionStart();
                editEnd = viewBinding.etAutographInput.getSelectionEnd();
                // Over the limit, the extra characters before the cursor are removed. The text is
                // then reapplied, which runs this watcher again, and the cursor goes back to where
                // the removed characters began.
                if (temp.length() > MAX_WORD_SUM) {
                    // For example, pasting 5 characters at the end of a 98-character signature
                    // gives length 103 and excess 3, so characters 100 to 103 are deleted and the
                    // cursor is set to 100.
                    int excess = s.length() - MAX_WORD_SUM;
                    s.delete(editStart - excess, editEnd);
                    int tempSelection = editStart - excess;
                    viewBinding.etAutographInput.setText(s);
                    // tempSelection is computed before setText because the re-entrant watcher call
                    // overwrites editStart and editEnd.
                    viewBinding.etAutographInput.setSelection(tempSelection);
                }
            }
        });
        // Nickname mode sends both fields. Signature mode sends null for the nickname.
        viewBinding.tvSave.setOnClickListener(v -> {
            nickname = viewBinding.etNicknameInput.getText().toString();
            sign = viewBinding.etAutographInput.getText().toString();
            if (isNickname) {
                if (nickname.length() > MAX_NICKNAME_LENGTH) {
                    CustomToastUtils.show(activity, getString(R.string.nickname_length_hint));
                    // The click is tracked before returning, so rejected saves are counted too.
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                // Nickname mode also passes the current signature text, so the signature is sent
                // unchanged alongside the new nickname.
                mPresenter.editUserinfo(nickname, "", sign, "", "");
            } else {
                // With a null nickname, updateUserInfo leaves the cached alias alone because
                // TextUtils.isEmpty treats null as empty.
                mPresenter.editUserinfo(null, "", sign, "", "");
            }
            ClickTracker.trackViewOnClick(v);
        });
    }

    /**
     * Empty input disables saving and switches to the disabled background.
     */
    private void setSaveBtnState(String inputStr) {
        // TextUtils.isEmpty treats both null and "" as empty, but whitespace-only text counts as
        // non-empty and enables saving.
        if (TextUtils.isEmpty(inputStr)) {
            viewBinding.tvSave.setEnabled(false);
            viewBinding.tvSave.setBackgroundResource(R.drawable.login_btn_bg);
        } else {
            viewBinding.tvSave.setEnabled(true);
            viewBinding.tvSave.setBackgroundResource(R.drawable.login_btn_bg_enable);
        }
    }

    @Override
    public void onGetUserInfoResult(UserInfo userInfo) {
    }

    @Override
    public void onResult(boolean result, boolean update) {
        // Only result is checked and the update flag is ignored, so a failed save keeps the screen
        // open with the typed text.
        if (result) {
            // The cache is updated before finish so that the next screen reads the new values.
            updateUserInfo();
            finish();
        }
    }

    /**
     * Empty values never overwrite the cached alias or sign.
     */
    private void updateUserInfo() {
        if (!TextUtils.isEmpty(nickname)) {
            userInfo.alias = nickname;
        }
        if (!TextUtils.isEmpty(sign)) {
            userInfo.sign = sign;
        }
        // Saves the whole UserInfo object, including any fields this screen did not change.
        AccountUtils.saveUserInfo(activity, userInfo);
    }

    @Override
    public void showLoading() {
        // The null check covers calls that arrive before initData has created the dialog.
        if (null != dialog) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (null != dialog) {
            dialog.cancel();
        }
    }

    /**
     * Always reports connected.
     */
    @Override
    public boolean isNetworkConnected() {
        // Because this always returns true, any caller that checks it proceeds as if the network
        // were available.
        return true;
    }
}
