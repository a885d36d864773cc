/*
 * Lets the user rate a demander for one activity with stars and text. The confirm button is
 * enabled only when the trimmed text is non-empty and the star count is positive, and updateButton
 * re-evaluates this on each text edit. On confirm the same rule is checked again, the text is
 * limited to 2000 characters, and the button is disabled while the request runs. It is re-enabled
 * only if the request fails, because success finishes the screen with RESULT_OK.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.StarLevelView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.dialog.IDialogShower;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;

public class VPEvaluateWeakerActivity extends BaseActivity {

  String mActId;

  EditText mEtContent;

  View mBtnConfirm;

  StarLevelView starLevelView;

  /**
   * The "actId" extra is read back in setupLayout and sent with the evaluation.
   */
  public static void startMe(Activity activity, String actId, int requestCode) {
    Intent intent = new Intent(activity, VPEvaluateWeakerActivity.class);
    intent.putExtra("actId", actId);
    activity.startActivityForResult(intent, requestCode);
  }

  public static void startMe(Fragment fragment, String actId, int requestCode) {
    Intent intent = new Intent(fragment.getContext(), VPEvaluateWeakerActivity.class);
    intent.putExtra("actId", actId);
    fragment.startActivityForResult(intent, requestCode);
  }

  public void clickConfirm(View v) {
    String content = mEtContent.getText().toString().trim();
    int star = starLevelView.getStar();
    // If the text is empty or no star is chosen, the tap does nothing and shows no message.
    if (!TextUtils.isEmpty(content) && star > 0) {
      // The limit counts the trimmed text: 2000 characters pass and 2001 are rejected.
      if (content.length() > 2000) {
        DialogKits.get(this).showToast("评价内容最多输入2000位");
        return;
      }
      if (!CommonKits.checkNetWork(this)) {
        return;
      }
      DialogKits.get(this).showProgressDialog(null);
      // Disabled while the request runs so a second tap cannot send again. Only the failure branch
      // re-enables it.
      mBtnConfirm.setEnabled(false);
      EMVolunteerPeace.evaluateDemander(mActId, star, content, createCallback(new Callback<Void>() {
        @Override
        public void onComplete(Void result, IError i) {
          IDialogShower dialogShower = DialogKits.get(VPEvaluateWeakerActivity.this);
          dialogShower.dismissProgress();
          if (i == null) {
            dialogShower.showToast("评价成功");
            setResult(RESULT_OK);
            finish();
          } else {
            mBtnConfirm.setEnabled(true);
            ErrorKits.showResultError(VPEvaluateWeakerActivity.this, i, "评价失败");
          }
        }
      }));
    }
  }

  @Override
  protected int contentLayoutId() {
    return R.layout.vp_activity_evaluate_weaker;
  }

  @Override
  protected void setupLayout(Bundle savedInstanceState) {
    mActId = getIntent().getStringExtra("actId");
    starLevelView = (StarLevelView) findViewById(R.id.slv);
    mEtContent = (EditText) findViewById(R.id.et_content);
    mBtnConfirm = findViewById(R.id.btn_confirm);

    // RESULT_CANCELED remains the result unless the evaluation succeeds.
    setResult(RESULT_CANCELED);
    // Sets the button's initial state before the user types anything.
    updateButton();
    mEtContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only text edits trigger this re-check here.
        updateButton();
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  /**
   * Applies the same rule as the first check in clickConfirm: trimmed text non-empty and at least
   * one star.
   */
  void updateButton() {
    String content = mEtContent.getText().toString().trim();
    int star = starLevelView.getStar();
    mBtnConfirm.setEnabled(!TextUtils.isEmpty(content) && star > 0);
  }
}
