/*
 * Drives a bottom operation bar on a news detail screen. It binds its views inside the activity's
 * operation layout and then shows a UINews's like, collect and comment state on them. setNews
 * stores the news and refreshes both the like/collect state and the comment area. showComment
 * turns the comment flag on and refreshes the comment area. That area stays hidden until
 * showComment has been called and the news allows comments.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsInteractive;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

public class SkyOperationBar {
	BaseActivity activity;
	View rootView;
	@BindView(R.id.tv_comment) TextView mEditComment;
	@BindView(R.id.tv_comment_count) TextView mTvCommentCount;
	@BindView(R.id.iv_comment_count) ImageView mComment;
	@BindView(R.id.iv_web_share) ImageView mIv_web_share;
	@BindView(R.id.iv_web_more) ImageView iv_web_more;
	@BindView(R.id.ll_news_sky_collect) LinearLayout mCollection;
	@BindView(R.id.ll_news_sky_like) LinearLayout mLike;
	private UINews mNews;
	ENCancelable likeRequest;
	ENCancelable collectRequest;
	EditCommentDelegate editCommentDelegate;
	OnShareCallback shareCallback;
	boolean showComment;
	
	public SkyOperationBar(BaseActivity activity) {
		this.activity = activity;
		this.rootView = activity.findViewById(R.id.layout_news_detail_operation_sky);
		// Binding happens in the constructor, so the activity's layout must already contain the
		// operation bar; any missing view makes this throw.
		ButterKnife.bind(this,rootView);
	}

	public void setEditCommentDelegate(EditCommentDelegate editCommentDelegate) {
		this.editCommentDelegate = editCommentDelegate;
	}

	public void setLikeCount(int likeCount) {

	}

	public void setNews(UINews news){
		mNews = news;
		update();
		updateComment();
	}

	public void setShareCallback(OnShareCallback shareCallback) {
		this.shareCallback = shareCallback;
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

	public void update(){
		// Calls made before setNews do nothing.
		if(mNews == null){
			return;
		}
		// Only mNews is null-checked, so the interactive data is expected to be present.
		UINewsInteractive interactive = mNews.getInteractive();
		// Once the news is marked praised, the like view is disabled and can't be pressed again.
		mLike.setEnabled(!interactive.isPraise());
		setLikeCount(interactive.getPraiseCount());
		mCollection.setSelected(interactive.isCollect());
	}

	public void updateComment() {
		if(mNews == null){
			return;
		}
		if(showComment && mNews.allowComment()){
			mEditComment.setVisibility(View.VISIBLE);
			// For UI type 7, the comment field is anchored left of the like view and the count
			// icon is hidden; the flow then falls through to hide the count text.
			if (mNews.getUIType() == 7) {
				((RelativeLayout.LayoutParams)mEditComment.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.iv_like);
				mComment.setVisibility(View.GONE);
			} else {
				((RelativeLayout.LayoutParams)mEditComment.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.iv_comment);
				mComment.setVisibility(View.VISIBLE);
				mTvCommentCount.setVisibility(View.VISIBLE);
				int commentCount = mNews.getCommentCount();
				// A positive count shows its formatted text and returns early. Zero or less falls
				// through, which hides the count view that was just shown.
				if (commentCount > 0){
					mTvCommentCount.setVisibility(View.VISIBLE);
					mTvCommentCount.setText(TextKits.formatCommentCount(commentCount));
					return;
				}
			}
			mTvCommentCount.setVisibility(View.GONE);
		} else {
			// With comments off or not allowed, the comment field, the icon and the count are all
			// hidden.
			mEditComment.setVisibility(View.GONE);
			mComment.setVisibility(View.GONE);
			mTvCommentCount.setVisibility(View.GONE);
		}
	}

	public interface EditCommentDelegate {
		void editComment();
		void goDiscusstop();
		void openComment();
	}
}
