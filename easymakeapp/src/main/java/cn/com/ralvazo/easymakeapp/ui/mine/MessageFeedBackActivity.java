/*
 * Feedback screen where the user types text into edit_content and sends it with submit. A listener
 * keeps text_edit_size showing the current length, and that counter turns red past 1000
 * characters. submit runs check() on the trimmed text and then passes it to EMSdk.feedback. The
 * SDK callback is handed to the UI thread. There, success thanks the user and closes the activity,
 * and failure toasts the SDK's error message.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.MaterialDialog;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.news.FeedBackResult;

public class MessageFeedBackActivity extends BaseActivity {

    /**
     * Filled by MessageFeedBackActivity_ViewBinding, which looks both views up by these ids.
     */
    @BindView(R.id.edit_content)     EditText edit_content;
    @BindView(R.id.text_edit_size)   TextView text_edit_size;
    private MaterialDialog normalDialog_clear;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_message_feedback;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the layout is resized
        // instead of being covered by the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // Only afterTextChanged does any work. It fires after every edit, so typed, pasted and
        // deleted text all update the counter.
        edit_content.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                setText_edit_size(s);

            }
        });

    }

    /**
     * Counts the raw length, including leading and trailing spaces, while check() counts trimmed
     * text. For example, 1000 letters plus a trailing space shows a red 1001 here but still passes
     * check(). The empty branch sets only the text and keeps the colour from the previous call.
     */
    private void setText_edit_size(Editable s) {
        if (TextUtils.isEmpty(s)) {
            text_edit_size.setText("0");
        } else {
            // 1000 is the same limit check() enforces: a length of 1000 shows grey, and 1001 shows
            // red.
            if(s.length()<=1000){
                text_edit_size.setText(String.valueOf(s.length()));
                text_edit_size.setTextColor(Color.GRAY);
            }else{
                text_edit_size.setText(String.valueOf(s.length()));
                text_edit_size.setTextColor(Color.RED);
            }
        }
    }
    
    public void submit(View v) {
        // Nothing is sent unless check() passes. The text sent is the trimmed content.
        if (check()) {
            EMSdk.feedback(edit_content.getText().toString().trim(),new Callback<FeedBackResult>() {
                @Override
                public void onComplete(FeedBackResult result, final IError error) {
                    // Toast and finish must run on the UI thread, so the work is posted there
                    // whichever thread delivers the callback.
                    MessageFeedBackActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Success is a null error or errorCode 1. Any other code toasts the
                            // error's message and keeps the screen open with the text still in
                            // place.
                            if (error == null || error.errorCode() == 1) {
                                Toast.makeText(MessageFeedBackActivity.this, "意见已经收到,非常感谢", Toast.LENGTH_SHORT).show();
                                MessageFeedBackActivity.this.finish();
                            } else {
                                Toast.makeText(MessageFeedBackActivity.this, error.errorMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns true only for non-empty trimmed text of at most 1000 characters. Otherwise it toasts
     * the reason and returns false. For example, "   " trims to empty and gets the input prompt,
     * and 1200 trimmed characters get the length message.
     */
    private boolean check() {
        String content = edit_content.getText().toString().trim();
        String msg = "";
        if(TextUtils.isEmpty(content)){
            msg = "请输入意见内容";
        }else if (content.length()>1000){
            msg = "意见内容最多输入1000字";
        }else{
            return true;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        return false;

    }



    @Override
    public void onBackPressed() {
        String msg = edit_content.getText().toString().trim();
        msg.equals("");
        super.onBackPressed();
    }

    private void clearDialog() {
    }

}
