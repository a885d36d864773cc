/*
 * Adapts a library Comment to the UIComment interface, forwarding each getter and praise changes
 * to the wrapped object.
 */
package cn.com.ralvazo.ec3model.comment.bean;

import cn.com.ralvazo.appmodel.comment.bean.UIComment;
import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;

public class EC3Comment implements UIComment {
    Comment comment;
    EC3Comment at;

    public EC3Comment(Comment comment) {
        this.comment = comment;
        // The replied-to comment is wrapped eagerly and recursively, so the whole reply chain is
        // built once and getAt returns the same wrapper each time.
        at = comment.getAt() == null ? null : new EC3Comment(comment.getAt());
    }

    @Override
    public void changePraise(boolean praise) {
        // The change goes to the wrapped comment, so isPraise and getPraiseNum show whatever state
        // it leaves.
        comment.changePraise(praise);
    }

    @Override
    public UIComment getAt() {
        return at;
    }

    @Override
    public String getCommentData() {
        // The interface name says Data while the value read is the comment date.
        return comment.getCommentDate();
    }

    @Override
    public String getContent() {
        return comment.getContent();
    }

    @Override
    public String getId() {
        return comment.getCommentId();
    }

    @Override
    public int getPraiseNum() {
        return comment.getPraiseCount();
    }

    @Override
    public String getUserIcon() {
        return comment.getUserIcon();
    }

    @Override
    public String getUsername() {
        return comment.getCommentUser();
    }

    @Override
    public boolean isPraise() {
        return comment.hasPraise();
    }
}
