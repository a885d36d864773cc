/*
 * Builds the views that show one news item: each subclass supplies a layout and fills its own
 * parts, while this base class inflates the layout, binds the shared title, source, time, category
 * and badge views, and handles taps. Static helpers hand view creation and view-type choice to a
 * pluggable adapter, installing a default one when none was set. A caller creates a view through
 * createNewsView, may set a delegate, mode, pingbi flag and keywords, then binds data with setNews
 * or setNewsList. The overflow menu fetches the item's interaction state in the background and
 * drops it again when the menu is dismissed.
 */
package cn.com.ralvazo.jinyunechuang.widget.news;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.model.Listener;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.NewsTag;
import cn.com.ralvazo.jinyunechuang.model.data.root.NewsInteractionBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.NewsInteractionRequest;
import cn.com.ralvazo.jinyunechuang.tools.AppConfig;
import cn.com.ralvazo.jinyunechuang.tools.DownloadUtils;
import cn.com.ralvazo.jinyunechuang.tools.FileUtils;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.tools.ShareUtils;
import cn.com.ralvazo.jinyunechuang.ui.NewsKits;
import cn.com.ralvazo.jinyunechuang.widget.AutoHightLightTextView;
import cn.com.ralvazo.jinyunechuang.widget.OperationMenu;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public abstract class NewsItemView extends RelativeLayout {
	/**
	 * View-type codes handed to the adapter; every one is at least VIEW_TYPE_BIG_IMAGE, which
	 * checkNoImage relies on.
	 */
	public static final int VIEW_TYPE_BIG_IMAGE = 0x1001;
	public static final int VIEW_TYPE_IMAGES = 0x1002;
	public static final int VIEW_TYPE_TEXT_IMAGE = 0x1003;
	public static final int VIEW_TYPE_IMAGE_TEXT = 0x1004;
	public static final int VIEW_TYPE_ONLY_TEXT = 0x1005;
	public static final int VIEW_TYPE_AUDIO = 0x1006;
	public static final int VIEW_TYPE_VIDEO = 0x1007;
	public static final int VIEW_TYPE_VR = 0x1008;
	public static final int VIEW_TYPE_BANNER = 0x1009;
	public static final int VIEW_TYPE_BIG_MORE_IMAGE = 0x100a;
	public static final int VIEW_TYPE_ADVERTISEMENT= 0x100b;


	/**
	 * Values for mMode, which this class only stores and returns.
	 */
	public static final int MODE_GUIDE = 0;
	public static final int MODE_NEWS = 1;

	/**
	 * Shared by every NewsItemView; the first static call that finds it null installs
	 * DefaultNewsViewAdapter, and a later setViewAdapter replaces it for all following calls.
	 */
	private static NewsViewAdapter mNewsViewAdapter;
	public static void setViewAdapter(NewsViewAdapter adapter){
		mNewsViewAdapter = adapter;
	}
	public static NewsItemView createNewsView(Context context, int viewType) {
		if (mNewsViewAdapter == null) {
			mNewsViewAdapter = new DefaultNewsViewAdapter();
		}
		return mNewsViewAdapter.createNewsView(context, viewType);
	}
	public static int viewTypeWithGuide(int guideType, News news) {
		if (mNewsViewAdapter == null) {
			mNewsViewAdapter = new DefaultNewsViewAdapter();
		}
		return mNewsViewAdapter.viewTypeWithGuide(guideType, news);
	}

	/** 检查新闻是否有指定类型的图片 */
	public static boolean checkPic(News news, int picType) {
		// Any non-empty URL counts, so a null or empty URL for that type gives false.
		String url = NewsKits.getPicUrl(news, picType);
		return !TextUtils.isEmpty(url);
	}
	/** 获得新闻的ViewType */
	public static int getViewType(News news) {
		if (mNewsViewAdapter == null) {
			mNewsViewAdapter = new DefaultNewsViewAdapter();
		}
		return mNewsViewAdapter.getViewType(news);
	}

	/** 无图模式下将带图的ViewType（轮播条除外）转为纯文字类型 */
	public static int checkNoImage(Context context, int viewType) {
		// Every VIEW_TYPE_ constant is at least VIEW_TYPE_BIG_IMAGE, so in no-image mode each one
		// except the banner maps to VIEW_TYPE_ONLY_TEXT; for example VIEW_TYPE_VIDEO becomes
		// VIEW_TYPE_ONLY_TEXT, while a code below VIEW_TYPE_BIG_IMAGE passes through unchanged.
		if (viewType >= VIEW_TYPE_BIG_IMAGE
				&& viewType != VIEW_TYPE_BANNER
				&& AppConfig.isNoImage(context)) {
			return VIEW_TYPE_ONLY_TEXT;
		} else {
			return viewType;
		}
	}

	/**
	 * Set once when the class loads and appended to every badge URL, so badge requests share one
	 * URL within a process and get a new one after a restart.
	 */
	static long badgeFlag = System.currentTimeMillis();
	/**
	 * Supplied by the owning screen: it receives pingbi choices and provides the popup's bottom
	 * margin and the category passed on when a detail page opens.
	 */
	public interface NewsDelegate {
		void pinbiNews(News news, List<NewsTag> pinBiTagList);
		int getBottomMargin();
		String getRefCategory();
	}

	private boolean mInited;

	protected TextView mTvNewsCName;
	protected TextView mTvNewsTitle;
	protected TextView mTvNewsPublish;
	protected TextView mTvNewsSource;
	protected View mBtnBoring;

	protected ImageView mIvBadge;

	protected boolean canPingbi;
	protected String mKeywords;
	protected News mNews;

	protected int mMode = MODE_GUIDE;

	protected List<News> newsList;

	public NewsItemView(Context context) {
		super(context);

		init(context);
	}

	public NewsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public NewsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init(context);
	}

	@TargetApi(21)
	public NewsItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		init(context);
	}

	/**
	 * Called from every constructor, so it runs before any subclass constructor body or subclass
	 * field initializer; getLayoutId and setupLayout must not depend on subclass fields. The
	 * mInited flag keeps the layout from being inflated twice.
	 */
	private void init(Context context) {
		if (mInited) {
			return;
		}

		mInited = true;

		// Each findViewById below returns null when the subclass layout lacks that id, which is
		// why every later use of these fields checks for null.
		View.inflate(context, getLayoutId(), this);
		mTvNewsTitle = (TextView) findViewById(R.id.tv_news_title);
		mTvNewsPublish = (TextView) findViewById(R.id.tv_news_publish_time);
		mTvNewsSource = (TextView) findViewById(R.id.tv_news_source);
		mIvBadge = (ImageView) findViewById(R.id.iv_news_badge);
		mTvNewsCName = (TextView) findViewById(R.id.tv_news_categry_name);
		mBtnBoring = findViewById(R.id.iv_boring);

		setupLayout(context);
    // Tapping anywhere on the item goes through clickThis, which does nothing until a news item is
    // bound.
    this.setOnClickListener(new OnClickListener() {
      
      @Override
      public void onClick(View v) {
        clickThis();
      }
    });
		if (mBtnBoring != null) {
			mBtnBoring.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					popupPingbi(v);
				}
			});
		}
	}
	
	protected void clickThis() {
	  if(mNews != null){
      // Without a delegate the detail page is opened with a null category.
      NewsKits.showNewsDetail(getContext(), newsDelegate == null? null : newsDelegate.getRefCategory(), mNews);
    }
	}

	private NewsDelegate newsDelegate;

	public void setNewsDelegate(NewsDelegate newsDelegate) {
		this.newsDelegate = newsDelegate;
	}

	protected abstract int getLayoutId();
	protected abstract void setupLayout(Context context);
	public abstract void updateContent();

	/**
	 * Clears the cached interaction state so the menu refetches it for the new item. A null news
	 * skips the shared bindings but updateContent still runs, so subclasses must handle a null
	 * mNews.
	 */
	public void setNews(News news) {
		mNews = news;
		interactionBean = null;

		if(news != null){
			updateNews();
		}

		updateContent();
	}

	protected void updateNews() {

		if (mTvNewsTitle != null) {
			mTvNewsTitle.setText(mNews.getTitle());
		}

		if (mTvNewsSource != null) {
			mTvNewsSource.setText(mNews.getSource());
		}

		if (mTvNewsPublish != null) {
			mTvNewsPublish.setText(
					JinYunApplication.getAppDelegate().formatFriendTime(mNews.getPubDate()));
		}

		if (mBtnBoring != null) {
			// Repeats the rule in setCanPingbi, so the flag takes effect whichever of the two is
			// called first.
			mBtnBoring.setVisibility(canPingbi ? View.VISIBLE : View.GONE);
		}

		if(mTvNewsCName != null){
			mTvNewsCName.setText(mNews.getCategoryName());
		}

		if(mIvBadge != null){
			// The image is cleared and hidden first because the view may be reused for another
			// item; it only reappears when badgeTarget receives a bitmap.
			mIvBadge.setImageBitmap(null);
			mIvBadge.setVisibility(View.GONE);

			// An empty badge or the "nullbadge" marker means no badge; cancelling any pending
			// request stops a previous item's badge from landing here late.
			if(TextUtils.isEmpty(mNews.getNewsBadge())
					|| TextUtils.equals("nullbadge", mNews.getNewsBadge())){
			  ImageLoadKits.getPicasso(getContext()).cancelRequest(badgeTarget);
			} else {
				mIvBadge.setVisibility(View.VISIBLE);

				ImageLoadKits.getPicasso(getContext())
							.load("http://media.example:7070/pub/appcloud/img/icon/"
									+mNews.getNewsBadge()
									+".png?imageflag=" + badgeFlag)
							.into(badgeTarget)
				;
			}
		}
	}
	/**
	 * Kept in a field because Picasso holds targets weakly, so an otherwise unreferenced target
	 * could be collected before its load finishes. Picasso also cancels an earlier request for the
	 * same target, so each view shows only its latest badge.
	 */
	protected Target badgeTarget = new Target() {
		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
			// Sets the bitmap's density so it is scaled against the screen density when drawn
			// rather than shown at its raw pixel size.
			bitmap.setDensity(480);
			if (mIvBadge != null) {
				mIvBadge.setVisibility(VISIBLE);
				mIvBadge.setImageBitmap(bitmap);
			}
		}

		@Override
		public void onBitmapFailed(Drawable errorDrawable) {

		}

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {

		}
	};
	/** 设置新闻数据列表 */
	public void setNewsList(List<News> newsList) {
		this.newsList = newsList;
		updateContent();
	}

	public void setKeywords(String keywords) {
		mKeywords = keywords;
		setKeywords(this, keywords);
	}

	/**
	 * Depth-first walk over the child tree: a highlight view takes the keywords and its own
	 * children are not searched, other groups are descended into, and any other view is skipped.
	 */
	void setKeywords(ViewGroup view, String keywords) {
		int len = view.getChildCount();
		for (int i = 0; i < len; i++) {
			View v = view.getChildAt(i);
			if (v instanceof AutoHightLightTextView) {
				AutoHightLightTextView textView = (AutoHightLightTextView) v;
				textView.setHightLightWords(keywords);
			} else if (v instanceof ViewGroup) {
				setKeywords((ViewGroup) v, keywords);
			}
		}
	}

	protected void popupPingbi(View btn) {
		// The context must be an Activity or the cast throws; without a delegate the popup gets a
		// bottom margin of 0 and a null delegate.
		PingbiNewsDialog dialog = new PingbiNewsDialog((Activity) getContext());
		dialog.show(btn, newsDelegate == null ? 0 : newsDelegate.getBottomMargin(), mNews, newsDelegate);
	}

	public void setCanPingbi(boolean canPingbi) {
		this.canPingbi = canPingbi;

		if (mBtnBoring != null) {
			mBtnBoring.setVisibility(canPingbi ? View.VISIBLE : View.GONE);
		}
	}

	public int getMode() {
		return mMode;
	}

	public void setMode(int mode) {
		mMode = mode;
	}

	private NewsInteractionBean interactionBean;
	/**
	 * Does nothing without a bound news item. The interaction state is requested only when none is
	 * cached, and its result arrives asynchronously, so the collect and praise items ignore taps
	 * until it has come back.
	 */
	protected void showVideoMenu(final View view) {
		if (mNews != null) {
			final NewsInteractionRequest request = new NewsInteractionRequest(mNews.getNewsId());
			if (interactionBean == null) {
				request.requset(getContext(), new Listener() {
					@Override
					public void onResult(Object result, AppRequest request) {
						interactionBean = (NewsInteractionBean) result;
					}

					@Override
					public void onComplate(AppRequest request) {
					}

					@Override
					public void onError(int code, String msg, AppRequest request) {
					}
				});
			}

			List<ShareUtils.SharePlatform> sharePlatforms = ShareUtils.getEnablePlatforms(getContext());
			// One share item per enabled platform, in the returned order; with none enabled the
			// array is empty and only the three fixed items remain.
			OperationMenu.MenuItem[] shareItems = new OperationMenu.MenuItem[sharePlatforms.size()];
			for (int i = 0; i < shareItems.length; i++) {
				final ShareUtils.SharePlatform sp = sharePlatforms.get(i);
				shareItems[i] = new OperationMenu.MenuItem(sp.iconRes, new OnClickListener() {
					@Override
					public void onClick(View v) {
						ShareUtils.share(sp, mNews, new PlatformActionListener() {
							@Override
							public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
								// post queues the message onto the view's UI thread, whatever
								// thread the share callback runs on.
								post(new Runnable() {
									@Override
									public void run() {
										if (getContext() instanceof BaseActivity) {
											((BaseActivity) getContext()).showMessage("分享成功");
										}
									}
								});
							}

							@Override
							public void onError(Platform platform, int i, Throwable throwable) {
							}

							@Override
							public void onCancel(Platform platform, int i) {
							}
						});
					}
				});
			}

			OperationMenu menu = new OperationMenu((Activity) getContext());
			menu.addMenuItem(shareItems);
			menu.addMenuItem(new OperationMenu.MenuItem(R.drawable.icon_menu_shoucang, new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Read at tap time, since the request may have filled the field after
							// the menu opened.
							NewsInteractionBean interactionBean = NewsItemView.this.interactionBean;
							if (interactionBean == null) {
								return;
							}
							if (getContext() instanceof UINewsDelegate) {
								UINewsDelegate delegate = (UINewsDelegate) getContext();
								// Sends the opposite of the current collect state, so a collected
								// item is uncollected and an uncollected one is collected.
								delegate.newsShoucang(mNews.getNewsId(), !interactionBean.isCollect());
							}
						}
					}),
					new OperationMenu.MenuItem(R.drawable.icon_menu_zan, new OnClickListener() {
						@Override
						public void onClick(View v) {
							NewsInteractionBean interactionBean = NewsItemView.this.interactionBean;
							// Praise only goes one way: an item already praised ignores the tap.
							if (interactionBean == null || interactionBean.isPraise()) {
								return;
							}
							if (getContext() instanceof UINewsDelegate) {
								UINewsDelegate delegate = (UINewsDelegate) getContext();
								delegate.newsDianzan(mNews.getNewsId());
							}
						}
					}),
					new OperationMenu.MenuItem(R.drawable.icon_menu_pingbi, new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Anchors the pingbi popup to the view passed into showVideoMenu, not
							// to the menu item that was tapped.
							popupPingbi(view);
						}
					}));

			menu.setDismissListener(new OperationMenu.OnDismissListener() {
				@Override
				public void onDismiss(OperationMenu menu) {
					// Cancelling the request and clearing the bean means the next opening of the
					// menu fetches fresh state.
					request.cancel();
					interactionBean = null;
				}
			});
			menu.show();
		}
	}

	/** Holds the cache warm-up target strongly while Picasso loads it. */
	private Target badgeCacheTarget;

	/** 加载新闻角标（仅缓存） */
	public void loadNewsBadge() {
		// Prepares a badge without showing it: a badge file already in the badge directory is
		// loaded through Picasso so it is ready in memory, otherwise it is downloaded into that
		// directory under the badge name plus ".png". Nothing happens without a bound news item or
		// with an empty or "nullbadge" badge.
		if (mNews != null) {
			String newsBadg = mNews.getNewsBadge();
			if(!TextUtils.isEmpty(newsBadg) && !TextUtils.equals("nullbadge", newsBadg)) {
				File dir = FileUtils.getNewsBadgeDir();
				File file = new File(dir, newsBadg + ".png");
				if (file.exists()) {
					badgeCacheTarget = new Target() {
						@Override
						public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
							
						}

						@Override
						public void onBitmapFailed(Drawable errorDrawable) {

						}

						@Override
						public void onPrepareLoad(Drawable placeHolderDrawable) {

						}
					};
					// Held in badgeCacheTarget so the load is not dropped before it completes; a
					// later call replaces the field, after which the previous target may be
					// collected.
					Picasso.with(getContext()).load(file).into(badgeCacheTarget);
				} else {
					// The download callbacks are empty, so a finished download only takes effect
					// when a later call finds the file on disk.
					DownloadUtils.downloadFile(
							"http://media.example:7070/pub/appcloud/img/icon/" + newsBadg + ".png",
							dir.getAbsolutePath(),
							file.getName(),
							new DownloadUtils.OnDownloadListener() {
								@Override
								public void onProgress(int progress) {

								}

								@Override
								public void onDownloadDone(File file) {

								}

								@Override
								public void onDownloadError() {

								}
							});
				}
			}
		}
	}
}
