/*
 * Collects a phone number and a message. Both must be non-empty: the phone is trimmed, the content
 * is not. After a network check, the message is sent with EMVolunteerPeace.liveMessage. On success
 * the screen finishes with RESULT_OK; on failure it shows an error and stays open.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.ViewKits;

public class VPEditMessageActivity extends BaseActivity {
  EditText mEtContent;

  EditText mEtPhone;

  public void clickBack(View v) {
    onBackPressed();
  }

  public void clickSubmit(View v) {
    String phone = mEtPhone.getText().toString().trim();
    String content = mEtContent.getText().toString();
    // Because only the phone is trimmed, whitespace-only content passes the check below, but a
    // whitespace-only phone fails.
    if (TextUtils.isEmpty(phone)) {
      DialogKits.get(this).showToast("请填写手机号码");
      return;
    }
    if (TextUtils.isEmpty(content)) {
      DialogKits.get(this).showToast("请填写内容");
      return;
    }
    if (!CommonKits.checkNetWork(this)) {
      return;
    }
    ViewKits.hideSoftInput(this);
    DialogKits.get(this).showProgressDialog(null);
    EMVolunteerPeace.liveMessage(phone, "1001000000000000", content, createCallback(new Callback<Void>() {
      @Override
      public void onComplete(Void result, IError i) {
        // The progress dialog is dismissed on both outcomes before the result is handled.
        DialogKits.get(VPEditMessageActivity.this).dismissProgress();
        if (i == null) {
          DialogKits.get(VPEditMessageActivity.this).showToast("提交成功");
          setResult(RESULT_OK);
          finish();

        } else {
          ErrorKits.showResultError(VPEditMessageActivity.this, i, "操作失败，请稍后重试");
        }
      }
    }));
  }

  @Override
  protected int contentLayoutId() {
    return R.layout.vp_activity_edit_message;
  }

  @Override
  protected void setupLayout(Bundle savedInstanceState) {
    mEtPhone = (EditText) findViewById(R.id.et_phone);
    mEtContent = (EditText) findViewById(R.id.et_content);
    // The default result stays RESULT_CANCELED unless a submission succeeds.
    setResult(RESULT_CANCELED);
  }
}
