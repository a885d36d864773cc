/*
 * Full-screen comment editor started for a result. The caller passes a hint, draft text and an
 * optional user being replied to, and gets the edited text back. Sending returns RESULT_OK and
 * backing out returns RESULT_CANCELED, both through finishWith. finishWith always attaches the
 * current text under EXTRA_CONTENT, so the caller can keep a cancelled draft.
 */
package cn.com.ralvazo.easymakeapp.ui.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

/**
 * 编辑评论，结果通过 onActivityResult 返回：RESULT_OK 表示发送，"content" 里总是带着输入的文字
 */
public class EditCommentActivity extends BaseActivity {
    static final String EXTRA_HINT = "hint";
    static final String EXTRA_CONTENT = "content";
    static final String EXTRA_AT_USER = "atUser";

    EditText mEtContent;

    /**
     * 直播间发言
     */
    public static void startMe(Activity activity, String hint, String content, String atUser, int requestCode) {
        Intent intent = new Intent(activity, EditCommentActivity.class);
        intent.putExtra(EXTRA_HINT, hint);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_AT_USER, atUser);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 新闻评论
     */
    public static void startMeForNews(Activity activity, String hint, String content, String atUser, int requestCode) {
        // Same screen and extras as startMe; only the entry name differs.
        startMe(activity, hint, content, atUser, requestCode);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_edit_comment_toutiao;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mEtContent = (EditText) findViewById(R.id.et_content);
        String atUser = getIntent().getStringExtra(EXTRA_AT_USER);
        String hint = getIntent().getStringExtra(EXTRA_HINT);
        // A reply target replaces the hint with a reply label plus the user name; with no target
        // the caller's hint is used.
        mEtContent.setHint(atUser != null ? "回复 " + atUser : hint);
        mEtContent.setText(getIntent().getStringExtra(EXTRA_CONTENT));
        // Puts the cursor after any prefilled draft so typing continues it.
        mEtContent.setSelection(mEtContent.getText().length());

        // Tapping rl_content cancels, just like the back key.
        findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 空内容不发送
                if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    return;
                }
                // The untrimmed text is returned; the trim above only decides whether there is
                // anything to send.
                finishWith(RESULT_OK);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED);
    }

    void finishWith(int resultCode) {
        Intent data = new Intent();
        data.putExtra(EXTRA_CONTENT, mEtContent.getText().toString());
        setResult(resultCode, data);
        finish();
    }
}
