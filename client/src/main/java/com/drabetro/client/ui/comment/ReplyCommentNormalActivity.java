/*
 * Shows a full-screen, bottom-anchored reply box and sends the typed text through the presenter.
 * The reply target comes either as a serialized CommentEntity or as loose extras, and the same
 * choice sets the input hint and the send call. An entity routes the send to submitComment;
 * without one, submitFlutterComment gets the content id, app id and reply id. The isLoading flag
 * blocks repeated sends until the presenter calls hideLoading or submitResult, and a successful
 * result hides the keyboard and closes the screen 500 ms later. A KeyboardHeightProvider is
 * started after setup, observed only between onResume and onPause, and closes the screen when the
 * keyboard is dismissed.
 */
package com.drabetro.client.ui.comment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.databinding.ActivityReplyCommentBinding;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.keyboard.KeyboardHeightObserver;
import com.drabetro.keyboard.KeyboardHeightProvider;
import com.drabetro.keyboard.KeyboardUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class ReplyCommentNormalActivity extends BaseMvpActivity<ActivityReplyCommentBinding, CommentReplyContract.ICommentReplyPresenter> implements CommentReplyContract.ICommentReplyView, KeyboardHeightObserver {

    /**
     * Id of the comment being replied to when no entity is passed; 0, the default when the extra
     * is missing, selects the send_comment hint instead of a reply hint.
     */
    protected long replyId;
    protected String strReplyNick;
    private CommentEntity commentEntity;
    /**
     * Set just before a send and cleared by hideLoading or submitResult; while it is set, further
     * taps on send do nothing.
     */
    private boolean isLoading;
    private KeyboardHeightProvider keyboardHeightProvider;
    /**
     * Whether the last reported keyboard height was positive, so the close in
     * onKeyboardHeightChanged fires only after the keyboard has actually appeared.
     */
    private boolean isKeyboardShowing;
    private int app_id;
    private String contentId;

    @Override
    protected CommentReplyContract.ICommentReplyPresenter createPresenter() {
        return new CommentReplyPresenter(activity);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before the intent check, so onResume and onPause can use it even when the
        // activity was started without an intent.
        keyboardHeightProvider = new KeyboardHeightProvider(this);

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        commentEntity = (CommentEntity) intent.getSerializableExtra("CommentEntity");

        // The loose extras are read only when no entity came in; with an entity, contentId, app_id
        // and replyId keep their defaults and sendComment does not read them.
        if (commentEntity == null) {
            contentId = intent.getStringExtra("content_id");
            app_id = intent.getIntExtra("app_id", 0);
            replyId = intent.getLongExtra("reply_id", 0);
            strReplyNick = intent.getStringExtra("reply_nick");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the detach in onPause, so this screen is the keyboard observer only while it
        // is resumed.
        keyboardHeightProvider.setKeyboardHeightObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        keyboardHeightProvider.setKeyboardHeightObserver(null);
        keyboardHeightProvider.dismiss();
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window takes the full screen size and slides in with BottomStyle; the changed
        // attributes take effect only when written back with setAttributes.
        lp.width = DeviceUtils.getScreenWidth(activity);
        lp.height = DeviceUtils.getScreenHeight(activity);
        window.setWindowAnimations(R.style.BottomStyle);
        window.setAttributes(lp);

        ViewUtils.setBackground(this, viewBinding.etCommentContent, 0,
                R.color.sixLevelsBackground, R.color.sixLevelsBackground, getResources().getDimensionPixelSize(R.dimen.qb_px_20), 0);

        // Hint rules: with a user, "reply @mpName"; with no user, "reply @alias" only if alias is
        // non-empty, otherwise the layout's hint stays; with no entity, reply followed directly by
        // strReplyNick (no @ or space added) when replyId > 0, otherwise send_comment.
        if (commentEntity != null) {
            if (commentEntity.user != null){
                viewBinding.etCommentContent.setHint(getString(R.string.reply) + " @" + commentEntity.user.mpName);
            }else {
                if (!TextUtils.isEmpty(commentEntity.alias)) {
                    viewBinding.etCommentContent.setHint(getString(R.string.reply) + " @" + commentEntity.alias);
                }
            }
        } else {
            if (replyId > 0){
                viewBinding.etCommentContent.setHint(getString(R.string.reply) + strReplyNick);
            }else {
                viewBinding.etCommentContent.setHint(R.string.send_comment);
            }
        }

        // Tapping llCommentReply closes the screen without sending.
        viewBinding.llCommentReply.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });

        KeyboardUtils.showSoftInput(viewBinding.etCommentContent, activity);

        viewBinding.tvSend.setOnClickListener(v -> {
            sendComment();
            ClickTracker.trackViewOnClick(v);
        });

        viewBinding.etCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // The send button is dimmed to the 75% alpha theme color and disabled while the box is
            // empty, and uses the full theme color otherwise; this runs only on text changes, so
            // before any typing the button's state comes from the layout.
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    ViewUtils.setBackground(activity, viewBinding.tvSend, 0,
                            AppData.getThemeColorWithAlpha75(activity),
                            AppData.getThemeColorWithAlpha75(activity),
                            getResources().getDimensionPixelSize(R.dimen.qb_px_2));
                    viewBinding.tvSend.setEnabled(false);
                } else {
                    ViewUtils.setBackground(activity, viewBinding.tvSend, 0,
                            AppData.getThemeColor(activity),
                            AppData.getThemeColor(activity),
                            getResources().getDimensionPixelSize(R.dimen.qb_px_2));
                    viewBinding.tvSend.setEnabled(true);
                }
            }
        });
        // Posted on llCommentReply so the provider starts after this view is attached, not while
        // the screen is still being set up.
        viewBinding.llCommentReply.post(() -> keyboardHeightProvider.start());
    }

    private void sendComment() {
        String content = viewBinding.etCommentContent.getText().toString();
        // Empty input is rejected with a toast before the loading check, so it never sets
        // isLoading.
        if (TextUtils.isEmpty(content)) {
            CustomToastUtils.show(activity, R.string.content_cannot_null);
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        if (commentEntity != null) {
            // commentType is the value the opener put on the copy it passed in.
            mPresenter.submitComment(commentEntity.isMp, commentEntity.contentId, commentEntity.gid, commentEntity.commentType, content, null, commentEntity.trackId);
        } else {
            // The two empty strings are passed as they are; the current user's id comes from
            // AccountUtils.
            mPresenter.submitFlutterComment(contentId, "", "", app_id, replyId, AccountUtils.getUserId(activity), content);
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Either this or submitResult allows sending again.
        isLoading = false;
    }

    @Override
    public void submitResult(boolean success) {
        isLoading = false;
        if (success) {
            // On success the keyboard is hidden first and finish waits 500 ms; on failure the
            // screen stays open with the typed text, so it can be sent again.
            KeyboardUtils.hideSoftInput(activity);
            viewBinding.getRoot().postDelayed(() -> {
                finish();
            }, 500);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Close once the keyboard goes away after having been shown
        if(isKeyboardShowing && height < 0){
            finish();
        }
        isKeyboardShowing = height > 0;
    }

}
