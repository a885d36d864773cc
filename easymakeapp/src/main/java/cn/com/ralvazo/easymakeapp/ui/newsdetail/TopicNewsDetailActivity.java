/*
 * Shows a topic news item as a scrolling list: a header picture, the topic's guide entries from
 * TopicAdapter, and a load-more footer. The base activity's hooks drive it: startLoadNews starts
 * the spinner, and onLoadNewsOk refreshes the list and asks NewsModel for the first page of
 * guides. DetailAdapter wraps TopicAdapter, adding the header and footer. Guide pages come through
 * loadGuideList, and the fields moreRequest and loadMoreError record whether a page is in flight
 * or failed. The footer reads that state to start the next page. TopicAdapter calls back through
 * loadGuideNews to fetch the news inside a single guide.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadMoreView;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.MoreOperationDialog;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.recyclerview.HeaderAdapter;

import java.util.List;

/**
 * Topic variant of the news detail screen; it acts as TopicAdapter's LoadGuideDelegate, so the
 * adapter's per-guide news requests go through loadGuideNews.
 */
public class TopicNewsDetailActivity extends BaseNewsDetailActivity implements TopicAdapter.LoadGuideDelegate{

    @BindView(R.id.actionBar) EMActionBar mActionBar;
    @BindView(R.id.rv_detail) RecyclerView mRvDetail;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;

    DetailAdapter mAdapter;
    TopicAdapter mNewsAdapter;

    /**
     * Error from the last guide-list page, or null after a success; while it is set the footer
     * shows a failure state instead of loading again.
     */
    IError loadMoreError;
    /**
     * Guide-list request in flight, or null when none; loadGuideList refuses to start another
     * while this is set.
     */
    ENCancelable moreRequest;

    /**
     * Each call builds a new OperationBar in topic mode (second constructor argument true) and
     * overwrites the operationBar field, with this activity handling comment editing and sharing.
     */
    private OperationBar createTopicOperationBar() {
        operationBar = new OperationBar(this, true);
        operationBar.setEditCommentDelegate(this);
        operationBar.setShareCallback(this);
        return operationBar;
    }

    @Override
    public OperationBar getOperationBar() {
        return createTopicOperationBar();
    }

    @Override
    public void goDiscusstop() {

    }

    /**
     * The four startMe overloads differ only in the channel name passed to createIntent: either
     * the news item's parent channel name or one given by the caller.
     */
    public static void startMe(Context context, UINews news) {
        context.startActivity(createIntent(context, TopicNewsDetailActivity.class, news.getParent().getChannelName(), news));
    }

    public static void startMe(Context context,String channelName, UINews news) {
        context.startActivity(createIntent(context, TopicNewsDetailActivity.class, channelName, news));
    }

    public static void startMe(Fragment fragment, UINews news) {
        fragment.startActivity(createIntent(fragment.getContext(),TopicNewsDetailActivity.class, news.getParent().getChannelName(),news));

    }


    public static void startMe(Fragment fragment,String channelName, UINews news) {
        fragment.startActivity(createIntent(fragment.getContext(),TopicNewsDetailActivity.class, channelName,news));

    }


    @Override protected int contentLayoutId() {
        return R.layout.activity_topic_news_detail;
    }

    /**
     * Runs after super.onCreate, since operationBar is only assigned in createTopicOperationBar
     * and is used here to tint the bottom bar.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        operationBar.setBottomOptionBarColor(getResources().getColor(R.color.topic_view_bg));
    }

    @Override protected void setupLayout(Bundle savedInstanceState) {
        mActionBar.setTpoicNewsDetailActivityBackImage(true);

        // DetailAdapter wraps a new TopicAdapter; mNewsAdapter keeps a direct reference so guide
        // data and paging state can be pushed into it.
        mRvDetail.setLayoutManager(new FullLinearLayoutManager(this));
        mAdapter = new DetailAdapter(mNewsAdapter = new TopicAdapter(this));
        mRvDetail.setAdapter(mAdapter);
        mNewsAdapter.setLoadGuideDelegate(this);
        mActionBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection the more-operations dialog is not shown at all.
                if(!CommonKits.checkNetWork(TopicNewsDetailActivity.this)){
                    return;
                }
                // Both callbacks handed to the dialog only refresh the operation bar; the result
                // and error are ignored.
                MoreOperationDialog.showNewsMoreDialog(
                        TopicNewsDetailActivity.this, mNews, TopicNewsDetailActivity.this,
                        createCallback(new Callback<Boolean>() {
                            @Override public void onComplete(Boolean result, IError error) {
                                operationBar.update();
                            }
                        }),createCallback(new Callback<Boolean>() {
                            @Override public void onComplete(Boolean result, IError error) {
                                operationBar.update();
                            }
                        }));
            }
        });
    }

    /**
     * Hides the right-hand comment count, stops the spinner and refreshes the list, which makes
     * the header row appear once mNews is set. It then requests the first guide page, where a null
     * lastId marks the first page.
     */
    @Override protected void onLoadNewsOk(UINews news) {
        mActionBar.setRightTextviewVisilyState(View.INVISIBLE,news.getCommentCount());
        mLoading.loadComplete();
        mAdapter.notifyDataSetChanged();
        mActionBar.setAbTitle(news.getParent().getChannelName());
        loadGuideList(null);
    }

