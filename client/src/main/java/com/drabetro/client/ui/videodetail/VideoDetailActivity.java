/*
 * Shows one video post: it plays the video with an optional ad clip before or after it, renders
 * the post's HTML body in a WebView with a JavaScript bridge, and lists the post's comments,
 * albums, posters, like, collect and share actions. initData reads the intent extras, registers
 * for EventBus and builds the web clients; afterInitView wires the views and asks the presenter
 * for the detail, the HTML (unless the application-wide cache already holds the entity) and the
 * album list. The presenter callbacks store the result in detailEntity, which most click handlers
 * read and skip while it is still null. getDetailResult starts a chain: the poster request leads
 * to the video-poster request, which either starts the main video, queues an ad first, or arms an
 * ad for after playback; it also loads the first comment page. Comment paging state (pageNo,
 * mList) and album-dialog paging state (trackEntityList, currentCUid) live in fields shared
 * between the request methods and their result callbacks.
 */
package com.drabetro.client.ui.videodetail;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.data.AdHelper;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.PosterRequest;
import com.drabetro.client.data.ShareRequest;
import com.drabetro.client.data.model.CommentDetailEntity;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.CommentSection;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.data.model.PosterEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.TrackEntity;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.databinding.ActivityVideoDetailBinding;
import com.drabetro.client.event.FloatVideoDetailStateEvent;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.event.SubscribeEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.manager.WebViewJsManager;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.player.CompleteView;
import com.drabetro.client.player.DetailPrepareView;
import com.drabetro.client.player.DetailVodControlView;
import com.drabetro.client.player.ErrorView;
import com.drabetro.client.player.GestureView;
import com.drabetro.client.player.IControlStateChange;
import com.drabetro.client.player.StandardVideoController;
import com.drabetro.client.player.TitleView;
import com.drabetro.client.post.PosterStyle;
import com.drabetro.client.ui.card.floatvideo.FloatingWindowService;
import com.drabetro.client.ui.comment.CommentContract;
import com.drabetro.client.ui.comment.CommentDialog;
import com.drabetro.client.ui.comment.CommentPresenter;
import com.drabetro.client.ui.comment.CommentSectionQuickAdapter;
import com.drabetro.client.ui.comment.ReplyCommentNormalActivity;
import com.drabetro.client.ui.comment.ReplyDialog;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.ui.videoalbum.DialogAlbumAdapter;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.ClassCastUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.GuideHelper;
import com.drabetro.client.utils.Helper.QuickTrackingHelper;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.utils.WebViewSettings;
import com.drabetro.client.view.advertisement.VideoAdView;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.webview.BaseWebChromeClient;
import com.drabetro.client.webview.BaseWebViewClient;
import com.drabetro.common.Common;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.common.NetworkUtil;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.common.ThirdApplicationUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.config.RecreateEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.QtTrackAgent;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.calbedor.ta.TAController;
import com.calbedor.ta.entity.TRSExtrasBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Acts as the view for both the detail presenter and a separate comment presenter, receives
 * load-more from the refresh layout to page comments, receives controller visibility changes from
 * the title component, and listens to player state to start an ending ad.
 */
public class VideoDetailActivity extends BaseMvpActivity<ActivityVideoDetailBinding, VideoDetailContract.IVideoDetailPresenter> implements VideoDetailContract.IVideoDetailView, CommentContract.ICommentView, OnLoadMoreListener, IControlStateChange, BaseVideoView.OnStateChangeListener {
    /**
     * Null until either the cached entry is found in afterInitView or a presenter result arrives;
     * a later getDetailResult or getDetailHtmlResult replaces it wholesale.
     */
    private NewsDetailEntity detailEntity;
    /**
     * Read from the "isMp" extra (false when absent); chooses which user id goes to analytics and
     * is passed through to detail, comment and share requests.
     */
    private boolean isMp;
    /**
     * Key for the cached-detail lookup and for comment, poster and ad-display requests; comes from
     * the "postId" extra and may be null if the extra is missing.
     */
    private String postId;
    /**
     * Rebuilt each time showAlbumDialog opens the dialog, so items from an earlier album never mix
     * into a new one.
     */
    private DialogAlbumAdapter dialogAlbumAdapter;
    /**
     * Collects every top-level comment received so far; its size is compared with the server count
     * to detect the last page.
     */
    private List<CommentEntity> mList;
    protected WebViewJsManager webViewJsManager;
    protected WebView webView;
    protected BaseWebChromeClient webChromeClient;
    protected BaseWebViewClient webViewClient;
    /**
     * Holds both top-level comments and expanded replies as sections; positions passed to the
     * click handlers index into this adapter.
     */
    private CommentSectionQuickAdapter commentSectionQuickAdapter;
    //全部评论
    private int pageNo = 1;
    private int pageSize = 20;
    //子评论
    private boolean isSubCommentListLoading;
    /**
     * Neither value changes in this class, so every expansion asks for the first page of up to 100
     * replies.
     */
    private int subPageNo = 1;
    private int subPageSize = 100;
    /**
     * Created in initData and attached to this view and to the activity lifecycle, so its
     * lifecycle handling follows the screen.
     */
    private CommentContract.ICommentPresenter commentPresenter;
    //虚拟组件标题对象
    private TitleView titleView;
    /**
     * Kept so getDetailResult can tag it with the post id and playerStart can show the non-Wi-Fi
     * toast.
     */
    private DetailVodControlView vodControlView;
    /**
     * Kept so getDetailResult can set the thumbnail and playerStart can show its network view.
     */
    private DetailPrepareView prepareView;
    private String contentType;
    //滚动条距离顶部的值
    private int scrollY;
    //评论的偏移值
    private int commentScrollOffset = 0;
    //第三方分享统计标志
    private int shareType;
    /**
     * Cleared after the first scroll so a repeated detail result does not jump to the comments
     * again.
     */
    private boolean positionToComment;//是否需要把信息流点击评论跳转至评论
    /**
     * Reset in onResume, so both videoStatistics and the duration sent in onDestroy count from the
     * latest resume rather than from creation.
     */
    private long currentTime = System.currentTimeMillis();
    /**
     * Null until getAlbumResult receives a non-empty list; the SubscribeEvent handler does nothing
     * before then.
     */
    private ItemAlbumAdapter itemAlbumAdapter;
    /**
     * The album the dialog is open for; lets a SubscribeEvent refresh the dialog's subscribe
     * button when its id matches.
     */
    private TrackEntity showTrackEntity;

