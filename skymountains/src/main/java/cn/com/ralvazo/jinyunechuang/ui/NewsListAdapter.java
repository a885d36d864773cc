/*
 * Flattens a Category's guides into one RecyclerView list of NewsItem entries and renders each
 * entry with a NewsItemView. addNewsList turns a banner guide into a single item holding all its
 * news, and every other guide into one item per news. The stored view type goes through
 * NewsItemView.checkNoImage when the list asks for a type. onCreateViewHolder wraps each news view
 * in padded layouts with an optional badge overlay. MyHolder binds a News, fetches its badge image
 * through Picasso and shifts the content down when a badge shows, and removeNews drops a single
 * item by news id.
 */
package cn.com.ralvazo.jinyunechuang.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.data.Category;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.NewsGuide;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.widget.news.NewsItemView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Activity mActivity;
    protected List<NewsItem> mNewsList = new ArrayList<>();
    protected NewsItemView.NewsDelegate newsDelegate;

    /**
     * Copied into every news view that onCreateViewHolder creates; changing it later affects only
     * views created afterwards.
     */
    protected boolean canPingbi = true;

    public NewsListAdapter(Activity context, NewsItemView.NewsDelegate newsDelegate) {
        mActivity = context;
        this.newsDelegate = newsDelegate;
    }


    /**
     * Replaces the content; with a null category the list ends up empty and is still redrawn.
     */
    public void setNewsList(Category category) {
        mNewsList.clear();
        addNewsList(category);
    }

    /**
     * A banner guide yields one item only when its news list is non-empty, while other guides add
     * one item per News, so a guide with three news gives three rows. The whole list is redrawn
     * even when nothing was added.
     */
    public void addNewsList(Category category) {
        if (category != null) {
            List<NewsGuide> guideList = category.getGuideList();
            if (guideList != null) {
                for (NewsGuide newsGuide : guideList) {
                    List<News> newsList = newsGuide.getNewsList();
                    if (NewsGuide.GUIDE_STYLE_BANNER == newsGuide.getGuideStyle()) {
                        if (newsList != null && !newsList.isEmpty()) {
                            mNewsList.add(new NewsItem(NewsItemView.viewTypeWithGuide(newsGuide.getGuideStyle(), null), newsGuide.getGuideStyle(), newsList));
                        }
                    } else if (newsList != null) {
                        for (News news : newsList) {
                            mNewsList.add(new NewsItem(NewsItemView.viewTypeWithGuide(newsGuide.getGuideStyle(), news), newsGuide.getGuideStyle(), news));
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The value goes through checkNoImage with the activity, so the returned type is what reaches
     * onCreateViewHolder and MyHolder.getItemViewType, while item.viewType keeps the raw stored
     * value.
     */
    @Override
    public int getItemViewType(int position) {
        NewsItem item = mNewsList.get(position);
        return NewsItemView.checkNoImage(mActivity,item.viewType);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        NewsItemView newsItemView = NewsItemView.createNewsView(mActivity, viewType);
        // A type with no news view gets a blank View in a plain holder; that holder is not a
        // NewsHolder, so onBindViewHolder skips it.
        if (newsItemView == null) {
            holder = new RecyclerView.ViewHolder(new View(mActivity)) {};
        } else {
            newsItemView.setCanPingbi(canPingbi);
            newsItemView.setNewsDelegate(newsDelegate);

            RelativeLayout rl = new RelativeLayout(mActivity);
            // The bottom padding leaves a gap between rows.
            rl.setPadding(0,0,0,mActivity.getResources().getDimensionPixelSize(R.dimen.margin_3));
            // 4097: advertisement view, added without content wrapper or badge
            if (4097 == viewType) {
                rl.addView(newsItemView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                // Other types get a white vertical container holding the news view and a 1 px
                // divider. The badge ImageView is added to the outer layout after the container,
                // so it draws on top. The container and badge ids are how MyHolder finds these
                // views.
                LinearLayout ll = new LinearLayout(mActivity);
                ll.setId(R.id.lilay_news_content);
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.setBackgroundColor(Color.WHITE);
                rl.addView(ll, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ll.addView(newsItemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageView imageView = new ImageView(mActivity);
                imageView.setId(R.id.iv_badge);
                rl.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                View line = new View(mActivity);
                line.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.day_base_line));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                ll.addView(line, lp);
            }
            holder = new MyHolder(rl, newsItemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The 4105 check below uses the raw stored type, not the value returned by
        // getItemViewType.
        if (holder instanceof NewsHolder) {
            NewsItem newsItem = mNewsList.get(position);
            NewsHolder newsHolder = (NewsHolder) holder;
            // 4105: item holding a list of news
            if (4105 == newsItem.viewType) {
                newsHolder.getNewsView().setNewsList(newsItem.newsList);
            } else if (holder instanceof MyHolder) {
                ((MyHolder) holder).setNews(newsItem.news);
            } else {
                newsHolder.getNewsView().setNews(newsItem.news);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mNewsList.size();
    }

    /**
     *删除新闻
     * @param newsId
     */
    public void removeNews(String newsId) {
        // Removes only the first single-news item with that id; items built from a list have no
        // news and never match. A missing id changes nothing, and a hit notifies just that
        // position, so the other rows keep their binding.
        int index = -1;
        int len = mNewsList.size();

        for (int i = 0; i < len; i++) {
            NewsItem item = mNewsList.get(i);
            if (item.news != null && TextUtils.equals(item.news.getNewsId(), newsId)) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            mNewsList.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Holder for wrapped news views. It is also the Picasso Target for the badge image, so a
     * pending badge load can be cancelled by passing the holder.
     */
    class MyHolder extends NewsHolder implements Target {

        NewsItemView newsItemView;
        View newsLayout;
        ImageView ivNewsBadge;

        public MyHolder(View itemView, NewsItemView newsItemView) {
            super(itemView);
            this.newsItemView = newsItemView;
            this.newsItemView.setTag(NewsListAdapter.this);
            this.newsLayout = itemView.findViewById(R.id.lilay_news_content);
            this.ivNewsBadge = (ImageView) itemView.findViewById(R.id.iv_badge);

            // Types built without the content container (the 4097 layout) fall back to the news
            // view itself, so margins are set on that view directly.
            if (newsLayout == null) {
                newsLayout = newsItemView;
            }
        }

        @Override
        public NewsItemView getNewsView() {
            return newsItemView;
        }

        /**
         * The badge is hidden first because holders are recycled and may still show the previous
         * news' badge. For types 4097 and 4103 the margin is zeroed and no badge is requested.
         * Otherwise, a non-empty badge other than NULLBADGE adds an 8 dp top margin and starts
         * loading. No badge zeroes the margin and cancels any pending load for this holder, so a
         * late result can't put an old badge on the new news.
         */
        public void setNews(News news) {
            newsItemView.setNews(news);

            if (ivNewsBadge != null) {
                ivNewsBadge.setVisibility(View.GONE);
            }

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) newsLayout.getLayoutParams();
            if (4097 == getItemViewType() || 4103 == getItemViewType()) {
                layoutParams.topMargin = 0;
            } else if (ivNewsBadge != null) {
                String newsBadge = news.getNewsBadge();
                if (!TextUtils.isEmpty(newsBadge) && !TextUtils.equals(NewsKits.NewsBadge.NULLBADGE, newsBadge)) {
                    layoutParams.topMargin = UIKits.dip2Px(mActivity, 8.0F);
                    ImageLoadKits.loadNewsBadge(mActivity,newsBadge, this);
                } else {
                    layoutParams.topMargin = 0;
                    Picasso.with(mActivity).cancelRequest(this);
                }
            }
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            if (bitmap != null && ivNewsBadge != null) {
                // Marks the bitmap as 320 dpi so it is scaled to the screen density: on a 480 dpi
                // screen a 40 px badge draws at 60 px.
                bitmap.setDensity(320);
                ivNewsBadge.setVisibility(View.VISIBLE);
                ivNewsBadge.setImageBitmap(bitmap);
            }
        }

        @Override
        public void onBitmapFailed(Drawable drawable) {

        }

        @Override
        public void onPrepareLoad(Drawable drawable) {

        }
    }

    /**
     * Holds either one news or a newsList depending on the constructor used, and the other field
     * stays null. guideType keeps the style of the guide the item came from.
     */
    public static class NewsItem {
        public int guideType;
        public int viewType;
        public News news;
        public List<News> newsList;

        public NewsItem(int viewType, int type, News news) {
            this.viewType = viewType;
            this.guideType = type;
            this.news = news;
        }

        public NewsItem(int viewType, int guideType, List<News> newsList) {
            this.viewType = viewType;
            this.guideType = guideType;
            this.newsList = newsList;
        }
    }
}
