/*
 * Base screen for news detail pages. On create it builds the operation bar, requests the news
 * detail and registers for user changes; on destroy it unregisters and releases mNewsHandler.
 * Loaded news comes in through onLoadNews: the first result goes to onLoadNewsOk and later ones go
 * to reloadNewsOk, while failures reach onLoadNewsFail only while no news is held. Writing a
 * comment opens EditCommentActivity with request code 1. onActivityResult then hands the typed
 * text to confirmEditComment, which sends it as a reply to the cached comment id, if one is set.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.com.ralvazo.appmodel.comment.CommentModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.score.ScoreModel;
import cn.com.ralvazo.appmodel.score.bean.UIScore;
import cn.com.ralvazo.appmodel.user.UIUserChangeListener;
import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.ui.comment.CommentListFragment;
import cn.com.ralvazo.easymakeapp.ui.comment.EditCommentActivity;
import cn.com.ralvazo.easymakeapp.ui.comment.ICommentFragmentDelegate;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;

public abstract class BaseNewsDetailActivity extends AbsNewsActivity
        implements UIUserChangeListener, OnShareCallback, ICommentFragmentDelegate,
        OperationBar.EditCommentDelegate {

    protected OperationBar operationBar;

    /**
     * Id of the comment being replied to, or null for a plain comment; set when the editor opens
     * and read as replyId once it returns.
     */
    protected String cacheAtCommentId;
    /**
     * Full comment being replied to; passed to CommentListFragment.commentSuccess after a
     * successful send.
     */
    protected Comment cacheAtComment;
    /**
     * Text last returned by the editor, kept after a cancel so the editor reopens prefilled with
     * the draft.
     */
    protected String cacheComment;
    /**
     * Null until the first news arrives; this decides between first load and reload, and whether
     * load errors are shown.
     */
    protected  UINews mNews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // operationBar must be assigned before any news arrives, because onLoadNews calls setNews
        // on it.
        operationBar = getOperationBar();
        requestNewsDetail();

        // Paired with the unregister call in onDestroy so the model does not keep calling back
        // into a destroyed screen.
        UserModel.get().registerUserChangeCallback(this);
    }

    @Override
    protected void onDestroy() {
        UserModel.get().unregisterUserChangeCallback(this);

        mNewsHandler.release();

        super.onDestroy();
    }

    //===========================用户登录/切换回调============================//

    @Override
    public void onUserChange(UIUser newUser) {
        // Logout keeps the news already shown; after a login the detail is fetched again, and
        // since mNews is set by then the result goes to reloadNewsOk.
        if (newUser == null) {
            // 用户退出登录，不做处理
        } else {
            // 用户登录后，重新请求新闻详情
            requestNewsDetail();
        }
    }

    @Override
    public void onUserRefresh(UIUser newUser) {
        // 暂时什么都不做
    }

    protected abstract void onLoadNewsOk(UINews newsInfo);

    protected abstract void reloadNewsOk(UINews newsInfo);

    protected abstract void onLoadNewsFail(IError error);

    @Override
    protected void onLoadNewsError(IError error) {
        if (mNews == null) {// 本地数据没获取到，真的是网络请求失败了
            onLoadNewsFail(error);
        }
        // 2.如果已经有了本地数据了，本地数据用就好了
    }

    @Override
    protected final void onLoadNews(UINews news) {
        // Null results are ignored, so the first non-null news decides which of the two subclass
        // callbacks runs.
        if (news == null) {
            return;
        }
        operationBar.setNews(news);
        if (mNews == null) {
            mNews = news;
            onLoadNewsOk(mNews);
        } else {
            mNews = news;
            reloadNewsOk(mNews);
        }
    }

    // 首次开始加载新闻时回调
    protected abstract void startLoadNews();

    // 请求新闻详情明细
    protected void requestNewsDetail() {
        // When offline, no request is sent; the failure view appears only if nothing was loaded
        // before, otherwise the shown news stays.
        if (!CommonKits.checkNetWork(this)) {// 网络错误
            if (mNews == null) {
                onLoadNewsFail(null);
            }
            return;
        }
        // The loading indicator starts only on the first load, not on refreshes such as the one
        // after a login.
        if (mNews == null) {
            startLoadNews();
        }
        mNewsHandler.loadNewsDetail(newsId, newsType);
    }