    /**
     * Opens the bottom album dialog for one album and loads its first page. Emptying currentCUid
     * and the list first makes getAlbumListResult treat the next reply as a full reload and mark
     * the selected episode.
     */
    void showAlbumDialog(TrackEntity trackEntity) {
        currentCUid = "";
        trackEntityList.clear();
        showTrackEntity = trackEntity;
        viewBinding.albumDialogTitle.setText(trackEntity.title);
        viewBinding.albumDialogIndicatorNum.setText(" (" + trackEntity.trackCount + ")");
        setSubscribeStyle(trackEntity.subscribed);
        // The listener reads trackEntity.subscribed at click time, so it subscribes or
        // unsubscribes depending on the current state. On a response code of 0 the flag flips and
        // a SubscribeEvent is posted; this activity's own handler then repaints the button. A
        // non-zero code or a parse failure leaves the flag and the style unchanged.
        viewBinding.llAlbumDialogSubscribed.setOnClickListener(view -> {
            if (!trackEntity.subscribed) {
                BlogRequest.getInstance(activity).subscribe(trackEntity.postUid, trackEntity.series, response -> {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        int code = jsonObject.getIntValue("code");
                        if (code == 0) {
                            trackEntity.subscribed = true;
                            EventBus.getDefault().post(new SubscribeEvent(trackEntity.postUid, trackEntity.subscribed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

            } else {
                BlogRequest.getInstance(activity).subscribeCancel(trackEntity.postUid, trackEntity.series, response -> {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        int code = jsonObject.getIntValue("code");
                        if (code == 0) {
                            trackEntity.subscribed = false;
                            EventBus.getDefault().post(new SubscribeEvent(trackEntity.postUid, trackEntity.subscribed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            ClickTracker.trackViewOnClick(view);
        });
        // A fresh adapter per opening means the dialog starts empty and fills from the first
        // getAlbumListResult.
        viewBinding.albumDialogRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        dialogAlbumAdapter = new DialogAlbumAdapter(R.layout.video_album_v_item);
        viewBinding.albumDialogRecyclerView.setAdapter(dialogAlbumAdapter);
        // Opens the album as a "video_album" detail, passing the tapped episode's postUid as the
        // "c_uid" extra; the index is read from the field list, which getAlbumListResult keeps
        // pointing at the adapter's data.
        dialogAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
            DetailParams params = new DetailParams();
            params.postId = trackEntity.postUid;
            params.contentType = "video_album";
            ActivityUtils.startDetailActivity(activity, new Intent().putExtra("c_uid", trackEntityList.get(position).postUid), params);
        });
        // Pull-down loads episodes before the first one shown, pull-up loads episodes after the
        // last one.
        viewBinding.albumDialogSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            forwardAlbumList(trackEntity.postUid);
        });
        viewBinding.albumDialogSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            backwardAlbumList(trackEntity.postUid);
        });
        // First page: up to 10 entries around the album's cPostId; the final flag marks this as
        // the initial load.
        mPresenter.getAlbumList(trackEntity.postUid, trackEntity.cPostId, 10, true);
        viewBinding.llAlbumDialog.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.dialog_entry_from_bottom));
        viewBinding.llAlbumDialog.setVisibility(View.VISIBLE);
    }

    /**
     * Two states sharing a 1-pixel border and transparent fill: subscribed uses the muted text
     * color for icon text and border, unsubscribed uses the theme color.
     */
    void setSubscribeStyle(boolean isSubscribe) {
        if (isSubscribe) {
            viewBinding.ivAlbumDialogSubscribed.setImageResource(R.mipmap.subscribe_success);
            viewBinding.tvAlbumDialogSubscribed.setTextColor(ContextCompat.getColor(activity, R.color.quaternaryText));
            viewBinding.tvAlbumDialogSubscribed.setText(getResources().getString(R.string.is_subscribed));
            ViewUtils.setBackground(activity, viewBinding.llAlbumDialogSubscribed, 1, R.color.quaternaryText, R.color.transparent_background, getResources().getDimensionPixelSize(R.dimen.qb_px_11));
        } else {
            viewBinding.ivAlbumDialogSubscribed.setImageResource(R.mipmap.subscribe_add);
            viewBinding.tvAlbumDialogSubscribed.setTextColor(ContextCompat.getColor(activity, R.color.themeColor));
            viewBinding.tvAlbumDialogSubscribed.setText(getResources().getString(R.string.subscribe));
            ViewUtils.setBackground(activity, viewBinding.llAlbumDialogSubscribed, 1, R.color.themeColor, R.color.transparent_background, getResources().getDimensionPixelSize(R.dimen.qb_px_11));
        }
    }

    /**
     * Mirrors what the dialog shows; its first and last entries are the anchors for paging
     * backward and forward.
     */
    private List<TrackEntity> trackEntityList = new ArrayList<>();
    /**
     * Paging anchor. Empty means the next album result replaces the whole list; any other value
     * means the result is prepended or appended.
     */
    private String currentCUid = "";

    /**
     * Loads up to 10 episodes before the first one shown; the negative count asks for the earlier
     * side. With an empty list the anchor is empty and the result is treated as a fresh load.
     */
    void forwardAlbumList(String postId) {
        currentCUid = trackEntityList.size() > 0 ? trackEntityList.get(0).postUid : "";//列表空时，正在选中视频的postId
        mPresenter.getAlbumList(postId, currentCUid, -10, false);
    }

    /**
     * Loads up to 10 episodes after the last one shown, anchored on its postUid; an empty list
     * also falls back to a fresh load.
     */
    void backwardAlbumList(String postId) {
        currentCUid = trackEntityList.size() > 0 ? trackEntityList.get(trackEntityList.size() - 1).postUid : "";
        mPresenter.getAlbumList(postId, currentCUid, 10, false);
    }


    /**
     * Both spinners are stopped before any check, so an empty or null page still ends the pull
     * gesture.
     */
    @Override
    public void getAlbumListResult(int code, List<TrackEntity> trackEntityList, String postId, int type) {
        viewBinding.albumDialogSmartRefreshLayout.finishRefresh();
        viewBinding.albumDialogSmartRefreshLayout.finishLoadMore();
        if (trackEntityList == null || trackEntityList.size() == 0)
            return;
        // Works on a copy so the selection flags are set on a list this class owns before it
        // becomes the field and the adapter's data.
        List<TrackEntity> list = new ArrayList<>();
        if (trackEntityList != null) {
            list.addAll(trackEntityList);
        }
        // Fresh load: only the entry whose postUid equals the postId argument is marked selected,
        // every other entry is cleared.
        if (StringUtils.isEmpty(currentCUid)) {
            for (int i = 0; i < list.size(); i++) {
                if (postId.equals(list.get(i).postUid))
                    list.get(i).isSelected = true;
                else
                    list.get(i).isSelected = false;
            }
            this.trackEntityList = list;
            dialogAlbumAdapter.getData().clear();
            dialogAlbumAdapter.setList(this.trackEntityList);
        } else {
            // Paging: a negative type puts the page at the top (earlier episodes), any other value
            // appends it at the bottom.
            if (type < 0) {
                dialogAlbumAdapter.addData(0, list);
            } else {
                dialogAlbumAdapter.addData(list);
            }
            // The field now aliases the adapter's list, so later anchors read what is actually
            // shown.
            this.trackEntityList = dialogAlbumAdapter.getData();
            // Stops further loading once everything is shown; for example with a trackCount of 25
            // and pages of 10, the counts go 10, 20, 25 and the third page sets no-more-data. The
            // total comes from detailEntity, not from the album the dialog was opened for.
            if (this.trackEntityList.size() == detailEntity.trackCount)
                viewBinding.albumDialogSmartRefreshLayout.setNoMoreData(true);
        }
        // The parameter shadows the field here, so the anchor becomes the last postUid of the page
        // just received; being non-empty, it routes later results into the paging branch.
        currentCUid = trackEntityList.get(trackEntityList.size() - 1).postUid;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: an open album dialog closes first, then the player may take it,
        // for example to leave full screen, otherwise the screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Unlike the close button, this path hides the dialog without the exit animation.
            if (viewBinding.llAlbumDialog.getVisibility() == View.VISIBLE) {
                viewBinding.llAlbumDialog.setVisibility(View.GONE);
            } else if (viewBinding.player == null || !viewBinding.player.onBackPressed()) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the main thread for subscribe changes posted anywhere, including by this screen's
     * own dialog. Every inline album row whose postUid equals the event id takes the new state and
     * is rebound; then the dialog button is repainted if the dialog's album matches. An empty id
     * leaves everything untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubscribeEvent event) {
        if (event == null) {
            return;
        }
        if (null == itemAlbumAdapter) {
            return;
        }
        List<TrackEntity> data = itemAlbumAdapter.getData();
        if (data == null || data.size() == 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            TrackEntity trackEntity = data.get(i);
            if (TextUtils.isEmpty(event.id)) {
                continue;
            }
            if (!event.id.equals(trackEntity.postUid)) {
                continue;
            }
            trackEntity.subscribed = event.isSubscribe;
            itemAlbumAdapter.setData(i, trackEntity);
        }
        if (TextUtils.isEmpty(event.id)) {
            return;
        }
        if (showTrackEntity == null) {
            return;
        }
        if (!event.id.equals(showTrackEntity.postUid)) {
            return;
        }
        showTrackEntity.subscribed = event.isSubscribe;
        setSubscribeStyle(showTrackEntity.subscribed);
    }

    /**
     * Builds the inline album list below the video; nothing is shown when the list is null or
     * empty. Each call creates a new adapter, and tapping a row opens the dialog for that album.
     */
    @Override
    public void getAlbumResult(int code, List<TrackEntity> trackEntityList) {
        if (trackEntityList == null || trackEntityList.size() == 0) {
            return;
        }
        //初始化播放列表布局
        itemAlbumAdapter = new ItemAlbumAdapter(R.layout.video_detail_album_item);
        viewBinding.rvAlbum.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.rvAlbum.setAdapter(itemAlbumAdapter);
        itemAlbumAdapter.setList(trackEntityList);
        itemAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
            showAlbumDialog(trackEntityList.get(position));
        });
        // The dialog close button is wired only here, so it has a listener only once an album list
        // has arrived.
        viewBinding.albumDialogClose.setOnClickListener(view -> {
            viewBinding.llAlbumDialog.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_exit_from_top_self));
            viewBinding.llAlbumDialog.setVisibility(View.GONE);
            ClickTracker.trackViewOnClick(view);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (event == null) {
            return;
        }
        if (event.isLoggedIn) {
            // The HTML is reloaded after login only once afterInitView has built the JS bridge
            // and the detail has arrived.
            if (webViewJsManager != null && detailEntity != null) {
                initLoadEntity();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecreateEvent event) {
        // Re-renders the page from the held detail; ignored until a detail has been received.
        if (event == null || detailEntity == null) {
            return;
        }
        initLoadEntity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FloatVideoDetailStateEvent event) {
        if (event == null) {
            return;
        }
        // Pauses only when playing, so a paused or idle player is left alone when the floating
        // window reports a state change.
        if (null != viewBinding.player && viewBinding.player.isPlaying()) {
            viewBinding.player.pause();
        }
    }

    /**
     * Reads the launch extras; a null intent leaves postId and contentType null and both flags
     * false. Registering with EventBus here is paired with the unregister in onDestroy.
     */
    @Override
    protected void initData() {
        super.initData();
        QtTrackAgent.skipMe(this, null);
        EventBus.getDefault().register(this);
        // The comment presenter lives separately from the screen's own presenter and is tied to
        // the lifecycle here so it follows the activity's state.
        commentPresenter = new CommentPresenter(activity);
        commentPresenter.attachView(this);
        this.getLifecycle().addObserver(commentPresenter);
        Intent intent = getIntent();
        if (intent != null) {
            postId = intent.getStringExtra("postId");
            contentType = intent.getStringExtra("contentType");
            isMp = intent.getBooleanExtra("isMp", false);
            positionToComment = intent.getBooleanExtra("positionToComment", false);
        }
        mList = new ArrayList<>();
        mList.clear();
        // The web loading overlay is dismissed once progress reaches 100.
        webChromeClient = new BaseWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                if (progress >= 100) {
                    viewBinding.webLoadingView.setLoadSuccessLayout();
                }
            }
        };

        // The overlay is also dismissed on load errors and SSL errors, so a failing page does not
        // leave it showing; the base client's handling runs first in each override.
        webViewClient = new BaseWebViewClient(activity) {
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                viewBinding.webLoadingView.setLoadSuccessLayout();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                viewBinding.webLoadingView.setLoadSuccessLayout();
            }

            // Measuring with UNSPECIFIED width and height lets the WebView take its natural
            // content size once the page is done, before the base class handles the event.
            @Override
            public void onPageFinished(WebView webView, String s) {
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                VideoDetailActivity.this.webView.measure(w, h);
                super.onPageFinished(webView, s);
            }
        };
    }

