/*
 * Shows a topic and its replies. setupLayout reads the topic id, shows a progress dialog and loads
 * the topic detail; only on success does it build a VPTopicDetailListLoader from the result and
 * start it. The reply button creates one ReplyDialog for the topic, with this activity as
 * listener, and reuses it. replySuccess hands each new reply to the list loader. The view fields
 * and the click are wired through VPTopicDetailActivity_ViewBinding.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ReplyDialog;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicDetailResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicReplyResponse;

public class VPTopicDetailActivity extends BaseActivity implements ReplyDialog.ReplyListener {

    /**
     * Started without a request code, so no result comes back to the caller.
     */
    public static final void startMe(Activity activity, String topicId){
        Intent intent = new Intent(activity, VPTopicDetailActivity.class);
        intent.putExtra("topicId", topicId);
        activity.startActivity(intent);
    }

    @BindView(R.id.ptr)
    EMPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_reply)
    TextView mTvReply;

    String topicId;
    VPTopicDetailListLoader listLoader;

    ReplyDialog replyDialog;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_vp_topic_detail;
    }

    @OnClick(R.id.tv_reply)
    public void reply(View view) {
        // The dialog is built on the first tap and the same instance is reused afterwards; the
        // isShowing check prevents a second show.
        if (replyDialog == null) {
            replyDialog = new ReplyDialog(this, topicId);
            replyDialog.setOrderDemandListener(this);
        }

        if (!replyDialog.isShowing()) {
            replyDialog.show();
        }
    }

    @Override
    public void replySuccess(TopicReplyResponse.TopicReplyResult replyResult) {
        // listLoader stays null until the detail has loaded, so a reply sent before then is not
        // added to the list.
        if (listLoader != null) {
            listLoader.addNewReply(replyResult);
        }
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        topicId = getIntent().getStringExtra("topicId");

        // The progress dialog covers the detail request; the error branch dismisses it before
        // showing the message.
        DialogKits.get(this).showProgressDialog(null);

        EMVolunteerPeace.loadTopicDetail(topicId, createCallback(new Callback<TopicDetailResponse.TopicDetailResult>() {
            @Override
            public void onComplete(TopicDetailResponse.TopicDetailResult result, IError error) {
                if (error != null) {
                    DialogKits.get(VPTopicDetailActivity.this).dismissProgress();
                    ErrorKits.showError(VPTopicDetailActivity.this, error, getString(R.string.err_not_network));
                } else {
                    // The loader can only be built here, because it needs the loaded result; it is
                    // configured before init is called.
                    listLoader = new VPTopicDetailListLoader(VPTopicDetailActivity.this, mPtrFrameLayout, mRvList, topicId, result);
                    listLoader.setNeedEmptyShow(false);
                    listLoader.init();
                }
            }
        }));
    }

}
