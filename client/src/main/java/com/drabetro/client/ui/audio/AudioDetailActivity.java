/*
 * Shows one audio post: a cover with a spinning disc and a swinging needle, play, seek and speed
 * controls, a web-rendered body, album tracks, comments, share buttons and posters, and it moves
 * on to the next post when the user pulls up. Presenter callbacks feed it. getDetailResult builds
 * the player from the audio payload, while getDetailHtmlResult or the application-level cache
 * supplies detailEntity, which initLoadEntity renders. Settings.canDrawOverlays picks one of two
 * playback modes: without overlay permission the embedded VideoView plays in the page; with it,
 * FloatingXfService plays, and this screen sends FloatXf events over EventBus and mirrors the
 * progress and state events that come back. The lifecycle hooks time each visit and report reading
 * and page statistics.
 */
package com.drabetro.client.ui.audio;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.animation.LinearInterpolator;
import androidx.core.animation.ObjectAnimator;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.data.AdHelper;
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
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.data.model.PosterEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.TrackEntity;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.databinding.ActivityAudioDetailBinding;
import com.drabetro.client.event.AudioDetailProgressEvent;
import com.drabetro.client.event.AudiosXfProgressEvent;
import com.drabetro.client.event.FloatXfCloseEvent;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.event.FloatXfProgressEvent;
import com.drabetro.client.event.FlyCardStateEvent;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.event.SubscribeEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.manager.WebViewJsManager;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.player.StandardVideoController;
import com.drabetro.client.post.PosterStyle;
import com.drabetro.client.tiktok.Utils;
import com.drabetro.client.ui.audioalbum.AudiosSpeedAdapter;
import com.drabetro.client.ui.card.floatvideo.FloatingXfService;
import com.drabetro.client.ui.comment.CommentContract;
import com.drabetro.client.ui.comment.CommentDialog;
import com.drabetro.client.ui.comment.CommentPresenter;
import com.drabetro.client.ui.comment.CommentSectionQuickAdapter;
import com.drabetro.client.ui.comment.ReplyCommentNormalActivity;
import com.drabetro.client.ui.comment.ReplyDialog;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.ui.videodetail.ItemAlbumAdapter;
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
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.seekbartext.SeekBarAndText;
import com.drabetro.client.webview.BaseWebChromeClient;
import com.drabetro.client.webview.BaseWebViewClient;
import com.drabetro.common.Common;
import com.drabetro.common.FontUtils;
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
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Acts as the detail view and the comment view at once, so two presenters call back into it:
 * mPresenter for detail, album and like/collect, and commentPresenter for comment pages and
 * comment likes. It also listens to player state and to seek-bar changes. The screen cannot work
 * without a postId in the incoming DetailParams.
 */
public class AudioDetailActivity extends BaseMvpActivity<ActivityAudioDetailBinding, AudioDetailContract.IAudioDetailPresenter> implements CommentContract.ICommentView, BaseVideoView.OnStateChangeListener, SeekBar.OnSeekBarChangeListener, AudioDetailContract.IAudioDetailView {
    /**
     * Reset in each onResume. onPause and onDestroy subtract it from the clock, so their durations
     * cover only the time since the last resume, not the whole life of the activity.
     */
    private long currentTime = System.currentTimeMillis();
    private CommentContract.ICommentPresenter commentPresenter;
    private CommentSectionQuickAdapter commentSectionQuickAdapter;
    /**
     * Collects every comment from every page loaded. It is only appended to, so it grows by up to
     * pageSize entries per page.
     */
    private List<CommentEntity> mList = new ArrayList<>();
    /**
     * One-based page counter for top-level comments. getCommentListResult moves it up only after a
     * non-empty page, so an empty reply leaves the same page to be asked for again. Page 1
     * replaces the adapter list and later pages append to it.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Never changed in this class, so every reply fetch asks for the first page of up to 100
     * replies of one comment.
     */
    private int subPageNo = 1;
    private int subPageSize = 100;
    private DetailParams detailParams;
    /**
     * Window y of the comment title minus the status-bar height, refreshed by getY each time
     * isCommentVisible runs.
     */
    private int dy = 0;
    /**
     * Set to true whenever playback of this post is known to go through the floating player:
     * overlay mode at start-up, a matching voice or progress event, a fly-card state change, or
     * the service being started.
     */
    private boolean isClickPlayBtn = false;
    private ObjectAnimator objectAnimator;
    protected StandardVideoController mController;
    protected VideoView mVideoView;
    protected WebViewJsManager webViewJsManager;
    /**
     * Row titles of the speed picker. A row is marked selected when its title equals
     * currentSpeedEntity.title exactly, and a chosen title is parsed to a float after the trailing
     * X is stripped, so "1.25X" becomes 1.25f.
     */
    private final String[] speedList = {"2.0X", "1.5X", "1.25X", "1.0X", "0.75X", "0.5X"};
    private List<TrackEntity> speedEntityList = new ArrayList<>();
    private TrackEntity currentSpeedEntity;
    /**
     * Length of the audio in seconds, taken from payload.length. Display code multiplies it by
     * 1000 because PlayerUtils.stringForTime takes milliseconds, and the seek handlers multiply by
     * 1000 before seeking.
     */
    private long totalDuration = 0;
    /**
     * Fraction of the track reached, from 0 to 1, updated from the floating player's progress
     * events. readStatistics reports it together with the visit duration.
     */
    private Float percent = 0F;
    private int scrollY;
    /**
     * True only while the pack-up click handler removes reply rows, so a layout pass triggered by
     * those removals cannot show the pack-up row again.
     */
    private boolean isPackingUp = false;
    /**
     * Gates the speed picker. It is cleared while the floating player is busy with another post or
     * with an article, and set again when this post is playing or the floating player closes.
     */
    boolean canShowSpeed = true;
    private AudiosSpeedAdapter speedAdapter;
    private NewsItemEntity newsItemEntity;

    protected BaseWebViewClient webViewClient;

    protected BaseWebChromeClient webChromeClient;
    protected WebView webView;
    /**
     * Stays null until the HTML detail arrives or is found in the application cache. Most click
     * handlers and statistics therefore check it first and do nothing, or fall back to placeholder
     * values, while it is null.
     */
    private NewsDetailEntity detailEntity;
    /**
     * Guards against overlapping reply fetches. getMoreComment sets it before asking, and
     * getSubCommentListResult clears it on any result, including an empty one.
     */
    private boolean isSubCommentListLoading;
    /**
     * Set by shareThird just before the platform call, because the platform listener's ShareTj
     * runs later and reports this value.
     */
    private int shareType;

