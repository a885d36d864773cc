/*
 * Bottom-anchored, full-width dialog where the user types a reply to the topic given at
 * construction. Tapping sure trims the text and refuses it if empty. Otherwise it URL-encodes the
 * text as UTF-8 and sends it with the device IP through EMVolunteerPeace.addTopicReply. The
 * callback, wrapped by the host BaseActivity, hides the progress indicator and either shows an
 * error or clears the input. On success it also toasts and hands a locally built reply result to
 * the registered ReplyListener.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicReplyResponse;
import cn.com.ralvazo.widget.tools.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ReplyDialog extends Dialog {
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.et_reply)
    EditText mEtReply;
    private BaseActivity activity;
    String topicId;

    /**
     * Optional and set through setOrderDemandListener; when it is null, a successful reply only
     * shows the toast.
     */
    ReplyListener replyListener;

    public interface ReplyListener {
        void replySuccess(TopicReplyResponse.TopicReplyResult result);
    }

        public void setOrderDemandListener(ReplyListener replyListener) {
            this.replyListener = replyListener;
        }

    public ReplyDialog(@NonNull BaseActivity context, String topicId) {
        super(context, R.style.MultiKeyValueDialog);
        Window window = getWindow();
        // The decor view's padding is cleared so the dialog content can span the whole
        // MATCH_PARENT window width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        //设置window宽度
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置window高度
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        getWindow().setGravity(Gravity.BOTTOM);
        this.activity = context;
        this.topicId = topicId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_reply);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_cancel)
    public void cancel(View view) {
        dismiss();
    }

    @OnClick(R.id.tv_sure)
    public void sure(View view) {
        // Declared final so the later callback uses the same trimmed text the user sent, not the
        // encoded form, to build the local reply.
        final String orgContent = mEtReply.getText().toString().trim();
        if (TextUtils.isEmpty(orgContent)) {
            DialogKits.get(activity).showToast(R.string.no_reply_hint);
            return;
        }
        String contentEncode;
        try {
            contentEncode = URLEncoder.encode(orgContent, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If encoding fails, the raw text is sent instead of aborting the reply.
            contentEncode = orgContent;
        }
        String ip = DeviceUtils.getIP(activity);
        DialogKits.get(activity).showProgressDialog(null);
        EMVolunteerPeace.addTopicReply(topicId, contentEncode, ip,
                activity.createCallback(new Callback<Void>() {

                    @Override
                    public void onComplete(Void value, IError error) {
                        DialogKits.get(activity).dismissProgress();
                        if (error != null) {
                            ErrorKits.showError(activity, error, activity.getString(R.string.err_not_network));
                        } else {
                            mEtReply.setText("");
                            replySuccess(orgContent);
                        }
                    }
                }));
        // The dialog is dismissed right after the request is issued, before the callback runs; the
        // callback still uses mEtReply and activity, which this instance keeps referencing.
        dismiss();
    }

    private void replySuccess(String orgContent) {
        DialogKits.get(activity).showToast(R.string.reply_success);
        if (replyListener != null) {
            // The result is built from the original text because the callback carries only Void
            // and returns no server copy of the reply.
            TopicReplyResponse.TopicReplyResult initReply = TopicReplyResponse.TopicReplyResult.initReply(
                    orgContent);
            replyListener.replySuccess(initReply);
        }
        dismiss();
    }

}
