/*
 * Shows one query's details, handed over through the static s_query that startMe sets before
 * launching, and lets the user rate the answer. setupLayout fills the text fields and, for a
 * handled query, shows the reply and picks one of three rating layouts from the response state.
 * Tapping the two option views toggles a single selection, and confirm sends a ZMPingjiaRequest
 * with code "1" or "3". onZMPingjiaRequest then swaps the picker for a fixed label, and onComplate
 * re-enables the button.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity.zm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.data.ZMQuery;
import cn.com.ralvazo.jinyunechuang.model.data.root.ErrorBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.zm.ZMPingjiaRequest;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

public class ZMQueryResultActivity extends BaseActivity {

    private TextView mTvPinajia;
    private View mPingjiaView;
    private Button mBtnPingjia;
    private View mManyiView;
    private View mBumanyiView;
    /**
     * Carries the query from startMe into setupLayout, which reads it without a null check, so
     * startMe must run before this activity is created.
     */
    static ZMQuery s_query;

    /**
     * A null query starts nothing and leaves the previous s_query in place.
     */
    public static void startMe(Context context, ZMQuery query) {
        if (null != query) {
            s_query = query;
            Intent _intent = new Intent(context, ZMQueryResultActivity.class);
            context.startActivity(_intent);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zm_query_result;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        JinYunActionBar jybar = (JinYunActionBar) findViewById(R.id.ab_zm_query);
        jybar.initBackActoinBar(getString(R.string.jy_zm_result_query));

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        TextView tvCode = (TextView) findViewById(R.id.tv_code);
        TextView tvRegTime = (TextView) findViewById(R.id.tv_regTime);
        TextView tvState = (TextView) findViewById(R.id.tv_state);
        mTvPinajia = (TextView) findViewById(R.id.tv_pingjia);
        mPingjiaView = findViewById(R.id.lilay_pingjia);
        mBtnPingjia = (Button) findViewById(R.id.btn_confirm);
        mManyiView = findViewById(R.id.lilay_manyi);
        mBumanyiView = findViewById(R.id.lilay_bumanyi);

        tvTitle.setText(s_query.getTitle());
        // Content, and later the answer, are rendered as HTML markup rather than plain text.
        tvContent.setText(Html.fromHtml(s_query.getContent()));
        tvCode.setText(s_query.getQueryCode());
        tvRegTime.setText(s_query.getRegDate());
        tvState.setText(s_query.getStateStr());

        // The reply block, rating picker and rating label are touched only when the state text
        // equals this handled-state label; for any other state they stay as the layout defines
        // them.
        if (TextUtils.equals("已处理", s_query.getStateStr())) {
            View replyView = (View) findViewById(R.id.lilay_reply);

            replyView.setVisibility(View.VISIBLE);

            TextView tvResult = (TextView) findViewById(R.id.tv_result);
            TextView tvDept = (TextView) findViewById(R.id.tv_dept);
            TextView tvHandleTime = (TextView) findViewById(R.id.tv_handle_time);

            tvResult.setText(Html.fromHtml(s_query.getAnswerContent()));
            tvDept.setText(s_query.getDeptName());
            tvHandleTime.setText(s_query.getReplyDate());

            // For a response state other than "0", "1" or "3", none of the rating views are
            // changed.
            if (TextUtils.equals("0", s_query.getResponseState())) {// 未评价
                mBtnPingjia.setVisibility(View.VISIBLE);
                mPingjiaView.setVisibility(View.VISIBLE);
                mTvPinajia.setVisibility(View.GONE);

                // Preselecting the satisfied option means one of the two options is already
                // selected when confirm is first shown.
                mManyiView.setSelected(true);

                mManyiView.setOnClickListener(this);
                mBumanyiView.setOnClickListener(this);

                mBtnPingjia.setOnClickListener(this);

            } else if (TextUtils.equals("1", s_query.getResponseState())) {// 已评价且满意
                mPingjiaView.setVisibility(View.GONE);
                mBtnPingjia.setVisibility(View.GONE);

                mTvPinajia.setVisibility(View.VISIBLE);
                mTvPinajia.setText(R.string.jy_satisfied);

            } else if (TextUtils.equals("3", s_query.getResponseState())) {//已评价且不满意
                mPingjiaView.setVisibility(View.GONE);
                mBtnPingjia.setVisibility(View.GONE);

                mTvPinajia.setVisibility(View.VISIBLE);
                mTvPinajia.setText(R.string.jy_not_satisfied);
            }
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The two option views act as a pair: selecting one clears the other, so isSelected on
        // mManyiView alone decides the rating.
        if (R.id.lilay_manyi == id) {
            mManyiView.setSelected(true);
            mBumanyiView.setSelected(false);
        } else if (R.id.lilay_bumanyi == id) {
            mManyiView.setSelected(false);
            mBumanyiView.setSelected(true);
        } else if (R.id.btn_confirm == id) {// 评价提交
            clickConfirm();
        }
    }

    private void clickConfirm() {
        // Stays disabled until onComplate sees this request finish, so repeated taps cannot send a
        // second rating meanwhile.
        mBtnPingjia.setEnabled(false);
        // Satisfied maps to "1" and not satisfied to "3", the same codes setupLayout reads back
        // from getResponseState; the last argument is always an empty string.
        ZMPingjiaRequest _request = new ZMPingjiaRequest(s_query.getQuestionId(), s_query.getQueryCode(), mManyiView.isSelected() ? "1" : "3", "");
        request(_request);
    }

    public void onZMPingjiaRequest(ErrorBean data) {
        mPingjiaView.setVisibility(View.GONE);
        mBtnPingjia.setVisibility(View.GONE);

        mTvPinajia.setVisibility(View.VISIBLE);
        // The label follows the option selected at this moment, using the same two strings
        // setupLayout shows for codes "1" and "3".
        mTvPinajia.setText(mManyiView.isSelected() ? R.string.jy_satisfied : R.string.jy_not_satisfied);
        showMessage(getString(R.string.jy_evaluation_success));
    }

    @Override
    public void onComplate(AppRequest request) {
        super.onComplate(request);
        // Other request types get only the base class handling.
        if (request instanceof ZMPingjiaRequest) {
            mBtnPingjia.setEnabled(true);
        }
    }

}