    /**
     * Opens the next post and closes this screen, so following "next" repeatedly does not grow the
     * back stack. Without a next post, or when its id or content type is null, a bottom-of-list
     * toast shows and the load-more spinner is stopped.
     */
    public void openNextActivity() {
        if (detailEntity == null) {
            return;
        }
        if (detailEntity.nextPubMedia == null || detailEntity.nextPubMedia.postId == null || detailEntity.nextPubMedia.contentType == null) {
            CustomToastUtils.showCenterScreen(activity, R.string.have_bottom);
            viewBinding.smartRefreshLayout.finishLoadMore();
            return;
        }
        DetailParams params = new DetailParams();
        params.url = detailEntity.nextPubMedia.url;
        params.postId = detailEntity.nextPubMedia.postId;
        params.isMp = detailEntity.mp;
        // A content type of "eqxiu" is opened as "h5"; any other type passes through unchanged.
        params.contentType = "eqxiu".equals(detailEntity.nextPubMedia.contentType) ? "h5" : detailEntity.nextPubMedia.contentType;

        // Marks the next post as read under the key postId + "isRed" and broadcasts a ReadEvent so
        // other screens can update it.
        SharedPreferencesHelper.getInstance(activity).saveKey(params.postId + "isRed", true);
        EventBus.getDefault().post(new ReadEvent(params.postId));
        if ("audio_album".equals(params.contentType)) {//跳转播放器页时，是否重新播放：（语音专辑时，cposition=-1）
            params.cposition = -1;
        }
        ActivityUtils.startDetailActivity(activity, new Intent(), params);
        overridePendingTransition(0, R.anim.slide_top_go_gone);
        finish();

    }

    private boolean isCommentVisible() {
        Rect rect = new Rect();
        getY();
        viewBinding.scrollView.getHitRect(rect);
        if (viewBinding.rvComment.getLocalVisibleRect(rect)) {//控件可见
            return true;
        } else {
            return false;
        }
    }

    /**
     * Computes commentScrollOffset as the comment header's window y minus the 16:9 player height,
     * the status bar and the comment bar. Example: y 1500 on a 1080-pixel-wide screen gives
     * 1080*9/16 = 607 (integer division drops .5), so with a 72-pixel status bar and a 120-pixel
     * bar the offset is 1500 - 607 - 72 - 120 = 701.
     */
    private void getY() {
        int[] location = new int[2];
        viewBinding.tvComment.getLocationInWindow(location);
        int y = location[1];
        commentScrollOffset = y - DeviceUtils.getScreenWidth(activity) * 9 / 16 - StatusBarHelper.getStatusBarHeight(activity) - viewBinding.llComment.getHeight();
    }

