/*
 * Screen with one text field that works in two modes, chosen by the isForgetCode intent extra. In
 * the default mode, submit sends the entered code to QuestionModel.searchCode and, on success,
 * opens SearchResultDetailActivity with the result's external value. In forget mode, the field
 * takes an email address, which is checked, sent to QuestionModel.forgetCode and confirmed with a
 * toast on success. The forget link opens a second instance of this activity in forget mode. Both
 * requests share one progress-dialog tag, which is dismissed by whichever listener answers.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.model.potitics.ForgetCodeHandler;
import cn.com.ralvazo.easymakeapp.model.potitics.QuestionModel;
import cn.com.ralvazo.easymakeapp.model.potitics.SearchCodeHandler;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.SearchCodeResponse;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.ViewKits;

public class QueryResultActivity extends BaseActivity {

    /**
     * Intent extra read in setupLayout; when it is absent, the screen uses the default query mode.
     */
    private static final String KEY_IS_FORGET_CODE = "isForgetCode";

    @BindView(R.id.actionBar)
    EMActionBar mActionBar;

    @BindView(R.id.et_result_code)
    EditText mEtResultCode;

    @BindView(R.id.tv_forget_code)
    TextView mTvForgetCode;

    @BindView(R.id.btn_code_submit)
    Button mBtnCodeSubmit;

    /**
     * Tag shared by showProgressDialog and dismissProgress, so the listener closes the same dialog
     * that the click opened.
     */
    private String DIALOG_QUERYING = "querying";

    private boolean isForgetCode =false;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_query_result;
    }

    @OnClick({R.id.tv_forget_code, R.id.btn_code_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_code:
                // Opens a new instance rather than switching this one, so the user can go back to
                // the query form.
                Intent intent = new Intent(this, QueryResultActivity.class);
                intent.putExtra(KEY_IS_FORGET_CODE, true);
                startActivity(intent);
                break;
            case R.id.btn_code_submit:
                // The network check comes first, so with no connection neither mode sends a
                // request or shows progress.
                if (!DeviceUtils.isNetworkConnection(this)) {
                    DialogKits.get(this).showToast(R.string.err_not_network);
                    return;
                }

                // Sent exactly as entered, without trimming; in query mode it is not checked
                // before sending.
                String code = mEtResultCode.getText().toString();

                if (!isForgetCode) {
                    // 发送查询验证码请求
                    DialogKits.get(this).showProgressDialog(R.string.btn_querying, DIALOG_QUERYING);
                    QuestionModel.get().searchCode(code, onSearchCodeListener);
                } else {
                    // 校验邮箱格式
                    if (CommonKits.checkMail(code)) {
                        // 隐藏虚拟键盘
                        ViewKits.hideSoftInput(QueryResultActivity.this);
                        // 发送忘记验证码请求
                        DialogKits.get(this).showProgressDialog(R.string.btn_querying, DIALOG_QUERYING);
                        QuestionModel.get().forgetCode(code, onForgetCodeListener);
                    } else {
                        DialogKits.get(this).showToast(R.string.email_check_failed_hint);
                    }
                }
                break;
        }
    }

    // 查询验证码监听
    private SearchCodeHandler.OnSearchCodeListener onSearchCodeListener = new SearchCodeHandler.OnSearchCodeListener() {
        @Override
        public void onSearchCodeDone(SearchCodeResponse.SearchCodeResult searchCodeResult, IError error) {
            // Dismissed before the error is checked, so the dialog closes on both outcomes.
            DialogKits.get(QueryResultActivity.this).dismissProgress(DIALOG_QUERYING);
            if (error != null) {
                ErrorKits.showError(QueryResultActivity.this, error);
            } else {
                // With no error, the result's external value is passed to the detail screen.
                SearchResultDetailActivity.startMe(searchCodeResult.getExternal(), QueryResultActivity.this);
            }
        }
    };

    // 忘记验证码监听
    private ForgetCodeHandler.OnForgetCodeListener onForgetCodeListener = new ForgetCodeHandler.OnForgetCodeListener() {
        @Override
        public void onForgetCodeDone(String s, IError error) {
            DialogKits.get(QueryResultActivity.this).dismissProgress(DIALOG_QUERYING);
            if (error != null) {
                ErrorKits.showError(QueryResultActivity.this, error);
            } else {
                DialogKits.get(QueryResultActivity.this).showToast(R.string.request_forget_code_success_hint);
            }
        }
    };


    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // In forget mode the title and hint change, the field takes plain text, and the forget
        // link is hidden so forget mode cannot open itself again.
        isForgetCode = getIntent().getBooleanExtra(KEY_IS_FORGET_CODE, false);
        if(isForgetCode){
            mActionBar.setAbTitle(getString(R.string.forget_code_title));
            mEtResultCode.setHint(R.string.input_forget_code_hint);
            mEtResultCode.setInputType(InputType.TYPE_CLASS_TEXT);
            mTvForgetCode.setVisibility(View.GONE);
        }
    }
}
