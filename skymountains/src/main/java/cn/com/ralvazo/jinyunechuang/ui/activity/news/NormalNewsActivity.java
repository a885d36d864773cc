/*
 * Shows a text news article as a RecyclerView list. The first row is a header with the title, the
 * source or account details and a WebView that renders the article HTML. Related audio and video
 * rows follow, and a row of tag chips comes last. The intent carries the bar title and the news
 * id, and setupLayout reads the id into mNewsId. updateDetail retitles the bar with the category
 * name and rebuilds the related rows from mNews. The adapter reports no rows while mNews is null,
 * so every row can read mNews when it is built. A scroll listener turns the header's visible share
 * into readProgress and hides or shows the menu. The adapter keeps the header holder in
 * detailHolder so that focus changes and follow replies can refresh it in place.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.NewsTag;
import cn.com.ralvazo.jinyunechuang.model.data.root.InteractBean;
import cn.com.ralvazo.jinyunechuang.model.request.cms.InteractRequest;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.NewsListAdapter;
import cn.com.ralvazo.jinyunechuang.ui.activity.SearchActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.SettingTextSizeActivity;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.jinyunechuang.widget.WrapLayout;
import cn.com.ralvazo.jinyunechuang.widget.news.AudioNews;
import cn.com.ralvazo.jinyunechuang.widget.news.NewsItemView;
import cn.com.ralvazo.jinyunechuang.widget.news.RelateVideoNews;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 新闻页面
 */
public class NormalNewsActivity extends NewsDetailActivity{
    /**
     * Intent key for the text first shown in the action bar; it is read once in setupLayout.
     */
    static final String
            EXTRA_TITLE = "title";
    private JinYunActionBar mActionBar;
    private TextView mTvTitle;
    private RecyclerView mRvNews;
    private DetailAdapter mAdapter;
    /**
     * Used only for the publish date of account news; a date prints as, for example, 2020-03-15,
     * with no time of day.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Only the id of the news goes into the intent, so news must not be null; the full object is
     * not passed along.
     */
    public static void startMe(Context context, String title, News news){
        Intent intent = new Intent(context, NormalNewsActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_NEWS_ID, news.getNewsId());
        context.startActivity(intent);
    }

