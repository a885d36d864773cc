/*
 * Renders comments in a sectioned list. Header sections and regular item sections both go through
 * setData, which fills in the avatar, name, text, time with an optional IP location, like state
 * and count, and the more-replies row. Regular items also show the name of the user being replied
 * to, and hide its icon when that name is empty. Taps on the like, reply and more-comment views
 * and long presses on the comment text are registered as child events for the adapter's owner to
 * handle. The more icon opens a ReplyPopupWindow directly.
 */
package com.drabetro.client.ui.comment;

import android.view.Gravity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.CommentSection;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.common.Common;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

public class CommentSectionQuickAdapter extends BaseSectionQuickAdapter<CommentSection, BaseViewHolder> {
    /**
     * Stays false when the three-argument constructor is used; it is passed on to every
     * ReplyPopupWindow opened from a row.
     */
    private boolean isInDialog;

    public CommentSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<CommentSection> data) {
        super(layoutResId, sectionHeadResId, data);
        // Registering these ids makes the base adapter route their clicks and long presses to the
        // listeners set on the adapter, rather than to per-row code.
        addChildClickViewIds(R.id.rlLike, R.id.tvReply, R.id.llMoreComment);
        addChildLongClickViewIds(R.id.tvCommentContent);
    }

    public CommentSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<CommentSection> data, boolean isInDialog) {
        super(layoutResId, sectionHeadResId, data);
        this.isInDialog = isInDialog;
        addChildClickViewIds(R.id.rlLike, R.id.tvReply, R.id.llMoreComment);
        addChildLongClickViewIds(R.id.tvCommentContent);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommentSection section) {
        baseViewHolder.setText(R.id.tvReplyUserName,section.comment.replyAlias);
        // setGone with true hides the reply icon when replyAlias is null or empty, so top-level
        // comments show no reply marker.
        baseViewHolder.setGone(R.id.ivReplyUser, StringUtils.isEmpty(section.comment.replyAlias));
        setData(baseViewHolder,section);
    }

    @Override
    protected void convertHeader(BaseViewHolder baseViewHolder, CommentSection section) {
        setData(baseViewHolder,section);
    }

    public void setData(BaseViewHolder baseViewHolder, CommentSection section){
        CommentEntity commentEntity=section.comment;
        ImageView avatar=baseViewHolder.getView(R.id.ivUserAvatar);
        baseViewHolder.setText(R.id.tvUserName,commentEntity.alias);
        // Caching only the decoded resource on disk avoids storing the original download again.
        // The placeholder shows until the avatar loads, or stays if loading fails.
        Glide.with(getContext()).load(commentEntity.avatar).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.default_user_icon).into(avatar);
        baseViewHolder.setText(R.id.tvCommentContent,commentEntity.content);
        // Adds a middle dot before a non-empty location. For example, ipLocation Beijing appends
        // ·Beijing to the formatted time, and an empty location adds nothing.
        String location = StringUtils.isEmpty(commentEntity.ipLocation) ? "" : "·" + commentEntity.ipLocation;
        baseViewHolder.setText(R.id.tvCommentDate, Common.getTimeFormatText(commentEntity.createdAt,getContext()) + location);
        int starCount=commentEntity.starCount;
        ImageView likeIconView=baseViewHolder.getView(R.id.tvLikeIcon);
        // The star flag picks the red or the plain like icon on every bind, so a recycled row
        // never keeps the previous comment's icon.
        if(commentEntity.star){
            likeIconView.setImageResource(R.mipmap.iv_like_red);
        }else{
            likeIconView.setImageResource(R.mipmap.iv_like);
        }
        // A count of zero or below leaves the label blank instead of showing 0.
        if (starCount > 0) {
            baseViewHolder.setText(R.id.tvLike, starCount + "");
        } else {
            baseViewHolder.setText(R.id.tvLike, "");
        }
        // The more-replies row shows only while the comment has replies and its section is not
        // expanded. For example, replyCount 3 shows the row filled from reply_sum with 3, and
        // expanding the section hides it.
        if (commentEntity.replyCount > 0&&!section.isExpand) {
            baseViewHolder.setVisible(R.id.llMoreComment, true);
            baseViewHolder.setText(R.id.tvCommentCount, String.format(getContext().getString(R.string.reply_sum), commentEntity.replyCount));
        } else {
            baseViewHolder.setGone(R.id.llMoreComment, true);
        }
        ImageView btnMore=baseViewHolder.getView(R.id.ivCommentMore);
        // The listener is replaced on every bind, so it captures the current entity. The popup is
        // anchored to the right when LanguageUtils.isUg is true and to the left otherwise.
        btnMore.setOnClickListener(v -> {
            if (LanguageUtils.isUg(getContext())) {
                new ReplyPopupWindow(getContext(), commentEntity).setCanComment(true).setIsInDialog(isInDialog).show(v, Gravity.RIGHT, 0);
            } else {
                new ReplyPopupWindow(getContext(), commentEntity).setCanComment(true).setIsInDialog(isInDialog).show(v, Gravity.LEFT, 0);
            }
            ClickTracker.trackViewOnClick(v);
        });
    }
}
