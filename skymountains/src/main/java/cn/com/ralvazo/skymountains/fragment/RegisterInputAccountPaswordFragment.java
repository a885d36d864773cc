/*
 * Concrete registration screen on top of BaseRegistFragment, supplying the account, password and
 * SMS code from trimmed text fields. The register button calls regist, and the send-code label
 * calls sendSmsCode and starts a 60-second countdown. The label stays disabled until the countdown
 * ends or requestError resets it. On success the host activity gets RESULT_OK and closes. The
 * countdown is cancelled in onDestroyView so it cannot update a destroyed view.
 */
package cn.com.ralvazo.skymountains.fragment;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.ralvazo.skymountains.R;

public class RegisterInputAccountPaswordFragment extends BaseRegistFragment implements View.OnClickListener{

    private EditText mEditAccount;
    private EditText mEditPassword;
    private Button mBtnCommit;
    private TextView mTvSMSCode;
    private EditText mEditSMSCode;

    @Deprecated
    public RegisterInputAccountPaswordFragment() {
    }

    @Override
    protected void initViews(View view) {
        mEditAccount = (EditText)view.findViewById(R.id.edit_account);
        mTvSMSCode = (TextView)view.findViewById(R.id.tv_regist_send_sms_code);
        mEditSMSCode = (EditText)view.findViewById(R.id.edit_regist_sms_code);
        mEditPassword = (EditText)view.findViewById(R.id.edit_password);
        mBtnCommit = (Button)view.findViewById(R.id.btn_regist);
        mBtnCommit.setOnClickListener(this);
        mTvSMSCode.setOnClickListener(this);
    }

    /**
     * Trimmed, so "  138 " is checked and sent as "138"; the same holds for the password and SMS
     * code.
     */
    @Override
    public String getAccountStr() {
        return mEditAccount.getText().toString().trim();
    }

    @Override
    public String getPasswordStr() {
        return mEditPassword.getText().toString().trim();
    }

    @Override
    public String getSMSCode() {
        return mEditSMSCode.getText().toString().trim();
    }

    @Override
    public void onRegistSuccess() {
        // Tells the activity that started this one that registration succeeded, then closes it.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Runs after every failed request, including registration, and stops the countdown and
     * re-enables the label at once.
     */
    @Override
    protected void requestError() {
      timer.cancel();
        mTvSMSCode.setText(R.string.txt_send_sms_code);
        mTvSMSCode.setClickable(true);
    }

    @Override
    public void onClick(View v) {
      switch (v.getId()){
          case R.id.btn_regist:
              regist();
              break;
          // The countdown starts and the label is disabled as soon as the request is issued; a
          // failure restores the label through requestError.
          case R.id.tv_regist_send_sms_code:
              sendSmsCode();
              timer.start();
              mTvSMSCode.setClickable(false);
              break;
      }
    }

    @Override
    public void onDestroyView() {
        // the countdown must not tick on a closed page
        timer.cancel();
        super.onDestroyView();
    }

    /**
     * It runs 60000 ms with 1000 ms ticks, and each tick shows the whole seconds left: 45300 ms
     * gives 45 by integer division. The timer exists from construction, but onTick writes to
     * mTvSMSCode, so it is only started after initViews.
     */
    private CountDownTimer timer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvSMSCode.setText(getString(R.string.txt_time_count,millisUntilFinished/1000));
        }

        @Override
        public void onFinish() {
             mTvSMSCode.setText(R.string.txt_send_sms_code);
            mTvSMSCode.setClickable(true);
        }
    };
}
