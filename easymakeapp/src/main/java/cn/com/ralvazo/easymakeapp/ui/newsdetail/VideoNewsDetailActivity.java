/*
 * Shows one video news item: a player sized by `LayoutKits` on top and, below it, a `RecyclerView`
 * whose header adapter wraps a related-news list. The overridden base-class hooks start the
 * loading view, show a retry on failure, and on success set up the player, refresh the description
 * header and fetch the first page of related news. Related news comes from `NewsModel` in pages of
 * `PAGE_SIZE`, keyed by the id of the last item loaded. One `request` field guards these fetches,
 * and `haveMore` and `loadMoreError` decide what the load-more footer shows. The player's
 * user-action listener is registered in `setupLayout` and `onResume` and removed in `onPause`.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.appmodel.channel.JinYunModel;
import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.appmodel.news.bean.UINewsParent;
import cn.com.ralvazo.appmodel.news.bean.UIVideo;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.media.MediaKits;
import cn.com.ralvazo.easymakeapp.model.news.NewsHandlerImpl;
import cn.com.ralvazo.easymakeapp.ui.cloudtop.CloudChannelsActivity;
import cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.news.BaseNewsAdapter;
import cn.com.ralvazo.easymakeapp.ui.news.Cell;
import cn.com.ralvazo.easymakeapp.ui.news.ViewTypeAdapter;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.LayoutKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.ListVideoView;
import cn.com.ralvazo.easymakeapp.view.LoadMoreView;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.MoreOperationDialog;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMStatistics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.recyclerview.HeaderAdapter;
import cn.com.ralvazo.widget.vedioview.JCUserAction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Most of the shared state sits in fields of the outer class. The inner adapter and holders read
 * it directly: `haveMore`, `loadMoreError`, `mNews` and `request`.
 */
public class VideoNewsDetailActivity extends BaseNewsDetailActivity {
    @BindView(R.id.videoView) ListVideoView mVideoView;
    @BindView(R.id.rv) RecyclerView mRv;
    @BindView(R.id.iv_loading) LoadingImageView mLoading;

    /**
     * The single related-list request in flight. `reloadRelate` cancels it, `loadNext` does
     * nothing while it is set, and each callback sets it back to null.
     */
    ENCancelable request;
    VideoDetailAdapter mAdapter;
    RelateAdapter mRelateAdapter;
    /**
     * True only when the last page came back full. It sets the footer count to one, which is what
     * lets the next page load.
     */
    boolean haveMore;
    /**
     * Id of the last related item received, sent as the cursor for the next page. It changes only
     * when a page is not empty.
     */
    String mLastOrder;
    IError loadMoreError;
    /**
     * The most recently created footer holder. A failed `loadNext` uses it to show the failure
     * view.
     */
    LoadMoreHolder loadMoreHolder;
    /**
     * Kept in a field so that `onResume` can register the same listener again after `onPause`
     * cleared it.
     */
    JCUserAction mJcUserAction;

    /**
     * Page size for related news. A page of 10 items keeps `haveMore` true, while a page of 7 sets
     * it false and drops the footer.
     */
    static final int PAGE_SIZE = 10;

    /**
     * Takes the channel name from the news item's parent, so `news.getParent()` must not be null.
     */
    public static void startMe(Context ctx, UINews news) {
        ctx.startActivity(
                createIntent(ctx, VideoNewsDetailActivity.class, news.getParent().getChannelName(),
                        news));
    }

    public static void startMe(Context ctx, String channelName, UINews news) {
        ctx.startActivity(createIntent(ctx, VideoNewsDetailActivity.class, channelName, news));
    }

    /**
     * Builds the intent with the fragment's context and starts it through the fragment.
     */
    public static void startMe(Fragment fragment, UINews news) {
        fragment.startActivity(
                createIntent(fragment.getContext(), VideoNewsDetailActivity.class,
                        news.getParent().getChannelName(), news));
    }

    public static void startMe(Fragment fragment, String channelName, UINews news) {
        fragment.startActivity(
                createIntent(fragment.getContext(), VideoNewsDetailActivity.class, channelName,
                        news));
    }

    @Override protected int contentLayoutId() {return R.layout.activity_video_news_detail;}

