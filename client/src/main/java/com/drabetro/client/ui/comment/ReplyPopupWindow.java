/*
 * Shows the copy, reply and report actions for one comment in a speech-bubble popup beside an
 * anchor view. Each show call toggles: if the popup is already showing it is dismissed. Otherwise
 * the gravity picks both the side of the anchor and a bubble leg pointing back at it, and the
 * screen position comes from the anchor's on-screen location and the popup's measured size. Each
 * action runs, dismisses the popup and records the click; replying uses the same comments-closed
 * and login checks as ReplyDialog.
 */
package com.drabetro.client.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.drabetro.client.R;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.mine.report.EditReportInfoActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.view.bubble.BubbleRelativeLayout;
import com.drabetro.client.view.bubble.BubbleRelativeLayout.BubbleLegOrientation;
import com.drabetro.cloud.helper.SafeClipboardHelper;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class ReplyPopupWindow extends PopupWindow {

    private Context context;
    private View view;
    private BubbleRelativeLayout bubbleView;
    private CommentEntity commentEntity;
    private boolean canComment;
    /**
     * Only affects Gravity.LEFT placement: true lifts the popup by qb_px_236 instead of qb_px_8.
     */
    private boolean isInDialog;

    public ReplyPopupWindow(Context context, CommentEntity commentEntity) {
        super();
        this.context = context;
        this.commentEntity = commentEntity;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // Clipping off lets the computed position place the popup partly past the screen edges
        // instead of being clamped into them.
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        bubbleView = new BubbleRelativeLayout(context);
        bubbleView.setBackgroundColor(Color.TRANSPARENT);
        // Inflated without a parent so it can be added to bubbleView, which becomes the content
        // view that both measuring methods measure.
        view = LayoutInflater.from(context).inflate(R.layout.popup_comment_more_view, null);

        bubbleView.addView(view);
        setContentView(bubbleView);
        initView();
    }

    public ReplyPopupWindow setCanComment(boolean canComment) {
        this.canComment = canComment;
        return this;
    }

    public ReplyPopupWindow setIsInDialog(boolean isInDialog) {
        this.isInDialog = isInDialog;
        return this;
    }

    public void show(View anchorView) {
        // Defaults to Gravity.TOP with a leg offset of half the measured width, e.g. 100 px for a
        // 200 px wide popup.
        this.show(anchorView, Gravity.TOP, getMeasuredWidth() / 2);
    }

    public void show(View anchorView, int gravity) {
        this.show(anchorView, gravity, getMeasuredWidth() / 2);
    }

    public void show(View anchorView, int gravity, float legOffsetPx) {
        // A second call while the popup is showing only dismisses it, so the same trigger opens
        // and closes it.
        if (isShowing()) {
            this.dismiss();
        } else {
            // The leg sits on the side facing the anchor, opposite the gravity; a gravity other
            // than the four listed keeps LEFT here and matches no case below, so nothing is shown.
            BubbleLegOrientation orientation = BubbleLegOrientation.LEFT;
            switch (gravity) {
                case Gravity.TOP:
                    orientation = BubbleLegOrientation.BOTTOM;
                    break;
                case Gravity.BOTTOM:
                    orientation = BubbleLegOrientation.TOP;
                    break;
                case Gravity.LEFT:
                    orientation = BubbleLegOrientation.RIGHT;
                    break;
                case Gravity.RIGHT:
                    orientation = BubbleLegOrientation.LEFT;
                    break;
            }
            bubbleView.setBubbleParams(orientation, legOffsetPx);

            int[] anchorLoc = new int[2];
            anchorView.getLocationOnScreen(anchorLoc);
            switch (gravity) {
                case Gravity.TOP:
                    // TOP: left edges line up and the popup's bottom meets the anchor's top; an
                    // anchor at y=800 with a 120 px tall popup puts the popup at y=680.
                    showAtLocation(anchorView, Gravity.NO_GRAVITY,
                            anchorLoc[0], anchorLoc[1] - getMeasureHeight());
                    break;
                case Gravity.BOTTOM:
                    // BOTTOM uses the standard drop-down position below the anchor instead of a
                    // computed location.
                    showAsDropDown(anchorView);
                    break;
                case Gravity.LEFT:
                    // LEFT: the popup's right edge meets the anchor's left edge, lifted by half
                    // the anchor's height plus a margin; for an anchor at (500, 900), 40 px tall,
                    // and a 180 px wide popup, x is 320 and y is 880 minus the margin.
                    if(isInDialog) {
                        showAtLocation(anchorView, Gravity.NO_GRAVITY,
                                anchorLoc[0] - getMeasuredWidth(),
                                anchorLoc[1] - anchorView.getHeight() / 2 - context.getResources().getDimensionPixelSize(R.dimen.qb_px_236));
                    }else {
                        showAtLocation(anchorView, Gravity.NO_GRAVITY,
                                anchorLoc[0] - getMeasuredWidth(),
                                anchorLoc[1] - anchorView.getHeight() / 2 - context.getResources().getDimensionPixelSize(R.dimen.qb_px_8));
                    }
                    break;
                case Gravity.RIGHT:
                    // RIGHT starts at the anchor's right edge with the same half-height lift but
                    // no extra margin.
                    showAtLocation(anchorView, Gravity.NO_GRAVITY,
                            anchorLoc[0] + anchorView.getWidth(),
                            anchorLoc[1] - anchorView.getHeight() / 2);
                    break;
            }
        }
    }

    public int getMeasureHeight() {
        // measure(0, 0) passes UNSPECIFIED for both axes, so this returns the content's natural
        // size; it measures again on every call.
        getContentView().measure(0, 0);
        return getContentView().getMeasuredHeight();
    }

    public int getMeasuredWidth() {
        getContentView().measure(0, 0);
        return getContentView().getMeasuredWidth();
    }

    private void initView() {

        view.findViewById(R.id.tvCopy).setOnClickListener(v -> {
            copy();
            dismiss();
            ClickTracker.trackViewOnClick(v);
        });

        view.findViewById(R.id.tvReComment).setOnClickListener(v -> {
            // When comments are closed, the popup stays open and only the toast is shown.
            if (!canComment) {
                CustomToastUtils.showCenterScreen(context, R.string.comment_close);
                ClickTracker.trackViewOnClick(v);
                return;
            }
            startCommentReplyActivity();
            dismiss();
            ClickTracker.trackViewOnClick(v);
        });

        view.findViewById(R.id.tvReport).setOnClickListener(v -> {

            report();
            dismiss();
            ClickTracker.trackViewOnClick(v);
        });
    }

    private void report() {
        context.startActivity(new Intent(context, EditReportInfoActivity.class)
                .putExtra("reportType", 2)
                .putExtra("reportId", commentEntity.gid));
    }

    private void startCommentReplyActivity() {

        if (!new MenuListEntity().getCommentAnonymous()) {
            // Login is required only when anonymous comments are off; a user who is not logged in
            // is sent to one-click login, and the handler still dismisses the popup.
            if (!AccountUtils.isLogin(context)) {
                OneClickLoginHelper.login(context);
                return;
            }
        }

        Intent intent = new Intent(context, ReplyCommentNormalActivity.class);
        // The reply screen gets a copy with the fields it reads, as ReplyDialog gives it, so the
        // caller's entity keeps its type and contentId: type 0 becomes 1 and anything else
        // becomes 2.
        CommentEntity param = new CommentEntity();
        param.gid = commentEntity.gid;
        // contentId is taken from mediaId.
        param.contentId = commentEntity.mediaId;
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
        AnimationUtil.setActivityAnimation(context, intent, 7);
    }

    private
    void copy() {
        // With no entity or empty content, nothing is copied and no toast is shown.
        if (commentEntity == null || TextUtils.isEmpty(commentEntity.content))
            return;
        SafeClipboardHelper.copy(context, commentEntity.content);
        CustomToastUtils.show(context, R.string.copied_hint);
    }

}
