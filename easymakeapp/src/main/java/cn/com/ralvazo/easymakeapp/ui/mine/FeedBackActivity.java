/*
 * Collects a name, contact number and message and submits them as feedback. onViewClicked trims
 * the three fields and stops with a toast if any is empty. Otherwise it calls
 * EMSdk.FeedBackTianShan with the fixed category id. The result callback posts to the main looper:
 * success shows a toast and closes the screen, and failure shows a toast and leaves the input in
 * place.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.news.FeedBackTianShanBean;

public class FeedBackActivity extends BaseActivity {

    private static final String Mine_Category_id = "6_GUIDELIST_1002000000000000";
    private static final String Mine_Category_id_ceshi = "6_GUIDELIST_7000000000000000";


    @BindView(R.id.actionBar)
    EMActionBar actionBar;
    @BindView(R.id.btn_feedback_commit)
    Button btn_feedback_commit;
    @BindView(R.id.et_feedback_name)
    EditText etFeedbackName;
    @BindView(R.id.et_feedbak_connection_number)
    EditText etFeedbakConnectionNumber;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;

    @Override
    protected int contentLayoutId() {
        return R.layout.activit_feedback;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {


    }

    @OnClick(R.id.btn_feedback_commit)
    public void onViewClicked() {
        String trim_Name = etFeedbackName.getText().toString().trim();
        String trim_ConnectionNumber = etFeedbakConnectionNumber.getText().toString().trim();
        String trim_content = etFeedbackContent.getText().toString().trim();
        // Non-short-circuit | evaluates all three checks, but the result matches ||: any empty
        // trimmed field blocks submission, so a field of only spaces counts as empty.
        if (TextUtils.isEmpty(trim_Name) | TextUtils.isEmpty(trim_ConnectionNumber) | TextUtils.isEmpty(trim_content)) {
            DialogKits.get(FeedBackActivity.this).showToast("信息不完整");
        } else {
            // Argument order is content, name, number, then category id, which differs from the
            // order the fields are read above.
            EMSdk.FeedBackTianShan(trim_content, trim_Name, trim_ConnectionNumber, Mine_Category_id, new Callback<FeedBackTianShanBean>() {
                @Override
                public void onComplete(FeedBackTianShanBean result, IError error) {

                    if (error == null) {
                        // Posting to the main looper lets the toast and finish run on the UI
                        // thread, whichever thread delivers onComplete.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(FeedBackActivity.this, "反馈提交成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });

                    } else {
                        // Failure only shows a toast; the typed text stays so the user can retry.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(FeedBackActivity.this, "反馈提交失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                }
            });

        }

    }
}