    /**
     * Builds everything the load callbacks use: `mAdapter`, `mRelateAdapter` and `mNewsHandler`
     * must exist before `onLoadNewsOk` or `onLoadRelate` calls `notifyDataSetChanged` on them.
     */
    @Override protected void setupLayout(Bundle savedInstanceState) {
        Size videoSize = LayoutKits.getVideoSize(this);
        mVideoView.getLayoutParams().width = videoSize.getWidth();
        mVideoView.getLayoutParams().height = videoSize.getHeight();

        mRv.setLayoutManager(new FullLinearLayoutManager(this));
        mRelateAdapter = new RelateAdapter();
        mRelateAdapter.attach(this);
        // The related adapter sits inside `VideoDetailAdapter`, which adds the description header,
        // the related title and the load-more footer around it.
        mRv.setAdapter(mAdapter = new VideoDetailAdapter(mRelateAdapter));
        mNewsHandler = new NewsHandlerImpl(new MyNewsHandlerDelegate());

        //进入准备视频播放时终止音频播放
        MediaKits.stopAudio();
        // Blank gray thumbnail and empty source until the news item arrives, the same state used
        // when the item has no video.
        mVideoView.thumbImageView.setImageResource(R.drawable.background_gray);
        mVideoView.setUpWithTitle("", 1, "");
        // The listener is set on `ListVideoView` itself, not on this view. It reports a play for
        // this activity's `newsId`, which is why `onPause` removes it and `onResume` puts it back.
        ListVideoView.setJcUserAction(mJcUserAction = new JCUserAction() {
            @Override public void onEvent(int type, String url, int screen, Object... objects) {
                if (101 == type) {//播放
                    EMStatistics.playNewsMedia(newsId);
                }
            }
        });
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        operationBar.showComment();
    }

    @Override protected void onResume() {
        super.onResume();
        ListVideoView.setJcUserAction(mJcUserAction);
    }

    @Override protected void onPause() {
        super.onPause();
        ListVideoView.setJcUserAction(null);
    }

    @Override protected void startLoadNews() {
        mLoading.startLoading();
    }

