/*
 * Edits either the user's nickname or email on one screen, chosen by the int extra read into
 * mType. startMe packs the mode and starting value into the Intent, and setupLayout reads them,
 * fills the field and sets the title and hint. The field's watcher toggles the clear button and
 * enables save. clickSave routes the text to updateNickname or updateEmail, which validate
 * locally, show a progress dialog and call UserModel. They close the screen on success and show
 * the error otherwise.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改昵称/邮箱地址
 */

public class EditInfoActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_ab_title) TextView mTvTitle;
    @BindView(R.id.et_info) EditText mEtInfo;
    @BindView(R.id.iv_clean_edit) View mCleanBtn;
    @BindView(R.id.tv_save) View mSaveBtn;
    @BindView(R.id.tv_error) TextView mTvError;

    /**
     * 0 means nickname mode; any other value means email mode.
     */
    int mType ;
    String defValue ;

    /**
     * Trims before both checks, so surrounding spaces are allowed but inner ones are not: "  abc
     * " passes, "a b" fails.
     */
    private boolean checkNickName(String nickName){
        if(nickName.trim().isEmpty())
            return false;

        // One or more ASCII letters, digits or characters in the CJK ideograph range U+4E00 to
        // U+9FA5, and nothing else; punctuation and emoji fail.
        Pattern numberPwdPattern = Pattern.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5]+$"); // 数字、字母和汉字校验
        Matcher matcher = numberPwdPattern.matcher(nickName.trim());
        return matcher.matches();
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mType = getIntent().getIntExtra("type",0) ;
        defValue = getIntent().getStringExtra("defAValue") ;
        // The watcher is attached before setText, so filling in the default value already fires
        // onTextChanged and shows the clear button when that value is non-empty.
        mEtInfo.addTextChangedListener(this);
        mEtInfo.setText(defValue);
        if(mType == 0){
            mTvTitle.setText("请输入昵称");
            mEtInfo.setHint("16个字以内，支持中英文、数字");
        }else{
            mTvTitle.setText("请输入邮箱");
            mEtInfo.setHint("请输入邮箱");
        }

        // Must come after setText: the watcher call triggered there enabled save, and this turns
        // it off until the user edits.
        mSaveBtn.setEnabled(false);
        mCleanBtn.setVisibility(TextUtils.isEmpty(mEtInfo.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_edit_info;
    }

    /**
     * A null default becomes an empty string, so a launch through here never hands setupLayout a
     * null defAValue extra.
     */
    public static void startMe(Context context, int type,String defAValue) {
        Intent intent = new Intent(context, EditInfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("defAValue",defAValue == null ? "" : defAValue);
        context.startActivity(intent);
    }


    public void clickCancel(View view) {
        ViewKits.hideSoftInput(this);
        finish();
    }

    /**
     * Hides the button directly; setText("") then fires onTextChanged, which also hides it and
     * enables save.
     */
    public void clickClean(View view) {
        mCleanBtn.setVisibility(View.INVISIBLE);
        mEtInfo.setText("");
    }

    /**
     * 保存 昵称或者邮箱
     * @param view
     */
    public void clickSave(View view) {
        // Reads the raw, untrimmed text; each update method does its own checks.
        ViewKits.hideSoftInput(this);
        String info = mEtInfo.getText().toString();
        if(mType == 0){
            //重新设置昵称
            updateNickname(info);
        }else{
            //重新设置邮箱
            updateEmail(info);
        }

    }

    void updateEmail(String email){
        // An empty address gets the same message as a malformed one.
        if(email.isEmpty()) {
            mTvError.setText("请输入正确的邮箱地址");
            return;
        }

        if(!CommonKits.checkMail(email)){
            mTvError.setText("请输入正确的邮箱地址");
            return ;
        }

        // When the network check fails this returns without touching mTvError or showing progress
        // here.
        if(!CommonKits.checkNetWork(this))
            return ;

        DialogKits.get(this).showProgressDialog(R.string.prg_submiting);
        mTvError.setText("");

        // The progress dialog shown above is dismissed first in the callback, on both success and
        // error.
        UserModel.get().bindThird(0,email,createCallback(new cn.com.ralvazo.easymakelibrary.Callback<UIUser>() {
            @Override
            public void onComplete(UIUser user, IError error) {
                DialogKits.get(EditInfoActivity.this).dismissProgress();

                if(error == null){
                    DialogKits.get(EditInfoActivity.this).showToast("邮箱绑定成功");
                    finish();
                }else{
                    ErrorKits.showError(EditInfoActivity.this,error);
                }
            }
        }));
    }

    void updateNickname(String nickname){
        if(nickname.isEmpty()) {
            mTvError.setText("昵称不能为空");
            return;
        }

        // Length counts UTF-16 units of the untrimmed text, so a 16-character Chinese name passes.
        // A name of 17 characters fails, and so does one of 15 characters plus two trailing
        // spaces.
        if(16 < nickname.length() || nickname.trim().length() == 0 || !checkNickName(nickname)){ //昵称不能超过16个字符
            mTvError.setText("昵称格式不正确");
            return ;
        }

        if(!CommonKits.checkNetWork(this))
            return ;

        DialogKits.get(this).showProgressDialog(R.string.prg_submiting);

        mTvError.setText("");

        UserModel.get().editNickname(nickname,createCallback(new cn.com.ralvazo.easymakelibrary.Callback<UIUser>() {
            @Override
            public void onComplete(UIUser user, IError error) {
                DialogKits.get(EditInfoActivity.this).dismissProgress();

                if(error == null){
                    DialogKits.get(EditInfoActivity.this).showToast("昵称修改成功");
                    finish();
                }else{
                    ErrorKits.showError(EditInfoActivity.this,error);
                }
            }
        }));
    }

    /**
     * 输入改变后的回调
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String txt = mEtInfo.getText().toString();
        mCleanBtn.setVisibility(TextUtils.isEmpty(txt) ? View.INVISIBLE : View.VISIBLE);
        // Save is enabled on any change, including edits back to the original value or down to
        // empty.
        mSaveBtn.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