//=================OnShareCallback 相关接口的定义====================//

    @Override
    public void onShareError(int platform) {
        // Posted through runOnUiThread so the toast is shown on the main thread whichever thread
        // reports the share error.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogKits.get(BaseNewsDetailActivity.this).showToast(R.string.toast_bad_network_share);
            }
        });
    }

    @Override
    public void onShareCancel(int platform) {
    }

    @Override
    public void onShareSuccess(int platform) {
        // A successful share asks ScoreModel to award points; the score's result URL, or null when
        // no score came back, is handed to onAddScore with any error.
        ScoreModel.get().shareNews(createCallback(new Callback<UIScore>() {
            @Override
            public void onComplete(UIScore score, IError error) {
                String scoreMsg = score == null ? null : score.getResultUrl();
                onAddScore(scoreMsg, error);
            }
        }));
    }

//=================OnShareCallback 相关接口的定义====================//

    //==============EditCommentDelegate 相关接口的定义====================//

    @Override
    public void editComment() {
        if (!checkLogin()) {//再次确认
            return;
        }

        // 先展示评论列表
        CommentListFragment.show(this, newsId, true);
    }

    @Override
    public void editComment(Comment comment) {
        // A null comment means a plain comment; otherwise the reply targets that comment's id and
        // author.
        String commentId;
        String safeUser;
        if (comment == null) {
            commentId = null;
            safeUser = null;
        } else {
            commentId = comment.getCommentId();
            safeUser = comment.getCommentUser();
        }
        editComment(commentId, safeUser);

        // Stored after the call returns, even when the login check inside it stopped the editor
        // from opening.
        this.cacheAtComment = comment;
    }

    public void editComment(String atCommentId, String safeUser) {
        if (!checkLogin()) {//再次确认
            return;
        }
        if (atCommentId == null) {// 普通评论
            EditCommentActivity.startMeForNews(this, getCommentHint(), cacheComment,
                    null, 1);
        } else {// 回复指定用户
            EditCommentActivity.startMeForNews(this, getCommentHint(), cacheComment,
                    safeUser, 1);
        }

        // Set only after the editor has been launched; an early return on the login check leaves
        // the previous target in place.
        this.cacheAtCommentId = atCommentId;
    }

    protected String getCommentHint() {
        return null;
    }

    protected String commentSuccessTip() {
        return getString(R.string.success_send_comment);
    }

    protected void clearAtCache() {
        this.cacheAtCommentId = null;
        this.cacheComment = null;
        this.cacheAtComment = null;
    }

    protected void cancelEditComment() {
    }

    protected void confirmEditComment(final String content, String replyId) {
        // The id returned here is what dismissProgress needs to close this same dialog in the
        // callback.
        final String id = DialogKits.get(this).showProgressDialog(R.string.prg_submiting);
        CommentModel.get().sendComment(this.newsId, replyId, content,
                createCallback(new Callback<Void>() {
                    @Override
                    public void onComplete(Void entity, IError error) {
                        DialogKits.get(BaseNewsDetailActivity.this).dismissProgress(id);
                        if (error == null) {
                            // Only on success are the draft and reply target cleared; on error
                            // they stay, so reopening the editor brings back the same text and
                            // target.
                            CommentListFragment.commentSuccess(BaseNewsDetailActivity.this, content, cacheAtComment);
                            clearAtCache();

                            DialogKits.get(BaseNewsDetailActivity.this).showToast(commentSuccessTip());
                        } else {
                            ErrorKits.showError(BaseNewsDetailActivity.this, error, "发布失败");
                        }
                    }
                }));
    }

    @Override
    public void openComment() {
        CommentListFragment.show(this, newsId, false);
    }

    protected OperationBar createOperationBar() {
        OperationBar ob = new OperationBar(this);
        ob.setEditCommentDelegate(this);
        ob.setShareCallback(this);
        return ob;
    }

    /**
     * Each call builds a new bar, so onCreate calls it once; subclasses override it to supply a
     * different bar.
     */
    public OperationBar getOperationBar() {
        return this.createOperationBar();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the code used when starting EditCommentActivity.
        if (1 == requestCode) {
            // The content is saved before the result is checked, so a cancelled edit still keeps
            // its draft for next time.
            this.cacheComment = data.getStringExtra("content");
            if (RESULT_OK == resultCode) {
                confirmEditComment(this.cacheComment, this.cacheAtCommentId);
            } else {
                cancelEditComment();
            }
        }
    }

    //==============EditCommentDelegate 相关接口的定义====================//

}
