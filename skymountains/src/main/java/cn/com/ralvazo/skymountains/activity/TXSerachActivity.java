/*
 * Searches news by keyword and shows the results as a paged list, with hot-word suggestions shown
 * before the first results arrive. Layout setup requests the hot words, and each reply word
 * becomes a tappable chip. A keyboard search or a chip tap clears the list, resets pageNo to 1 and
 * sends a search request. Each search reply appends its page to result, advances pageNo, records
 * curKeywords and sets haveMove, which decides whether a footer row follows the items. Binding or
 * tapping that footer requests the next page, and loadingMore, cleared in onComplate, blocks a
 * second request while one is pending.
 */
package cn.com.ralvazo.skymountains.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.app.AppLocalBroadcastReceiver;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.root.NewsHotWordsBean;
import cn.com.ralvazo.jinyunechuang.model.data.root.SearchListBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.GetHotWordsRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.TypeSearchListRequest;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.activity.HomeActivity;
import cn.com.ralvazo.jinyunechuang.widget.AutoNewLineLayout;
import cn.com.ralvazo.jinyunechuang.widget.news.NewsItemView;
import cn.com.ralvazo.skymountains.R;

import java.util.ArrayList;
import java.util.List;

public class TXSerachActivity extends BaseActivity {

    /**
     * View type of the footer row; getItemViewType returns it for every position at or past the
     * end of result.
     */
    static final int VIEW_TYPE_MORE = -1;
    static final int VIEW_TYPE_CATEGORY = -2;//分类的viewtype;

    private EditText mEtKeyWords;//关键字输入框
    private RecyclerView mRvNews;//新闻列表
    private View mEmptyView;//无结果的提示布局
    private NewsAdapter mNewsAdapter;//新闻数据的Adapter
    /**
     * Items of every page loaded so far for the current keyword; the adapter reads this list
     * directly, and search clears it before a new keyword is sent.
     */
    private List<News> result = new ArrayList<>();
    private View defaultView;
    private AutoNewLineLayout tuijianView;

    private boolean loadingMore = false;//标记是否正在请求加载更多
    /**
     * Set from whether the last page was non-empty; while true, the adapter adds one footer row
     * and loadMore may send a request.
     */
    private boolean haveMove = false;//是否还有更多数据
    /**
     * Page to ask for next: search resets it to 1 and each search reply increments it, so a footer
     * load asks for the page after the last one received.
     */
    private int pageNo = 1;//请求的页码
    /**
     * Set only from the keyword echoed in a search reply, and cleared to null when a new search
     * starts; search skips a keyword equal to it, and footer paging and list items use it.
     */
    String curKeywords;//当前的搜索关键字


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tx_serach;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        defaultView=findViewById(R.id.lilay_default);
        tuijianView= (AutoNewLineLayout) findViewById(R.id.hotwords);
        mEtKeyWords= (EditText) findViewById(R.id.et_keywords);
        mRvNews= (RecyclerView) findViewById(R.id.rv_news);
        mEmptyView=findViewById(R.id.iv_emtpy);


        ImageView  fangdajing = (ImageView) findViewById(R.id.icon_fangdajing);

        // A zero multiplier wipes every RGB channel and the added constant replaces it, so the
        // icon is drawn in that one color whatever its own colors are.
        fangdajing.setColorFilter(new LightingColorFilter(0xFF000000, 0xFF666666));

