/*
 * Shows one news item as a single scrolling list: a header image, the title with an optional
 * abstract, and then each guide's name followed by that guide's news entries. The base activity
 * supplies mNews and calls the overridden hooks. setupLayout creates the action bar and the
 * adapter, which updateDetail then uses. ContentAdapter.updateContent flattens mNews into a list
 * of Element rows. getItemViewType passes each row's stored type through
 * NewsItemView.checkNoImage. onCreateViewHolder builds every row view in code, and
 * onBindViewHolder fills the rows that need per-position data.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.NewsGuide;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.NewsKits;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.jinyunechuang.widget.news.NewsItemView;

import java.util.ArrayList;
import java.util.List;

public class ZhuantiNewsActivity extends NewsDetailActivity {

	private JinYunActionBar mActionBar;
	private RecyclerView mRvContent;
	private ContentAdapter mAdapter;
	/**
	 * One list row: a view type plus its payload, which is null for the image and description
	 * rows, the guide name String for title rows, and a News for news rows.
	 */
	static class Element{
		int viewType;
		Object object;

		public Element(int viewType, Object object) {
			this.viewType = viewType;
			this.object = object;
		}
	}
	/**
	 * Codes for the three fixed row kinds; news rows carry whatever NewsItemView.getViewType
	 * returns, and any type other than these three is built by the default branch of
	 * onCreateViewHolder.
	 */
	final static int VIEW_TYPE_IMAGE = 1;
	final static int VIEW_TYPE_TITLE = 2;
	final static int VIEW_TYPE_DES = 3;
	
	/**
	 * Passes the news id and the fixed type string "20000" as extras; item must be non-null
	 * because getNewsId is called on it.
	 */
	public static void startMe(Context context, News item) {
		Intent intent = new Intent(context, ZhuantiNewsActivity.class);
		intent.putExtra(EXTRA_NEWS_ID, item.getNewsId());
		intent.putExtra(EXTRA_NEWS_TYPE, "20000");
		context.startActivity(intent);
	}

	@Override
	protected void updateDetail() {
		// With no news loaded the title keeps the empty string set in setupLayout, but the adapter
		// is still rebuilt, which leaves the list empty.
		if(mNews!=null){
			mActionBar.initTitle(mNews.getCategoryName());
		}
		mAdapter.updateContent();
	}

	@Override
	protected void updateInteraction() {

	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_zhuanti_news;
	}

	@Override
	protected void setupLayout(Bundle savedInstanceState) {
		mRvContent = (RecyclerView) findViewById(R.id.rv_content);
		mActionBar= (JinYunActionBar) findViewById(R.id.ab_zhuanti);
		mActionBar.initTitle("");
		// Holder roots are created in code without layout params, so this default makes each row
		// fill the width; LinearLayoutManager's own default wraps both width and height.
		mRvContent.setLayoutManager(new LinearLayoutManager(this) {
			@Override
			public RecyclerView.LayoutParams generateDefaultLayoutParams() {
				return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
		});
		mAdapter=new ContentAdapter();
		mRvContent.setAdapter(mAdapter);
	}
	class ContentAdapter extends RecyclerView.Adapter{
		List<Element> elements=new ArrayList<>();
		/**
		 * Rebuilds the rows from scratch. For example, a news item with guide A holding two items
		 * and guide B holding none gives image, description, title A, news, news, title B, which
		 * is six rows. A null guide list or a null news list is skipped.
		 */
		public void updateContent(){
			elements.clear();
			if(mNews!=null){
				elements.add(new Element(VIEW_TYPE_IMAGE,null));
				elements.add(new Element(VIEW_TYPE_DES,null));
				List<NewsGuide> guides=mNews.getGuideList();
				if(guides!=null){
					for (NewsGuide guide : guides) {
						elements.add(new Element(VIEW_TYPE_TITLE,guide.getGuideName()));
						List<News> newsList = guide.getNewsList();
						if(newsList!=null){
							for (News news : newsList) {
								elements.add(new Element(NewsItemView.getViewType(news),news));
							}
						}
					}
				}
			}
			// The whole list is replaced, so every row is invalidated rather than tracking
			// individual changes.
			notifyDataSetChanged();
		}
		@Override
		public int getItemViewType(int position) {

			// The type returned here can differ from the stored one, and it is this returned value
			// that onCreateViewHolder receives and switches on.
			return NewsItemView.checkNoImage(ZhuantiNewsActivity.this,elements.get(position).viewType);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			RecyclerView.ViewHolder holder;
			switch (viewType) {
				case VIEW_TYPE_IMAGE:
					holder=new ImageHolder(new FrameLayout(ZhuantiNewsActivity.this));
					break;
				case VIEW_TYPE_TITLE:
					holder=new TitleHolder(new LinearLayout(ZhuantiNewsActivity.this));
					break;
				case VIEW_TYPE_DES:
					// The description content is read from mNews while the holder is constructed,
					// and onBindViewHolder has no branch for it; mNews is non-null here because
					// the description row is only added when it is.
					holder=new DesHolder();
					break;
				default:
					NewsItemView newsItemView = NewsItemView.createNewsView(ZhuantiNewsActivity.this, viewType);
					newsItemView.setMode(1);
					holder=new NewsHolder(new LinearLayout(ZhuantiNewsActivity.this),newsItemView);
					break;
			}
			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			Element element = elements.get(position);
			// The branch is chosen by holder class, so the description holder gets no per-position
			// update.
			if (holder instanceof ImageHolder) {
				ImageHolder ih = (ImageHolder) holder;
				ih.updateContent();
			} else if (holder instanceof TitleHolder) {
				TitleHolder th = (TitleHolder) holder;
				if (element.object instanceof String) {
					th.tvTite.setText((String) element.object);
				}
			} else if (holder instanceof NewsHolder) {
				NewsHolder nh = (NewsHolder) holder;
				// A news row is last in its group when the next row is a title or when it is the
				// final row. With rows image, description, title, n1, n2, title, n3, row n1 is not
				// last, n2 is last because a title follows it, and n3 is last because it ends the
				// list.
				boolean isLast = false;
				if (position < elements.size() - 1) {
					if (elements.get(position + 1).viewType == VIEW_TYPE_TITLE) {
						isLast = true;
					} else {
						isLast = false;
					}
				} else {
					isLast = true;
				}
				if (element.object instanceof News) {
					nh.updateContent((News) element.object, isLast);
				}
			}
		}

		@Override
		public int getItemCount() {
			return elements.size();
		}
		class NewsHolder extends RecyclerView.ViewHolder{
			NewsItemView newsItemView;
			View line;

			public NewsHolder(View itemView,NewsItemView newsItemView) {
				super(itemView);
				LinearLayout layout = (LinearLayout) itemView;
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setBackgroundColor(Color.WHITE);
				this.newsItemView = newsItemView;
				// The item view is stacked above a 1-pixel divider inside a white vertical
				// container.
				layout.addView(this.newsItemView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				line = new View(ZhuantiNewsActivity.this);
				line.setBackgroundColor(ContextCompat.getColor(ZhuantiNewsActivity.this, R.color.day_base_line));
				LinearLayout.LayoutParams lpLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
				layout.addView(line, lpLine);
			}
			void updateContent(News news,boolean isLast){
				
				// The divider was added with LinearLayout.LayoutParams, a MarginLayoutParams
				// subclass, so the cast holds. The last row of a group gets a full-width divider,
				// and other rows get a divider inset by margin_3 on both sides.
				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) line.getLayoutParams();
				if(isLast){
					lp.leftMargin=0;
					lp.rightMargin=0;
				}else{
					lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin_3);
					lp.rightMargin = lp.leftMargin;
				}
				if (newsItemView != null) {
					newsItemView.setNews(news);
				}
			}
		}
		/**
		 * Section header: a 2x14 dp colour bar followed by a 30 dp tall, single-line label that is
		 * cut off with an ellipsis at the end.
		 */
		class TitleHolder extends RecyclerView.ViewHolder{
			TextView tvTite;
			public TitleHolder(View itemView) {
				super(itemView);
				LinearLayout layout = (LinearLayout) itemView;
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setGravity(Gravity.CENTER_VERTICAL);
				layout.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_3),0,getResources().getDimensionPixelSize(R.dimen.margin_3),0);
				View line = new View(ZhuantiNewsActivity.this);
				line.setBackgroundColor(ContextCompat.getColor(ZhuantiNewsActivity.this,R.color.day_home_bg));
				LinearLayout.LayoutParams lpLine=new LinearLayout.LayoutParams(UIKits.dip2Px(ZhuantiNewsActivity.this,2),UIKits.dip2Px(ZhuantiNewsActivity.this,14));
				layout.addView(line,lpLine);
				tvTite = new TextView(ZhuantiNewsActivity.this);
				tvTite.setTextColor(0xff666666);
				tvTite.setTextSize(14);
				tvTite.setGravity(Gravity.CENTER_VERTICAL);
				tvTite.setSingleLine();
				tvTite.setEllipsize(TextUtils.TruncateAt.END);
				LinearLayout.LayoutParams lpTitle=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIKits.dip2Px(ZhuantiNewsActivity.this,30));
				lpTitle.leftMargin=getResources().getDimensionPixelSize(R.dimen.margin_1);
				layout.addView(tvTite,lpTitle);
			}
		}
		class DesHolder extends RecyclerView.ViewHolder{
			TextView tvTite;
			TextView tv;
			public DesHolder() {
				// Unlike the other holders, this one creates its own root LinearLayout, so
				// onCreateViewHolder passes it nothing.
				super(new LinearLayout(ZhuantiNewsActivity.this));

				LinearLayout root= (LinearLayout) itemView;
				root.setOrientation(LinearLayout.VERTICAL);
				LinearLayout layout = new LinearLayout(ZhuantiNewsActivity.this);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_2),getResources().getDimensionPixelSize(R.dimen.margin_1),getResources().getDimensionPixelSize(R.dimen.margin_2),getResources().getDimensionPixelSize(R.dimen.margin_1));
				View line = new View(ZhuantiNewsActivity.this);
				line.setBackgroundColor(ContextCompat.getColor(ZhuantiNewsActivity.this,R.color.day_home_bg));
				LinearLayout.LayoutParams lpLine=new LinearLayout.LayoutParams(UIKits.dip2Px(ZhuantiNewsActivity.this,3),UIKits.dip2Px(ZhuantiNewsActivity.this,18));
				lpLine.topMargin=UIKits.dip2Px(ZhuantiNewsActivity.this,3);
				layout.addView(line,lpLine);
				tvTite = new TextView(ZhuantiNewsActivity.this);
				tvTite.setTextColor(0xff333333);
				tvTite.setTextSize(18);
				tvTite.setTypeface(Typeface.DEFAULT_BOLD);
				tvTite.setEllipsize(TextUtils.TruncateAt.END);
				LinearLayout.LayoutParams lpTitle=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				lpTitle.leftMargin=getResources().getDimensionPixelSize(R.dimen.margin_1);
				layout.addView(tvTite,lpTitle);
				tvTite.setText(mNews.getTitle());
				// The abstract block is added only when the abstract is non-empty. It is added to
				// root before the title row, so the abstract appears above the title.
				if(!TextUtils.isEmpty(mNews.getAbs())) {
					tv = new TextView(ZhuantiNewsActivity.this);
					tv.setBackgroundColor(0xffffffff);
					tv.setBackgroundColor(ContextCompat.getColor(ZhuantiNewsActivity.this,R.color.day_home_bg_content));
					tv.setTextSize(15);
					tv.setMinLines(2);
					tv.setTextColor(0xff333333);
					tv.setLineSpacing(0,1.2f);
					tv.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_2), getResources().getDimensionPixelSize(R.dimen.margin_2), getResources().getDimensionPixelSize(R.dimen.margin_2), getResources().getDimensionPixelSize(R.dimen.margin_2));
					tv.setText(mNews.getAbs());
					root.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				}
				root.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			}
		}
		class ImageHolder extends RecyclerView.ViewHolder{
			ImageView imageView;

			public ImageHolder(View itemView) {
				super(itemView);
				FrameLayout frameLayout= (FrameLayout) itemView;
				imageView = new ImageView(ZhuantiNewsActivity.this);
				// The image spans the screen width and keeps a 750:330 aspect ratio; on a
				// 1080-pixel screen the height is 1080*330/750 = 475 after integer division.
				// Multiplying first keeps that precision.
				frameLayout.addView(imageView, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels * 330 / 750);
			}
			public void updateContent(){
				if(mNews!=null){
					imageView.setBackgroundColor(0xff000000);
					// The pixel sizes set in the constructor are passed along to getImageUrl. An
					// empty result loads the default large image instead, and the black background
					// shows behind the image meanwhile.
					String url = CommonUtils.getImageUrl(NewsKits.getPicUrl(mNews, 1), imageView.getLayoutParams().width, imageView.getLayoutParams().height);
					if(TextUtils.isEmpty(url)){
						ImageLoadKits.loadImage(ZhuantiNewsActivity.this, R.drawable.default_big_image, imageView);
					}else{
						ImageLoadKits.loadImage(ZhuantiNewsActivity.this,url, imageView,R.drawable.default_big_image,true);
					}
				}
			}
		}
	}
}
