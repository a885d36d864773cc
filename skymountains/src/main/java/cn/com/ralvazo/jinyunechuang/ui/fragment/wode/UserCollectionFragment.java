/*
 * Shows the user's collected news for one type id as a pull-to-refresh list with paged load-more.
 * A pull-down, and every onResume through autoRefresh, reloads from page 1, while load-more asks
 * for the adapter's current page. The isPullDown flag tells onGetCollectNewsByTypeRequest whether
 * to replace or append rows, and each reply advances the page number. In edit mode each row shows
 * a delete icon whose click sends an InteractRequest and records the row, which onInteractRequest
 * then drops from the adapter.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.wode;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.NewsTag;
import cn.com.ralvazo.jinyunechuang.model.data.root.CategoryNewsListBean;
import cn.com.ralvazo.jinyunechuang.model.data.root.InteractBean;
import cn.com.ralvazo.jinyunechuang.model.request.cms.GetCollectNewsByTypeRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.InteractRequest;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.NewsHolder;
import cn.com.ralvazo.jinyunechuang.ui.activity.UserCollectionActivity;
import cn.com.ralvazo.jinyunechuang.widget.NewsPtrHeader;
import cn.com.ralvazo.jinyunechuang.widget.news.NewsItemView;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.DefaultLoadMoreViewFooter;
import com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class UserCollectionFragment extends BaseFragment implements NewsItemView.NewsDelegate {

    private PtrFrameLayout ptrFrameLayout;
    private RecyclerView mRvNews;
    /**
     * Tag put on each row's delete icon so onBindViewHolder can find it with findViewWithTag.
     */
    private final int IMG_TAG = 100;
    private final int START_PAGE = 1;
    /**
     * A full page is taken to mean more may follow: load-more is switched on only when a reply has
     * at least 20 results.
     */
    private final int PAGE_SIZE = 20;
    public static final String BUNDLE_KEY_TYPE_ID = "typeId";
    private boolean isEditting;
    /**
     * True while the pending list request should replace the rows (a refresh, or the reload after
     * the last row is deleted); false for load-more, which appends.
     */
    private boolean isPullDown;
    private CollectNewsListAdapter mAdapter;
    /**
     * Read from the arguments in onCreateView; -1 stops getCollectNewsByType from sending
     * anything, while a missing key reads as 0 from Bundle.getInt and still sends requests.
     */
    private int currentTypeId;

    public static UserCollectionFragment initInstance(int typeId) {
        UserCollectionFragment userCollectionFragment = newInstance(UserCollectionFragment.class, UserCollectionFragment.class.getName());
        userCollectionFragment.getArguments().putInt(BUNDLE_KEY_TYPE_ID, typeId);
        return userCollectionFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentTypeId = getArguments().getInt(BUNDLE_KEY_TYPE_ID);
        View view = inflater.inflate(R.layout.fragment_user_collection, container, false);
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.ptr_user_collection_content);
        mRvNews = (RecyclerView) view.findViewById(R.id.rv_user_collection_news);
        mAdapter = new CollectNewsListAdapter(getActivity(), this);
        initPtrFrameLayout();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ptrFrameLayout.autoRefresh();
    }

    private void initPtrFrameLayout() {
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh that starts while a load-more is running is ended at once, so it
                // cannot run alongside it and overwrite the page number and isPullDown flag.
                if (ptrFrameLayout.isLoadingMore()) {
                    ptrFrameLayout.refreshComplete();
                    return;
                }
                // Load-more is switched off during the refresh; the reply turns it back on through
                // setLoadMoreEnable if the first page is full.
                if (ptrFrameLayout.isLoadMoreEnable()) {
                    ptrFrameLayout.setLoadMoreEnable(false);
                }
                isPullDown = true;
                mAdapter.setPageNumber(START_PAGE);
                getCollectNewsByType(mAdapter.getPageNumber(), PAGE_SIZE);
            }
        });
        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                isPullDown = false;
                // Requests whatever page the last reply left: once a refresh's page 1 arrives the
                // number is 2, so load-more asks for page 2 and its reply moves it to 3.
                getCollectNewsByType(mAdapter.getPageNumber(), PAGE_SIZE);
            }
        });
        // header
        NewsPtrHeader header = new NewsPtrHeader(getActivity());
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);

        mRvNews.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
    }


    /**
     * Changes state only on a real switch: enabling installs a fresh DefaultLoadMoreViewFooter,
     * disabling turns load-more off and clears the footer, and repeat calls with the same value do
     * nothing.
     */
    void setLoadMoreEnable(boolean enable) {
        if (enable) {
            if (!ptrFrameLayout.isLoadMoreEnable()) {
                ILoadMoreViewFactory loadMoreViewFactory = new DefaultLoadMoreViewFooter();
                ptrFrameLayout.setFooterView(loadMoreViewFactory);
                ptrFrameLayout.setLoadMoreEnable(true);
            }
        } else {
            if (ptrFrameLayout.isLoadMoreEnable()) {
                ptrFrameLayout.setLoadMoreEnable(false);
                ptrFrameLayout.setFooterView(null);
            }
        }
    }

    private void getCollectNewsByType(int pageNumber, int pageSize) {
        if (currentTypeId != -1) {
            GetCollectNewsByTypeRequest request = new GetCollectNewsByTypeRequest(currentTypeId, pageNumber, pageSize);
            request(request, "正在加载...");
        }
    }

    public void onGetCollectNewsByTypeRequest(CategoryNewsListBean bean) {
        // An empty page on a refresh, or on a load-more while nothing is listed, makes the host,
        // which must be a UserCollectionActivity, remove this type's fragment; the rest of the
        // method still runs.
        if (bean.getResult().size() == 0 && (isPullDown || mAdapter.getItemCount() == 0)){
            ((UserCollectionActivity)getActivity()).removeCurrentFragment(currentTypeId);
        }
        if (isPullDown) {
            mAdapter.setNewsList(bean);
        } else {
            mAdapter.addNewsList(bean);
        }
        // Advances after every reply, empty or not, so it always names the next page to request.
        mAdapter.setPageNumber(mAdapter.getPageNumber() + 1);
        if (mRvNews.getAdapter() == null) {
            mRvNews.setAdapter(new RecyclerAdapterWithHF(mAdapter));
        }
        ptrFrameLayout.refreshComplete();
        // Example: a reply of 20 news enables load-more, while one of 7 disables it and removes
        // the footer.
        setLoadMoreEnable(bean.getResult().size() >= PAGE_SIZE);
    }

    @Override
    public String getRefCategory() {
        return null;
    }

    @Override
    public void pinbiNews(News news, List<NewsTag> liyous) {

    }

    @Override
    public int getBottomMargin() {
        return 0;
    }

    /**
     * Holds the rows as NewsItem pairs plus the next page number, and reaches back into the
     * fragment for isPullDown, getCollectNewsByType and row resources, so it only works as this
     * fragment's inner class.
     */
    class CollectNewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int pageNumber = 1;
        private List<NewsItem> mNewsList;
        protected boolean canPingbi = false;
        protected Activity mActivity;
        protected NewsItemView.NewsDelegate newsDelegate;
        /**
         * Separate from the fragment's own isEditting; this is the flag row binding reads, set
         * through switchEditState.
         */
        private boolean isEditting;
        /**
         * Row whose delete icon was clicked last; remove() takes it out when the interact reply is
         * handled.
         */
        private NewsItem currentRemioveItem;

        public CollectNewsListAdapter(Activity activity, NewsItemView.NewsDelegate newsDelegate) {
            this.mActivity = activity;
            this.mNewsList = new ArrayList<>();
            this.newsDelegate = newsDelegate;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getPageNumber() {
            return this.pageNumber;
        }


        public void setIsEditting(boolean isEditting) {
            this.isEditting = isEditting;
        }

        /**
         * The index is taken before removing so notifyItemRemoved targets the right slot. Deleting
         * the last row instead reloads page 1 as a refresh, and if that page comes back empty the
         * type's fragment is removed.
         */
        public synchronized void remove() {
            int index = mNewsList.indexOf(currentRemioveItem);
            mNewsList.remove(currentRemioveItem);
            if (mNewsList.size() == 0) {
                isPullDown = true;
                setPageNumber(START_PAGE);
                getCollectNewsByType(getPageNumber(), PAGE_SIZE);
            } else {
                notifyItemRemoved(index);
            }
        }

        public void setNewsList(CategoryNewsListBean category) {
            mNewsList.clear();
            addNewsList(category);
        }

        public void addNewsList(CategoryNewsListBean newsList) {
            for (News news : newsList.getResult()) {
                int viewType = NewsItemView.getViewType(news);
                // Rows whose type comes back as 4097 are stored as 4099 instead.
                if (viewType == 4097) {
                    viewType = 4099;
                }
                mNewsList.add(new NewsItem(viewType, news));
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            NewsItem newsItem = mNewsList.get(position);
            // The stored type is passed through NewsItemView.checkNoImage with the activity, so
            // the view type used can differ from NewsItem.viewType.
            return NewsItemView.checkNoImage(mActivity, newsItem.viewType);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            NewsItemView newsItemView = NewsItemView.createNewsView(mActivity, viewType);
            RecyclerView.ViewHolder holder;
            // With no view for this type the row is a bare View holder; it is not a NewsHolder, so
            // onBindViewHolder leaves it alone.
            if (newsItemView == null) {
                holder = new RecyclerView.ViewHolder(new View(mActivity)) {
                };
            } else {
                newsItemView.setMode(1);
                newsItemView.setCanPingbi(canPingbi);
                // Row layout: a RelativeLayout around a white vertical column, which holds a
                // horizontal strip (hidden delete icon, then the news view) and a 1px divider with
                // 15dp side margins.
                RelativeLayout rl = new RelativeLayout(mActivity);
                rl.setPadding(0,0,0,0);
                LinearLayout ll = new LinearLayout(mActivity);
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.setBackgroundColor(Color.WHITE);

                LinearLayout horLayout = new LinearLayout(getActivity());
                horLayout.setBackgroundColor(getResources().getColor(R.color.day_home_bg_tab));
                LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                horLayout.setOrientation(LinearLayout.HORIZONTAL);
                horLayout.setLayoutParams(lpp);
                ImageView iv = new ImageView(getActivity());
                iv.setImageResource(R.drawable.cion_collection);
                iv.setVisibility(View.GONE);
                iv.setTag(IMG_TAG);
                LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, //宽
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                ivParams.gravity = Gravity.CENTER_VERTICAL;
                ivParams.setMarginStart(UIKits.dip2Px(getActivity(),15));
                ivParams.setMarginEnd(UIKits.dip2Px(getActivity(),15));
                iv.setLayoutParams(ivParams);

                // The news view gets the full screen width, so showing the icon pushes it right
                // instead of squeezing it.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT);
                horLayout.addView(iv);
                horLayout.addView(newsItemView, lp);
                ll.addView(horLayout);
                View line = new View(mActivity);
                line.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.day_base_line));
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                lp1.setMarginStart(UIKits.dip2Px(getActivity(),15));
                lp1.setMarginEnd(UIKits.dip2Px(getActivity(),15));
                ll.addView(line, lp1);
                rl.addView(ll);

                holder = new MyHolder(rl, newsItemView);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof NewsHolder) {
                // item is final, so the click listener deletes the row it was bound to, not
                // whatever sits at this position later.
                final NewsItem item = mNewsList.get(position);
                NewsHolder nh = (NewsHolder) holder;
                NewsItemView newsItemView = nh.getNewsView();
                newsItemView.setNews(item.news);
                ImageView ivDelet = (ImageView) nh.itemView.findViewWithTag(IMG_TAG);
                ivDelet.setVisibility(isEditting ? View.VISIBLE : View.GONE);
                ivDelet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is recorded right after the request is sent; remove() takes out
                        // whichever row was clicked last.
                        sendInteractRequest(item.news);
                        currentRemioveItem = item;
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mNewsList.size();
        }

        class MyHolder extends NewsHolder {
            NewsItemView newsItemView;

            public MyHolder(View itemView, NewsItemView newsView) {
                super(itemView);
                newsItemView = newsView;
            }

            @Override
            public NewsItemView getNewsView() {
                return newsItemView;
            }
        }

        public class NewsItem {
            public int viewType;
            public News news;

            public NewsItem(int viewType, News news) {
                this.viewType = viewType;
                this.news = news;
            }
        }
    }

    /**
     * 交互
     */
    private void sendInteractRequest(News news) {
        InteractRequest interactRequest = new InteractRequest("news", 2, 0, news.getNewsId());
        request(interactRequest, "正在请求...");
    }

    public void onInteractRequest(InteractBean result) {
        // Removes the recorded row whatever the InteractBean holds.
        mAdapter.remove();
    }


    public void switchEditState(boolean isEdit) {
        // Sets the flag on the adapter and redraws every row so each delete icon's visibility
        // follows it.
        mAdapter.setIsEditting(isEdit);
        mAdapter.notifyDataSetChanged();
    }
}
