/*
 * Confirms a check-in or check-out of one user for one activity. startMe starts it for a result,
 * with the activity id, the user id, a phone number to display and the direction flag. setupLayout
 * reads those extras and sets RESULT_CANCELED in advance. On confirm, EMVolunteer.checkInOrOut
 * runs behind a progress dialog. Success switches the screen to its confirmation state and sets
 * RESULT_OK; failure replaces the content with the failure panel. The caller receives RESULT_OK
 * only after a successful call, because onCheckOk is the only place that sets it.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.CheckMember;

public class VolunteerCheckActivity extends BaseActivity {

    ImageView mIvLogo;
    TextView mTvTitle;
    TextView mTvTime;
    TextView mTvText;
    TextView mTvError;

    View mOkView;
    View mOperationView;
    View mBtnView;
    View mFailView;
    View mContentView;

    /**
     * Both ids go to the server unchanged; isCheckIn picks the direction and every text that
     * depends on it.
     */
    String actId, userId;
    boolean isCheckIn;

    public static void startMe(Activity from, String actId, String userId, String phone, boolean isCheckIn, int requestCode) {
        Intent intent = new Intent(from, VolunteerCheckActivity.class);
        intent.putExtra("actId", actId);
        intent.putExtra("userId", userId);
        intent.putExtra("phone", phone);
        intent.putExtra("isCheckIn", isCheckIn);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_volunteer_check;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        actId = getIntent().getStringExtra("actId");
        userId = getIntent().getStringExtra("userId");
        // If the extra is missing, the screen defaults to check-in.
        isCheckIn = getIntent().getBooleanExtra("isCheckIn", true);

        mContentView = findViewById(R.id.ll_content);
        mFailView = findViewById(R.id.ll_fail);
        mBtnView = findViewById(R.id.ll_button);
        mIvLogo = (ImageView) findViewById(R.id.iv_check_logo);
        mTvTitle = (TextView) findViewById(R.id.tv_check_title);
        mOkView = findViewById(R.id.ll_operation_ok);
        mOperationView = findViewById(R.id.ll_operation);
        mTvTime = (TextView) findViewById(R.id.tv_duration);
        mTvText = (TextView) findViewById(R.id.tv_check_text);
        mTvError = (TextView) findViewById(R.id.tv_error);

        if (isCheckIn) {
            mTvTitle.setText("签入计时");
        } else {
            mTvTitle.setText("签出计时");
        }

        // The phone extra is only displayed here and is not sent with the request.
        mTvText.setText(String.format("用户%s已经参加活动，请确认", getIntent().getStringExtra("phone")));
        // Set as the default so that backing out or cancelling reports RESULT_CANCELED to the
        // caller.
        setResult(RESULT_CANCELED);
    }

    /**
     * Public with a View parameter so a layout button can use it as its onClick target; it leaves
     * the cancelled result as it is.
     */
    public void clickCancel(View view) {
        finish();
    }

    public void clickConfirm(View view) {
        // If CommonKits.checkNetWork returns false, no request is made and no progress dialog
        // appears.
        if (!CommonKits.checkNetWork(this)) return;

        DialogKits.get(this).showProgressDialog(null);
        EMVolunteer.checkInOrOut(userId, actId, isCheckIn, createCallback(new Callback<CheckMember>() {
            @Override
            public void onComplete(CheckMember data, IError error) {
                // Dismissed before either branch runs, so the dialog does not stay up after a
                // response.
                DialogKits.get(VolunteerCheckActivity.this).dismissProgress();
                if (error == null) {
                    onCheckOk(data);
                } else {
                    mContentView.setVisibility(View.GONE);
                    mFailView.setVisibility(View.VISIBLE);
                    // business error: the user is already checked in / out
                    if (error.errorType() == IError.TYPE_RESULT && -30000 == error.errorCode()) {

                        // Only this error type and code change the message; any other error shows
                        // the failure panel with mTvError's text left as the layout gave it.
                        mTvError.setText(isCheckIn ? "操作失败，用户已签入" : "操作失败，用户已签出");
                    }
                }
            }
        }));
    }

    /**
     * Only closes the screen, leaving whatever result was last set.
     */
    public void clickJixu(View view) {
        finish();
    }

    /**
     * Switches to the success state. The buttons become INVISIBLE rather than GONE, so the layout
     * keeps their space; the duration row is shown only for check-out.
     */
    void onCheckOk(CheckMember data) {
        mIvLogo.setImageResource(R.drawable.icon_volunteer_check_ojbk);
        mOkView.setVisibility(View.VISIBLE);
        mBtnView.setVisibility(View.INVISIBLE);
        mTvText.setVisibility(View.GONE);
        if (isCheckIn) {
            mTvTitle.setText("签入成功");
            mTvTime.setVisibility(View.GONE);
        } else {
            mTvTitle.setText("签出成功");
            mTvTime.setVisibility(View.VISIBLE);
            // A null body still counts as success, and the duration text is then left as laid out.
            if (data != null) {
                mTvTime.setText(data.getDuration());
            }
        }

        // Replaces the RESULT_CANCELED set in setupLayout; the screen stays open until clickJixu
        // or back closes it.
        setResult(RESULT_OK);
    }
}
