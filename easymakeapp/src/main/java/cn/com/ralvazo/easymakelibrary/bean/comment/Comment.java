/*
 * Represents a comment that was either received from a server or created on the device;
 * createLocal builds the latter from the current UserCenter user and flags it as local. The like
 * flag and count are kept as strings, and changePraise rewrites hasPraise and praiseCount together
 * so the two stay consistent. A comment may point to the Comment it replies to through at.
 */
package cn.com.ralvazo.easymakelibrary.bean.comment;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.user.User;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import java.util.UUID;

/**
 * 评论bean 包括服务器返回， 以及本地发表的
 */
public class Comment {

    /**是否为本地评论.*/
    boolean _localComment;
    /**评论ID*/
    String commentId;
    String commentUser;
    /**评论的内容*/
    String content;

    /**评论的日期*/
    String commentDate;

    //回复其他评论
    Comment at;

    /** 用户头像 */
    String userIcon;

    /** 是否已点赞 0否 1是 */
    String hasPraise;

    /** 该评论点赞数量 */
    String praiseCount;

    /**
     * Reads the count through getPraiseCount, so a null or bad string starts from 0. Liking adds
     * one; unliking subtracts one but clamps at 0, so 0 becomes -1 and then 0. The result is
     * stored back as a string.
     */
    public void changePraise(boolean praise) {
        int vPraiseCount = getPraiseCount();
        if (praise) {
            hasPraise = "1";
            vPraiseCount += 1;
        } else {
            hasPraise = "0";
            vPraiseCount -= 1;
            vPraiseCount = Math.max(0, vPraiseCount);
        }
        praiseCount = String.valueOf(vPraiseCount);
    }

    //本地评论请使用这个方法
    public static Comment createLocal(String commentContent, Comment comment) {
        // A new local comment gets a random UUID as its id, because no server id exists yet.
        Comment localComment = new Comment();
        localComment._localComment = true;
        localComment.content = commentContent;
        localComment.commentId = UUID.randomUUID().toString();
        User user = UserCenter.getUser();
        // When UserCenter returns no user, the name, date and icon stay null, while the content,
        // id and reply target are still set.
        if (user != null) {
            localComment.commentUser = user.getName();
            // The date is stored as epoch milliseconds in string form.
            localComment.commentDate = String.valueOf(System.currentTimeMillis());
            localComment.userIcon = user.getIcon();
        }
        localComment.at = comment;
        return localComment;
    }

    public Comment getAt () {
        return at;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentUser() {
        return commentUser;
    }

    public String getContent() {
        return content;
    }

    /**
     * A null or non-numeric praiseCount yields 0.
     */
    public int getPraiseCount() {
        try {
            return Integer.valueOf(praiseCount);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getUserIcon() {
        return userIcon;
    }

    public boolean hasPraise() {
        return TextUtils.equals("1", hasPraise);
    }

    public boolean isLocalComment() {
        return _localComment;
    }
}
