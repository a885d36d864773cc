/*
 * Base class for the news list rows: a factory picks a subclass from the ui type, inflates its
 * layout and wires the shared parts, and setNews fills the row on each bind. Creation must go
 * through createNewsView, which inflates the layout and runs setupLayout, and only then can
 * setNews be called. setupLayout locates the title and bottom bar and ButterKnife-binds the
 * subclass fields, so subclasses call super first. Each row keeps the current news, the flag
 * passed with it and the no-interest listener that the dialog uses.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakeapp.utils.TextKits;

public abstract class NewsListItem {

	public static final int SEARCH_FLAG = 0;
	public static final int TOUTIAO_FLAG = 3;
	public static final int NORMAL_FLAG = 2;
	public static final int HOME_JINYUN_FLAG = 10;
	public static final int JCLOUD_FLAG = 4;
	public static final int JINYUN_FLAG = 20;
	public static final int TIAN_SHAN_COUNTY_FLAG = 64;
	protected UINews mNews;

	/**
	 * 显示频道名称
	 */
	public static final int FLAG_SHOW_CHANNEL_NAME = 0b0000_0001;
	/**
	 * 显示不感兴趣
	 */
	public static final int FLAG_SHOW_NOT_INTEREST = 0b0000_0010;
	/**
	 * 显示时间戳
	 */
	public static final int FLAG_SHOW_PUBDATE = 0b0000_0100;
	/**
	 * 显示金云Icon
	 */
	public static final int FLAG_JINYUN_ICON = 0b0000_1000;
	/**
	 * 不显示来源
	 */
	public static final int FLAG_NO_SHOW_SOURCE = 0b0001_0000;

	protected TextView mTvNewsTitle;

	protected View rootView;
	protected NewsBottomBar newsBottomBar;

	/**
	 * setListFlag stores listFlag. newsFlag holds the flag from the latest setNews and is tested
	 * bit by bit against the FLAG_ constants; NewsListVideo, for example, checks
	 * FLAG_SHOW_NOT_INTEREST.
	 */
	int listFlag;
	int newsFlag;

	/**
	 * Any uiType not listed, such as 0, 1 or 9, falls through to the plain-text row, so this
	 * method never returns null.
	 */
	static NewsListItem createNewsView(int uiType) {
		NewsListItem itemView = null;
		switch (uiType) {
		case 2:
			itemView = new NewsListLeftImage();
			break;
		case 4:
			itemView = new NewsListBigImage();
			break;
		case 3:
			itemView = new NewsListImages();
			break;
		case 5:
			itemView = new NewsListVideo();
			break;
		case 6:
			itemView = new NewsListAudio();
			break;
		case 7:
			itemView = new NewsListActivity();
			break;
		case 8:
			itemView = new NewsListBigImageTS();
			break;
		case 10:
			itemView = new NewsListVideoLeftImage();
			break;
		default:
			itemView = new NewsListText();
			break;
		}

		return itemView;
	}

	public static NewsListItem createNewsView(Context context, int uiType) {
		return createNewsView(uiType).initWith(context);
	}

	public static NewsListItem createNewsView(ViewStub viewStub, int uiType) {
		return createNewsView(uiType).initWith(viewStub);
	}

	/**
	 * The layout is inflated with no parent, so the caller must add rootView to a container
	 * itself. setupLayout runs right after, so the fields are ready before setNews.
	 */
	protected NewsListItem initWith(Context context) {
		rootView = View.inflate(context, layoutId(), null);

		setupLayout();

		return this;
	}

	/**
	 * The stub is replaced in its parent by the inflated layout, so a given stub can be used here
	 * only once.
	 */
	protected NewsListItem initWith(ViewStub viewStub) {
		viewStub.setLayoutResource(layoutId());
		rootView = viewStub.inflate();

		setupLayout();

		return this;
	}

	protected abstract int layoutId();

	public View rootView() {
		return rootView;
	}

	public void setListFlag(int listFlag) {
		this.listFlag = listFlag;
	}

	/**
	 * Overload for callers that have no search keyword; it passes null as the keyword.
	 */
	public final void setNews(UINews news, int flag) {
		setNews(news, null, flag);
	}

	/**
	 * The flag and news are stored first so that the bottom bar and subclasses see the new values.
	 * The title goes through TextKits with the keyword and the high_light_search color.
	 */
	public void setNews(UINews news, String keyword, int flag) {
		newsFlag = flag;
		mNews = news;

		if (newsBottomBar != null) {
			newsBottomBar.setNews(news, keyword, flag);
		}

		//设置标题
		setNewsTitle(TextKits.getHighLightText(news.getTitle(), keyword,
		    ContextCompat.getColor(rootView.getContext(), R.color.high_light_search))
		);

		// A new listener replaces the old one on each bind, so a click always opens the detail of
		// the latest news.
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				if (news != null) {
					NewsKits.openNewsDetail(rootView.getContext(), news);
				}
			}
		});
	}

	/**
	 * Layouts without the title id leave mTvNewsTitle null, and then the title is simply not set.
	 */
	protected final void setNewsTitle(CharSequence title) {
		if (mTvNewsTitle != null) {
			mTvNewsTitle.setText(title);
		}
	}

	/**
	 * Subclasses that override this must call super first, because their ButterKnife fields stay
	 * null until bind runs at the end of this method.
	 */
	protected void setupLayout() {
		mTvNewsTitle = (TextView) rootView.findViewById(R.id.tv_news_list_title);
		newsBottomBar = NewsBottomBar.getNewsBottomBar(rootView);
		if (newsBottomBar != null) {
			newsBottomBar.setShowMoreDialogListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					showNoInterestDialog(v);
				}
			});
		}
		ButterKnife.bind(this, rootView);
	}

	NoInterestDialog.OnClickNoInterestListener noInterestListener;

	public void setNoInterestListener(NoInterestDialog.OnClickNoInterestListener noInterestListener) {
		this.noInterestListener = noInterestListener;
	}

	/**
	 * Requires that rootView was inflated with an Activity context. The dialog is offset by
	 * tab_height in pixels and receives mNews from the last setNews.
	 */
	protected void showNoInterestDialog(View v) {
		new NoInterestDialog((Activity) rootView.getContext()).show(
				v, rootView.getResources().getDimensionPixelSize(R.dimen.tab_height), mNews, noInterestListener);
	}
}