    /**
     * Tapping the error view retries the whole detail request, not only the related list.
     */
    @Override protected void onLoadNewsFail(IError error) {
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                requestNewsDetail();
            }
        });
        mLoading.loadError();
    }

    /**
     * `notifyDataSetChanged` rebinds the header, whose `update` reads `mNews`. The related list is
     * then reloaded from its first page on every successful load.
     */
    @Override protected void onLoadNewsOk(UINews news) {
        mLoading.loadComplete();
        mRv.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();

        UINewsMedia medias = news.getMedias();
        // With no first video the player goes back to the placeholder state. Otherwise the video
        // URL and the news title are set up.
        final UIVideo video = medias.getFirstVideo();
        if (video == null) {
            mVideoView.thumbImageView.setImageResource(R.drawable.background_gray);
            mVideoView.setUpWithTitle("", 1, "");
        } else {
            ImageLoadKits.loadImage(this, medias.getVideoPic(), mVideoView.thumbImageView,
                    R.drawable.def_big_video, true);
            mVideoView.setUpWithFullTitle(video.getUrl(), 1, news.getTitle(),
                    R.drawable.error_video_play_2);
            // Simulates a tap on the thumbnail so that the player acts as if the user had started
            // playback.
            mVideoView.thumbImageView.performClick();
        }
        reloadRelate();
    }

    /**
     * A reload only refreshes the header. The player and the related list stay as they were.
     */
    @Override protected void reloadNewsOk(UINews news) {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Launching another instance of this same activity class finishes the current one first, so
     * the back stack does not grow. The new activity is still started.
     */
    @Override public void startActivity(Intent intent) {
        if (intent.getComponent() != null
                && TextUtils.equals(intent.getComponent().getClassName(), getClass().getName())) {
            finish();
        }
        super.startActivity(intent);
    }

    /**
     * Cancels any request in flight, including a `loadNext` page, so that an older page cannot
     * arrive after the reset. It then asks for the first page with a null cursor. On error nothing
     * changes.
     */
    void reloadRelate() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        request = NewsModel.get()
                .loadRelateNewsList(newsId, null, PAGE_SIZE,
                        createCallback(new Callback<List<UINews>>() {
                            @Override
                            public void onComplete(List<UINews> value, IError error) {
                                // Clearing `request` allows `loadNext` to run again.
                                request = null;
                                if (error == null) {
                                    // Null as `fromId` matches the null cursor used for this
                                    // request.
                                    onLoadRelate(null, value);
                                }
                            }
                        }));
    }

    /**
     * Returns at once while any request is in flight, so repeated footer binds never start
     * duplicate pages. It also clears the last error before trying again.
     */
    void loadNext() {
        if (request != null) {
            return;
        }
        loadMoreError = null;
        request = NewsModel.get()
                .loadRelateNewsList(newsId, mLastOrder, PAGE_SIZE,
                        createCallback(new Callback<List<UINews>>() {
                            @Override
                            public void onComplete(List<UINews> value, IError error) {
                                request = null;
                                if (error == null) {
                                    // Passes the cursor this page was requested after.
                                    // `mLastOrder` changes only inside `onLoadRelate`.
                                    onLoadRelate(mLastOrder, value);
                                } else {
                                    // Keeping the error makes the footer's `update` show the
                                    // failure view instead of fetching again on each rebind.
                                    loadMoreError = error;
                                    if (loadMoreHolder != null) {
                                        loadMoreHolder.loadMoreView.showFail(null);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }));
    }

    /**
     * Turns the page into `NORMAL` cells, gives them to the related adapter with the cursor, and
     * then recomputes the cursor and `haveMore`. A null page sets `haveMore` false and leaves the
     * cursor as it was. For a full page of 10, the cursor becomes the tenth item's id and
     * `haveMore` stays true.
     */
    void onLoadRelate(String fromId, List<UINews> value) {
        List<Cell> cells = Cell.newsList2Cells(value, ViewTypeAdapter.NORMAL);
        mRelateAdapter.onLoad(fromId, cells);
        haveMore = false;
        if (value != null) {
            if (!value.isEmpty()) {
                mLastOrder = value.get(value.size() - 1).getId();
            }
            haveMore = value.size() >= PAGE_SIZE;
        }

        // Header and footer counts depend on the related item count and on `haveMore`, so the
        // whole wrapper is refreshed.
        mAdapter.notifyDataSetChanged();
    }

    @Override public void goDiscusstop() {

    }

    /**
     * Hands the back button to `onBackPressed`.
     */
    public void clickBack(View v) {
        onBackPressed();
    }

    /**
     * Does nothing without a network connection. Both dialog callbacks refresh the operation bar
     * whether or not they got an error.
     */
    public void clickMore(View view) {
        if (!CommonKits.checkNetWork(this)) {
            return;
        }
        MoreOperationDialog.showNewsMoreDialog(this, mNews, this, createCallback(
                new Callback<Boolean>() {
                    @Override public void onComplete(Boolean collect, IError error) {
                        operationBar.update();
                    }
                }), createCallback(new Callback<Boolean>() {
            @Override public void onComplete(Boolean like, IError error) {
                operationBar.update();
            }
        }));
    }

    /**
     * Header 0 is the description. Header 1, the related title, exists only when the related
     * adapter has items: 0 related items give 1 header, and 5 give 2. `adapter` is the wrapped
     * `RelateAdapter`.
     */
    class VideoDetailAdapter extends HeaderAdapter {

        public VideoDetailAdapter(RelateAdapter adapter) {
            super(adapter);
        }

        @Override public int getHeaderCount() {
            return adapter.getItemCount() > 0 ? 2 : 1;
        }

        @Override public int getFooterCount() {
            return haveMore ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent, int position) {
            if (position == 0) {
                return new DesHolder(VideoNewsDetailActivity.this);
            }
            return new RelateTitleHolder(VideoNewsDetailActivity.this);
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterHolder(ViewGroup parent, int position) {
            // Each footer created replaces `loadMoreHolder`, so failure callbacks always reach the
            // newest one.
            loadMoreHolder = new LoadMoreHolder(VideoNewsDetailActivity.this);
            return loadMoreHolder;
        }

        @Override public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
            // `RelateTitleHolder` has nothing to bind, so only the description holder is updated.
            if (holder instanceof DesHolder) {
                ((DesHolder) holder).update();
            }
        }

        @Override public void onBindFooterHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LoadMoreHolder) {
                ((LoadMoreHolder) holder).update();
            }
        }
    }

    /**
     * Description header: title, disclaimer, source, publish time, optional channel block and text
     * content, all read from `mNews` on each bind.
     */
    class DesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_detail_title) TextView tvTitle;
        @BindView(R.id.tv_publish_date) TextView tvPublishDate;
        @BindView(R.id.tv_source) TextView tvSource;
        @BindView(R.id.tv_statement) TextView tvMianze;
        @BindView(R.id.rl_jinyun) View jyView;
        @BindView(R.id.tv_attention) TextView tvAttention;
        @BindView(R.id.iv_jy_icon) ImageView ivJyIcon;
        @BindView(R.id.tv_jy_name) TextView tvJyName;
        @BindView(R.id.tv_content) TextView tvContent;

        public DesHolder(Context ctx) {
            super(View.inflate(ctx, R.layout.header_video_news_des, null));
            ButterKnife.bind(this, itemView);
        }

        public void update() {
            // Before the news item has loaded, the header keeps its inflated defaults. Once
            // `mNews` is set, `getParent()` must not be null.
            if (mNews == null) {
                return;
            }
            tvTitle.setText(mNews.getTitle());
            tvMianze.setText(CommonModel.get().getNewsDeclare());

            final UINewsParent parent = mNews.getParent();
            // A non-empty cloud id makes the source text a link that opens the cloud channel list
            // for that id and source.
            if (!TextUtils.isEmpty(parent.getCloudId())) {
                tvSource.setTextColor(0xFF005CBA);
                tvSource.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        //跳转到云媒体
                        CloudChannelsActivity.startMe(VideoNewsDetailActivity.this,
                                parent.getCloudId(), parent.getSource());
                    }
                });
                new SimpleDateFormat("yyyy-MM-dd");
            }

            // Formats the publish time as year-month-day hour:minute in the default locale and
            // time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            // For `isJinYun` parents, the channel block shows icon, name and follow state, and it
            // is hidden otherwise.
            if (parent.isJinYun()) {
                jyView.setVisibility(View.VISIBLE);
                ImageLoadKits.loadImage(itemView.getContext(), parent.getChannelIcon(), ivJyIcon,
                        R.drawable.circle_jinyun, true);
                tvJyName.setText(parent.getSource());
                if (parent.isAttention()) {
                    tvAttention.setSelected(true);
                    tvAttention.setText(R.string.btn_already_attention);
                } else {
                    tvAttention.setSelected(false);
                    tvAttention.setText(R.string.btn_attention);
                }
                tvAttention.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // Reads the state at click time: an item already followed sends a cancel.
                        // The state and label flip only on success, so after a failed call the UI
                        // still matches the old state. Example: followed is true, so `isCancel` is
                        // true, and a successful call sets followed to false with label
                        // `btn_attention`.
                        final boolean isCancel = parent.isAttention();
                        JinYunModel.attentionJinyun(parent.getChannelId(), isCancel,
                                createCallback(new Callback<Void>() {
                                    @Override
                                    public void onComplete(Void value, IError error) {
                                        if (error != null) {
                                            return;
                                        }
                                        parent.setAttention(!isCancel);
                                        if (parent.isAttention()) {
                                            tvAttention.setSelected(true);
                                            tvAttention.setText(R.string.btn_already_attention);
                                        } else {
                                            tvAttention.setSelected(false);
                                            tvAttention.setText(R.string.btn_attention);
                                        }
                                    }
                                }));
                    }
                });
                // Tapping the channel block opens that channel's detail screen.
                jyView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        JinYunDetailActivity.startMe(VideoNewsDetailActivity.this,
                                parent.getChannelId());
                    }
                });
            } else {
                jyView.setVisibility(View.GONE);
            }

            tvSource.setText(parent.getSource());
            // The publish date is passed to `Date(long)`, so it is treated as milliseconds since
            // the epoch.
            tvPublishDate.setText(format.format(new Date(mNews.getPublishDate())));

            String desc = mNews.getContent();
            // Empty or null content hides the text view entirely.
            if (TextUtils.isEmpty(desc)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(desc);
            }
        }
    }

    /**
     * Static "related" title row shown above related items. It has no bound fields.
     */
    class RelateTitleHolder extends RecyclerView.ViewHolder {

        public RelateTitleHolder(Context ctx) {
            super(View.inflate(ctx, R.layout.list_item_video_relate_title, null));
        }
    }

    /**
     * Load-more footer. The manual trigger and every rebind both go through `loadNext`, whose
     * in-flight guard stops duplicate requests.
     */
    class LoadMoreHolder extends RecyclerView.ViewHolder {
        public LoadMoreView loadMoreView;

        public LoadMoreHolder(Context ctx) {
            super(new LoadMoreView(ctx));
            loadMoreView = (LoadMoreView) itemView;
            loadMoreView.setLoadMoreDelegate(new LoadMoreView.LoadMoreDelegate() {
                // The manual trigger calls `loadNext`, which clears `loadMoreError` and fetches
                // again.
                @Override public void loadMore() {
                    loadMoreView.showLoading();
                    loadNext();
                }
            });
        }

        public void update() {
            // With no more pages, the footer is left as it was.
            if (!haveMore) {
                return;
            }
            // keep the failure view after a failed page instead of retrying on every rebind
            if (loadMoreError != null) {
                loadMoreView.showFail(null);
                return;
            }
            // When the footer comes into binding, the next page is fetched automatically.
            loadMoreView.showLoading();
            loadNext();
        }
    }

    /**
     * Related rows use their own item layout. All other list behaviour comes from
     * `BaseNewsAdapter`.
     */
    class RelateAdapter extends BaseNewsAdapter {
        @Override protected int newsLayoutId() {
            return R.layout.list_item_video_relate;
        }
    }

}