    public static void startMe(Context context, String title, String newsId){
        Intent intent = new Intent(context, NormalNewsActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_NEWS_ID, newsId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        // A window feature request is refused by Android once the content view is set, so this
        // call must come before that happens.
        requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        return R.layout.activity_news_detail;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mNewsId = getIntent().getStringExtra(EXTRA_NEWS_ID);
        mActionBar = findViewById(R.id.ab_news_detail);
        mRvNews = findViewById(R.id.rv_news_detail);
        // The title view is built in code and fills the action bar's height. It starts with the
        // intent title, and updateDetail later replaces that with the category name.
        mTvTitle = new TextView(this);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setSingleLine();
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTvTitle.setTextColor(Color.WHITE);
        mTvTitle.setTextSize(18);
        mTvTitle.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.height_action_bar)
        ));
        mTvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        mActionBar.setContentView(mTvTitle);
        mAdapter = new DetailAdapter();
        // layoutManager is assigned inline because the scroll listener reads it. The override
        // gives full-width, wrap-height params to rows created without params of their own, such
        // as the bare LinearLayout of RelateNewsHolder.
        mRvNews.setLayoutManager(layoutManager = new LinearLayoutManager(this){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        mRvNews.setAdapter(mAdapter);
        mRvNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                View view = layoutManager.findViewByPosition(0);
                // Position 0 is the article header. If it is not laid out while rows exist, the
                // user has scrolled past it, so the whole article counts as read.
                if (view == null){
                    if (mAdapter.getItemCount() > 0){
                        readProgress = 100;
                    }
                } else {
                    // The header grows as the WebView lays out content. Each time it grows past
                    // the largest height seen so far, progress resets to 0 and is worked out again
                    // against the new height.
                    if (view.getHeight() > newsHeight){
                        newsHeight = view.getHeight();
                        readProgress = 0;
                    }
                    // Once progress reaches 100 it is not lowered by scrolling back up; only a
                    // taller header resets it.
                    if (readProgress < 100){
                        int bottom = layoutManager.getDecoratedBottom(view);
                        int hideHeight = bottom - mRvNews.getHeight();
                        if (hideHeight > 0){
                            // For example, a 2000 px header with its bottom at 1500 in a 1000 px
                            // list hides 500 px, so progress is 100 - 500*100/2000 = 75, using
                            // integer division.
                            readProgress = 100 - hideHeight * 100 / view.getHeight();
                        } else {
                            readProgress = 100;
                        }
                    }
                }

                // The menu is hidden while scrolling down with content still below. It is shown on
                // any upward scroll or once the list cannot scroll further down. A zero dy with
                // content below leaves the menu as it is.
                if (recyclerView.canScrollVertically(1) && dy >= 0){
                    if (dy > 0){
                        hideMenu();
                    }
                } else {
                    showMenu();
                }
            }
        });
        CategoryMananger.getInstance().registListener(this);
    }

    /**
     * UIKits does the shared setup. Setting a WebViewClient, even an empty one, makes Android open
     * links inside this WebView and not hand them to a browser.
     */
    private void setupWebView(WebView webView){
        UIKits.initWebView(webView);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Largest header height seen so far, starting at 0; only the scroll listener reads or raises
     * it.
     */
    private int newsHeight;
    LinearLayoutManager layoutManager;

    @Override
    protected void updateDetail() {
        if (null != mNews){
            mTvTitle.setText(mNews.getCategoryName());
            // Rebuilding the related rows also calls notifyDataSetChanged. That matters once mNews
            // is set, because the row count goes from 0 to the related count plus 2.
            mAdapter.updateRelate(mNews.getRelatedNews());
        }
    }

    @Override
    protected void updateInteraction() {
    }

    @Override
    public void onFocusChange() {
        super.onFocusChange();
        // detailHolder stays null until the adapter has created the header row, and updateContent
        // re-reads mNews, including the font size used in the HTML.
        if (null != detailHolder){
            detailHolder.updateContent();
        }

    }

    @Override
    public void onInteractRequest(InteractBean bean) {
        super.onInteractRequest(bean);
        // Reacts only to follow results for the "jcAcount" object whose id matches this article's
        // account. It stores the new follow state and redraws the header so the follow button's
        // selected state matches.
        if (null != mNews && TextUtils.equals("jcAcount", bean.getObject())
                && TextUtils.equals(mNews.getJcAccountId(), bean.getObjectId())){
            mNews.setGuanzhu(InteractRequest.SET_YES == bean.getSet());
            detailHolder.updateContent();
        }
    }

    class MyWebChromeClient extends WebChromeClient {}

    /**
     * 自定义网页客户端
     */
    class MyWebViewClient extends WebViewClient {

    }

    /**
     * HTML shell for the article body, where %1$s is the body and %2$d is the font size in px. %%
     * becomes a literal percent, so the script sets every img to 100% width with auto height.
     */
    static final String FORMAT_HTML = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
            "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
            "<head>\n" +
            "    <meta http-equiv=\"Content-Type\" content=\"text/html\" charset=\"utf-8\">\n" +
            "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\" />\n" +
            "    <style>       " +
            "p{line-height:1.5}" +
            "    </style></head>\n" +
            "\n" +
            "<body style=\"font-size: %2$dpx;\">\n" +
            "%1$s" +
            "</body>\n" +
            "<script>\n" +
            "var iamges = document.getElementsByTagName(\"img\");\n" +
            "for(var i =0; i < iamges.length; i ++){\n" +
            "iamges[i].style.width=\"100%%\";\n" +
            "iamges[i].style.height=\"auto\";\n" +
            "}\n" +
            "</script>" +
            "</html>";

    /**
     * Chips are built once, in the constructor, from mNews's tags, because onBindViewHolder never
     * binds this holder. A tap opens SearchActivity with that tag's text; a null tag list leaves
     * the row empty.
     */
    class TagsHolder extends RecyclerView.ViewHolder{
        private WrapLayout layout;
        public TagsHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout_tags);
            layout.setBackgroundColor(Color.WHITE);
            List<NewsTag> tags = mNews.getTags();
            if (null != tags){
                for (final NewsTag tag: tags){
                    TextView tv = new TextView(NormalNewsActivity.this);
                    tv.setBackgroundResource(R.drawable.background_news_tag);
                    tv.setText(tag.getText());
                    tv.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_3),
                            getResources().getDimensionPixelSize(R.dimen.margin_1),
                            getResources().getDimensionPixelSize(R.dimen.margin_3),
                            getResources().getDimensionPixelSize(R.dimen.margin_1));
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    layout.addView(tv);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchActivity.startMe(NormalNewsActivity.this, tag.getText());
                        }
                    });
                }
            }
        }
    }

    /**
     * Type 4102 gets an AudioNews on a light grey background, and any other type gets a
     * RelateVideoNews. The wrapper LinearLayout has no layout params, so it depends on the
     * manager's default params.
     */
    class RelateNewsHolder extends RecyclerView.ViewHolder{
        NewsItemView newsItemView;
        public RelateNewsHolder(int type) {
            super(new LinearLayout(NormalNewsActivity.this));
            LinearLayout layout = (LinearLayout) itemView;
            if (4102 == type){
                newsItemView = new AudioNews(NormalNewsActivity.this);
                layout.setBackgroundColor(0xFFF6F6F6);
            } else {
                newsItemView = new RelateVideoNews(NormalNewsActivity.this);
            }
            layout.addView(newsItemView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }


    /**
     * Row layout: header at 0, tags at the last position, and related item i at position i + 1.
     * With 3 related items the count is 5, so positions 1 to 3 map to list indexes 0 to 2.
     */
    class DetailAdapter extends RecyclerView.Adapter{
        final static int
                TYPE_DETAIL = 1,
                TYPE_TAGS = 2;

        List<NewsListAdapter.NewsItem> newsItemList;

        public DetailAdapter(){
            newsItemList = new ArrayList<>();
        }

        /**
         * Only news type "180000" (audio row, 4102) and "170000" (video row, 4103) are kept, and
         * any other type is dropped. The codes 4102 and 4103 do not collide with TYPE_DETAIL or
         * TYPE_TAGS.
         */
        public void updateRelate(List<News> relateList){
            newsItemList.clear();
            if (null != relateList){
                for (News news: relateList){
                    if ("180000".equals(news.getNewsType())){
                        newsItemList.add(new NewsListAdapter.NewsItem(4102, 0, news));
                    } else if ("170000".equals(news.getNewsType())){
                        newsItemList.add(new NewsListAdapter.NewsItem(4103, 0, news));
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // The header check runs first, so with mNews set there are always at least 2 rows and
            // position 0 is never treated as tags.
            return position == 0? TYPE_DETAIL:
                    position == getItemCount() - 1? TYPE_TAGS : newsItemList.get(position - 1).viewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (TYPE_DETAIL == viewType){
                // Kept in the activity field so that onFocusChange and onInteractRequest can
                // refresh the header without rebinding.
                detailHolder = new DetailHolder(View.inflate(NormalNewsActivity.this, R.layout.item_news_detail, null));
                holder = detailHolder;
            } else if (TYPE_TAGS == viewType){
                holder = new TagsHolder(View.inflate(NormalNewsActivity.this, R.layout.item_news_tags, null));
            } else {
                holder = new RelateNewsHolder(viewType);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only related rows are bound here; the header and tag holders fill themselves in
            // their constructors.
            if (holder instanceof RelateNewsHolder){
                RelateNewsHolder rh = (RelateNewsHolder) holder;
                NewsListAdapter.NewsItem newsItem = newsItemList.get(position - 1);
                rh.newsItemView.setNews(newsItem.news);
            }
        }

        @Override
        public int getItemCount() {
            // No rows at all until mNews exists, which is what lets the header and tag
            // constructors dereference mNews.
            return null == mNews?0: newsItemList.size() + 2;
        }
    }

    DetailHolder detailHolder;
    class DetailHolder extends RecyclerView.ViewHolder{
        WebView mWebView;
        TextView mTvTitle, mTvTime, mTvJcaName, mTvJcaTime;
        View mRelateTitle, mJcaView, mBtnFocus;
        ImageView mIvJcaIcon;
        public DetailHolder(View itemView) {
            super(itemView);
            mWebView = itemView.findViewById(R.id.wv_news_content);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTime = itemView.findViewById(R.id.tv_time);

            mJcaView = itemView.findViewById(R.id.relay_jc_account);
            mIvJcaIcon = itemView.findViewById(R.id.iv_jca_icon);
            mTvJcaName = itemView.findViewById(R.id.tv_jca_name);
            mTvJcaTime = itemView.findViewById(R.id.tv_jca_time);
            mBtnFocus = itemView.findViewById(R.id.iv_focus);
            mRelateTitle = itemView.findViewById(R.id.relay_relate);
            // The WebView is configured before updateContent loads the HTML into it.
            setupWebView(mWebView);
            updateContent();
        }

        public void updateContent(){
            if (null != mNews){
                mTvTitle.setText(mNews.getTitle());
                // Account news shows the account block with its name, date, icon and follow
                // button, and hides the plain time line. Other news shows the formatted time
                // followed by the source.
                if (mNews.isJinyunAcount()){
                    mJcaView.setVisibility(View.VISIBLE);
                    mTvTime.setVisibility(View.GONE);
                    mTvJcaName.setText(mNews.getJcAccountName());
                    Calendar calendar = Calendar.getInstance();
                    // getPubDate is taken as epoch milliseconds.
                    calendar.setTimeInMillis(mNews.getPubDate());
                    mTvJcaTime.setText(format.format(calendar.getTime()));
                    ImageLoadKits.loadImage(NormalNewsActivity.this, mNews.getJcAccountIcon(), mIvJcaIcon, R.drawable.default_jc_account, true);
                    mBtnFocus.setSelected(mNews.isGuanzhu());
                    mBtnFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click asks for the opposite of the current follow state but does
                            // not change mNews itself; the flag is stored when onInteractRequest
                            // receives the result.
                            focusJcAccount(mNews.getJcAccountId(), !mNews.isGuanzhu());
                        }
                    });
                } else {
                    mJcaView.setVisibility(View.GONE);
                    mTvTime.setVisibility(View.VISIBLE);
                    mTvTime.setText(CommonUtils.formatTime(mNews.getPubDate()) + "  " + mNews.getSource());
                }
                // The related-news heading is hidden when the list is null or empty.
                mRelateTitle.setVisibility(null == mNews.getRelatedNews() || mNews.getRelatedNews().isEmpty()?View.GONE:View.VISIBLE);

                String content = String.format(FORMAT_HTML, mNews.getContent(), SettingTextSizeActivity.getFontSize(NormalNewsActivity.this));
                LogUtils.d(LOG_TAG, content);
                // The page is loaded from a string with no base URL, so the body must use absolute
                // URLs for its images and links.
                mWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            }
        }
    }

}
