/*
 * Shows one question and, once it has been answered, the department's reply. The question id
 * travels in an intent extra; setupLayout sends a ZMDetailRequest for it right away, and
 * onZMDetailRequest fills the views when the response arrives. The content pane is made visible
 * and the reply pane shown only from that callback, and both question and reply bodies are
 * rendered as HTML.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity.zm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.data.ZMQustion;
import cn.com.ralvazo.jinyunechuang.model.data.root.ZMQustionBean;
import cn.com.ralvazo.jinyunechuang.model.request.zm.ZMDetailRequest;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

/**
 * 留言详情
 */
public class ZMMessageActivity extends BaseActivity {

    static final String EXTRA_QUESTION_ID = "questionid";

    /**
     * Takes a plain Context, since it starts without waiting for a result.
     */
    public static void startMe(Context context, String questionId) {
        Intent intent = new Intent(context, ZMMessageActivity.class);
        intent.putExtra(EXTRA_QUESTION_ID, questionId);
        context.startActivity(intent);
    }

    //问题内容
    private View mContentView;
    private TextView mTvTitle;//标题
    private TextView mTvContent;//内容
    private TextView mTvTime;//时间

    //回复内容
    private View mReplyView;
    private TextView mTvReplyDept;//部门
    private TextView mTvReplyTime;//时间
    private TextView mTvIsTimeout;//状态
    private TextView mTvReplyContent;//内容

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zm_message;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        JinYunActionBar ab = (JinYunActionBar) findViewById(R.id.ab_zm_message);
        ab.initBackActoinBar(getString(R.string.jy_zm_message_detail));

        mContentView = findViewById(R.id.lilay_message);
        mReplyView = findViewById(R.id.lilay_reply);

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTime = (TextView) findViewById(R.id.tv_reg_time);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvReplyDept = (TextView) findViewById(R.id.tv_dept);
        mTvReplyTime = (TextView) findViewById(R.id.tv_reply_time);
        mTvIsTimeout = (TextView) findViewById(R.id.tv_is_time_out);
        mTvReplyContent = (TextView) findViewById(R.id.tv_relay_content);

        TextView tvTuijianTag = (TextView) findViewById(R.id.tv_tuijian_list_tag);
        tvTuijianTag.setText(R.string.jy_zm_feed);

        // Requested on every creation, including after recreation, since the screen keeps no copy
        // of the loaded question.
        request(new ZMDetailRequest(getIntent().getStringExtra(EXTRA_QUESTION_ID)));
    }

    public void onZMDetailRequest(ZMQustionBean result) {
        ZMQustion qustion = result.getQustion();
        // A response without a question closes the screen rather than leaving it blank.
        if (qustion == null) {
            finish();
            return;
        }
        mContentView.setVisibility(View.VISIBLE);
        mTvTitle.setText(qustion.getTitle());
        mTvTime.setText(qustion.getRegDate() + "  " + qustion.getTruename());
        mTvContent.setText(Html.fromHtml(qustion.getContent()));
        // Only state "1" shows the reply block; any other value, including null, leaves it as the
        // layout set it.
        if (TextUtils.equals("1", qustion.getState())) {//已回复
            mReplyView.setVisibility(View.VISIBLE);
            mTvReplyDept.setText(qustion.getDeptName());
            mTvReplyTime.setText(qustion.getReplyDate());
            // Timeout is compared as the string "true": a timed-out reply shows a red yes,
            // anything else a green no.
            if (TextUtils.equals("true", qustion.getTimeout())) {//超时
                mTvIsTimeout.setTextColor(0xffe50000);
                mTvIsTimeout.setText(R.string.jy_yes);
            } else {
                mTvIsTimeout.setTextColor(0xff00ad70);
                mTvIsTimeout.setText(R.string.jy_no);
            }
        }
        // Runs for every question, answered or not, since it sits outside the state check above.
        mTvReplyContent.setText(Html.fromHtml(qustion.getAnswerContent()));
    }
}
