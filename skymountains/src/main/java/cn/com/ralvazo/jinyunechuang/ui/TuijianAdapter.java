/*
 * Feeds a RecyclerView with a recommended-news list built from Category guide data. Row 0 always
 * has type 4097 and shows the first stored item. Row 1 holds one shared JYKuaibaoView, and the
 * rows after it show the rest of mFirstList followed by mNewsList. updateFirstList, updateNewList
 * and updateOldList fill the two lists and call notifyDataSetChanged, while linedId and haveMore
 * record the last guide's line id and whether the last older-page load added rows. Each news row
 * is a MyHolder that wraps a NewsItemView in the item_tuijian_news layout and loads an optional
 * badge image through Picasso.
 */
package cn.com.ralvazo.jinyunechuang.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.data.Category;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.NewsGuide;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.widget.news.JYKuaibaoView;
import cn.com.ralvazo.jinyunechuang.widget.news.NewsItemView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class TuijianAdapter extends RecyclerView.Adapter {
    /**
     * View type for row 1; 4097 is the type fixed for row 0, and the other rows use NewsItemView
     * types.
     */
    static final int VIEW_TYPE_JY_KUAIBAO = 1;

    /**
     * Items of the first guide; element 0 fills row 0, and elements from index 1 follow the
     * kuaibao row.
     */
    protected List<NewsListAdapter.NewsItem> mFirstList = new ArrayList<>();
    /**
     * Items of the other guides and of later loads; newer loads are inserted at the front and
     * older pages are appended at the end.
     */
    protected List<NewsListAdapter.NewsItem> mNewsList = new ArrayList<>();
    protected Activity mActivity;
    protected NewsItemView.NewsDelegate newsDelegate;
    /**
     * One instance shared by every kuaibao holder, so it must be detached from its old parent
     * before it is added to a new one.
     */
    private JYKuaibaoView jyKuaibaoView;
    /**
     * Line id of the last guide seen by updateFirstList or updateOldList; it starts at 1.
     */
    private int linedId = 1;
    /**
     * Cleared at the start of updateOldList and set again only when that call adds rows.
     */
    private boolean haveMore = true;

    public TuijianAdapter(Activity c, NewsItemView.NewsDelegate newsDelegate) {
        this.mActivity = c;
        this.newsDelegate = newsDelegate;
    }

    /**
     * Wraps each News in a NewsItem whose view type comes from NewsItemView.getViewType; a null
     * list gives an empty result.
     */
    public List<NewsListAdapter.NewsItem> createList(List<News> newsList) {
        List<NewsListAdapter.NewsItem> ret = new ArrayList<>();
        if (newsList != null) {
            for (News news : newsList) {
                ret.add(new NewsListAdapter.NewsItem(NewsItemView.getViewType(news), 0, news));
            }
        }
        return ret;
    }


    public int getLinedId() {
        return linedId;
    }


    public boolean isHaveMore() {
        return haveMore;
    }


    /**
     * Replaces mFirstList with the first guide's items but does not clear mNewsList. The items of
     * guides 1 and later are each inserted at its front, so guides [g0, g1, g2] leave g2's items,
     * then g1's, then what the list held before. A null or empty guide list only clears mFirstList
     * and leaves linedId as it was.
     */
    public void updateFirstList(Category category) {
        List<NewsGuide> guides = category.getGuideList();
        mFirstList.clear();
        if (guides == null || guides.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        NewsGuide firstGuide = guides.get(0);
        mFirstList.addAll(createList(firstGuide.getNewsList()));
        int len = guides.size();
        for (int i = 1; i < len; i++) {
            mNewsList.addAll(0,createList(guides.get(i).getNewsList()));
        }
        linedId = guides.get(guides.size() - 1).getLineId();
        notifyDataSetChanged();
    }


    /**
     * Prepends each guide's items in turn, so the last guide's items end up first, and returns how
     * many items were added. linedId and haveMore are untouched, and a null or empty guide list
     * returns 0 without notifying.
     */
    public int updateNewList(Category category) {
        int ret = 0;
        List<NewsGuide> guides = category.getGuideList();
        if (guides == null || guides.isEmpty())
            return 0;
        for (NewsGuide guide : guides) {
            List<NewsListAdapter.NewsItem> items = createList(guide.getNewsList());
            ret += items.size();
            mNewsList.addAll(0,items);
        }
        notifyDataSetChanged();
        return ret;
    }


    /**
     * Appends older items from every guide. haveMore ends false when guides is null or empty or
     * adds no news: a mNewsList of 10 that grows to 15 gives true, and one that stays at 10 gives
     * false.
     */
    public void updateOldList(Category category) {
        List<NewsGuide> guides = category.getGuideList();
        haveMore = false;
        if (guides == null || guides.isEmpty())
            return ;
        int len = mNewsList.size();
        // linedId moves to the last guide's id even if that guide adds no items.
        linedId = guides.get(guides.size() - 1).getLineId();
        for (NewsGuide guide : guides) {
            mNewsList.addAll(createList(guide.getNewsList()));
        }
        haveMore = mNewsList.size() > len;
        notifyDataSetChanged();
    }


    /**
     * Detaches the shared kuaibao view from its current parent so the same instance can be placed
     * into a new holder later.
     */
    public void onDestoryView() {
        if (jyKuaibaoView != null) {
            if (jyKuaibaoView.getParent() != null) {
                ViewGroup vg = (ViewGroup) (jyKuaibaoView.getParent());
                vg.removeView(jyKuaibaoView);
            }
        }
    }


    /**
     * Row 0 is fixed at 4097 and row 1 is the kuaibao view. For later rows one is subtracted, so
     * row 2 reads mFirstList[1], and an index past mFirstList continues into mNewsList. The stored
     * type goes through NewsItemView.checkNoImage with the activity before it is returned.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 4097;
        }
        if (position == 1) {
            return VIEW_TYPE_JY_KUAIBAO;
        }
        position--;
        if (position < mFirstList.size()) {
            return NewsItemView.checkNoImage(mActivity, mFirstList.get(position).viewType);
        } else {
            position -= mFirstList.size();
            if (position < mNewsList.size()) {
                return NewsItemView.checkNoImage(mActivity, mNewsList.get(position).viewType);
            } else {
                return mNewsList.get(position).viewType;
            }
        }
    }


    /**
     * Only one row is added because rows 0 and 1 together show the kuaibao view plus one stored
     * item. With 3 first items and 5 news items the count is 9; with no items the kuaibao row is
     * dropped too.
     */
    @Override
    public int getItemCount() {
        int count = mFirstList.size() + mNewsList.size();
        if (count == 0)
            return 0;
        return count + 1;
    }


    /**
     * Applies the same offset as getItemViewType but only for rows above 1, so row 0 gives the
     * first stored item and row 2 gives index 1. Row 1 is the kuaibao row and is never bound
     * through here; a row past both lists yields null.
     */
    public NewsListAdapter.NewsItem getItem(int position) {
        if (position > 1)
            position--;
        NewsListAdapter.NewsItem item;
        if (position < mFirstList.size()) {
            item = mFirstList.get(position);
        } else {
            position -= mFirstList.size();
            item = position < mNewsList.size() ? mNewsList.get(position) : null;
        }
        return item;
    }


    /**
     * Kuaibao rows get a fresh LinearLayout around the shared JYKuaibaoView, which is created on
     * first use and otherwise refreshed with updateContent. Every other type wraps a NewsItemView
     * from createNewsView in the item_tuijian_news layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (VIEW_TYPE_JY_KUAIBAO == viewType) {
            if (jyKuaibaoView == null) {
                jyKuaibaoView = new JYKuaibaoView(mActivity);
            } else {
                jyKuaibaoView.updateContent();

            }
            return new JYKuaibaoHolder(new LinearLayout(mActivity), jyKuaibaoView);
        }
        NewsItemView newsItemView = NewsItemView.createNewsView(mActivity, viewType);
        if (newsItemView == null) {
            // Types createNewsView cannot build get an empty placeholder holder, which
            // onBindViewHolder skips because it is not a MyHolder.
            return new RecyclerView.ViewHolder(new View(mActivity)) {
            };
        }
        newsItemView.setMode(1);
        newsItemView.setNewsDelegate(newsDelegate);
        newsItemView.setCanPingbi(true);
        View view = View.inflate(mActivity, R.layout.item_tuijian_news, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.lilay_news_content);
        ll.addView(newsItemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Types 4097, 4103 and 4104 hide the tag area; all other types instead get margin_2
        // padding above the content.
        if (4097 == viewType || 4103 == viewType || 4104 == viewType) {
            view.findViewById(R.id.layout_tag).setVisibility(View.GONE);
        } else {
            ll.setPadding(0, mActivity.getResources().getDimensionPixelSize(R.dimen.margin_2), 0, 0);
        }
        // Types 4098 and 4099 replace only the news view's top padding, with margin_1.
        if (4099 == viewType || 4098 == viewType) {
            newsItemView.setPadding(newsItemView.getPaddingLeft(), mActivity.getResources().getDimensionPixelSize(R.dimen.margin_1), newsItemView.getPaddingRight(), newsItemView.getPaddingBottom());
        }

        // Every type except 4097 gets a 1-pixel divider in the day_base_line color below the news
        // view.
        if (4097 != viewType) {
            View line = new View(mActivity);
            line.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.day_base_line));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            ll.addView(line, lineParams);
        }
        return new MyHolder(view, newsItemView);
    }

    /**
     * Only MyHolder rows are bound. Row 0 gets no top padding and later rows get margin_3; the
     * padding is set on each bind because holders are recycled between positions.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyHolder) {
            NewsListAdapter.NewsItem item = getItem(position);
            MyHolder myHolder = (MyHolder) holder;
            myHolder.itemView.setPadding(0, position == 0 ? 0 : mActivity.getResources().getDimensionPixelSize(R.dimen.margin_3), 0, 0);
            News news = item.news;
            myHolder.setNews(news);
        }
    }


    /**
     * Searches mFirstList from index 1, skipping the item in row 0, then searches mNewsList, and
     * removes only the first match. The notified row adds 1 for the kuaibao row, so mFirstList[2]
     * is row 3, and with three first items mNewsList[0] is row 4. An id that is not found changes
     * nothing.
     */
    public void removeNews(String newsId) {
        int len = mFirstList.size();
        for (int i = 1; i < len; i++) {
            NewsListAdapter.NewsItem item = mFirstList.get(i);
            if (TextUtils.equals(item.news.getNewsId(), newsId)) {
                mFirstList.remove(i);
                notifyItemRemoved(i + 1);
                return;
            }
        }
        len = mNewsList.size();
        for (int i = 0; i < len; i++) {
            NewsListAdapter.NewsItem item = mNewsList.get(i);
            if (TextUtils.equals(item.news.getNewsId(), newsId)) {
                mNewsList.remove(i);
                notifyItemRemoved(mFirstList.size() + i + 1);
                return;
            }
        }
    }


    /**
     * Returns the adapter row of the first news with this id, using the same search and offsets as
     * removeNews, or -1 when nothing matches; it never returns row 0.
     */
    int indexOf(String newsId) {
        int len = mFirstList.size();
        for (int i = 1; i < len; i++) {
            NewsListAdapter.NewsItem item = mFirstList.get(i);
            if (TextUtils.equals(item.news.getNewsId(), newsId)) {
                return i + 1;
            }
        }
        len = mNewsList.size();
        for (int i = 0; i < len; i++) {
            NewsListAdapter.NewsItem item = mNewsList.get(i);
            if (TextUtils.equals(item.news.getNewsId(), newsId)) {
                return mFirstList.size() + i + 1;
            }
        }
        return -1;

    }

    /**
     * Holder for one news row that also serves as the Picasso Target for the row's badge, so the
     * loaded bitmap goes straight to its ImageView.
     */
    class MyHolder extends NewsHolder implements Target {
        NewsItemView newsItemView;
        TextView mTag;
        ImageView ivNewsBadge;


        public MyHolder(View itemView, final NewsItemView nv) {
            super(itemView);
            newsItemView = nv;
            // Stores the adapter as the news view's tag.
            newsItemView.setTag(TuijianAdapter.this);
            mTag = (TextView) itemView.findViewById(R.id.tv_tuijian_list_tag);
            ivNewsBadge = (ImageView) itemView.findViewById(R.id.iv_badge);
        }

        @Override
        public NewsItemView getNewsView() {
            return newsItemView;
        }

        /**
         * The badge view is hidden first and shown again only from onBitmapLoaded. For types other
         * than 4097, 4103 and 4104, an empty badge or the text nullbadge removes the top margin
         * and cancels any load still pending for this recycled holder, so an earlier row's badge
         * cannot appear. A real badge adds an 8dp top margin and starts a load into this holder.
         */
        public void setNews(News news) {
            mTag.setText(news.getCategoryName());
            newsItemView.setNews(news);
            ivNewsBadge.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.findViewById(R.id.lilay_news_content).getLayoutParams();
            if (4097 != getItemViewType() && 4103 != getItemViewType() && 4104 != getItemViewType()) {
                String newsBadge = news.getNewsBadge();
                if (TextUtils.isEmpty(newsBadge) || TextUtils.equals("nullbadge", newsBadge)) {
                    layoutParams.topMargin = 0;
                    Picasso.with(mActivity).cancelRequest(this);
                } else {
                    layoutParams.topMargin = UIKits.dip2Px(mActivity, 8);
                    ImageLoadKits.loadNewsBadge(mActivity, newsBadge, this);
                }
            } else {
                layoutParams.topMargin = 0;

            }
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            if (bitmap != null) {
                // Marks the bitmap as xhdpi, so it is scaled for the screen density as an xhdpi
                // image would be when drawn.
                bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
                ivNewsBadge.setVisibility(View.VISIBLE);
                ivNewsBadge.setImageBitmap(bitmap);
            }
        }

        /**
         * A failed load leaves the badge hidden, as setNews left it.
         */
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }

    /**
     * Holder for row 1. It moves the shared kuaibao view out of any earlier parent, since a view
     * can have only one parent, then stacks it on a white vertical layout above a 0.5dp divider.
     */
    class JYKuaibaoHolder extends RecyclerView.ViewHolder {

        public JYKuaibaoHolder(View itemView, JYKuaibaoView jyKuaibaoView) {
            super(itemView);
            if (jyKuaibaoView.getParent() != null) {
                ViewGroup gv = (ViewGroup) jyKuaibaoView.getParent();
                gv.removeView(jyKuaibaoView);
            }
            LinearLayout layout = (LinearLayout) itemView;
            layout.setBackgroundColor(Color.WHITE);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(jyKuaibaoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View line = new View(mActivity);
            line.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.day_base_line));
            layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIKits.dip2Px(mActivity, 0.5f)));
        }
    }


}