    @Override protected void startLoadNews() {
        mLoading.startLoading();
    }

    /**
     * The reload listener calls requestNewsDetail again, so a tap restarts the whole detail load
     * through the base class.
     */
    @Override protected void onLoadNewsFail(IError error) {
        mLoading.loadError();
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                requestNewsDetail();
            }
        });
    }

    @Override protected void reloadNewsOk(UINews news) {

    }

    /**
     * Loads up to 5 guide groups after lastId. A call made while moreRequest is pending is
     * dropped, which keeps repeated footer binds from firing duplicate requests.
     */
    void loadGuideList(String lastId) {
        if(moreRequest != null) {
            return;
        }
        moreRequest = NewsModel.get().loadTopicGuideList(newsId, lastId, 5, createCallback(new Callback<List<UINewsGroup>>() {
            @Override public void onComplete(List<UINewsGroup> result, IError error) {
                // Cleared first so that the footer refresh below may start the next page.
                moreRequest = null;
                if(error == null) {
                    loadMoreError = null;
                    mNewsAdapter.onLoadGuideList(lastId, result);
                } else {
                    loadMoreError = error;
                }
                // Refreshes in both outcomes so the footer rebinds and LoadMoreHolder.update shows
                // the failure, or starts the next page if mNewsAdapter still reports more.
                mAdapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Fetches up to 5 news items of one guide after lastOrder and returns the cancelable request
     * to the adapter. Result and error are both forwarded, so TopicAdapter decides how a failure
     * is shown.
     */
    @Override public ENCancelable loadGuideNews(final String guideId, final String lastOrder) {
        return NewsModel.get().loadGuideNewsList(guideId, lastOrder, 5,
                createCallback(new Callback<List<UINews>>() {
                    @Override public void onComplete(List<UINews> result, IError error) {
                        mNewsAdapter.onLoadGuideNews(guideId, lastOrder, result, error);
                    }
                }));
    }

    /**
     * Adds one header row (the big picture) once mNews exists, and one footer row while
     * mNewsAdapter.haveMore() is true.
     */
    class DetailAdapter extends HeaderAdapter {

        public DetailAdapter(RecyclerView.Adapter adapter) {
            super(adapter);
        }

        @Override
        public int getHeaderCount() {
            return mNews == null ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent, int viewType) {
            return new HeaderHolder(TopicNewsDetailActivity.this);
        }

        @Override
        public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public int getFooterCount() {
            return mNewsAdapter.haveMore() ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterHolder(ViewGroup parent, int viewType) {
            return new LoadMoreHolder(TopicNewsDetailActivity.this);
        }

        @Override
        public void onBindFooterHolder(RecyclerView.ViewHolder holder, int position) {
            // Each bind of the footer calls update, so scrolling the footer into view is what
            // drives paging.
            if(holder instanceof LoadMoreHolder) {
                ((LoadMoreHolder)holder).update();
            }
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        /**
         * Sizes the picture to the full screen width with a 720:368 ratio. Multiplying before
         * dividing keeps precision: a 1080 px screen gives 1080*368/720 = 552 px. The image is
         * loaded here in the constructor from mNews, so the holder is only created after mNews is
         * set, which getHeaderCount ensures.
         */
        public HeaderHolder(Context context) {
            super(new FrameLayout(context));
            FrameLayout itemView = (FrameLayout) this.itemView;
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int picHeight = screenWidth * 368/720;

            itemView.addView(imageView, new FrameLayout.LayoutParams(screenWidth, picHeight));
            ImageLoadKits.loadImage(context, mNews.getMedias().getBigPic(), imageView, R.drawable.def_big, true);
        }
    }

    class LoadMoreHolder extends RecyclerView.ViewHolder {

        LoadMoreView loadMoreView;

        public LoadMoreHolder(Context context) {
            super(new LoadMoreView(context));
            loadMoreView = (LoadMoreView) itemView;
            loadMoreView.setLoadMoreDelegate(new LoadMoreView.LoadMoreDelegate() {
                // A manual retry from the footer shows the loading state and requests the page
                // after the adapter's last order.
                @Override public void loadMore() {
                    loadMoreView.showLoading();
                    loadGuideList(mNewsAdapter.getLastOrder());
                }
            });
        }

        /**
         * Decides the footer state: a stored error shows failure, a pending request leaves it as
         * is, and otherwise the next page is requested. A retry through loadMore calls
         * loadGuideList directly and does not clear loadMoreError; only a successful page clears
         * it.
         */
        public void update() {
            if(TopicNewsDetailActivity.this.loadMoreError != null) {
                loadMoreView.showFail(null);
            } else if(moreRequest != null) {
                return;
            } else {
                loadMoreView.showLoading();
                loadGuideList(mNewsAdapter.getLastOrder());
            }
        }
    }
}