    @Override
    protected AudioDetailContract.IAudioDetailPresenter createPresenter() {
        return new AudioDetailPresenter(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        if (loginEvent == null) {
            return;
        }
        if (loginEvent.isLoggedIn) {
            if (webViewJsManager != null && detailEntity != null) {
                initLoadEntity();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecreateEvent recreateEvent) {
        if (recreateEvent == null) {
            return;
        }
        //字体重新刷新页面
        if (detailEntity == null) {
            return;
        }
        loadHtml();
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentTime = System.currentTimeMillis();
        TAController.getRecorder().onPageStart(getClass().getSimpleName());
        QuickTrackingHelper.trackDetailsPageEvent(activity, true, detailEntity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        readStatistics();
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        // Builds the page-end record for the analytics recorder. Object ids fall back to "0" and
        // names or links to "" when the detail has not loaded, so the record is still sent without
        // throwing.
        Map<String, Object> params = new TRSExtrasBuilder().pageType("音频详情").eventName("音频详情").selfObjectID(detailEntity == null ? "0" : detailEntity.extId).objectName(detailEntity == null ? "" : detailEntity.title).objectType("C01").objectID(detailEntity == null ? "0" : detailEntity.extId).outerUrl(detailEntity == null ? "" : detailEntity.shareLink).build();
        params.put("se_code", "A0010");
        params.put("se_name", "阅读文章");
        params.put("se_ot", "C01");
        params.put("se_pt", "音频详情");
        params.put("se_oid", detailEntity == null ? "0" : detailEntity.extId);
        params.put("se_soid", detailEntity == null ? "0" : detailEntity.extId);
        TAController.getRecorder().onPageEnd(getClass().getSimpleName(), params);
        QuickTrackingHelper.trackDetailsPageEvent(activity, false, detailEntity);
    }

    /**
     * Reports whole seconds on screen plus the reached fraction for this track. For example,
     * resumed at 10000 ms and paused at 75500 ms gives (75500 − 10000) / 1000 = 65 seconds, with
     * the remainder dropped. It is skipped when there is no detail or its trackId is empty.
     */
    private void readStatistics() {
        if (detailEntity == null) {
            return;
        }
        long currentTime1 = System.currentTimeMillis();
        long duration = (currentTime1 - currentTime) / 1000;
        if (!StringUtils.isEmpty(detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJReadDurationAndPercent(activity, detailEntity.trackId, duration, percent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long currentTime1 = System.currentTimeMillis();
        long duration = (currentTime1 - currentTime) / 1000;
        if (detailParams != null) {
            DetailRequest.getInstance(activity).videoStatistics(false, duration, detailParams.postId, null);
        }
        EventBus.getDefault().unregister(this);
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        releaseVideoView();
    }

    @Override
    protected void initData() {
        super.initData();
        QtTrackAgent.skipMe(this,null);
        EventBus.getDefault().register(this);
        commentPresenter = new CommentPresenter(activity);
        commentPresenter.attachView(this);
        getLifecycle().addObserver(commentPresenter);
        Intent intent = getIntent();
        if (intent != null) {
            detailParams = (DetailParams) intent.getSerializableExtra("DetailParams");
            newsItemEntity = (NewsItemEntity) intent.getSerializableExtra("newsItemEntity");
        }
        // finish() only schedules the close and the method goes on. afterInitView repeats this
        // check and returns early, so no request is made for a missing post.
        if (detailParams == null || StringUtils.isEmpty(detailParams.postId)) {
            finish();
        }

        // Switches the WebView's own loading overlay to its success state once the page reports
        // 100 percent.
        webChromeClient = new BaseWebChromeClient(this) {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 100) {
                    viewBinding.webLoadingView.setLoadSuccessLayout();
                }
            }
        };
        mVideoView = new VideoView(activity);
        mController = new StandardVideoController(activity);
        // Errors and TLS errors also switch the web loading overlay to success, so a failed page
        // does not leave a spinner covering the body. The base client's handling runs first in
        // each case.
        webViewClient = new BaseWebViewClient(activity) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                viewBinding.webLoadingView.setLoadSuccessLayout();
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                viewBinding.webLoadingView.setLoadSuccessLayout();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Measures the WebView with unspecified width and height after the page finishes,
                // which lets it work out its full content size inside the scrolling layout before
                // the base client's finish handling runs.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                webView.measure(w, h);
                super.onPageFinished(view, url);
            }
        };
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).keyboardEnable(true).navigationBarEnable(false).init();
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        if (detailParams == null || StringUtils.isEmpty(detailParams.postId)) {
            return;
        }
        webView = viewBinding.webView;
        webViewJsManager = new WebViewJsManager(activity, webView);
        WebViewSettings.setWebViewSetting(webView);
        // Exposes the JS manager to page scripts under the name MediaClient, before any HTML is
        // loaded.
        webView.addJavascriptInterface(webViewJsManager, "MediaClient");
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.setBackgroundColor(Color.TRANSPARENT);

        // Disc rotation from 0 to 359 degrees every 5 seconds at constant speed. A repeat count of
        // -1 repeats it without end, so it runs until it is paused or cancelled.
        objectAnimator = ObjectAnimator.ofFloat(viewBinding.rlCover, "rotation", 0F, 359F);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(-1);
        objectAnimator.setDuration(5000);

        viewBinding.titleView2.setThemeDark();
        // Retry on the main loading view asks for the detail again with the same parameters.
        viewBinding.loadingView.setLoadClickListener(type -> {
            viewBinding.loadingView.setLoadingLayout();
            mPresenter.getDetail(detailParams.isMp, detailParams.postId, detailParams.contentType);
        });

        mPresenter.getDetail(detailParams.isMp, detailParams.postId, detailParams.contentType);
        mPresenter.getAlbum(detailParams.postId);
        // A cached entity is rendered at once and skips the HTML request, so getDetailHtmlResult
        // is not called in this case.
        if (CloudBlobApplication.nDetailEntityMap.containsKey(detailParams.postId)) {
            detailEntity = CloudBlobApplication.nDetailEntityMap.get(detailParams.postId);
            initLoadEntity();
        } else {
            mPresenter.getDetailHtml(detailParams.isMp, detailParams.postId, detailParams.contentType);
        }
        viewBinding.ivPlay.setOnClickListener(new View.OnClickListener() {
            // Without overlay permission this toggles the embedded player: pause when playing,
            // replay from the start when finished, start otherwise. With permission it either
            // launches the floating service for this post or sends code 1 with this postId to the
            // player that is already running.
            @Override
            public void onClick(View view) {
                Log.d("AudioDetail", "ivPlay+onClick: ====>"+viewBinding.ivPlay.getTag());
                if (!Settings.canDrawOverlays(activity)) {
                    if (mVideoView.isPlaying()) {
                        mVideoView.pause();
                    } else if (mVideoView.getCurrentPlayState() == VideoView.STATE_PLAYBACK_COMPLETED) {
                        mVideoView.replay(true);
                    } else {
                        mVideoView.start();
                    }
                } else {
                    // Start the floating player unless it is already playing this audio
                    if("audio_detail_init".equals(viewBinding.ivPlay.getTag())
                            || (getIntent()!=null&&getIntent().getBooleanExtra("isFromFlyCard",false))){
                        Intent intent = new Intent(activity, FloatingXfService.class);
                        intent.putExtra("voiceList", newsItemEntity);
                        intent.putExtra("entity", ClassCastUtils.newsDetailEntity2pbVoiceEntity(detailEntity));
                        activity.startService(intent);
                        isClickPlayBtn = true;
                    }else {
                        // The tag is not "audio_detail_init", so the floating player already holds
                        // this post, and the command is passed to it instead of starting the
                        // service again.
                        EventBus.getDefault().post(new FloatXfFunctionEvent(detailParams.postId, 1));
                    }
                }
                ClickTracker.trackViewOnClick(view);
            }
        });

        // One adapter draws both section headers and comment rows, from the two layouts given.
        commentSectionQuickAdapter = new CommentSectionQuickAdapter(R.layout.comment_header_item, R.layout.comment_item, new ArrayList<>());
        viewBinding.rvComment.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.rvComment.setAdapter(commentSectionQuickAdapter);

        // A long press on a row's child opens the quick reply dialog. Returning true consumes the
        // long press.
        commentSectionQuickAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            reply(position);
            return true;
        });

        // Child clicks are dispatched by view id: expanding replies, toggling the like, or opening
        // the full reply screen for that row.
        commentSectionQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.llMoreComment) {
                getMoreComment(position);
            } else if (id == R.id.rlLike) {
                like(position);
            } else if (id == R.id.tvReply) {
                openReplyActivity(position);
            }
        });
        // Gives the comment input a filled, rounded background from the dimension resource.
        ViewUtils.setBackground(this, viewBinding.llCommentInput, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, getResources().getDimensionPixelSize(R.dimen.qb_px_20), 0);
        // The three entry points open the same reply screen with a different type: 0 from the
        // input field, 1 from the emoji icon and 2 from the voice icon.
        viewBinding.llCommentInput.setOnClickListener(view -> {
            startCommentReplyActivity(0);
            ClickTracker.trackViewOnClick(view);
        });
        viewBinding.ivEmojiComment.setOnClickListener(view -> {
            startCommentReplyActivity(1);
            ClickTracker.trackViewOnClick(view);
        });
        viewBinding.ivVoiceComment.setOnClickListener(view -> {
            startCommentReplyActivity(2);
            ClickTracker.trackViewOnClick(view);
        });
        // Opens the comment dialog only when the detail has loaded and comments are enabled; when
        // they are closed, a toast is shown instead.
        viewBinding.ivCommentIcon.setOnClickListener(view -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(view);
                return;
            }
            if (!detailEntity.enableComment) {
                CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
                ClickTracker.trackViewOnClick(view);
                return;
            }
            CommentDialog commentDialog = new CommentDialog(detailEntity.postId, detailEntity.trackId, detailEntity.enableComment, detailParams.isMp);
            commentDialog.show(getSupportFragmentManager(), detailEntity.postId);
            ClickTracker.trackViewOnClick(view);
        });

        // The like request carries the inverse of the current isLiked. Local state changes only
        // when likeResult reports success, so a failed request leaves the icon and count as they
        // were.
        ViewUtils.setBackground(activity, viewBinding.llLike, 1, R.color.white_25, R.color.transparent_background, 24);
        viewBinding.llLike.setOnClickListener(view -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(view);
                return;
            }
            mPresenter.like(detailEntity.mp, !detailEntity.isLiked, false, detailEntity.postId, detailEntity.trackId);
            QuickTrackingHelper.reportDetailsPageClickEvent(this, "点赞", detailEntity);
            ClickTracker.trackViewOnClick(view);
        });

        viewBinding.ivBottomLikeIcon.setOnClickListener(view -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(view);
                return;
            }
            mPresenter.like(detailEntity.mp, !detailEntity.isLiked, false, detailEntity.postId, detailEntity.trackId);
            QuickTrackingHelper.reportDetailsPageClickEvent(this, "点赞", detailEntity);
            ClickTracker.trackViewOnClick(view);
        });

        // Collecting needs a logged-in user, so an anonymous tap starts the one-click login and
        // sends no request.
        viewBinding.llCollect.setOnClickListener(view -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(view);
                return;
            }

            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                ClickTracker.trackViewOnClick(view);
                return;
            }

            mPresenter.collect(detailEntity.mp, !detailEntity.isCollection, detailEntity.postId, detailEntity.trackId);
            ClickTracker.trackViewOnClick(view);
        });

        // The title's more button and the share button open the same full share dialog.
        viewBinding.titleView2.setOnMoreBtnClickListener(view -> {
            share();
            ClickTracker.trackViewOnClick(view);
        });
        viewBinding.llShare.setOnClickListener(view -> {
            share();
            ClickTracker.trackViewOnClick(view);
        });
        // Each icon shares straight to one platform through shareThird, without opening the
        // dialog.
        viewBinding.ivShareQQ.setOnClickListener(view -> {
            shareThird(QQ.NAME);
            ClickTracker.trackViewOnClick(view);
        });
        viewBinding.ivShareWeibo.setOnClickListener(view -> {
            shareThird(SinaWeibo.NAME);
            ClickTracker.trackViewOnClick(view);
        });
        viewBinding.ivShareWeiXin.setOnClickListener(view -> {
            shareThird(Wechat.NAME);
            ClickTracker.trackViewOnClick(view);
        });
        viewBinding.ivShareWechatMoments.setOnClickListener(view -> {
            shareThird(WechatMoments.NAME);
            ClickTracker.trackViewOnClick(view);
        });
        viewBinding.ivSharePoster.setOnClickListener(view -> {
            sharePoster();
            ClickTracker.trackViewOnClick(view);
        });
        viewBinding.titleView2.setOnNextClickListener(view -> {
            openNextActivity();
            ClickTracker.trackViewOnClick(view);
        });

        // Pull-to-refresh is off and load-more does not fire by itself, so only a deliberate
        // pull-up at the bottom calls openNextActivity.
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        viewBinding.smartRefreshLayout.setEnableAutoLoadMore(false);
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                openNextActivity();
            }
        });

        // Asks for the first comment page. Its result later bumps pageNo to 2.
        commentPresenter.getCommentList(detailParams.isMp, detailParams.postId, pageNo, pageSize);

        // The seek listener depends on the playback mode chosen at this point. Without overlay
        // permission a drag seeks the embedded player; with it, the new position is posted to the
        // floating player as a FloatXfProgressEvent.
        if (!Settings.canDrawOverlays(activity)) {
            viewBinding.mVideoProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!fromUser) {
                        return;
                    }
                    // Turns bar progress into seconds. For example, totalDuration 300, max 1000
                    // and progress 500 give 300 × 500 / 1000 = 150 seconds, shown against the
                    // total as milliseconds.
                    long duration = totalDuration * progress / viewBinding.mVideoProgress.getMax();
                    viewBinding.mVideoProgress.setSongTimeCallBack(() -> (PlayerUtils.stringForTime((int) duration) + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000)));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    long duration = totalDuration * seekBar.getProgress() / viewBinding.mVideoProgress.getMax();
                    // VideoView.seekTo takes milliseconds, hence the conversion from seconds.
                    mVideoView.seekTo(duration * 1000L);
                    ClickTracker.trackViewOnClick(seekBar);
                }
            });
        } else {
            // In overlay mode playback is assumed to go through the floating player from the
            // start.
            isClickPlayBtn = true;
            viewBinding.mVideoProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!fromUser) {
                        return;
                    }
                    long duration = totalDuration * progress / viewBinding.mVideoProgress.getMax();
                    viewBinding.mVideoProgress.setSongTimeCallBack(() -> (PlayerUtils.stringForTime((int) duration) + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000)));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    long duration = totalDuration * seekBar.getProgress() / viewBinding.mVideoProgress.getMax();
                    EventBus.getDefault().post(new FloatXfProgressEvent(detailParams.postId, duration * 1000));
                    ClickTracker.trackViewOnClick(seekBar);
                }
            });
        }

        // detailEntity is only set by now when it came from the application cache, so the page
        // view is logged here only in that case.
        if (detailEntity != null) {
            MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_PV, detailEntity.mp ? detailEntity.mpUserId : AccountUtils.getUserId(activity), detailEntity.postId);
        }
    }


    /**
     * Opens the next post named by the detail and closes this one. The post must have both a
     * postId and a contentType; otherwise the user is told there is nothing further and the
     * load-more footer is stopped.
     */
    public void openNextActivity() {
        if (detailEntity == null) {
            return;
        }
        if (detailEntity.nextPubMedia != null && detailEntity.nextPubMedia.postId != null && detailEntity.nextPubMedia.contentType != null) {
            DetailParams other = new DetailParams();
            other.url = detailEntity.nextPubMedia.url;
            other.postId = detailEntity.nextPubMedia.postId;
            other.isMp = detailEntity.mp;
            // Content of type "eqxiu" opens in the h5 detail screen. Every other type is passed
            // through as it is.
            other.contentType = "eqxiu".equals(detailEntity.nextPubMedia.contentType) ? "h5" : detailEntity.nextPubMedia.contentType;
            // Marks the next post as read under the key postId + "isRed" and broadcasts a
            // ReadEvent so lists can update before it opens.
            SharedPreferencesHelper.getInstance(activity).saveKey(other.postId + "isRed", true);
            EventBus.getDefault().post(new ReadEvent(other.postId));
            if ("audio_album".equals(other.contentType)) {
                other.cposition = -1;
            }
            Intent intent = new Intent();
            intent.putExtra("newsItemEntity", newsItemEntity);
            ActivityUtils.startDetailActivity(activity, intent, other);
            // Passing 0 as the enter animation and a slide-out as the exit makes the page leave
            // upward as the next one opens.
            overridePendingTransition(0, R.anim.slide_top_go_gone);
            finish();
        } else {
            CustomToastUtils.showCenterScreen(activity, R.string.have_bottom);
            // Without this call the pull-up footer would stay in its loading state.
            viewBinding.smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Reports whether any part of the comment list is inside the visible window. As a side effect
     * it refreshes dy through getY.
     */
    private boolean isCommentVisible() {
        Rect rectScroll = new Rect();
        viewBinding.scrollView.getHitRect(rectScroll);
        getY();
        Rect rectComment = new Rect();
        return viewBinding.rvComment.getLocalVisibleRect(rectComment);
    }

    /**
     * getLocationInWindow fills [x, y]. Subtracting the status bar gives the title's offset below
     * it; for example, y 900 with a 60-pixel bar gives dy 840.
     */
    private void getY() {
        int[] location = new int[2];
        viewBinding.tvComment.getLocationInWindow(location);
        dy = location[1] - StatusBarHelper.getStatusBarHeight(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PbVoiceEntity entity) {
        if (entity == null) {
            return;
        }
        if (!Settings.canDrawOverlays(activity)) {
            return;
        }
        if (StringUtils.isEmpty(detailParams.postId) || !entity.postId.equals(detailParams.postId)) {
            viewBinding.mVideoProgress.setSongTimeCallBack(() -> (PlayerUtils.stringForTime(0) + "/" + PlayerUtils.stringForTime(0)));
            // Progress 1 instead of 0 is used for the reset, as in the other reset paths of this
            // screen.
            viewBinding.mVideoProgress.setProgress(1);
            viewBinding.mVideoProgress.setEnabled(false);
            viewBinding.mVideoProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    ClickTracker.trackViewOnClick(seekBar);
                }
            });
            return;
        }

        isClickPlayBtn = true;
        viewBinding.mVideoProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                long duration = totalDuration * progress / viewBinding.mVideoProgress.getMax();
                viewBinding.mVideoProgress.setSongTimeCallBack(() -> (PlayerUtils.stringForTime((int) duration) + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                long duration = totalDuration * seekBar.getProgress() / viewBinding.mVideoProgress.getMax();
                EventBus.getDefault().post(new FloatXfProgressEvent(detailParams.postId, duration * 1000));
                ClickTracker.trackViewOnClick(seekBar);
            }
        });
        viewBinding.mVideoProgress.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AudiosXfProgressEvent event) {
        if (event == null) {
            return;
        }
        if (event.postId == null || !event.postId.equals(detailParams.postId)) {
            viewBinding.mVideoProgress.setSongTimeCallBack(() -> (PlayerUtils.stringForTime(0) + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000)));
            viewBinding.mVideoProgress.setProgress(1);
            return;
        }

        isClickPlayBtn = true;
        int duration = event.duration;
        int position = event.position;
        if (duration > 0) {
            viewBinding.mVideoProgress.setEnabled(true);
            // The position becomes bar units and a read fraction. For example, position 30000,
            // duration 120000 and max 1000 give pos 250 and percent 0.25. A duration of 0 or less
            // disables the bar instead, which also keeps this division from running.
            int pos = (int) (1.0 * position / duration * viewBinding.mVideoProgress.getMax());
            percent = pos / (float) viewBinding.mVideoProgress.getMax();
            viewBinding.mVideoProgress.setProgress(pos);
        } else {
            viewBinding.mVideoProgress.setEnabled(false);
        }
        // isClickPlayBtn was set just above, so the time label follows every matching event.
        if (isClickPlayBtn) {
            viewBinding.mVideoProgress.setSongTimeCallBack(() -> (PlayerUtils.stringForTime(position) + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlyCardStateEvent event) {
        Log.d("AudioDetail", "onMessageEvent: FlyCardStateEvent===============>");
        switch (event.newsItemEntity.contentType) {
            case "audio": {
                Log.d("AudioDetail", "onMessageEvent: FlyCardStateEvent===AUDIO===========111====>");
                if (StringUtils.isEmpty(event.newsItemEntity.postId) || !event.newsItemEntity.postId.equals(detailParams.postId)) {
                    viewBinding.ivPlay.setImageResource(R.mipmap.audio_detail_play);
                    viewBinding.ivPlay.setTag("audio_detail_init");
                    stopCoverAnimation();
                    viewBinding.ivBackWard.setColorFilter(Color.parseColor("#BF858687"));
                    viewBinding.ivForWard.setColorFilter(Color.parseColor("#BF858687"));
                    viewBinding.audioDetailSpeed.setColorFilter(Color.parseColor("#858687"));
                    canShowSpeed = false;
                    return;
                }
                Log.d("AudioDetail", "onMessageEvent: FlyCardStateEvent===AUDIO============222===>");
                // State 0 changes nothing. State 3 shows the pause icon and starts the disc, and
                // state 4 shows the play icon and pauses it. Any other non-zero state only turns
                // the side controls and the speed picker back on.
                if (event.state == 0) {
                    return;
                }
                Log.d("AudioDetail", "onMessageEvent: FlyCardStateEvent=======event.state========>" + event.state);
                isClickPlayBtn = true;
                if (3 == event.state) {
                    viewBinding.ivPlay.setImageResource(R.mipmap.audio_detail_pause);
                    viewBinding.ivPlay.setTag("audio_detail_pause");
                    startCoverAnimation();
                } else if (4 == event.state) {
                    viewBinding.ivPlay.setImageResource(R.mipmap.audio_detail_play);
                    viewBinding.ivPlay.setTag("audio_detail_play");
                    pauseCoverAnimation();
                }
                viewBinding.ivBackWard.setColorFilter(0);
                viewBinding.ivForWard.setColorFilter(0);
                viewBinding.audioDetailSpeed.setColorFilter(Color.parseColor("#FFFFFF"));
                canShowSpeed = true;
                break;
            }
            case "article": {
                viewBinding.ivPlay.setImageResource(R.mipmap.audio_detail_play);
                viewBinding.ivPlay.setTag("audio_detail_init");
                stopCoverAnimation();
                viewBinding.ivBackWard.setColorFilter(Color.parseColor("#BF858687"));
                viewBinding.ivForWard.setColorFilter(Color.parseColor("#BF858687"));
                viewBinding.audioDetailSpeed.setColorFilter(Color.parseColor("#858687"));
                canShowSpeed = false;
            }
        }
    }

    /**
     * Created only when the album result has tracks, so the subscribe handler ignores events until
     * then.
     */
    private ItemAlbumAdapter itemAlbumAdapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubscribeEvent event) {
        if (event == null) {
            return;
        }
        if (itemAlbumAdapter == null) {
            return;
        }

        List<TrackEntity> trackEntityList = itemAlbumAdapter.getData();
        if (trackEntityList == null || trackEntityList.size() == 0) {
            return;
        }

        for (int i = 0; i < trackEntityList.size(); i++) {
            TrackEntity trackEntity = trackEntityList.get(i);
            if (!TextUtils.isEmpty(event.id) && event.id.equals(trackEntity.postUid)) {
                trackEntity.subscribed = event.isSubscribe;
                itemAlbumAdapter.setData(i, trackEntity);
            }
        }
    }

    @Override
    public void getAlbumResult(int code, List<TrackEntity> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        itemAlbumAdapter = new ItemAlbumAdapter(R.layout.audio_detail_album_item);
        viewBinding.rvAlbum.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.rvAlbum.setAdapter(itemAlbumAdapter);
        itemAlbumAdapter.setList(list);
        // A tapped track opens as an audio album with cposition -1 and its uid passed again as the
        // c_uid extra.
        itemAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
            DetailParams other = new DetailParams();
            other.postId = list.get(position).postUid;
            other.contentType = "audio_album";
            other.cposition = -1;
            ActivityUtils.startDetailActivity(activity, new Intent().putExtra("c_uid", list.get(position).postUid), other);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FloatXfCloseEvent event) {
        viewBinding.ivPlay.setTag("audio_detail_init");
        viewBinding.ivPlay.setImageResource(R.mipmap.audio_detail_play);
        viewBinding.ivBackWard.setColorFilter(0);
        viewBinding.ivForWard.setColorFilter(0);
        viewBinding.audioDetailSpeed.setColorFilter(Color.parseColor("#FFFFFF"));
        canShowSpeed = true;
        viewBinding.mVideoProgress.setSongTimeCallBack(() -> (PlayerUtils.stringForTime(0) + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000)));
        viewBinding.mVideoProgress.setProgress(1);
        stopCoverAnimation();
    }

    @Override
    public void getDetailResult(int code, NewsDetailEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity != null && !StringUtils.isEmpty(entity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, entity.trackId);
        }
        // The guide for moving to the next post is offered only when one exists.
        if (entity.nextPubMedia != null && !StringUtils.isEmpty(entity.nextPubMedia.postId)) {
            GuideHelper.showDetailNewsGuideDialog(activity);
        }
        String url = "";
        if (entity.style != null && entity.style.data != null && entity.style.data.size() > 0) {
            url = entity.style.data.get(0).thumb;
            Glide.with(activity).load(url).placeholder(R.mipmap.icon_default_audio_detail_cover).error(R.mipmap.icon_default_audio_detail_cover).into(viewBinding.cover);
            Glide.with(this).load(url).placeholder(R.mipmap.icon_default_audio_detail_cover).error(R.mipmap.icon_default_audio_detail_cover).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    viewBinding.audioDetailFbg.setBackground(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }
        // Releases any earlier player state and controller parts before the new source is set, so
        // a second result does not stack components or keep an old stream.
        releaseVideoView();
        mController.removeAllControlComponent();
        AudioDetailControllerView audioDetailControllerView = new AudioDetailControllerView(this, entity, entity.payload != null ? entity.payload.length : 0);
        audioDetailControllerView.setCover(url);
        mController.addControlComponent(audioDetailControllerView);
        mVideoView.addOnStateChangeListener(this);
        // The video surface stays invisible because only its audio and controller events are used.
        // It is detached from any earlier parent first, since an Android view may have only one
        // parent and addView would throw otherwise.
        mVideoView.setVisibility(View.INVISIBLE);
        mVideoView.setVideoController(mController);
        mVideoView.setUrl(entity.payload != null ? entity.payload.url : null);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);
        Utils.removeViewFormParent(mVideoView);
        viewBinding.audioCardPlayer.addView(mVideoView);

        // A missing payload gives a zero length, so the label reads 00:00/00:00 and any seek lands
        // at 0.
        totalDuration = entity.payload != null ? (int) entity.payload.length : 0;
        viewBinding.mVideoProgress.setSongTimeCallBack(() -> (PlayerUtils.stringForTime(0) + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000)));
        viewBinding.mVideoProgress.setProgress(1);
        viewBinding.ivBackWard.setOnClickListener(view -> {
            // Skips back 15 seconds, clamped at 0. For example, a position of 9000 ms seeks to 0
            // rather than −6000. A paused player is resumed after the seek; in overlay mode the
            // skip is sent to the floating player as code 6.
            if (Settings.canDrawOverlays(activity)) {
                EventBus.getDefault().post(new FloatXfFunctionEvent(detailParams.postId, 6));
            } else {
                if (mVideoView != null) {
                    mVideoView.seekTo(((mVideoView.getCurrentPosition() - 15000 >= 0) ? mVideoView.getCurrentPosition() - 15000 : 0));
                    if (!mVideoView.isPlaying()) {
                        mVideoView.resume();
                    }
                }
            }
            ClickTracker.trackViewOnClick(view);
        });
        viewBinding.ivForWard.setOnClickListener(view -> {
            // Skips forward 15 seconds, clamped at the payload length. For example, at 290000 ms
            // of a 300-second track it seeks to 300000, not 305000. In overlay mode it sends code
            // 7 instead.
            if (Settings.canDrawOverlays(activity)) {
                EventBus.getDefault().post(new FloatXfFunctionEvent(detailParams.postId, 7));
            } else {
                if (mVideoView != null) {
                    mVideoView.seekTo(mVideoView.getCurrentPosition() + 15000 > entity.payload.length * 1000L ? entity.payload.length * 1000L : mVideoView.getCurrentPosition() + 15000);
                    if (!mVideoView.isPlaying()) {
                        mVideoView.resume();
                    }
                }
            }
            ClickTracker.trackViewOnClick(view);
        });

        viewBinding.audioDetailSpeed.setColorFilter(Color.parseColor("#FFFFFF"));
        viewBinding.speedDialogRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        speedAdapter = new AudiosSpeedAdapter(R.layout.audios_speed_item);
        viewBinding.speedDialogRecyclerView.setAdapter(speedAdapter);

        // The saved speed becomes a title such as "1.25X". With nothing saved, the default 0
        // becomes "0.0X", which matches no picker row and no icon case, so no row starts selected.
        float keyFloatValue = SharedPreferencesHelper.getInstance(activity).getKeyFloatValue("xf_play_speed", 0);
        currentSpeedEntity = new TrackEntity(keyFloatValue + "X", true);
        setSpeedIcon(String.valueOf(keyFloatValue));

        // Marks only the tapped row as selected, then applies the speed to both players: to the
        // floating one as code 8 and to the embedded one directly. The speed icon is updated from
        // the same parsed value.
        speedAdapter.setOnItemClickListener((adapter, view, position) -> {
            currentSpeedEntity = speedAdapter.getData().get(position);
            for (int i = 0; i < speedAdapter.getData().size(); i++) {
                if (i != position) {
                    speedAdapter.getData().get(i).isSelected = false;
                } else {
                    speedAdapter.getData().get(i).isSelected = true;
                }
            }

            speedAdapter.notifyDataSetChanged();
            String replace = speedAdapter.getData().get(position).title.replace("X", "");
            EventBus.getDefault().post(new FloatXfFunctionEvent(8, Float.parseFloat(replace)));
            if (mVideoView != null) {
                mVideoView.setSpeed(Float.parseFloat(replace));
            }

            setSpeedIcon(replace);
        });
        // The picker is rebuilt from speedList on every opening so the selection follows
        // currentSpeedEntity. When canShowSpeed is false the tap is only tracked.
        viewBinding.audioDetailSpeed.setOnClickListener(view -> {
            if (canShowSpeed) {
                speedEntityList.clear();
                for (int i = 0; i < speedList.length; i++) {
                    TrackEntity trackEntity = new TrackEntity();
                    trackEntity.title = speedList[i];
                    if (speedList[i].equals(currentSpeedEntity.title)) {
                        trackEntity.isSelected = true;
                    } else {
                        trackEntity.isSelected = false;
                    }
                    speedEntityList.add(trackEntity);
                }

                speedAdapter.getData().clear();
                speedAdapter.setList(speedEntityList);
                viewBinding.llSpeedDialogShow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_entry_from_bottom));
                viewBinding.llSpeedDialog.setVisibility(View.VISIBLE);
            }
            ClickTracker.trackViewOnClick(view);
        });
        // Both the outer area and the close button hide the picker with the same exit animation.
        viewBinding.llSpeedDialogClose.setOnClickListener(view -> {
            viewBinding.llSpeedDialogShow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_exit_from_top_self));
            viewBinding.llSpeedDialog.setVisibility(View.GONE);
            ClickTracker.trackViewOnClick(view);
        });

        viewBinding.speedDialogClose.setOnClickListener(view -> {
            viewBinding.llSpeedDialogShow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_exit_from_top_self));
            viewBinding.llSpeedDialog.setVisibility(View.GONE);
            ClickTracker.trackViewOnClick(view);
        });

        // The tag is reset on every detail result. The overlay branch below therefore finds
        // "audio_detail_init" and starts the service, unless the screen was opened from album
        // play.
        viewBinding.ivPlay.setTag("audio_detail_init");
        // Without overlay permission playback starts by itself unless the isFromAudioAlbumPlay
        // extra is true, using the same toggle as the play button.
        if (!Settings.canDrawOverlays(activity)) {
            if(getIntent()==null||!getIntent().getBooleanExtra("isFromAudioAlbumPlay",false)) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else if (mVideoView.getCurrentPlayState() == VideoView.STATE_PLAYBACK_COMPLETED) {
                    mVideoView.replay(true);
                } else {
                    mVideoView.start();
                }
            }
        } else {
            if("audio_detail_init".equals(viewBinding.ivPlay.getTag())){
                if(getIntent()==null||!getIntent().getBooleanExtra("isFromAudioAlbumPlay",false)) {
                    Intent intent = new Intent(activity, FloatingXfService.class);
                    intent.putExtra("voiceList", newsItemEntity);
                    intent.putExtra("entity", ClassCastUtils.newsDetailEntity2pbVoiceEntity(entity));
                    activity.startService(intent);
                    isClickPlayBtn = true;
                }
            }else {
                Log.d("AudioDetail", "getDetailResult: -----------55555555555555555------------->");
                EventBus.getDefault().post(new FloatXfFunctionEvent(detailParams.postId, 1));
            }

        }
    }

    /**
     * Matches the decimal text of a speed, for example "1.25" from the float 1.25f or from "1.25X"
     * stripped of its X, to its icon. Text that matches no case leaves the current image and only
     * resets the tint to white.
     */
    void setSpeedIcon(String speed) {
        viewBinding.audioDetailSpeed.setColorFilter(Color.parseColor("#FFFFFF"));
        switch (speed) {
            case "2.0": {
                viewBinding.audioDetailSpeed.setImageResource(R.mipmap.audios_player_speed200);
            }
            break;
            case "1.5": {
                viewBinding.audioDetailSpeed.setImageResource(R.mipmap.audios_player_speed150);
            }
            break;
            case "1.25": {
                viewBinding.audioDetailSpeed.setImageResource(R.mipmap.audios_player_speed125);
            }
            break;
            case "1.0": {
                viewBinding.audioDetailSpeed.setImageResource(R.mipmap.audios_player_speed100);
            }
            break;
            case "0.75": {
                viewBinding.audioDetailSpeed.setImageResource(R.mipmap.audios_player_speed075);
            }
            break;
            case "0.5": {
                viewBinding.audioDetailSpeed.setImageResource(R.mipmap.audios_player_speed050);
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1112) {
            if (!Settings.canDrawOverlays(this)) {
                CustomToastUtils.show(this, "授权失败");
            } else {
                CustomToastUtils.show(this, "授权成功");
                Intent intent = new Intent(activity, FloatingXfService.class);
                intent.putExtra("voiceList", newsItemEntity);
                intent.putExtra("entity", ClassCastUtils.newsDetailEntity2pbVoiceEntity(detailEntity));
                activity.startService(intent);
                isClickPlayBtn = true;
            }
        }
    }

    /**
     * Swings the needle from −1 to 10 degrees in 300 ms around the view's top-right corner and
     * keeps it there, then starts or resumes the disc rotation.
     */
    void startCoverAnimation() {
        Animation operatingAnim = new RotateAnimation(-1F, 10F, Animation.RELATIVE_TO_SELF, 1F, Animation.RELATIVE_TO_SELF, 0F);
        android.view.animation.LinearInterpolator lin = new android.view.animation.LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setDuration(300);
        operatingAnim.setFillAfter(true);
        viewBinding.needle.startAnimation(operatingAnim);
        objectAnimator.start();
    }

    /**
     * Swings the needle back from 10 to −1 degrees and pauses the disc, so a later start continues
     * from the same angle.
     */
    void pauseCoverAnimation() {
        Animation operatingAnim = new RotateAnimation(10F, -1F, Animation.RELATIVE_TO_SELF, 1F, Animation.RELATIVE_TO_SELF, 0F);
        android.view.animation.LinearInterpolator lin = new android.view.animation.LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setDuration(300);
        operatingAnim.setFillAfter(true);
        viewBinding.needle.startAnimation(operatingAnim);
        objectAnimator.pause();
    }

    void stopCoverAnimation() {
        // Acts only when the disc animator has been started or paused, which keeps repeated resets
        // from swinging the needle again. It cancels the rotation, puts the disc back to 0 degrees
        // and moves the needle to −1 degrees within 1 ms.
        if (objectAnimator.isRunning() || objectAnimator.isStarted() || objectAnimator.isPaused()) {
            objectAnimator.cancel();
            viewBinding.rlCover.setRotation(0F);
            Animation operatingAnim = new RotateAnimation(10F, -1F, Animation.RELATIVE_TO_SELF, 1F, Animation.RELATIVE_TO_SELF, 0F);
            android.view.animation.LinearInterpolator lin = new android.view.animation.LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            operatingAnim.setDuration(1);
            operatingAnim.setFillAfter(true);
            viewBinding.needle.startAnimation(operatingAnim);
        }
    }

    private void releaseVideoView() {
        if (mVideoView == null) {
            return;
        }
        mVideoView.release();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mVideoView.getDuration() * seekBar.getProgress() / viewBinding.mVideoProgress.getMax();
        mVideoView.seekTo((int) duration);
        ClickTracker.trackViewOnClick(seekBar);
    }

    @Override
    public void onProgressChanged(SeekBar view, int progress, boolean isFromUser) {
        if (!isFromUser) {
            return;
        }
        long newPosition = mVideoView.getDuration() * progress / viewBinding.mVideoProgress.getMax();
        viewBinding.mCurrTime.setText(PlayerUtils.stringForTime((int) newPosition));
        viewBinding.mVideoProgress.setSongTimeCallBack(new SeekBarAndText.SongTimeCallBack() {
            @Override
            public String getDrawText() {
                return (PlayerUtils.stringForTime((int) newPosition) + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000));
            }
        });
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                Utils.removeViewFormParent(mVideoView);
                viewBinding.ivPlay.setImageResource(R.mipmap.audio_detail_pause);
                break;
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PLAYING:
                viewBinding.ivPlay.setImageResource(R.mipmap.audio_detail_pause);
                startCoverAnimation();
                break;
            case VideoView.STATE_PAUSED:
                viewBinding.ivPlay.setImageResource(R.mipmap.audio_detail_play);
                pauseCoverAnimation();
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                viewBinding.ivPlay.setImageResource(R.mipmap.audio_detail_play);
                viewBinding.mVideoProgress.setProgress(0);
                viewBinding.mVideoProgress.setSecondaryProgress(0);
                viewBinding.mVideoProgress.setSongTimeCallBack(new SeekBarAndText.SongTimeCallBack() {
                    @Override
                    public String getDrawText() {
                        return ("00:00" + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000));
                    }
                });
                stopCoverAnimation();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AudioDetailProgressEvent event) {
        if (event == null) {
            return;
        }
        if (event.postId == null || !event.postId.equals(detailParams.postId)) {
            return;
        }

        int duration = event.duration;
        int position = event.position;
        if (duration > 0) {
            viewBinding.mVideoProgress.setEnabled(true);
            int pos = (int) (1.0 * position / duration * viewBinding.mVideoProgress.getMax());
            viewBinding.mVideoProgress.setProgress(pos);
        } else {
            viewBinding.mVideoProgress.setEnabled(false);
        }
        // The buffered percentage is scaled by 10 onto a 0–1000 range; at 95 percent or more the
        // whole bar is shown as buffered. For example, 40 percent buffered gives secondary
        // progress 400.
        int percent = mVideoView.getBufferedPercentage();
        if (percent >= 95) {
            viewBinding.mVideoProgress.setSecondaryProgress(viewBinding.mVideoProgress.getMax());
        } else {
            viewBinding.mVideoProgress.setSecondaryProgress(percent * 10);
        }
        viewBinding.mTotalTime.setText(PlayerUtils.stringForTime(duration));
        viewBinding.mCurrTime.setText(PlayerUtils.stringForTime(position));
        viewBinding.mVideoProgress.setSongTimeCallBack(new SeekBarAndText.SongTimeCallBack() {
            @Override
            public String getDrawText() {
                return (PlayerUtils.stringForTime(position) + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000));
            }
        });
    }

    @Override
    public void getPbVoiceResult(PbVoiceEntity entity) {

    }

    /**
     * Loads the detail's HTML with the current font size, style and font files, when it has any.
     */
    private void loadHtml() {
        // Callers reach this only with detailEntity set. The $FONT_SIZE placeholder becomes the
        // user's font category before the style and font files are added, and the page loads with
        // no base URL and about:blank as its history entry.
        if (!StringUtils.isEmpty(detailEntity.html)) {
            String html = detailEntity.html.replace("$FONT_SIZE", FontUtils.getFontCategory(activity));
            String webStyleString = WebViewJsManager.getWebViewStyleStr(html, activity);
            String mData = WebViewJsManager.getWebViewSrcFontFileStr(webStyleString);
            webView.loadDataWithBaseURL(null, mData, "text/html", "UTF-8", "about:blank");
        }
    }

    void initLoadEntity() {
        // Renders a loaded detailEntity: the body, the current like and collect state, posters,
        // hot recommendations or a rounded comment block, the comment input's open or closed look,
        // the zeroed progress label, and whether a next post can be opened.
        loadHtml();
        getLikeState(detailEntity);
        getPoster();
        // The top corners are rounded on the recommendations when they are shown, and on the
        // comment block when there are none.
        if (detailEntity.hotContents != null && detailEntity.hotContents.size() > 0) {
            viewBinding.detailHotRecommendView.setVisibility(View.VISIBLE);
            ViewUtils.setBackground(this, viewBinding.detailHotRecommendView, 0, R.color.fiveLevelsBackground, R.color.fiveLevelsBackground,
                    getResources().getDimensionPixelSize(R.dimen.qb_px_6), getResources().getDimensionPixelSize(R.dimen.qb_px_6), 0, 0, 0);
            viewBinding.detailHotRecommendView.bindData(detailEntity.hotContents);
        } else {
            viewBinding.detailHotRecommendView.setVisibility(View.GONE);
            ViewUtils.setBackground(this, viewBinding.rlComment, 0, R.color.fiveLevelsBackground, R.color.fiveLevelsBackground,
                    getResources().getDimensionPixelSize(R.dimen.qb_px_6), getResources().getDimensionPixelSize(R.dimen.qb_px_6), 0, 0, 0);
        }

        // With comments closed, the input shows the closed hint centred, and the emoji, voice and
        // comment block are hidden along with their counts.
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
            viewBinding.tvCommentCount.setText("    ");
            viewBinding.tvCommentNum.setText("");
        }
        totalDuration = detailEntity.payload != null ? (int) detailEntity.payload.length : 0;
        viewBinding.mVideoProgress.setSongTimeCallBack(() -> (PlayerUtils.stringForTime(0) + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000)));
        viewBinding.mVideoProgress.setProgress(1);
        if (detailEntity.nextPubMedia != null && !StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
            viewBinding.titleView2.showNextView();
        } else {
            viewBinding.titleView2.hideNextView();
            // With no next post, the pull-up that opens one is switched off as well as the next
            // button.
            viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void getDetailHtmlResult(int code, NewsDetailEntity entity) {
        if (entity != null) {
            detailEntity = entity;
            initLoadEntity();
            viewBinding.loadingView.setLoadSuccessLayout();
        } else {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
        }
    }

    private void getLikeState(NewsDetailEntity entity) {
        // Sends {"contents":[{"content_type":…, "uid":…}]} to ask whether the current user liked
        // and collected this post. A response code of 0 updates the entity and both icons from the
        // first item of data.contents; failures are ignored.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        JSONObject typeUidObject = new JSONObject();
        typeUidObject.put("content_type", entity.contentType);
        typeUidObject.put("uid", entity.postId);
        jsonArray.add(typeUidObject);

        jsonObject.put("contents", jsonArray);
        // The endpoint depends on whether the post comes from the mp source.
        String url = detailParams.isMp ? "/guzzle/v3/content/related" : "/peony/v3/contents/related";
        CloudBlobRequest.getInstance().postJsonData(url, jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String result) {
                if (JSON.parseObject(result).getIntValue("code") == 0) {
                    JSONArray array = JSON.parseObject(result).getJSONObject("data").getJSONArray("contents");
                    UserRelated userRelated = UserRelated.createUserRelatedFromJson(array.getJSONObject(0));
                    // setLikeStyle and setCollectStyle read detailEntity, which is the same object
                    // as entity on every call from initLoadEntity.
                    entity.isLiked = userRelated.isLike;
                    setLikeStyle();
                    entity.isCollection = userRelated.isCollect;
                    setCollectStyle();
                }
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    /**
     * Shows the like count in both places when it is above zero; otherwise the top label is
     * emptied and the bottom one gets four spaces. Colour and icons follow isLiked.
     */
    private void setLikeStyle() {
        if (detailEntity.likeCount > 0) {
            viewBinding.tvZan.setText("" + detailEntity.likeCount);
            viewBinding.tvBottomLikeCount.setText("" + detailEntity.likeCount);
        } else {
            viewBinding.tvZan.setText("");
            viewBinding.tvBottomLikeCount.setText("    ");
        }
        viewBinding.tvBottomLikeCount.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
        viewBinding.ivLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red : R.mipmap.iv_like_white);
        viewBinding.ivBottomLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red : R.mipmap.iv_like);
    }

    private void setCollectStyle() {
        if (detailEntity.isCollection) {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect_yellow);
        } else {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect);
        }
    }

    @Override
    public void likeResult(boolean result, TaskTip tip) {
        if (result) {
            detailEntity.isLiked = !detailEntity.isLiked;
            if (detailEntity.isLiked) {
                detailEntity.likeCount++;
                MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_LIKE, detailEntity.mp ? detailEntity.mpUserId : AccountUtils.getUserId(activity), detailEntity.postId);
            } else {
                detailEntity.likeCount--;
            }
        }
        setLikeStyle();
        AnimationUtil.scale(viewBinding.ivLikeIcon);
        QuickTrackingHelper.reportDetailsPageClickResultEvent(this, "点赞", detailEntity.isLiked ? "点赞" : "取消点赞", "", detailEntity);
    }

    @Override
    public void collectResult(boolean result, TaskTip tip) {
        if (result) {
            detailEntity.isCollection = !detailEntity.isCollection;
        }
        AnimationUtil.scale(viewBinding.ivCollectIcon);
        setCollectStyle();
    }

    @Override
    public void getCommentListResult(CommentDetailEntity entity) {
        viewBinding.loadingView.setLoadSuccessLayout();
        if (entity == null || entity.comments == null || entity.comments.size() == 0) {
            if (pageNo == 1) {
                viewBinding.commentLoading.setLoadViewStyle(LoadingView.Type.COMMENT);
                viewBinding.commentLoading.setLoadClickListener(type -> startCommentReplyActivity(0));
            }
            return;
        }

        // Every loaded comment gets this post's trackId, or null before the detail loads, so later
        // actions on it can be attributed.
        for (CommentSection commentSection : entity.sections) {
            commentSection.comment.trackId = detailEntity != null ? detailEntity.trackId : null;
        }

        if (pageNo == 1) {
            commentSectionQuickAdapter.setList(entity.sections);
        } else {
            commentSectionQuickAdapter.addData(entity.sections);
        }
        mList.addAll(entity.comments);

        // The header and counts come from the first page's total; later pages leave them alone.
        if (pageNo == 1) {
            if (entity.total == 0) {
                viewBinding.tvComment.setText(getString(R.string.comment));
                viewBinding.tvCommentCount.setText("    ");
            } else {
                viewBinding.commentLoading.setLoadSuccessLayout();
                viewBinding.tvCommentCount.setText(Common.friendlyPv(entity.total));
                viewBinding.tvComment.setText(getString(R.string.comment));
                viewBinding.tvCommentNum.setText("(" + Common.friendlyPv(entity.total) + ")");
            }
            viewBinding.tvComment.getPaint().setFakeBoldText(true);
        }
        pageNo++;
    }

    @Override
    public void getSubCommentListResult(CommentDetailEntity entity, int position) {
        isSubCommentListLoading = false;
        if (entity == null || entity.comments == null || entity.comments.size() == 0) {
            return;
        }
        CommentSection parent = commentSectionQuickAdapter.getItem(position);
        parent.isExpand = true;
        commentSectionQuickAdapter.notifyItemChanged(position);

        for (CommentSection commentSection : entity.sections) {
            commentSection.comment.trackId = detailEntity != null ? detailEntity.trackId : null;
        }
        // The replies go in at position + 1. For example, a comment at 3 with two replies puts
        // them at 4 and 5.
        commentSectionQuickAdapter.addData(position + 1, entity.sections);

        viewBinding.rvComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            // This layout listener removes itself once the pack-up row is found. isPackingUp keeps
            // it from re-showing the pack-up row while rows are being removed below.
            if (!isPackingUp) {
                // The last inserted reply sits at position + sections.size(), which is 5 in the
                // example above. A null view means it is not laid out yet, so the listener stays
                // and tries again on the next pass.
                LinearLayout llPackUp = (LinearLayout) commentSectionQuickAdapter.getViewByPosition(entity.sections.size() + position, R.id.llPackUp);
                if (llPackUp != null) {
                    viewBinding.rvComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    llPackUp.setVisibility(View.VISIBLE);
                    TextView tvPackUp = (TextView) commentSectionQuickAdapter.getViewByPosition(entity.sections.size() + position, R.id.tvPackUp);
                    if (tvPackUp != null) {
                        tvPackUp.setOnClickListener(view -> {
                            isPackingUp = true;
                            llPackUp.setVisibility(View.GONE);
                            parent.isExpand = false;
                            commentSectionQuickAdapter.notifyDataSetChanged();
                            // Removes these replies wherever they are now (rows unfolded above
                            // them since have moved them); one no longer listed is skipped.
                            for (CommentSection section : entity.sections) {
                                commentSectionQuickAdapter.remove(section);
                                commentSectionQuickAdapter.notifyDataSetChanged();
                            }
                            isPackingUp = false;

                            ClickTracker.trackViewOnClick(view);
                        });
                    }
                }
            }
            }
        });
    }

    @Override
    public void likeResult(boolean result, int position, TaskTip tip) {
        if (result) {
            CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
            boolean isLiked = commentSection.comment.star;
            int num = commentSection.comment.starCount;
            if (isLiked) {
                num--;
            } else {
                num++;
            }
            commentSection.comment.star = !isLiked;
            commentSection.comment.starCount = num;
            commentSectionQuickAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void openReplyActivity(int position) {
        // Opens the full reply screen for a row when comments are enabled. Users who are not
        // logged in are sent to login unless anonymous comments are allowed, as read from a new
        // MenuListEntity.
        if (!detailEntity.enableComment) {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
            return;
        }
        MenuListEntity menuListEntity = new MenuListEntity();
        if (!menuListEntity.getCommentAnonymous() && !AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }
        CommentEntity commentEntity = commentSectionQuickAdapter.getItem(position).comment;
        CommentEntity params = createParam(commentEntity);
        Intent intent = new Intent(activity, ReplyCommentNormalActivity.class);
        // A reply to a top-level comment (type 0) is sent as type 1, and a reply to any other
        // comment as type 2.
        if (commentEntity.commentType == 0) {
            params.commentType = 1;
        } else {
            params.commentType = 2;
        }
        intent.putExtra("CommentEntity", params);
        AnimationUtil.setActivityAnimation(activity, intent, 7);
    }

    /**
     * Copies only what a reply needs from the target comment (its gid, alias and user) into a new
     * entity carrying this post's id, trackId and source flag. The caller then sets commentType.
     */
    private CommentEntity createParam(CommentEntity reply) {
        CommentEntity commentEntity = new CommentEntity();
        commentEntity.commentType = 0;
        commentEntity.contentId = detailParams.postId;
        commentEntity.trackId = detailEntity.trackId;
        commentEntity.isMp = detailParams.isMp;
        commentEntity.gid = reply.gid;
        commentEntity.alias = reply.alias;
        commentEntity.user = reply.user;
        return commentEntity;
    }

    private void like(int position) {
        // Asks for the inverse of the row's current star. The comment likeResult updates the row
        // only on success.
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        boolean isStar = !commentSection.comment.star;
        CommentEntity commentEntity = commentSection.comment;
        commentPresenter.like(detailParams.isMp, isStar, commentEntity.gid, detailParams.postId, position);
    }

    private void reply(int position) {
        // The row's entity is tagged with this post's source flag and id and then passed to the
        // dialog. The dialog is skipped while the activity is finishing or destroyed, and allows
        // commenting only when the post enables it.
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        CommentEntity comment = commentSection.comment;
        if (isFinishing() || isDestroyed()) {
            return;
        }
        comment.isMp = detailEntity.mp;
        comment.contentId = detailEntity.postId;
        ReplyDialog dialog = new ReplyDialog(activity, comment);
        dialog.setCanComment(detailEntity.enableComment).show();
    }

    private void getMoreComment(int position) {
        // Fetches replies for the tapped comment, passing its position so the result can be
        // inserted under it. A second tap while a fetch is pending is ignored.
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        CommentEntity comment = commentSection.comment;
        if (isSubCommentListLoading) {
            return;
        }
        isSubCommentListLoading = true;
        commentPresenter.getSubCommentList(detailParams.isMp, detailParams.postId, comment.gid, subPageNo, subPageSize, position);
    }

    /**
     * Opens the full share dialog, including a report option, with the detail entity passed along
     * as well.
     */
    public void share() {
        if (detailEntity == null) {
            return;
        }


        ShareParams shareParams = new ShareParams.Builder()
                .shareUrl(detailEntity.shareLink).desc(detailEntity.brief).style(detailEntity.style.model)
                .publishAt(detailEntity.publishAt).publishAtStr(detailEntity.publishAtStr)
                .contentType(detailEntity.contentType).thumb(detailEntity.shareImageUrl)
                .title(detailEntity.title).id(detailEntity.postId).trackId(detailEntity.trackId)
                .extId(detailEntity.extId).isMp(detailEntity.mp).hasReportBtn(true).build();

        ShareHelper.getInstance(activity).showShareDialog(activity, shareParams, detailEntity);
    }

    /**
     * Opens the share dialog in default-poster mode, built from the same fields without the
     * entity.
     */
    public void sharePoster() {
        if (detailEntity == null) {
            return;
        }
        ShareParams shareParams = new ShareParams.Builder()
                .shareUrl(detailEntity.shareLink).desc(detailEntity.brief).style(detailEntity.style.model)
                .publishAt(detailEntity.publishAt).publishAtStr(detailEntity.publishAtStr)
                .contentType(detailEntity.contentType).thumb(detailEntity.shareImageUrl)
                .title(detailEntity.title).id(detailEntity.postId).trackId(detailEntity.trackId)
                .extId(detailEntity.extId).isMp(detailEntity.mp).hasReportBtn(true).isDefaultPoster(true).build();

        ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
    }

    /**
     * Shares straight to one platform, first checking that the needed app is installed (no check
     * is made for the weibo branch). shareType is set before the call for the later ShareTj
     * report, and the share is recorded in analytics even when the platform string matches no
     * branch.
     */
    private void shareThird(String platform) {
        if (detailEntity == null) {
            return;
        }
        ShareParams shareParams = new ShareParams.Builder()
                .shareUrl(detailEntity.shareLink).desc(detailEntity.brief).style(detailEntity.style.model)
                .publishAt(detailEntity.publishAt).publishAtStr(detailEntity.publishAtStr)
                .contentType(detailEntity.contentType).thumb(detailEntity.shareImageUrl)
                .title(detailEntity.title).id(detailEntity.postId).trackId(detailEntity.trackId)
                .isMp(detailEntity.mp).hasReportBtn(true).build();

        String shareName = "";
        if (SinaWeibo.NAME.equals(platform)) {
            //新浪微博
            shareType = 5;
            Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
            sina.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareSinaWeibo(sina, shareParams);
            shareName = "新浪微博";
        } else if (Wechat.NAME.equals(platform)) {
            if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mm")) {
                CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.wechat_not_installed));
                return;
            }
            //微信好友
            shareType = 3;
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareWechat(wechat, shareParams);
            shareName = "微信朋友";
        } else if (WechatMoments.NAME.equals(platform)) {
            if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mm")) {
                CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.wechat_not_installed));
                return;
            }
            shareType = 4;
            Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
            wechatMoments.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareWechatMoments(wechatMoments, shareParams);
            shareName = "微信朋友圈";
        } else if (QQ.NAME.equals(platform)) {
            if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
                CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.qq_not_installed));
                return;
            }
            shareType = 1;
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            qq.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareQQ(qq, shareParams);
            shareName = "QQ";
        }
        trsTaTj(shareParams.extId, shareParams.shareUrl, shareParams.title, "文章详情页", shareName);
        QuickTrackingHelper.reportDetailsPageClickEvent(this, "转发", detailEntity);
        QuickTrackingHelper.reportDetailsPageClickResultEvent(this, "转发", "转发", shareName, detailEntity);
    }

    /**
     * Logs a share event for a non-empty content id. The name argument carries the platform's
     * display name.
     */
    private void trsTaTj(String id, String shareUrl, String title, String pageType, String selfName) {
        if (StringUtils.isEmpty(id)) {
            return;
        }

        Map<String, Object> params = new TRSExtrasBuilder().outerUrl(shareUrl).objectName(title).objectType("C01").objectID(TextUtils.isEmpty(id) ? "0" : id).selfObjectID(TextUtils.isEmpty(id) ? "0" : id).pageType(pageType).build();
        params.put("se_name", selfName);
        TAController.getRecorder().onEvent("A0022", params);
    }

    /**
     * Completion, error and cancel all lead to ShareTj, so a share attempt is counted whatever its
     * outcome.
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
     * Logs the share and reports it to the server with the shareType set by the last shareThird
     * call.
     */
    private void ShareTj() {
        if (detailParams != null) {
            MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_SHARE, detailParams.isMp ? AccountUtils.getMpUserId(activity) : AccountUtils.getUserId(activity), detailParams.postId);
            ShareRequest.getInstance(activity).share(detailParams.postId, detailEntity.title, 2, shareType, detailParams.isMp);
        }
    }

    /**
     * Opens the comment screen for a new top-level comment, with type picking text, emoji or voice
     * input. It stops when the detail is missing or comments are closed, and sends a user who is
     * not logged in to login unless anonymous comments are allowed.
     */
    private void startCommentReplyActivity(int type) {
        if (detailEntity == null) {
            return;
        }
        if (!detailEntity.enableComment) {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
            return;
        }
        MenuListEntity menuListEntity = new MenuListEntity();
        if (!menuListEntity.getCommentAnonymous() && !AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }

        Intent intent = new Intent(activity, ReplyCommentNormalActivity.class);
        CommentEntity commentEntity = new CommentEntity();
        commentEntity.commentType = 0;
        commentEntity.isMp = detailEntity.mp;
        commentEntity.contentId = detailEntity.postId;
        commentEntity.trackId = detailEntity.trackId;
        commentEntity.type = type;
        intent.putExtra("CommentEntity", commentEntity);
        AnimationUtil.setActivityAnimation(activity, intent, 7);
    }

    /**
     * Asks for this post's posters; addPoster receives them through a method reference.
     */
    private void getPoster() {
        PosterRequest.getInstance(activity).getPoster(2, null, detailParams.postId, this::addPoster);
    }

    /**
     * Replaces any posters shown before, adding each one that insertAd lets through. An empty
     * result keeps the old ones.
     */
    private void addPoster(PosterEntity posterEntity) {
        if (posterEntity == null || posterEntity.detail == null || posterEntity.detail.size() == 0) {
            return;
        }

        viewBinding.llPoster.removeAllViews();
        List<Poster> posterList = posterEntity.detail;
        for (int i = 0; i < posterList.size(); i++) {
            Poster poster = posterList.get(i);
            insertAd(poster);
        }
    }

    /**
     * Adds a poster only when AdHelper.isAdShow allows it for this post and poster id. The view's
     * callback records that pair with AdHelper.saveAd.
     */
    private void insertAd(Poster entity) {
        if (entity == null) {
            return;
        }

        if (!AdHelper.isAdShow(activity, detailParams.postId, entity.posterId)) {
            return;
        }

        View adView = PosterStyle.getPosterView(activity, entity, entity1 -> {
            AdHelper.saveAd(activity, detailParams.postId, entity.posterId);
        });

        viewBinding.llPoster.addView(adView);
    }
}
