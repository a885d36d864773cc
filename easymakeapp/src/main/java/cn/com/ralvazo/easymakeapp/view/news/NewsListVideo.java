/*
 * Shows a news row as an inline video player with a thumbnail, a duration and a more-options menu.
 * Each setNews binds the player to the news item's first video URL and records the pair in a
 * static map shared by all video rows, which a static play listener reads to report plays for
 * statistics. Tapping the more button opens the share and praise dialog, which gets a
 * not-interested option when the row's flag has FLAG_SHOW_NOT_INTEREST. setupLayout must run
 * first, because it sizes and binds the player.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.text.TextUtils;
import android.util.Size;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.appmodel.news.bean.UIVideo;
import cn.com.ralvazo.appmodel.score.ScoreModel;
import cn.com.ralvazo.appmodel.score.bean.UIScore;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.LayoutKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.ListVideoView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.MoreOperationDialog;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMStatistics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.TimeKits;
import cn.com.ralvazo.widget.vedioview.JCUserAction;

public class NewsListVideo extends NewsListItem {

	@BindView(R.id.videoView)
	ListVideoView mVideoView;

	// News of each currently bound row, keyed by its video URL.
	private static final Map<String, UINews> sNewsByUrl = new HashMap<>();
	/**
	 * URL this row last registered in sNewsByUrl, or empty when its news had no video; null until
	 * the first setNews.
	 */
	private String mBoundUrl;

	@Override protected int layoutId() {
		return R.layout.layout_list_news_video;
	}


	@Override public void setNews(final UINews news, String keyword, int flag) {
		// This runs before super.setNews so that mNews still holds the previous news. The entry is
		// removed only if it still points to that news, so when another row has since bound the
		// same URL, that row's entry stays.
		if (mBoundUrl != null && sNewsByUrl.get(mBoundUrl) == mNews) {
			sNewsByUrl.remove(mBoundUrl);
		}
		super.setNews(news, keyword, flag);

		UINewsMedia medias = news.getMedias();
		UIVideo video = medias.getFirstVideo();
		// All rows without a video use the empty key, so the map keeps only the latest such news
		// under it.
		mBoundUrl = video == null ? "" : video.getUrl();
		sNewsByUrl.put(mBoundUrl, news);
		mVideoView.setUpWithTitle(mBoundUrl, 1, news.getTitle());
		//设置视频截帧
		ImageLoadKits.loadImage(rootView.getContext(), medias.getVideoPic(),
				mVideoView.thumbImageView, R.drawable.def_big_video, true);
		//视频长度
		mVideoView.setVideoDuration(TimeKits.formatDuration(video == null ? 0L : video.getDuration(), 2));
		// This is called through the class, so it sets a static listener. The installed listener
		// looks up the news by the played URL for the statistics call, and only event type 101 is
		// counted.
		ListVideoView.setJcUserAction(new JCUserAction() {
			@Override
			public void onEvent(int type, String url, int screen, Object... objects) {
				// played is null for a URL that no current row registered, and then nothing is
				// reported.
				UINews played = sNewsByUrl.get(url);
				if (type == 101 && played != null) {
					EMStatistics.playNewsMedia(played.getId());
				}

			}
		});
	}

	@Override protected void setupLayout() {
		super.setupLayout();
		//设置视频宽高
		Size videoSize = LayoutKits.getVideoSize(rootView.getContext());
		mVideoView.getLayoutParams().width = videoSize.getWidth();
		mVideoView.getLayoutParams().height = videoSize.getHeight();
	}

	//点击更多
	@OnClick(R.id.btn_news_more)
	public void showmore(View v) {
		// Bit test example: with flag 0b0110 the FLAG_SHOW_NOT_INTEREST bit (0b0010) is set, so
		// the dialog gets the not-interested entry; with 0b0100 it does not.
		showMoreDialog(v, (newsFlag & FLAG_SHOW_NOT_INTEREST) == FLAG_SHOW_NOT_INTEREST);
	}

	/**
	 * Requires the player's context to be a BaseActivity, through which the score and praise
	 * callbacks are created.
	 */
	protected void showMoreDialog(final View moreBtn, boolean show) {
		final UINews news = mNews;
		if (news == null) {
			return ;
		}

		final BaseActivity activity = (BaseActivity) mVideoView.getContext();
		OnShareCallback shareCallback = new OnShareCallback() {
			@Override public void onShareSuccess(int socialIndex) {
				// After a successful share, this asks ScoreModel to credit the share and shows the
				// add-score dialog only when no error came back and the result URL is non-empty.
				ScoreModel.get().shareNews(activity.createCallback(new Callback<UIScore>() {
					@Override public void onComplete(UIScore data, IError error) {
						if (error == null && data != null && !TextUtils.isEmpty(data.getResultUrl())) {
							DialogKits.get(activity).showAddScore(data.getResultUrl());
						}
					}
				}));
			}

			@Override public void onShareCancel(int socialIndex) {

			}

			@Override public void onShareError(int socialIndex) {
				// The toast is posted to the UI thread, so it can show even if the share error
				// arrives on another thread.
				activity.runOnUiThread(new Runnable() {
					@Override public void run() {
						DialogKits.get(activity).showToast(R.string.toast_bad_network_share);
					}
				});
			}
		};

		// Both branches pass the same share and praise callbacks. Only this branch adds a listener
		// that opens the no-interest dialog, anchored to the more button rather than to the view
		// inside the dialog.
		if (show) {
			MoreOperationDialog.showNewsMoreDialog(
					activity,
					news, shareCallback,
					null,
					activity.createCallback(new Callback<Boolean>() {
						@Override public void onComplete(Boolean result, IError error) {
							// When the praise callback completes, the bottom bar's praise count is
							// refreshed from the news item whether or not an error came back.
							newsBottomBar.updatePraiseNum(news.getInteractive().getPraiseCount());
						}
					}),
					new View.OnClickListener() {
						@Override public void onClick(View v) {
							showNoInterestDialog(moreBtn);
						}

					}
			);
		} else {
			MoreOperationDialog.showNewsMoreDialog(
					activity,
					news, shareCallback,
					null,
					activity.createCallback(new Callback<Boolean>() {
						@Override public void onComplete(Boolean result, IError error) {
							newsBottomBar.updatePraiseNum(news.getInteractive().getPraiseCount());
						}
					})
			);
		}
	}
}
