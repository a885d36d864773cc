/*
 * Shows the push history as a paged list in which each dated entry becomes a date header followed
 * by its news cells. setupLayout wires the list, pull-to-refresh, load-more and the loading view's
 * retry click, then calls reload. reload asks NewsModel for the first page of 10, and loadMore
 * asks for the next 10 after mLastDate. Both hand results to PushHistoryAdapter.onLoad, which
 * rebuilds or extends the shared cells list, moves the cursor and decides whether load-more stays
 * on; failures go to onLoadErr.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UIPushHistory;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.news.Cell;
import cn.com.ralvazo.easymakeapp.ui.news.ViewTypeAdapter;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.news.NewsListItem;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.ec3model.news.bean.EC3News;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PushHistoryActivity extends BaseActivity {
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;
    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRv;
    PushHistoryAdapter mAdapter;
    /**
     * Today's and yesterday's dates in yyyy-MM-dd, fixed once in setupLayout; DateHolder compares
     * push dates to them by exact string match.
     */
    String todayString;
    String yesterdayString;
    /**
     * View type for date header cells; onCreateViewHolder sends this value to DateHolder and every
     * other type to NewsHolder.
     */
    static final int VIEW_TYPE_DATE = -1;
    /**
     * Paging cursor for loadMore: the push date of the last dated entry in the most recent page.
     * It is updated only when a page adds cells.
     */
    String mLastDate;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_push_history;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mRv.setLayoutManager(new FullLinearLayoutManager(this));
        // mAdapter keeps the inner adapter so onLoad can change its cells and notify it, while the
        // RecyclerView itself holds the RecyclerAdapterWithHF wrapper.
        mAdapter = new PushHistoryAdapter();
        RecyclerAdapterWithHF adapterWithHF = new RecyclerAdapterWithHF(mAdapter);
        mRv.setAdapter(adapterWithHF);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String today = format.format(calendar.getTime());
        todayString = today;
        // Calendar.add rolls over month and year boundaries, so on the first day of a month
        // yesterday becomes the last day of the previous month.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        yesterdayString = format.format(calendar.getTime());
        ptrFrameLayout.setPtrHandler(new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reload();
            }
        });
        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                PushHistoryActivity.this.loadMore();
            }
        });
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        // Until the first successful onLoad makes the ptr layout visible, reload and onLoadErr
        // drive the full-screen loading view instead of the list.
        reload();
    }

    public void loadMore() {
        // The cursor is captured before the request so the callback passes the value this page was
        // asked with; a null here makes the adapter treat the page as a fresh load and clear the
        // list.
        final String last = mLastDate;
        NewsModel.get().loadPushHistory(last, 10, createCallback(new Callback<List<UIPushHistory>>() {
            @Override
            public void onComplete(List<UIPushHistory> result, IError error) {
                if (error == null) {
                    onLoad(last, result);
                } else {
                    onLoadErr(error);
                }
            }
        }));
    }

    void onLoad(String last, List<UIPushHistory> result) {
        mAdapter.onLoad(last, result);
    }

    /**
     * Shows the error, then marks it where the user is looking: the loading view's error state
     * while the list has never been shown, and the footer's error state if a load-more was
     * running.
     */
    void onLoadErr(IError error) {
        ErrorKits.showError(this, error);
        if (ptrFrameLayout.getVisibility() != View.VISIBLE) {
            mLoading.loadError();
        }
        if (ptrFrameLayout.isLoadingMore()) {
            ptrFrameLayout.loadMoreError(null);
        }
    }

    public void reload() {
        if (ptrFrameLayout.getVisibility() != View.VISIBLE)
            mLoading.startLoading();
        // Cursor "0" requests the first page; on success onLoad gets null as last, so the adapter
        // drops the old cells before adding these.
        NewsModel.get().loadPushHistory("0", 10, createCallback(new Callback<List<UIPushHistory>>() {

            @Override
            public void onComplete(List<UIPushHistory> list, IError error) {
                // refreshComplete runs on both outcomes so the pull-to-refresh header closes after
                // a failure too.
                ptrFrameLayout.refreshComplete();
                if (error == null) {
                    mLoading.loadComplete();
                    onLoad(null, list);
                } else {
                    onLoadErr(error);
                }
            }
        }));
    }

    /**
     * One flat cells list backs getItemCount, getItemViewType and onBindViewHolder, so every
     * position indexes straight into it.
     */
    class PushHistoryAdapter extends RecyclerView.Adapter {
        List<Cell> cells = new ArrayList<>();

        /**
         * Appends a page, clearing first when last is null. For entries A then B, both dated, the
         * page becomes [date of A, A's news cells, date of B, B's news cells] and the cursor
         * becomes B's date; null entries and entries with an empty date are skipped along with
         * their news.
         */
        void onLoad(String last, List<UIPushHistory> list) {
            if (last == null) {
                cells.clear();
            }
            List<Cell> more = new ArrayList<>();
            String lastDate = null;
            for (UIPushHistory history : list) {
                if (history != null) {
                    if (!TextUtils.isEmpty(history.getPushDate())) {
                        // date
                        Cell cell = new Cell(VIEW_TYPE_DATE);
                        // 塞个news 进去
                        News news = new News(null, null, history.getPushDate());
                        cell.addNews(new EC3News(news));
                        more.add(cell);
                        // data
                        more.addAll(Cell.newsList2Cells(history.getList(), ViewTypeAdapter.NORMAL));
                        lastDate = history.getPushDate();
                    }
                }
            }
            cells.addAll(more);
            boolean hasMore = false;
            // A page that added no cells disables load-more. The cursor comes from the last entry
            // of the returned list that has a date.
            if (!more.isEmpty()) {
                hasMore = true;
                mLastDate = lastDate;
            }
            // Making the list visible here is what later switches reload and onLoadErr away from
            // the full-screen loading view.
            ptrFrameLayout.setVisibility(View.VISIBLE);
            if (cells.isEmpty()) {
                mLoading.loadEmpty();
            }

            // reload also ends up here, so the footer is only completed when a load-more is
            // actually running.
            if (ptrFrameLayout.isLoadingMore()) {
                ptrFrameLayout.loadMoreComplete(true);
            }
            // A page that adds nothing turns load-more off until a later reload brings a page that
            // adds cells.
            ptrFrameLayout.setLoadMoreEnable(hasMore);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_DATE) {
                return new DateHolder(PushHistoryActivity.this);
            }
            return new NewsHolder(PushHistoryActivity.this, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder type picks the binding: date cells pass the title string of their wrapped
            // item, news cells pass the whole item.
            if (holder instanceof DateHolder) {
                ((DateHolder) holder).update(cells.get(position).getNews().getTitle());
            } else if (holder instanceof NewsHolder) {
                ((NewsHolder) holder).update(cells.get(position).getNews());
            }
        }

        @Override
        public int getItemCount() {
            return cells.size();
        }

        @Override
        public int getItemViewType(int position) {
            return cells.get(position).getViewType();
        }
    }

    class DateHolder extends RecyclerView.ViewHolder {
        TextView mTvDate;

        public DateHolder(Context context) {
            super(View.inflate(context, R.layout.list_item_push_date, null));
            mTvDate = (TextView) itemView.findViewById(R.id.tv_push_date);
        }

        /**
         * Shows 今天 ("today") or 昨天 ("yesterday") for matching dates and the raw date otherwise; a
         * date in any format other than yyyy-MM-dd never matches.
         */
        public void update(String date) {
            if (TextUtils.equals(todayString, date)) {
                mTvDate.setText("今天");
            } else if (TextUtils.equals(yesterdayString, date)) {
                mTvDate.setText("昨天");
            } else {
                mTvDate.setText(date);
            }
        }
    }

    class NewsHolder extends RecyclerView.ViewHolder {
        NewsListItem newsView;

        /**
         * Inflates the shared item layout, then the news view for viewType through its ViewStub,
         * so the holder's layout depends on the view type it was created for.
         */
        public NewsHolder(Context context, int viewType) {
            super(View.inflate(context, R.layout.list_item_search_news, null));
            newsView = NewsListItem.createNewsView((ViewStub) itemView.findViewById(R.id.vs_news_view), viewType);
        }

        public void update(UINews news) {
            newsView.setNews(news, 0);
        }
    }
}
