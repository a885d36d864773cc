/*
 * Collects a nickname, contact and feedback text and sends them as a UserFeedBackRequest, together
 * with an optional news id from the launching intent. startMe adds the id extra only when it is
 * non-empty, sendFeedBackRequest validates the fields before sending, and onUserFeedBackRequest
 * closes the page when the reply's code is 1.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.model.data.root.UserFeedBackBean;
import cn.com.ralvazo.jinyunechuang.model.request.cms.UserFeedBackRequest;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

public class UserFeedBackActivity extends BaseActivity {

    private EditText ediUserName;
    private EditText ediUserPhone;
    private EditText ediFeedBackContent;
    private Button btnCommit;

    static final String EXTRA_NEWS_ID = "newsid";
    private String mNewsId;
    public static void startMe(Context mContext, String newsId) {
        Intent intent = new Intent();
        intent.setClass(mContext, UserFeedBackActivity.class);
        // An empty or null id is left out, so getStringExtra later returns null for it.
        if (!TextUtils.isEmpty(newsId)) {
            intent.putExtra(EXTRA_NEWS_ID, newsId);
        }
        mContext.startActivity(intent);
    }

    public static void startMe(Context mContext) {
        startMe(mContext, null);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_feed_back;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mNewsId = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_NEWS_ID);
        ((JinYunActionBar) findViewById(R.id.ab_user_feed_back)).initBackActoinBar("意见反馈");
        ediUserName = (EditText) findViewById(R.id.edi_user_feed_back_name);
        ediUserPhone = (EditText) findViewById(R.id.edi_user_feed_phone);
        ediFeedBackContent = (EditText) findViewById(R.id.edi_user_feed_back_content);
        btnCommit = (Button) findViewById(R.id.btn_feed_back_commit);
        // The activity itself is the listener; onClick sends the commit button to
        // sendFeedBackRequest after BaseActivity's own handling.
        btnCommit.setOnClickListener(this);
        TextView tvTip = (TextView) findViewById(R.id.tv_feed_back_tip);
        // The tip string is formatted with the feedback recipient from the application delegate.
        tvTip.setText(getString(R.string.jy_feedback_tip, JinYunApplication.getAppDelegate().getFeedbackTo()));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_feed_back_commit:
                sendFeedBackRequest();
                break;
        }
    }

    private void sendFeedBackRequest() {
        String strName = ediUserName.getText().toString().trim();
        String strPhone = ediUserPhone.getText().toString().trim();
        String strContent = ediFeedBackContent.getText().toString().trim();
        // Checks run in order on trimmed text, only the first failure is shown, and nothing is
        // sent until all pass; the limit counts chars, so 400 passes and 401 is rejected.
        if (TextUtils.isEmpty(strName)) {
            showMessage("昵称不能为空");
        } else if (TextUtils.isEmpty(strPhone)) {
            showMessage("联系方式不能为空");
        } else if (TextUtils.isEmpty(strContent)) {
            showMessage("请填写反馈内容");
        } else if (strContent.length() > 400) {
            showMessage("字数不可以超过400字");
        } else {
            // The news id is read from the intent again and is null when the page was opened
            // without one.
            UserFeedBackRequest userFeedBackRequest = new UserFeedBackRequest(strName, strPhone, strContent, getIntent().getStringExtra(EXTRA_NEWS_ID));
            request(userFeedBackRequest);
        }
    }

    public void onUserFeedBackRequest(UserFeedBackBean userFeedBackBean) {
        // Any other code keeps the page open with the entered text.
        if (userFeedBackBean.getCode() == 1) {
            finish();
        }
    }
}