    /**
     * Sizes the player to the full screen width at 16:9 (1080 wide gives 607 high) and assembles
     * the controller. Orientation switching is turned off, and the title component reports
     * visibility changes to this activity and finishes it on back.
     */
    private void initPlayer() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.player.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(activity);
        layoutParams.height = layoutParams.width * 9 / 16;
        StandardVideoController controller = new StandardVideoController(this);
        controller.setEnableOrientation(false);
        //准备播放界面
        prepareView = new DetailPrepareView(this);
        prepareView.setClickStart();
        controller.addControlComponent(prepareView);
        //底部控制栏
        vodControlView = new DetailVodControlView(this);
        controller.addControlComponent(vodControlView);
        //播放完成
        CompleteView completeView = new CompleteView(this);
        controller.addControlComponent(completeView);
        //错误视图
        ErrorView errorView = new ErrorView(this);
        controller.addControlComponent(errorView);
        //滑动控制(快进、快退、亮度、音量)
        GestureView gestureView = new GestureView(this);
        controller.addControlComponent(gestureView);
        //是否允许滑动改变进度，
        controller.setCanChangePosition(true);
        //标题
        titleView = new TitleView(this);
        titleView.setControlStateChange(this);
        titleView.setTitleBackInterface(new TitleView.TitleBackInterface() {

            @Override
            public void onBack() {
                finish();
            }
        });
        controller.addControlComponent(titleView);
        viewBinding.player.setVideoController(controller);
        viewBinding.player.addOnStateChangeListener(this);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        initPlayer();
        webView = viewBinding.webView;
        webViewJsManager = new WebViewJsManager(activity, webView);
        WebViewSettings.setWebViewSetting(webView);
        webView.addJavascriptInterface(webViewJsManager, "MediaClient");
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_PV, isMp ? AccountUtils.getMpUserId(activity) : AccountUtils.getUserId(activity), postId);
        viewBinding.loadingView.setLoadingLayout();
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        viewBinding.smartRefreshLayout.setEnableAutoLoadMore(false);
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(this);
        viewBinding.tvBack.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivBack.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });
        commentSectionQuickAdapter = new CommentSectionQuickAdapter(R.layout.comment_header_item, R.layout.comment_item, new ArrayList<>());
        viewBinding.rvComment.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.rvComment.setAdapter(commentSectionQuickAdapter);
        // A long press on a comment row opens the reply dialog for that row.
        commentSectionQuickAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            reply(position);
            return true;
        });
        // Child taps are routed by view id: "more replies" expands sub-comments, the like area
        // toggles the comment's like, and the reply text opens the full reply screen.
        commentSectionQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.llMoreComment) {//更多子评论
                getMoreComment(position);
            } else if (id == R.id.rlLike) {//子评论操作 点赞
                like(position);
            } else if (id == R.id.tvReply) {//回复
                openReplyActivity(position);
            }
        });
        ViewUtils.setBackground(this, viewBinding.llCommentInput, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, getResources().getDimensionPixelSize(R.dimen.qb_px_20), 0);
        // The three entry points open the same composer with type 0, 1 or 2 (plain input, emoji,
        // voice).
        viewBinding.llCommentInput.setOnClickListener(v -> {
            startCommentReplyActivity(0);
            ClickTracker.trackViewOnClick(v);
        });//评论回复框
        viewBinding.ivEmojiComment.setOnClickListener(v -> {
            startCommentReplyActivity(1);
            ClickTracker.trackViewOnClick(v);
        });//评论回复框的表情
        viewBinding.ivVoiceComment.setOnClickListener(v -> {
            startCommentReplyActivity(2);
            ClickTracker.trackViewOnClick(v);
        });//评论回复框的语音
        // Opens the comment sheet only when a detail exists and comments are enabled; otherwise it
        // shows a closed toast or does nothing.
        viewBinding.ivCommentIcon.setOnClickListener(v -> {//评论icon
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            if (!detailEntity.enableComment) {
                CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
                ClickTracker.trackViewOnClick(v);
                return;
            }
            CommentDialog dialog = new CommentDialog(detailEntity.postId, detailEntity.trackId, detailEntity.enableComment, isMp);
            dialog.show(getSupportFragmentManager(), detailEntity.postId);
            ClickTracker.trackViewOnClick(v);
        });
        ViewUtils.setBackground(activity, viewBinding.llLike, 1, R.color.quaternaryGapLineD3D3D3, R.color.fiveLevelsBackground, 24);
        // Both like buttons send the opposite of the current like state plus the mourning flag;
        // the local state changes only when likeResult reports success.
        viewBinding.llLike.setOnClickListener(v -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            mPresenter.like(detailEntity.mp, !detailEntity.isLiked, false, detailEntity.postId, detailEntity.trackId, detailMourn);
            QuickTrackingHelper.reportDetailsPageClickEvent(VideoDetailActivity.this, "点赞", detailEntity);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivBottomLikeIcon.setOnClickListener(v -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            mPresenter.like(detailEntity.mp, !detailEntity.isLiked, false, detailEntity.postId, detailEntity.trackId, detailMourn);
            QuickTrackingHelper.reportDetailsPageClickEvent(VideoDetailActivity.this, "点赞", detailEntity);
            ClickTracker.trackViewOnClick(v);
        });
        // Collecting needs a login; without one the one-click login flow starts and nothing is
        // sent.
        viewBinding.llCollect.setOnClickListener(v -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }

            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                ClickTracker.trackViewOnClick(v);
                return;
            }
            mPresenter.collect(detailEntity.mp, !detailEntity.isCollection, detailEntity.postId, detailEntity.trackId);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivMoreWhite.setOnClickListener(v -> {
            share();
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.llShare.setOnClickListener(v -> {
            share();
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivShareQQ.setOnClickListener(v -> {
            shareThird(QQ.NAME);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivShareWeibo.setOnClickListener(v -> {
            shareThird(SinaWeibo.NAME);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivShareWeiXin.setOnClickListener(v -> {
            shareThird(Wechat.NAME);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivShareWechatMoments.setOnClickListener(v -> {
            shareThird(WechatMoments.NAME);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivSharePoster.setOnClickListener(v -> {
            sharePoster();
            ClickTracker.trackViewOnClick(v);
        });
        // Retry from the error layout requests only the detail again, not the HTML.
        viewBinding.loadingView.setLoadClickListener(type -> {
            viewBinding.loadingView.setLoadingLayout();
            mPresenter.getDetail(isMp, postId, contentType);
        });
        // With a cached entity for this post, the page renders at once from the cache; otherwise
        // the HTML is requested. Either way the full detail and the album list are requested
        // afterwards, and the detail result replaces the cached entity.
        if (CloudBlobApplication.nDetailEntityMap.containsKey(postId)) {
            detailEntity = CloudBlobApplication.nDetailEntityMap.get(postId);
            // A mournStyle of 1 switches the like widgets to the grey palette and mourning icons
            // before any other styling runs.
            detailMourn = (1 == detailEntity.mournStyle) ? true : false;
            if (true == detailMourn) {
                viewBinding.tvZan.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.color_747474 : R.color.fly_item_tx3));
                viewBinding.tvBottomLikeCount.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.color_747474 : R.color.fly_item_tx3));
                viewBinding.ivLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red_mourn : R.mipmap.iv_like_mourn);
                viewBinding.ivBottomLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red_mourn : R.mipmap.iv_like_mourn);
            }
            initLoadEntity();

        } else {
            mPresenter.getDetailHtml(isMp, postId, contentType);
        }
        mPresenter.getDetail(isMp, postId, contentType);
        mPresenter.getAlbum(postId);
    }

    /**
     * Set from mournStyle by the cache path and by getDetailHtmlResult; chooses the grey like
     * palette and is passed along with like requests.
     */
    private boolean detailMourn = false;

    /**
     * Fetches whether the user has liked and collected this post by sending
     * {"contents":[{"content_type":..., "uid":...}]} to the related-contents endpoint. On code 0
     * the first returned entry updates both flags and their styles; other codes and failures leave
     * them as they were.
     */
    private void getLikeState(NewsDetailEntity detailEntity) {
        JSONObject dataJson = new JSONObject();
        JSONObject content = new JSONObject();
        JSONArray contents = new JSONArray();
        content.put("content_type", detailEntity.contentType);
        content.put("uid", detailEntity.postId);
        contents.add(content);
        dataJson.put("contents", contents);
        CloudBlobRequest.getInstance().postJsonData("/peony/v3/contents/related", dataJson.toJSONString(), String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getIntValue("code");
                if (code == 0) {
                    UserRelated userRelated = UserRelated.createUserRelatedFromJson(JSON.parseObject(s).getJSONObject("data").getJSONArray("contents").getJSONObject(0));
                    detailEntity.isLiked = userRelated.isLike;
                    setLikeStyle();
                    detailEntity.isCollection = userRelated.isCollect;
                    setCollectStyle();
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @Override
    protected VideoDetailContract.IVideoDetailPresenter createPresenter() {
        return new VideoDetailPresenter(activity);
    }
    /**
     * Handles the full detail. Type 10008 shows the content-deleted layout and a null entity the
     * empty layout, both stopping here. Otherwise the entity replaces detailEntity and drives the
     * title, like and collect state, posters (which lead to playback), hot recommendations, the
     * comment area and the first comment page.
     */
    @Override
    public void getDetailResult(int type, NewsDetailEntity newsDetailEntity) {
        if (type == 10008) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.CONTENT_DELETE);
            return;
        }
        if (newsDetailEntity == null) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
            return;
        }
        // The next-post guide is shown only when a next post with a non-empty id exists.
        if (newsDetailEntity.nextPubMedia != null && !StringUtils.isEmpty(newsDetailEntity.nextPubMedia.postId)) {
            GuideHelper.showDetailNewsGuideDialog(activity);//如果有下一篇 弹出引导界面
        }
        detailEntity = newsDetailEntity;
        if (detailEntity.mp && detailEntity != null && !StringUtils.isEmpty(detailEntity.trackId)) {//上报渠道数据
            StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, detailEntity.trackId);
        }
        if (vodControlView != null) {
            vodControlView.setTags(detailEntity.postId + "playing");
        }
        // Stores the follow state in preferences under "detail_is_follow", then after 200 ms asks
        // the page to run jsGetUserInfo; the script's return value is ignored.
        SharedPreferencesHelper.getInstance(activity).saveKey("detail_is_follow", newsDetailEntity.isFollow);
        webView.postDelayed(() -> webView.evaluateJavascript("javascript:jsGetUserInfo()", s -> {

        }), 200);
        titleView.setTitle(detailEntity.title);
        getLikeState(detailEntity);
        getPoster();
        viewBinding.loadingView.setLoadSuccessLayout();
        viewBinding.tvComment.getPaint().setFakeBoldText(true);
        // The video URL and thumbnail are set only when the payload has a non-empty URL; starting
        // playback happens later in playerStart.
        if (newsDetailEntity.payload != null && !TextUtils.isEmpty(newsDetailEntity.payload.url)) {
            viewBinding.player.setUrl(newsDetailEntity.payload.url);
            prepareView.setThumb(newsDetailEntity.payload.thumb);
        }
        if (newsDetailEntity.hotContents == null || newsDetailEntity.hotContents.size() == 0) {
            viewBinding.detailHotRecommendView.setVisibility(View.GONE);
        } else {
            viewBinding.detailHotRecommendView.bindData(detailEntity.hotContents);
            viewBinding.detailHotRecommendView.setVisibility(View.VISIBLE);
        }
        //评论状态
        if (detailEntity.enableComment) {
            viewBinding.tvSendComment.setHint(R.string.send_comment);
            viewBinding.ivEmojiComment.setVisibility(View.VISIBLE);
            viewBinding.ivVoiceComment.setVisibility(View.VISIBLE);
            viewBinding.rlComment.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvSendComment.setHint(R.string.comment_close);
            viewBinding.tvSendComment.setGravity(Gravity.CENTER);
            viewBinding.ivEmojiComment.setVisibility(View.GONE);
            viewBinding.ivVoiceComment.setVisibility(View.GONE);
            viewBinding.rlComment.setVisibility(View.GONE);
            viewBinding.tvCommentCount.setText("");
            viewBinding.tvComment.setText(getString(R.string.comment));
        }

        // Waits 100 ms so the layout exists before measuring; the scroll happens at most once
        // because the flag is cleared.
        viewBinding.tvComment.postDelayed(() -> {//下沉式评论
            if (positionToComment) {
                getY();
                viewBinding.scrollView.scrollTo(0, commentScrollOffset);
                positionToComment = false;
            }
        }, 100);
        // Opens the floating mini player. The main player is paused first; without overlay
        // permission the settings screen is opened with request code 1111 and onActivityResult
        // continues from there.
        viewBinding.ivVideoMini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.player.pause();
                if (!Settings.canDrawOverlays(activity)) {
                    CustomToastUtils.show(VideoDetailActivity.this, getString(R.string.currently_not_authorized_please_authorize));
                    Intent intent2 = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                    startActivityForResult(intent2, 1111);
                } else {
                    Intent intent1 = new Intent(activity, FloatingWindowService.class);
                    intent1.putExtra("url", newsDetailEntity.payload.url);
                    intent1.putExtra("entity", ClassCastUtils.newsDetailEntity2newsItemEntity(newsDetailEntity));
                    activity.startService(intent1);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        // Uses the current pageNo, which is still 1 on the first detail result.
        commentPresenter.getCommentList(isMp, postId, pageNo, pageSize);
    }

    /**
     * Returning from the overlay settings: the permission is checked again, and when granted the
     * floating service starts with the same URL and entity extras as the mini button sends.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            if (!Settings.canDrawOverlays(this)) {
                CustomToastUtils.show(this, "授权失败");
            } else {
                CustomToastUtils.show(this, "授权成功");
                Intent intent1 = new Intent(activity, FloatingWindowService.class);
                intent1.putExtra("url", detailEntity.payload.url);
                intent1.putExtra("entity", ClassCastUtils.newsDetailEntity2newsItemEntity(detailEntity));
                activity.startService(intent1);
            }
        }
    }

    /**
     * Hides both like areas when liking is disabled. A positive count is shown on both labels;
     * zero shows an empty top label and four spaces at the bottom. The mourning flag picks grey
     * and mourning icons, otherwise the theme color and the normal icons mark a liked post.
     */
    private void setLikeStyle() {
        if (!detailEntity.enableLike) {//文章可点赞
            viewBinding.llLike.setVisibility(View.GONE);
            viewBinding.llBottomLike.setVisibility(View.GONE);
        } else {
            viewBinding.llLike.setVisibility(View.VISIBLE);
            viewBinding.llBottomLike.setVisibility(View.VISIBLE);
        }
        if (detailEntity.likeCount > 0) {
            viewBinding.tvZan.setText(detailEntity.likeCount + "");
            viewBinding.tvBottomLikeCount.setText(detailEntity.likeCount + "");
        } else {
            viewBinding.tvZan.setText("");
            viewBinding.tvBottomLikeCount.setText("    ");
        }
        if (true == detailMourn) {
            viewBinding.tvZan.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.color_747474 : R.color.fly_item_tx3));
            viewBinding.tvBottomLikeCount.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.color_747474 : R.color.fly_item_tx3));
            viewBinding.ivLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red_mourn : R.mipmap.iv_like_mourn);
            viewBinding.ivBottomLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red_mourn : R.mipmap.iv_like_mourn);
        } else {
            viewBinding.tvZan.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
            viewBinding.tvBottomLikeCount.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
            viewBinding.ivLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red : R.mipmap.iv_like);
            viewBinding.ivBottomLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red : R.mipmap.iv_like);
        }

    }

    /**
     * Only the icon changes; there is no collect count.
     */
    private void setCollectStyle() {
        if (detailEntity.isCollection) {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect_yellow);
        } else {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect);
        }
    }

    /**
     * Black status bar, with the content laid out below it.
     */
    @Override
    protected void initStatusBar() {
        ImmersionBar.with(activity).statusBarColor(R.color.black).fitsSystemWindows(true).init();
    }

    /**
     * Local state changes only on success: the flag flips and the count moves by one (for example
     * 7 becomes 8 on like, 8 becomes 7 on unlike), with an analytics event on like. The style
     * refresh, pop animation and result tracking run even on failure, showing the unchanged state
     * again.
     */
    @Override
    public void likeResult(boolean success, TaskTip taskTip) {
        if (success) {
            detailEntity.isLiked = !detailEntity.isLiked;
            if (detailEntity.isLiked) {
                detailEntity.likeCount += 1;
                MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_LIKE, isMp ? AccountUtils.getMpUserId(activity) : AccountUtils.getUserId(activity), detailEntity.postId);
            } else
                detailEntity.likeCount -= 1;
        }
        setLikeStyle();
        AnimationUtil.scale(viewBinding.ivLikeIcon);
        QuickTrackingHelper.reportDetailsPageClickResultEvent(VideoDetailActivity.this, "点赞", detailEntity.isLiked ? "点赞" : "取消点赞", "", detailEntity);
    }

    /**
     * Flips the collect flag only on success; the icon refresh and animation run either way.
     */
    @Override
    public void collectResult(boolean success, TaskTip taskTip) {
        if (success) {
            detailEntity.isCollection = !detailEntity.isCollection;
        }
        setCollectStyle();
        AnimationUtil.scale(viewBinding.ivCollectIcon);
        setCollectStyle();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    /**
     * Reports watch time in seconds since the last resume and the played fraction for posts with a
     * trackId. Example: 30000 ms played of 120000 gives 0.25; a zero duration makes the float
     * division yield NaN or infinity.
     */
    private void videoStatistics() {
        if (detailEntity == null)
            return;
        if (detailEntity != null && !StringUtils.isEmpty(detailEntity.trackId)) {
            long currentTimeFinish = System.currentTimeMillis();
            long duration = (currentTimeFinish - currentTime) / 1000;
            float percent = (float) viewBinding.player.getCurrentPosition() / viewBinding.player.getDuration();
            StatisticalUtils.getInstance().StatisticalTJReadDurationAndPercent(activity,detailEntity.trackId, duration, percent);
        }
    }

    /**
     * Releases both players, reports the time since the last resume to the detail endpoint, stops
     * event delivery and blanks the WebView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewBinding.player.release();
        viewBinding.videoAdView.release();
        long currentTimeFinish = System.currentTimeMillis();
        long duration = (currentTimeFinish - currentTime) / 1000;
        DetailRequest.getInstance(activity).videoStatistics(false, duration, postId, null);
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.loadUrl("about:blank");
        }
    }

    /**
     * Restarts the timer used by the duration reports, resumes both players and starts page
     * tracking with the current detail, which may still be null.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentTime = System.currentTimeMillis();
        if (viewBinding.player != null)
            viewBinding.player.resume();
        if (!viewBinding.videoAdView.isPlaying())
            viewBinding.videoAdView.resume();
        TAController.getRecorder().onPageStart(this.getClass().getSimpleName());
        QuickTrackingHelper.trackDetailsPageEvent(activity, true, detailEntity);
    }

    /**
     * Statistics are sent before pausing so the playback position is read first. A player still
     * preparing is released rather than paused. The page-end record falls back to "0" for ids and
     * an empty title and link when no detail has arrived.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoStatistics();
        if (viewBinding.player != null)
            viewBinding.player.pause();
        if (viewBinding.player.getCurrentPlayState() == BaseVideoView.STATE_PREPARING) {//准备中时释放播放器
            viewBinding.player.release();
        }
        if (viewBinding.videoAdView.isPlaying()) {
            viewBinding.videoAdView.pause();
        }
        TRSExtrasBuilder builder = new TRSExtrasBuilder().pageType("视频详情").eventName("视频详情").
                selfObjectID(detailEntity == null ? "0" : detailEntity.extId).
                objectName(detailEntity == null ? "" : detailEntity.title).
                objectType("C01").
                objectID(detailEntity == null ? "0" : detailEntity.extId).
                outerUrl(detailEntity == null ? "" : detailEntity.shareLink);
        Map map = builder.build();
        map.put("se_code", "A0010");
        map.put("se_name", "阅读文章");
        map.put("se_ot", "C01");
        map.put("se_pt", "视频详情");
        map.put("se_oid", detailEntity == null ? "0" : detailEntity.extId);
        map.put("se_soid", detailEntity == null ? "0" : detailEntity.extId);
        TAController.getRecorder().onPageEnd(this.getClass().getSimpleName(), map);
        QuickTrackingHelper.trackDetailsPageEvent(activity, false, detailEntity);
    }


    /**
     * The player gets the first chance to handle back, for example leaving full screen.
     */
    @Override
    public void onBackPressed() {
        if (viewBinding.player == null || !viewBinding.player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }


    /**
     * Handles the HTML-only result used when nothing was cached: sets the entity and mourning
     * style, renders the page, hides the loading layout and fetches the like and collect state. A
     * null entity shows the empty layout.
     */
    @Override
    public void getDetailHtmlResult(int type, NewsDetailEntity newsDetailEntity) {
        if (newsDetailEntity == null) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
            return;
        }
        detailEntity = newsDetailEntity;
        detailMourn = (1 == detailEntity.mournStyle) ? true : false;
        if (true == detailMourn) {
            viewBinding.tvZan.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.color_747474 : R.color.fly_item_tx3));
            viewBinding.tvBottomLikeCount.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.color_747474 : R.color.fly_item_tx3));
            viewBinding.ivLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red_mourn : R.mipmap.iv_like_mourn);
            viewBinding.ivBottomLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red_mourn : R.mipmap.iv_like_mourn);
        }
        initLoadEntity();
        viewBinding.loadingView.setLoadSuccessLayout();
        getLikeState(detailEntity);
    }

    /**
     * Renders detailEntity's HTML after replacing the "$FONT_SIZE" token with the user's font
     * category and adding the style and font-file markup; it loads with a null base URL and
     * "about:blank" as history URL. Empty HTML leaves the WebView as it is. Without a next post
     * the next arrow is hidden and comment load-more is turned off.
     */
    void initLoadEntity() {
        if (!StringUtils.isEmpty(detailEntity.html)) {
            String replace = detailEntity.html.replace("$FONT_SIZE", FontUtils.getFontCategory(activity));
            String html = WebViewJsManager.getWebViewStyleStr(replace, activity);
            String s = WebViewJsManager.getWebViewSrcFontFileStr(html);
            webView.loadDataWithBaseURL(null, s, "text/html", "UTF-8", "about:blank");
        }
        if (detailEntity.nextPubMedia == null || StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
            viewBinding.ivNexts.setVisibility(View.GONE);
            viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        } else {
            viewBinding.ivNexts.setVisibility(View.VISIBLE);
            viewBinding.ivNexts.setOnClickListener(v -> {
                openNextActivity();
                ClickTracker.trackViewOnClick(v);
            });
        }
    }

    /**
     * Opens the full reply screen for a comment row. Comments must be enabled, and a login is
     * required unless getCommentAnonymous returns true. Replying to a top-level comment (type 0)
     * gives type 1; replying to any reply gives type 2.
     */
    private void openReplyActivity(int position) {
        if (!detailEntity.enableComment) {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
            return;
        }
        if (!new MenuListEntity().getCommentAnonymous() && !AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        CommentEntity comment = commentSection.comment;
        CommentEntity commentEntity = createParam(comment);
        Intent intent = new Intent(activity, ReplyCommentNormalActivity.class);
        if (comment.commentType == 0) {
            commentEntity.commentType = 1;
        } else {
            commentEntity.commentType = 2;
        }
        intent.putExtra("CommentEntity", commentEntity);
        AnimationUtil.setActivityAnimation(activity, intent, 7);
    }

    /**
     * Builds a new top-level entity for this post that carries the target comment's gid, alias and
     * user, leaving the adapter's entity untouched.
     */
    private CommentEntity createParam(CommentEntity comment) {
        CommentEntity entity = new CommentEntity();
        entity.commentType = 0;
        entity.contentId = postId;
        entity.trackId = detailEntity.trackId;
        entity.isMp = isMp;
        entity.gid = comment.gid;
        entity.alias = comment.alias;
        entity.user = comment.user;
        return entity;
    }

    /**
     * True while a collapse click runs, so layout callbacks fired by the removals do not show a
     * collapse button again.
     */
    private boolean isPackingUp = false;

    /**
     * Requests the opposite of the row's current like state; the row changes only when the result
     * reports success.
     */
    private void like(int position) {
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        CommentEntity comment = commentSection.comment;
        boolean starState = !comment.star;
        commentPresenter.like(isMp, starState, comment.gid, postId, position);
    }

    /**
     * Sets the post id and MP flag directly on the adapter's comment entity, then opens the reply
     * dialog, which is skipped when the activity is finishing or destroyed because a dialog cannot
     * be shown then.
     */
    private void reply(int position) {
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        CommentEntity commentEntity = commentSection.comment;
        if (!isFinishing() && !isDestroyed()) {
            commentEntity.isMp = detailEntity.mp;
            commentEntity.contentId = postId;
            ReplyDialog dialog = new ReplyDialog(activity, commentEntity);
            dialog.setCanComment(detailEntity.enableComment).show();
        }
    }

    /**
     * Expands replies under a comment, allowing one request at a time.
     */
    private void getMoreComment(int position) {
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        CommentEntity comment = commentSection.comment;
        if (isSubCommentListLoading) {
            return;
        }
        isSubCommentListLoading = true;
        commentPresenter.getSubCommentList(isMp, postId, comment.gid, subPageNo, subPageSize, position);
    }

    /**
     * Handles one page of top-level comments. The load-more spinner is always stopped first. An
     * empty first page shows the empty-comment layout, whose tap opens the composer, and advances
     * pageNo; an empty later page means the end and moves on to the next post.
     */
    @Override
    public void getCommentListResult(CommentDetailEntity commentDetailEntity) {
        viewBinding.smartRefreshLayout.finishLoadMore();
        if (commentDetailEntity == null || commentDetailEntity.comments == null || commentDetailEntity.comments.size() == 0) {//没有更多评论，打开下一篇
            if (pageNo == 1) {
                viewBinding.commentLoading.setLoadViewStyle(LoadingView.Type.COMMENT);
                viewBinding.commentLoading.setLoadClickListener(type -> startCommentReplyActivity(0));
                pageNo++;
                return;
            }
            openNextActivity();
            return;
        }
        // Each comment gets the post's trackId so reply and like actions started from it carry it.
        for (CommentSection section : commentDetailEntity.sections) {
            section.comment.trackId = detailEntity.trackId;
        }
        if (pageNo == 1) {
            commentSectionQuickAdapter.setList(commentDetailEntity.sections);
        } else {
            commentSectionQuickAdapter.addData(commentDetailEntity.sections);
        }
        mList.addAll(commentDetailEntity.comments);
        // Reaching the server count after page 1 ends paging and opens the next post. Example:
        // count 45 with pageSize 20 gives totals 20, 40, 45, so the third page triggers it; a post
        // whose comments fit on page 1 never advances this way.
        if (mList.size() == commentDetailEntity.count && pageNo != 1) {
            viewBinding.smartRefreshLayout.setNoMoreData(true);
            openNextActivity();
        }
        // The header count is set only from the first page; a total of zero shows the plain label
        // with four spaces for the count.
        if (pageNo == 1) {
            if (commentDetailEntity.total == 0) {
                viewBinding.tvComment.setText(this.getString(R.string.comment));
                viewBinding.tvCommentCount.setText("    ");
            } else {
                viewBinding.commentLoading.setLoadSuccessLayout();
                viewBinding.tvCommentCount.setVisibility(View.VISIBLE);
                viewBinding.tvCommentCount.setText(Common.friendlyPv(commentDetailEntity.total));
                viewBinding.tvCommentNum.setText("(" + Common.friendlyPv(commentDetailEntity.total) + ")");
                viewBinding.tvComment.setText(this.getString(R.string.comment));
            }
        }
        pageNo++;
    }


    /**
     * Inserts the replies under their parent and shows a collapse button at the end. The loading
     * flag is cleared before any check, so an empty result can be retried. The parent is marked
     * expanded and the replies are inserted at position + 1.
     */
    @Override
    public void getSubCommentListResult(CommentDetailEntity commentEntities, int position) {
        isSubCommentListLoading = false;
        if (commentEntities == null || commentEntities.comments == null || commentEntities.comments.size() == 0) {
            return;
        }
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        commentSection.isExpand = true;
        commentSectionQuickAdapter.notifyItemChanged(position);
        for (CommentSection section : commentEntities.sections) {
            section.comment.trackId = detailEntity.trackId;
        }
        commentSectionQuickAdapter.addData(position + 1, commentEntities.sections);
        // Waits for a layout in which the last inserted reply row exists, at position + number of
        // replies (parent at 3 with 4 replies looks at 7). The listener removes itself only once
        // that row is found, so it keeps listening while the row is off-screen.
        viewBinding.rvComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            if (!isPackingUp) {//收起过程中不再显示收起按钮
                View view = commentSectionQuickAdapter.getViewByPosition(commentEntities.sections.size() + position, R.id.llPackUp);
                if (view != null) {
                    viewBinding.rvComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    view.setVisibility(View.VISIBLE);
                    TextView tv = (TextView) commentSectionQuickAdapter.getViewByPosition(commentEntities.sections.size() + position, R.id.tvPackUp);
                    if (tv != null) {
                        // Collapsing hides the button, marks the parent collapsed and removes each
                        // inserted reply object.
                        tv.setOnClickListener(v -> {
                            isPackingUp = true;
                            view.setVisibility(View.GONE);
                            commentSection.isExpand = false;
                            commentSectionQuickAdapter.notifyDataSetChanged();
                            // Removes these replies wherever they are now (rows unfolded above
                            // them since have moved them); one no longer listed is skipped.
                            for (CommentSection section : commentEntities.sections) {
                                commentSectionQuickAdapter.remove(section);
                                commentSectionQuickAdapter.notifyDataSetChanged();
                            }
                            isPackingUp = false;
                            ClickTracker.trackViewOnClick(v);
                        });
                    }
                }
            }
            }
        });
    }

    /**
     * Only a successful result changes the row: the like flag flips and the count moves by one,
     * for example liked with 5 becomes unliked with 4. A failure leaves the row as it was.
     */
    @Override
    public void likeResult(boolean success, int position, TaskTip taskTip) {
        if (success) {
            CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
            //首先改变数据实体的对象状态
            boolean starState = commentSection.comment.star;
            int starCount = commentSection.comment.starCount;
            if (starState) {
                starCount--;
            } else {
                starCount++;
            }
            commentSection.comment.star = !starState;
            commentSection.comment.starCount = starCount;
            commentSectionQuickAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Requests the page pageNo currently points to; getCommentListResult advances it.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        commentPresenter.getCommentList(isMp, postId, pageNo, pageSize);
    }

    /**
     * Sends the share to analytics and to the share endpoint with the channel code stored in
     * shareType.
     */
    private void ShareTj() {
        if (detailEntity != null) {
            MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_SHARE, isMp ? AccountUtils.getMpUserId(activity) : AccountUtils.getUserId(activity), detailEntity.postId);
            ShareRequest.getInstance(activity).share(detailEntity.postId, detailEntity.title, 2, shareType, isMp);
        }
    }

    /**
     * Opens the general share dialog with a report button, passing the detail entity along with
     * the params.
     */
    public void share() {
        if (detailEntity == null)
            return;
        ShareParams params = new ShareParams
                .Builder()
                .shareUrl(detailEntity.shareLink)
                .desc(detailEntity.brief)
                .style(detailEntity.style.model)
                .publishAt(detailEntity.publishAt)
                .publishAtStr(detailEntity.publishAtStr)
                .contentType(detailEntity.contentType)
                .thumb(detailEntity.shareImageUrl)
                .title(detailEntity.title)
                .id(detailEntity.postId)
                .trackId(detailEntity.trackId)
                .extId(detailEntity.extId)
                .isMp(detailEntity.mp)
                .hasReportBtn(true)
                .build();
        ShareHelper.getInstance(activity).showShareDialog(activity, params,detailEntity);
    }

    /**
     * Same params as share plus the default-poster flag, opened without the detail entity.
     */
    public void sharePoster() {
        if (detailEntity == null)
            return;
        ShareParams params = new ShareParams
                .Builder()
                .shareUrl(detailEntity.shareLink)
                .desc(detailEntity.brief)
                .style(detailEntity.style.model)
                .publishAt(detailEntity.publishAt)
                .publishAtStr(detailEntity.publishAtStr)
                .contentType(detailEntity.contentType)
                .thumb(detailEntity.shareImageUrl)
                .title(detailEntity.title)
                .id(detailEntity.postId)
                .trackId(detailEntity.trackId)
                .extId(detailEntity.extId)
                .isMp(detailEntity.mp)
                .hasReportBtn(true)
                .isDefaultPoster(true)
                .build();
        ShareHelper.getInstance(activity).showShareDialog(activity, params);
    }

    /**
     * Shares straight to one platform. WeChat targets and QQ first check that the app is installed
     * and stop with a toast if not; Weibo has no check. shareType is set before sharing so the
     * platform listener reports the right channel. An unknown channel shares nothing but still
     * sends the tracking events with an empty channel name.
     */
    private void shareThird(String channel) {
        if (detailEntity == null)
            return;
        ShareParams params = new ShareParams
                .Builder()
                .shareUrl(detailEntity.shareLink)
                .desc(detailEntity.brief)
                .style(detailEntity.style.model)
                .publishAt(detailEntity.publishAt)
                .publishAtStr(detailEntity.publishAtStr)
                .contentType(detailEntity.contentType)
                .thumb(detailEntity.shareImageUrl)
                .title(detailEntity.title)
                .id(detailEntity.postId)
                .trackId(detailEntity.trackId)
                .isMp(detailEntity.mp)
                .hasReportBtn(true)
                .build();
        String channelName = "";
        if (Wechat.NAME.equals(channel)) {//微信好友
            if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mm")) {
                CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.wechat_not_installed));
                return;
            }
            shareType = 3;
            Platform plat = ShareSDK.getPlatform(Wechat.NAME);
            plat.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareWechat(plat, params);
            channelName = "微信朋友";
        } else if (WechatMoments.NAME.equals(channel)) {//微信朋友圈
            if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mm")) {
                CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.wechat_not_installed));
                return;
            }
            shareType = 4;
            Platform plat = ShareSDK.getPlatform(WechatMoments.NAME);
            plat.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareWechatMoments(plat, params);
            channelName = "微信朋友圈";
        } else if (QQ.NAME.equals(channel)) {//QQ等
            if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
                CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.qq_not_installed));
                return;
            }
            shareType = 1;
            Platform plat = ShareSDK.getPlatform(QQ.NAME);
            plat.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareQQ(plat, params);
            channelName = "QQ";
        } else if (SinaWeibo.NAME.equals(channel)) {//微博
            shareType = 5;
            Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);
            plat.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareSinaWeibo(plat, params);
            channelName = "新浪微博";
        }
        trsTaTj(params.extId, params.shareUrl, params.title, "文章详情页", channelName);
        QuickTrackingHelper.reportDetailsPageClickEvent(VideoDetailActivity.this, "转发", detailEntity);
        QuickTrackingHelper.reportDetailsPageClickResultEvent(VideoDetailActivity.this, "转发", "转发", channelName, detailEntity);
    }

    /**
     * Reports the share on completion, error and cancel alike, so every finished attempt is
     * counted.
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ShareTj();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ShareTj();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ShareTj();
        }
    };

    /**
     * Sends event "A0022" with the channel label as se_name; nothing is sent when the object id is
     * empty.
     */
    private void trsTaTj(String objectId, String outerUrl, String objectName, String pageType, String shareType) {
        if (StringUtils.isEmpty(objectId)) {
            return;
        }
        Map map = new TRSExtrasBuilder()
                .outerUrl(outerUrl)
                .objectName(objectName)
                .objectType("C01")
                .objectID(TextUtils.isEmpty(objectId) ? "0" : objectId)
                .selfObjectID(TextUtils.isEmpty(objectId) ? "0" : objectId)
                .pageType(pageType)
                .build();
        map.put("se_name", shareType);
        TAController.getRecorder().onEvent("A0022", map);
    }

    //点击评论框  打开评论activity
    private void startCommentReplyActivity(int commentType) {
        // Same checks as openReplyActivity: a detail must exist, comments must be enabled, and a
        // login is needed unless anonymous comments are allowed. The entity is a top-level
        // comment, and type carries the entry point (0 text, 1 emoji, 2 voice).
        if (detailEntity == null)
            return;
        if (!detailEntity.enableComment) {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
            return;
        }

        if (!new MenuListEntity().getCommentAnonymous() && !AccountUtils.isLogin(activity)) {
            /**
             * 调用一键登录
             */
            OneClickLoginHelper.login(activity);
            return;
        }
        Intent intent = new Intent(activity, ReplyCommentNormalActivity.class);
        CommentEntity commentEntity = new CommentEntity();
        commentEntity.commentType = 0;
        commentEntity.isMp = detailEntity.mp;
        commentEntity.contentId = detailEntity.postId;
        commentEntity.trackId = detailEntity.trackId;
        commentEntity.type = commentType;
        intent.putExtra("CommentEntity", commentEntity);
        AnimationUtil.setActivityAnimation(activity, intent, 7);
    }

    /**
     * The top bar and back text appear and disappear together with the player controls.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        viewBinding.rlTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        viewBinding.tvBack.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Requests type-2 posters for this post; the callback also starts the video-poster step.
     */
    private void getPoster() {
        PosterRequest.getInstance(activity).getPoster(2, null, postId, posterEntity -> addPoster(posterEntity));
    }

    /**
     * Starts the video-poster request first, so playback setup happens whether or not banners
     * exist. Existing banners are then cleared and each poster is offered to insertAd.
     */
    private void addPoster(PosterEntity posterEntity) {
        getVideoPoster();
        if (posterEntity == null || posterEntity.detail == null || posterEntity.detail.size() == 0)
            return;
        viewBinding.llPoster.removeAllViews();
        List<Poster> list = posterEntity.detail;
        for (int i = 0; i < list.size(); i++) {
            insertAd(list.get(i));
        }
    }

    /**
     * Skips a poster that AdHelper says should not be shown for this post; the view's callback
     * records it through AdHelper.saveAd.
     */
    private void insertAd(Poster poster) {
        if (poster == null)
            return;
        if (!AdHelper.isAdShow(activity, postId, poster.posterId))
            return;
        viewBinding.llPoster.addView(PosterStyle.getPosterView(activity, poster, posterStyle -> AdHelper.saveAd(activity, postId, poster.posterId)));
    }

    /**
     * The first type-3 video poster, or null when none exists; onPlayStateChanged does nothing
     * while it is null.
     */
    private Poster videoPoster;

    /**
     * Decides how the main video starts. With no video poster it starts now. With one, an ending
     * ad starts the main video at once and waits for completion; an opening ad leaves the start to
     * the ad's completion or close handler.
     */
    private void getVideoPoster() {
        PosterRequest.getInstance(activity).getPoster(3, null, postId, posterEntity -> {
            if (posterEntity != null && posterEntity.video != null && posterEntity.video.size() > 0) {
                videoPoster = posterEntity.video.get(0);
                Log.d("xjs", "getVideoPoster: 11111111111111111");
                if (videoPoster.isEnding) {
                    Log.d("xjs", "getVideoPoster: 222222222222222222");
                    playerStart();
                }
                Log.d("xjs", "getVideoPoster: 333333333333333");
                initAdVideoPlayer();

            } else {
                Log.d("xjs", "getVideoPoster: 44444444444444");

                playerStart();
            }
        });

    }

    /**
     * Autoplay follows the "detail_autoplay_setting" preference: "WIFI_AND_NET" always starts,
     * showing a toast off Wi-Fi; "ONLY_WIFI" starts only on Wi-Fi; any other value, including a
     * missing one, does not start. The network view is shown in every case.
     */
    private void playerStart() {
        if ("WIFI_AND_NET".equals(SharedPreferencesHelper.getInstance(activity).getKeyStringValue("detail_autoplay_setting", ""))) {//自动播放(任意网络环境)
            if (!NetworkUtil.isWifi(activity)) {
                vodControlView.showWifiToast();
            }
            viewBinding.player.start();
        } else if ("ONLY_WIFI".equals(SharedPreferencesHelper.getInstance(activity).getKeyStringValue("detail_autoplay_setting", ""))) {//自动播放(仅wifi环境)
            if (NetworkUtil.isWifi(activity))
                viewBinding.player.start();
        }
        prepareView.showNetView();
    }

    /**
     * Binds the ad. An opening ad is shown immediately with the back arrow hidden so it plays
     * first.
     */
    private void initAdVideoPlayer() {
        viewBinding.videoAdView.bindData(videoPoster);
        if (videoPoster.isOpening) {
            viewBinding.videoAdView.setVisibility(View.VISIBLE);
            viewBinding.ivBack.setVisibility(View.GONE);
        }
        // Closing the ad hands full screen back to the main player if the ad had it, releases the
        // ad and starts the main video.
        viewBinding.videoAdView.setAdCloseInterface(() -> {
            if (viewBinding.videoAdView.isFullScreen()) {
                viewBinding.player.startFullScreen();
                viewBinding.videoAdView.stopFullScreen();
            }
            viewBinding.videoAdView.setVisibility(View.GONE);
            viewBinding.videoAdView.release();
            playerStart();
        });
        viewBinding.videoAdView.setOnAdPlayStateChanged(new VideoAdView.OnAdPlayStateChanged() {
            @Override
            public void playState(int i) {
                // On completion an opening ad hands over full screen, starts the main video and
                // restores the back arrow; any ad is then released and hidden, so an ending ad
                // plays only once.
                if (i == 5) {//播放完成
                    if (videoPoster.isOpening) {
                        if (viewBinding.videoAdView.isFullScreen()) {
                            viewBinding.player.startFullScreen();
                            viewBinding.videoAdView.stopFullScreen();
                        }
                        playerStart();
                        viewBinding.ivBack.setVisibility(View.VISIBLE);
                    }
                    viewBinding.videoAdView.release();
                    viewBinding.videoAdView.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * When the main video completes and the poster is an ending ad, the ad is shown, matches the
     * player's full-screen state and starts.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        if (videoPoster == null)
            return;
        if ((playState == BaseVideoView.STATE_PLAYBACK_COMPLETED)) {//播放完成
            if (videoPoster.isEnding) {
                viewBinding.videoAdView.setVisibility(View.VISIBLE);
                if (viewBinding.player.isFullScreen()) {
                    viewBinding.videoAdView.startFullScreen();
                }
                viewBinding.videoAdView.start();
            }
        }
    }
}
