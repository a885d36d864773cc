/*
 * Shows a growing list of media news in a RecyclerView, with a footer row that loads the next
 * batch. requestMenti sends one request for 20 items starting at lineId, guarded by loading.
 * onGetMediaNewsRequest flattens the returned guides into newsList, moves lineId on, and sets
 * haveMore when any news arrived. The adapter shows one row per item plus the footer while
 * haveMore is true. Binding the footer asks for the next batch, so scrolling to the end loads
 * more, and an error clears haveMore so the footer goes away.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.wenzheng;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.jinyunechuang.model.data.Category;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.NewsGuide;
import cn.com.ralvazo.jinyunechuang.model.data.root.CategoryNewsBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.GetMediaNewsRequest;
import cn.com.ralvazo.jinyunechuang.ui.NewsListAdapter;
import cn.com.ralvazo.jinyunechuang.widget.news.NewsItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体关注 WZMeitiFragment
 */
public class WZMeitiFragment extends BaseFragment {

    /**
     * Starting point of the next request. It begins at 1, and each response with at least one
     * guide replaces it with the last guide's lineId.
     */
    int lineId = 1;

    /**
     * View type of the footer row that triggers the next batch.
     */
    static final int VIEW_TYPE_MORE = 1;

    RecyclerView rvMeiti;
    MeitiAdapter mAdapter;
    /**
     * Stays null until the first response arrives; onViewCreated uses this to decide whether to
     * request.
     */
    List<NewsListAdapter.NewsItem> newsList;

    boolean loading;
    boolean haveMore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wz_meiti, container, false);
        rvMeiti = (RecyclerView) view.findViewById(R.id.rv_meiti);
        // Items get full width and wrapped height by default, since the holders' root
        // LinearLayouts are created without layout params.
        rvMeiti.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });

        // The adapter is kept when the view is rebuilt, so items already loaded are shown again
        // without a new request.
        if (mAdapter == null){
            mAdapter = new MeitiAdapter();
        }

        rvMeiti.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a fragment that has no data yet requests; a rebuilt view reuses newsList.
        if (newsList == null){
            requestMenti();
        }
    }

    void requestMenti(){
        if (!loading){
            loading = true;
            GetMediaNewsRequest request = new GetMediaNewsRequest(lineId, 20);
            request(request);
        }
    }

    @Override
    public void onComplate(AppRequest request) {
        super.onComplate(request);
        if (request instanceof GetMediaNewsRequest){
            // Cleared on completion so that the footer and requestMenti can start the next
            // request.
            loading = false;
        }
    }

    @Override
    public void onError(int errorCode, String message, AppRequest request) {
        super.onError(errorCode, message, request);
        if (request instanceof GetMediaNewsRequest){
            // With haveMore false the footer is removed, which also stops footer binding from
            // retrying after a failure.
            haveMore = false;
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onGetMediaNewsRequest(CategoryNewsBean bean) {
        if (newsList == null){
            newsList = new ArrayList<>();
        }

        Category category = bean.getResult();

        // Reset first, so a response with no news removes the footer; it turns true as soon as one
        // item is added.
        haveMore = false;

        if (category != null){
            List<NewsGuide> guides = category.getGuideList();
            if (guides != null && !guides.isEmpty()){
                for (NewsGuide guide : guides){
                    List<News> ns = guide.getNewsList();
                    if (ns != null){
                        for (News news : ns){
                            haveMore = true;
                            // Each item stores a view type derived from the guide style and the
                            // news, which getItemViewType reads later.
                            newsList.add(new NewsListAdapter.NewsItem(NewsItemView.viewTypeWithGuide(guide.getGuideStyle(), news), guide.getGuideStyle(), news));
                        }
                    }
                }

                // 下次请求从最后一个导读的lineId开始
                lineId = guides.get(guides.size() - 1).getLineId();
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    class MeitiAdapter extends RecyclerView.Adapter{

        @Override
        public int getItemViewType(int position) {
            // Positions past the last item are the footer. For example, with 5 items and haveMore,
            // position 5 is VIEW_TYPE_MORE.
            return (newsList == null || position >= newsList.size()) ? VIEW_TYPE_MORE : NewsItemView.checkNoImage(getContext(), newsList.get(position).viewType);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            NewsHolder holder;
            if (VIEW_TYPE_MORE == viewType){
                // The footer gets a fresh LinearLayout, and MoreHolder's own init fills it.
                holder = new MoreHolder(new LinearLayout(getContext()));
            }else {
                NewsItemView newsItemView = NewsItemView.createNewsView(getContext(), viewType);
                newsItemView.setMode(1);
                holder = new NewsHolder(new LinearLayout(getContext()), newsItemView);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MoreHolder){
                ((MoreHolder)holder).updateContent(null);
            }else if (holder instanceof NewsHolder){
                NewsHolder nh = (NewsHolder) holder;
                nh.updateContent(getNews(position));
            }
        }

        @Override
        public int getItemCount() {
            // An empty or unloaded list shows nothing at all, not even the footer. Otherwise the
            // footer adds one row while haveMore is true; for example, 20 items give 21 rows.
            return (newsList == null || newsList.isEmpty()) ? 0 : (haveMore ? newsList.size() + 1 : newsList.size());
        }

        News getNews(int position){
            // Returns null for the footer position.
            return (newsList == null || position >= newsList.size()) ? null : newsList.get(position).news;
        }
    }

    class NewsHolder extends RecyclerView.ViewHolder {
        NewsItemView newsItemView;
        public NewsHolder(View itemView, NewsItemView newsItemView) {
            super(itemView);
            // MoreHolder overrides init, so this call runs the subclass version during
            // construction.
            init(itemView, newsItemView);
        }

        void init(View itemView, NewsItemView newsItemView){
            this.newsItemView = newsItemView;
            newsItemView.setBackgroundColor(Color.WHITE);

            LinearLayout layout = (LinearLayout) itemView;
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.margin_3));
            layout.addView(newsItemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            View line = new View(getContext());
            line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.day_base_line));
            layout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }

        public void updateContent(final News news){
            newsItemView.setNews(news);
        }
    }

    /**
     * It passes a null news view to the base constructor, and its init override never uses that
     * argument.
     */
    class MoreHolder extends NewsHolder {
        /**
         * These fields have no initializers, so the values init sets while the superclass
         * constructor runs are kept.
         */
        TextView tvMore;
        ProgressBar progressBar;

        public MoreHolder(View itemView) {
            super(itemView, null);
        }

        @Override
        void init(View itemView, NewsItemView newsItemView) {

            LinearLayout layout = (LinearLayout) itemView;
            layout.setBackgroundColor(Color.WHITE);
            layout.setOrientation(LinearLayout.VERTICAL);

            View view = View.inflate(getContext(), R.layout.item_search_more, null);
            layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
            tvMore = (TextView) view.findViewById(R.id.tv_more);

            View line = new View(getContext());
            line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.day_base_line));
            layout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap starts a request only when none is pending.
                    if (!loading){
                        progressBar.setVisibility(View.VISIBLE);
                        tvMore.setText("正在加载...");

                        requestMenti();
                    }
                }
            });
        }

        @Override
        public void updateContent(final News news) {
            // Binding the footer always shows the loading state. When no request is pending it
            // also starts the next one, so the next batch loads as soon as the footer scrolls into
            // view.
            if(loading){
                progressBar.setVisibility(View.VISIBLE);
                tvMore.setText("正在加载...");
            }else {
                progressBar.setVisibility(View.VISIBLE);
                tvMore.setText("正在加载...");
                requestMenti();
            }
        }
    }
}
