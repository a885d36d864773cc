/*
 * One comment with author info, a nested UIComment from getAt, and praise state that changePraise
 * can change.
 */
package cn.com.ralvazo.appmodel.comment.bean;

public interface UIComment {

    String getId();

    String getUserIcon();

    String getUsername();

    String getCommentData();

    String getContent();

    UIComment getAt();

    int getPraiseNum();

    boolean isPraise();

    void changePraise(boolean b);
}
