/*
 * Drives the bottom operation bar of a news detail screen: it binds views under one layout
 * container and mirrors the praise, collect and comment state of the UINews given to setNews.
 * Collect and like clicks send NewsModel requests, and on success they flip the local interactive
 * state and call update to redraw. Comment clicks go to an EditCommentDelegate. The comment UI
 * appears only after showComment has been called and the news allows comments, and update and
 * updateComment do nothing until news is set.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsInteractive;
import cn.com.ralvazo.appmodel.news.bean.UIShareData;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.dialog.NewsShareDialog;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

public class OperationBar {

    /**
     * Which activity field is filled depends on the constructor: the Activity overload sets
     * mactivity, the others set activity. back, collection, like and share all use activity.
     */
    Activity mactivity;
    BaseActivity activity;
    View rootView;
    /**
     * Starts false. Only showComment sets it, and updateComment reads it.
     */
    boolean showComment;
    /**
     * Non-null while a collect request is in flight; collection ignores further clicks until the
     * callback clears it.
     */
    ENCancelable collectRequest;
    ENCancelable likeRequest;
    OnShareCallback shareCallback;
    @Nullable
    @BindView(R.id.iv_back)
    View mBack;
    @BindView(R.id.tv_edit_comment)
    TextView mEditComment;
    @BindView(R.id.iv_like)
    View mLike;
    @BindView(R.id.iv_comment)
    View mComment;
    @BindView(R.id.iv_collection)
    View mCollection;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeCount;
    @BindView(R.id.layout_news_detail_operation_bottom_first)
    RelativeLayout layout_news_detail_operation_bottom_first;
    @BindView(R.id.layout_news_detail_operation_bottom_second)
    LinearLayout layout_news_detail_operation_bottom_second;
    @BindView(R.id.iv_news_detail_bottom_more)
    ImageView iv_news_detail_bottom_more;
    EditCommentDelegate editCommentDelegate;
    private UINews mNews;

    public OperationBar(BaseActivity activity) {
        this.activity = activity;
        this.rootView = activity.findViewById(R.id.layout_news_detail_operation);
        ButterKnife.bind(this, rootView);
    }

    public OperationBar(Activity mactivity){
        this.mactivity = mactivity;
        this.rootView = mactivity.findViewById(R.id.layout_news_detail_operation);
        ButterKnife.bind(this, rootView);
    }

    /**
     * The boolean's value is never read. Choosing this overload only binds under the topic layout
     * instead of the normal one.
     */
    public OperationBar(BaseActivity activity,boolean isTopic){
        this.activity = activity;
        this.rootView = activity.findViewById(R.id.layout_news_detail_operation_topic);
        ButterKnife.bind(this, rootView);
    }

    @Optional
    @OnClick(R.id.iv_back)
    public void back(View v) {
        activity.onBackPressed();
    }

    @OnClick(R.id.iv_collection)
    public void collection(View v) {
        if (!CommonKits.checkNetWork(rootView.getContext())) { return; }
        if (mNews == null) { return; }
        if (collectRequest != null) { return; }
        final UINewsInteractive interactive = mNews.getInteractive();
        // isCancel is fixed before the request is sent. For example, if the news is already
        // collected, isCancel is true: the request removes it, the cancel toast shows, and
        // changeCollect(false) runs. On an error the local state stays unchanged.
        final boolean isCancel = interactive.isCollect();
        collectRequest = NewsModel.get().collectionNews(mNews.getId(), isCancel, activity.createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void data, IError error) {
                // Cleared before checking the error, so a failed request still allows another
                // click.
                collectRequest = null;
                if (error == null) {
                    DialogKits.get(activity).showToast(isCancel ? R.string.cancel_collect_success : R.string.collect_success);
                    interactive.changeCollect(!isCancel);
                    update();
                } else {
                    ErrorKits.showError(rootView.getContext(), error, rootView.getContext().getString(
                            isCancel ? R.string.toast_bad_network_cancel_collect : R.string.toast_bad_network_collect));
                }
            }
        }));
    }

    @OnClick(R.id.tv_edit_comment)
    public void comment(View v) {
        // Needs loaded news and a delegate. lickComment below checks only the delegate.
        if (mNews == null) return;
        if(editCommentDelegate != null)
        editCommentDelegate.editComment();
    }

    @OnClick(R.id.iv_comment)
    public void lickComment(View v){
        if(editCommentDelegate!= null)
            editCommentDelegate.openComment();
    }

    @OnClick(R.id.iv_like)
    public void like(View v) {
        if (!CommonKits.checkNetWork(rootView.getContext())) { return; }
        if (mNews == null) { return; }
        final UINewsInteractive interactive = mNews.getInteractive();
        // Liking is one-way: once praised, clicks return here. On success update also disables
        // mLike.
        if (interactive.isPraise()) { return; }
        likeRequest = NewsModel.get().praiseNews(mNews.getId(), false, activity.createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void data, IError error) {
                likeRequest = null;
                if (error == null) {
                    interactive.changePraise(true);
                    update();
                } else {
                    DialogKits.get(activity).showToast(R.string.toast_bad_network_like);
                }
            }
        }));
    }

    public void setBottomOptionBarColor(int color){
        layout_news_detail_operation_bottom_first.setBackgroundColor(color);
    }

    public void setEditCommentDelegate(EditCommentDelegate delegate) {
        editCommentDelegate = delegate;
    }

    /**
     * A count of 0 or less hides the label instead of showing a number.
     */
    public void setLikeCount(int likeCount) {
        if (likeCount > 0) {
            mTvLikeCount.setVisibility(View.VISIBLE);
            mTvLikeCount.setText(TextKits.formatCommentCount(likeCount));
        } else {
            mTvLikeCount.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes both the interactive state and the comment area for the new news.
     */
    public void setNews(UINews news) {
        mNews = news;
        update();
        updateComment();
    }

    public void setShareCallback(OnShareCallback shareCallback) { this.shareCallback = shareCallback; }

    @OnClick(R.id.iv_share)
    public void share(View v) {
        if (!CommonKits.checkNetWork(activity)) { return; }
        // When no news is set, an anonymous UIShareData is passed in place of mNews.getShare().
        NewsShareDialog.show(activity, mNews == null?new UIShareData() {
            @Override
            public String getIcon() {
                return "";
            }

            @Override
            public String getText() {
                return "";
            }

            @Override
            public String getTitle() {
                return "";
            }

            @Override
            public String getUrl() {
                return "";
            }
        }: mNews.getShare(), shareCallback);
    }

    public void showComment() {
        showComment = true;
        updateComment();
    }

    public void showComment(String hint) {
        showComment = true;
        mEditComment.setHint(hint);
        updateComment();
    }

    public void update() {
        if (mNews == null) { return; }
        final UINewsInteractive interactive = mNews.getInteractive();
        // The like button becomes disabled once the news is praised, and the collect icon's
        // selected state follows isCollect.
        mLike.setEnabled(!interactive.isPraise());
        setLikeCount(interactive.getPraiseCount());
        mCollection.setSelected(interactive.isCollect());
    }

    /**
     * Has three outcomes. If comments are off, all comment views are hidden. If getUIType()
     * returns 7, the edit box is anchored left of the like button and the comment icon and count
     * are hidden. Any other type anchors it left of the comment icon.
     */
    public void updateComment() {
        if (mNews == null) { return; }
        if (showComment && mNews.allowComment()) {
            mEditComment.setVisibility(View.VISIBLE);
            if (mNews.getUIType() == 7) {
                ((RelativeLayout.LayoutParams) mEditComment.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.iv_like);
                mComment.setVisibility(View.GONE);
                mTvCommentCount.setVisibility(View.GONE);
            } else {
                ((RelativeLayout.LayoutParams) mEditComment.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.iv_comment);
                mComment.setVisibility(View.VISIBLE);
                mTvCommentCount.setVisibility(View.VISIBLE);
                // The VISIBLE set just above is overridden here: for example, a count of 0 hides
                // the label, while 12 shows the text from TextKits.formatCommentCount(12).
                int commentCount = mNews.getCommentCount();
                if (commentCount > 0) {
                    mTvCommentCount.setVisibility(View.VISIBLE);
                    mTvCommentCount.setText(TextKits.formatCommentCount(commentCount));
                }else{
                    mTvCommentCount.setVisibility(View.GONE);
                }
            }
        } else {
            mEditComment.setVisibility(View.GONE);
            mComment.setVisibility(View.GONE);
            mTvCommentCount.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.iv_news_detail_bottom_more)
    public void onViewClicked() {
        // Every click flips the second row between VISIBLE and GONE. A row that is INVISIBLE is
        // also treated as hidden and becomes VISIBLE.
        if (layout_news_detail_operation_bottom_second.getVisibility() != View.VISIBLE) {
            layout_news_detail_operation_bottom_second.setVisibility(View.VISIBLE);
        } else {
            layout_news_detail_operation_bottom_second.setVisibility(View.GONE);
        }
    }

    /**
     * The edit-comment box calls editComment and the comment icon calls openComment.
     */
    public interface EditCommentDelegate{
        void editComment();
        void goDiscusstop();
        void openComment();
    }
}
