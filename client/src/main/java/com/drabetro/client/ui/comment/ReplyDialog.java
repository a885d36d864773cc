/*
 * Shows a bottom sheet of actions for one comment: copy its text, reply, report, or cancel. Each
 * action button runs its action, closes the dialog with cancel and then records the click with
 * ClickTracker. Replying shows a comments-closed toast unless setCanComment(true) was called,
 * needs a login unless anonymous comments are on, and opens ReplyCommentNormalActivity with a
 * trimmed copy of the entity.
 */
package com.drabetro.client.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.databinding.DialogCommentReplyBinding;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.mine.report.EditReportInfoActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.cloud.helper.SafeClipboardHelper;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class ReplyDialog extends BaseDialog {


    private boolean canComment;
    private Context context;
    private CommentEntity commentEntity;
    private DialogCommentReplyBinding binding;

    /**
     * Chains to the theme constructor with CommonDialogStyle, then stores the entity; copy checks
     * the entity for null, while report and reply read its fields directly.
     */
    public ReplyDialog(Context context, CommentEntity commentEntity) {
        this(context, R.style.CommonDialogStyle);
        this.commentEntity = commentEntity;
    }

    public ReplyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Returns this for chaining; canComment starts false, so without this call the reply button
     * only shows the comments-closed toast.
     */
    public ReplyDialog setCanComment(boolean canComment) {
        this.canComment = canComment;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set before initWindow and initView, which read the window and the
        // binding.
        binding = DialogCommentReplyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initWindow();
        initView();
    }

    private void initView() {

        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.qb_px_2);
        ViewUtils.setBackground(context, binding.llCommentOperate, 0, R.color.primaryBackground,
                R.color.primaryBackground, dimensionPixelSize, dimensionPixelSize, 0, 0, 0);

        binding.tvCancel.setOnClickListener(v -> {
            cancel();
            ClickTracker.trackViewOnClick(v);
        });

        binding.tvCopyComment.setOnClickListener(v -> {
            copy();
            cancel();
            ClickTracker.trackViewOnClick(v);
        });

        binding.tvReplyComment.setOnClickListener(v -> {
            // When comments are closed, the dialog stays open and only the toast is shown.
            if (!canComment) {
                CustomToastUtils.showCenterScreen(getContext(), R.string.comment_close);
                ClickTracker.trackViewOnClick(v);
                return;
            }
            startCommentReplyActivity();
            cancel();
            ClickTracker.trackViewOnClick(v);
        });

        binding.tvReportComment.setOnClickListener(v -> {
            report();
            cancel();
            ClickTracker.trackViewOnClick(v);
        });
    }

    private void report() {
        // The comment's gid is the id handed to the report screen.
        context.startActivity(new Intent(context, EditReportInfoActivity.class)
                .putExtra("reportType", 2)
                .putExtra("reportId", commentEntity.gid));
    }

    private void startCommentReplyActivity() {

        // Login is required only when anonymous comments are off; a user who is not logged in is
        // sent to one-click login and the reply screen is not opened, but the click handler still
        // cancels the dialog.
        if (!new MenuListEntity().getCommentAnonymous()) {
            if (!AccountUtils.isLogin(getContext())) {
                OneClickLoginHelper.login(getContext());
                return;
            }
        }

        Intent intent = new Intent(getContext(), ReplyCommentNormalActivity.class);
        // The reply screen gets a copy with the fields it reads, so the caller's entity keeps its
        // type: type 0 becomes 1 and any other value becomes 2.
        CommentEntity param = new CommentEntity();
        param.gid = commentEntity.gid;
        param.contentId = commentEntity.contentId;
        param.trackId = commentEntity.trackId;
        param.isMp = commentEntity.isMp;
        param.alias = commentEntity.alias;
        param.user = commentEntity.user;
        if (commentEntity.commentType == 0) {
            param.commentType = 1;
        } else {
            param.commentType = 2;
        }
        intent.putExtra("CommentEntity", param);
        AnimationUtil.setActivityAnimation(getContext(), intent, 7);
    }

    private void copy() {
        // With no entity or empty content, nothing is copied and no toast is shown.
        if (commentEntity == null || TextUtils.isEmpty(commentEntity.content))
            return;
        SafeClipboardHelper.copy(context, commentEntity.content);
        CustomToastUtils.show(context, R.string.copied_hint);
    }

    private void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomStyle);
        // Only the width is set to the screen width; the height keeps its current value, so the
        // sheet spans the screen and sits at the bottom.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DeviceUtils.getScreenWidth(context);
        window.setAttributes(lp);
    }

}