        //事件监听
        findViewById(R.id.tv_more).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        // The holders' root LinearLayouts are created without layout params, so these defaults
        // make every row fill the list's width and wrap its height.
        mRvNews.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        mEtKeyWords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击搜索按钮的点击事件
                    String keywords = v.getText().toString().trim();
                    // Blank or whitespace-only input never starts a search; it only hides the
                    // keyboard and shows a prompt.
                    if (TextUtils.isEmpty(keywords)) {
                        UIKits.hideSoftInput(TXSerachActivity.this);
                        showMessage("请输入关键字");
                    } else {
                        search(keywords);
                    }
                }
                // Returns true for every action, including non-search ones, so the editor treats
                // each one as consumed.
                return true;
            }
        });
        //请求热搜关键字
        request(new GetHotWordsRequest());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (R.id.tv_more == id) {//更多按钮的点击事件
            clickMore();
        } else if (R.id.btn_cancel == id) {//取消按钮的点击事件
            finish();
        }
    }

    /**
     * 选中首页第一个分类
     */
    private void clickMore() {
        // Sends the broadcast before starting HomeActivity with page index 0, then finishes so the
        // search screen does not stay behind it.
        AppLocalBroadcastReceiver.sendSelectFirstCategory(this);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("pageindex", 0);
        startActivity(intent);
        finish();
    }

    /**
     * 点击搜索关键字调用此方法
     *
     * @param keywords
     */
    public void searchAndEnterWeywords(String keywords) {
        UIKits.hideSoftInput(this);
        search(keywords);
        // Fills the box after searching, so a tapped hot word shows as the current query; search
        // has already hidden the keyboard.
        mEtKeyWords.setText(keywords);
    }


    /**
     * 搜索
     *
     * @param keywords
     */
    private void search(String keywords) {
        if (TextUtils.isEmpty(keywords)) {
            return;
        }
        // Repeating the keyword already shown does nothing, but curKeywords stays null until a
        // reply arrives, so the same keyword can be sent again while the first request is pending.
        if (TextUtils.equals(curKeywords, keywords)) {
            return;
        }
        // Cleared so paging no longer uses the old keyword; requestSearch ignores a null keyword,
        // so a footer load before the new reply sends nothing.
        curKeywords = null;

        // Old rows are removed and the adapter notified before the request goes out; the adapter
        // only exists after a first reply, hence the null check.
        result.clear();
        if (mNewsAdapter != null) {
            mNewsAdapter.notifyDataSetChanged();
        }
        pageNo = 1;
        UIKits.hideSoftInput(this);
        requestSearch(keywords, pageNo);
    }

    /**
     * 发起queryKeywords第page页的搜索请求
     *
     * @param queryKeywords
     * @param page
     */
    private void requestSearch(String queryKeywords, int page) {
        if (TextUtils.isEmpty(queryKeywords)) {
            return;
        }
        // Asks for the given page with a page size of 10; the reply arrives as a SearchNewsBean.
        request(new TypeSearchListRequest(SearchListBean.SearchNewsBean.class, queryKeywords, 99999L, page, 10), "搜索中...");
    }

    @Override
    public void onComplate(AppRequest request) {
        super.onComplate(request);
        if (request instanceof TypeSearchListRequest) {
            // For search requests, clearing loadingMore lets the footer send the next page, and
            // refreshing the footer puts its spinner back to the load-more label.
            loadingMore = false;
            if (mNewsAdapter != null && mNewsAdapter.moreHolder != null) {
                mNewsAdapter.moreHolder.updateContent(null, true);
            }
        }
    }

    /**
     * 热搜关键字的请求返回
     *
     * @param hotWordsBean
     */
    public void onGetHotWordsRequest(NewsHotWordsBean hotWordsBean) {
        onNewsHotWordsRequest(hotWordsBean);
    }
    /**
     * 热搜关键字的请求返回
     *
     * @param hotWordsBean
     */
    public void onNewsHotWordsRequest(NewsHotWordsBean hotWordsBean) {
        // Each hot word becomes one single-line, end-ellipsized, padded TextView added to the
        // wrapping layout; tapping it fills the box and searches for that exact word.
        final List<String> hots = hotWordsBean.getResult();
        for (final String hot : hots) {
            TextView textView=new TextView(this);
            textView.setBackgroundResource(R.drawable.backgroudn_tx_hot_words);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(0xff333333);
            textView.setTextSize(16);
            textView.setPadding(UIKits.dip2Px(this,15),UIKits.dip2Px(this,10),UIKits.dip2Px(this,15),UIKits.dip2Px(this,10));
            textView.setText(hot);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchAndEnterWeywords(hot);
                }
            });
            tuijianView.addLayoutView(textView);
        }

    }

    /**
     * 新闻类搜索
     *
     * @param result
     */
    public void onTypeSearchListRequest(SearchListBean.SearchNewsBean result) {
        List<News> newsList = result.getResult();
        curKeywords = result.getKeywords();
        // The hot-words area is hidden once any search reply arrives, even an empty one.
        defaultView.setVisibility(View.GONE);
        if (null == mNewsAdapter) {
            mNewsAdapter = new NewsAdapter();
            mRvNews.setAdapter(mNewsAdapter);
        }
        // Pages accumulate: a first page of 10 makes result 10 long, haveMove true, pageNo 2 and
        // getItemCount 11; a later empty page sets haveMove false, which drops the footer row.
        this.result.addAll(result.getResult());
        haveMove = !newsList.isEmpty();
        pageNo++;
        mNewsAdapter.notifyDataSetChanged();
        // The empty hint depends on all pages together, so it shows only when no item at all has
        // been found.
        mEmptyView.setVisibility(this.result.isEmpty() ? View.VISIBLE : View.GONE);

    }

    //新闻类的adapter
    class NewsAdapter extends RecyclerView.Adapter {

        /**
         * Footer holder created most recently; onComplate and loadMore reach the footer through
         * this field, and loadMore runs only from a footer bind, after it is set.
         */
        NewsAdapter.MoreHolder moreHolder;
        @Override
        public int getItemViewType(int position) {
            // Rows inside result get a news view type that checkNoImage may adjust; the one extra
            // row past the end is the footer.
            if (result != null && position < result.size()) {
                int viewType = NewsItemView.getViewType(result.get(position));
                return NewsItemView.checkNoImage(TXSerachActivity.this,
                        viewType);
            } else {
                return VIEW_TYPE_MORE;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder newsHolder;
            if (VIEW_TYPE_MORE == viewType) {
                // The footer is also stored in moreHolder so loading state can be shown on it
                // outside binding.
                moreHolder = new NewsAdapter.MoreHolder(new LinearLayout(TXSerachActivity.this));
                newsHolder = moreHolder;
            } else {
                NewsItemView newsItemView = NewsItemView.createNewsView(TXSerachActivity.this, viewType);
                newsItemView.setMode(1);
                newsHolder = new NewsAdapter.NewsHolder(new LinearLayout(TXSerachActivity.this), newsItemView);
            }
            return newsHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding the footer, which happens as it scrolls into view, triggers the next page
            // through loadMore.
            if (holder instanceof NewsAdapter.MoreHolder) {
                ((NewsAdapter.MoreHolder) holder).updateContent(null, position == getItemCount() - 1);
                loadMore();
            } else if (holder instanceof NewsAdapter.NewsHolder) {
                if (position < result.size()) {
                    News news = result.get(position);
                    ((NewsAdapter.NewsHolder) holder).updateContent(news, position == getItemCount() - 1);
                }
            }
        }

        @Override
        public int getItemCount() {
            int count = result == null ? 0 : result.size();
            // One extra row for the footer only while haveMove is true: 10 items give 11 rows, or
            // 10 once paging ends.
            return haveMove ? count + 1 : count;
        }

        /**
         * Skips while a page request is pending or after an empty page; otherwise marks loading,
         * shows the spinner and requests pageNo for curKeywords.
         */
        void loadMore() {
            if (loadingMore)
                return;

            if (!haveMove) {
                return;
            }

            loadingMore = true;
            moreHolder.progressBar.setVisibility(View.VISIBLE);
            moreHolder.tvMore.setText("正在加载...");
            requestSearch(curKeywords, pageNo);
        }
        /**
         * Footer row reusing NewsHolder's bottom line; it has no NewsItemView and builds its own
         * content in an overridden init.
         */
        class MoreHolder extends NewsHolder {


            //正在加载更多界面的移动进度条
            ProgressBar progressBar;
            //正在加载更多界面的文本View
            TextView tvMore;

            /**
             * NewsHolder's constructor calls init, which runs this class's override before its own
             * fields are set up; progressBar and tvMore keep the values assigned there only
             * because they have no initializers.
             */
            public MoreHolder(View itemView) {
                super(itemView, null);
            }

            @Override
            void init(View itemView, NewsItemView newsItemView) {
                LinearLayout layout = (LinearLayout) itemView;
                layout.setBackgroundColor(Color.WHITE);
                layout.setOrientation(LinearLayout.VERTICAL);
                //item
                View view = View.inflate(TXSerachActivity.this, R.layout.item_search_more, null);
                layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
                tvMore = (TextView) view.findViewById(R.id.tv_more);
                //底部线条
                line = new View(TXSerachActivity.this);
                line.setBackgroundColor(ContextCompat.getColor(TXSerachActivity.this, R.color.day_base_line));
                layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                //正在加载更多点击事件
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap requests the same next page as loadMore, guarded only by
                        // loadingMore; the footer row exists only while haveMove is true.
                        if (!loadingMore) {
                            if (result == null) {
                                return;
                            }
                            loadingMore = true;
                            progressBar.setVisibility(View.VISIBLE);
                            tvMore.setText("正在加载...");
                            requestSearch(curKeywords, pageNo);
                        }
                    }
                });
            }

            @Override
            public void updateContent(News news, boolean lastNews) {
                RecyclerView.MarginLayoutParams params = (RecyclerView.MarginLayoutParams) line.getLayoutParams();
                // The last row's line spans the full width, while other rows' lines are inset by
                // margin_3 on both sides.
                if (lastNews) {
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                } else {
                    params.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin_3);
                    params.rightMargin = params.leftMargin;
                }
                //设置加载更多进度的显示状态
                if (loadingMore) {
                    progressBar.setVisibility(View.VISIBLE);
                    tvMore.setText("正在加载更多...");
                }else{
                    progressBar.setVisibility(View.INVISIBLE);
                    tvMore.setText(R.string.jy_load_more);
                }
            }
        }
        /**
         * Row holding one NewsItemView with a one-pixel divider under it.
         */
        class NewsHolder extends RecyclerView.ViewHolder {

            //新闻列表的Item样式
            NewsItemView newsItemView;
            //每个新闻列表Item底部的横向线条
            View line;

            public NewsHolder(View itemView, NewsItemView newsItemView) {
                super(itemView);
                init(itemView, newsItemView);
            }

            void init(View itemView, NewsItemView newsItemView) {
                this.newsItemView = newsItemView;
                LinearLayout layout = (LinearLayout) itemView;
                layout.setBackgroundColor(Color.WHITE);
                layout.setOrientation(LinearLayout.VERTICAL);
                //news item
                layout.addView(newsItemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                //底部线条
                line = new View(TXSerachActivity.this);
                line.setBackgroundColor(ContextCompat.getColor(TXSerachActivity.this, R.color.day_base_line));
                layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            }

            public void updateContent(News news, boolean lastNews) {
                newsItemView.setNews(news);
                // curKeywords is passed on every bind, so rows show the keyword whose results are
                // currently loaded.
                newsItemView.setKeywords(curKeywords);
                RecyclerView.MarginLayoutParams params = (RecyclerView.MarginLayoutParams) line.getLayoutParams();
                if (lastNews) {
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                } else {
                    params.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin_3);
                    params.rightMargin = params.leftMargin;
                }
            }
        }
    }
}
