/*
 * Implemented by the page hosting a comment list, which calls editComment to begin writing.
 */
package cn.com.ralvazo.easymakeapp.ui.comment;

import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;

/**
 * 评论列表所在的页面实现它，comment 为 null 表示普通评论，否则回复这条评论
 */
public interface ICommentFragmentDelegate {
    void editComment(Comment comment);
}
