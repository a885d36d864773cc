/*
 * Screen where the user writes one sign text and submits it. startMe opens it from another
 * activity. submit rejects empty text with a toast. Otherwise, when CommonKits.checkNetWork
 * returns true, it shows a progress dialog and sends the text through EMVolunteer.UserSignRequest;
 * the callback closes the dialog and then either shows the error or shows a success toast and
 * finishes the screen.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;

public class UserSignActivity extends BaseActivity {

  @BindView(R.id.et_user_sign)
  EditText mEtUserSign;

  public static final void startMe(Activity context){
    Intent intent  = new Intent(context,UserSignActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int contentLayoutId() {
    return R.layout.activity_user_sign;
  }

  @Override
  protected void setupLayout(Bundle savedInstanceState) {

  }

  @OnClick(R.id.iv_back)
  public void back(View view) {
    onBackPressed();
  }

  @OnClick(R.id.tv_submit)
  public void submit(View view) {
    String content = mEtUserSign.getText().toString();
    // TextUtils.isEmpty is true only for null or zero length, so text made only of spaces still
    // passes and is sent.
    if (TextUtils.isEmpty(content)){
      DialogKits.get(this).showToast(R.string.no_user_sign_text_hint);
      return;
    }

    // When checkNetWork returns false, submit ends here with no request and no dialog.
    if (CommonKits.checkNetWork(this)){
      DialogKits.get(this).showProgressDialog(null);

      EMVolunteer.UserSignRequest(content, createCallback(new Callback<Object>() {
        @Override public void onComplete(Object result, IError error) {
          // The progress dialog is dismissed first on both outcomes, so it does not stay up after
          // a reply.
          DialogKits.get(UserSignActivity.this).dismissProgress();
          if(error != null) {
            ErrorKits.showError(UserSignActivity.this, error, getString(R.string.submit_failed_hint));
          } else {
            DialogKits.get(UserSignActivity.this).showToast(getString(R.string.submit_success_hint));
            // finish runs only on success, so after an error the typed text stays on screen for a
            // retry.
            finish();
          }
        }
      }));
    }
  }
}
