/*
 * Shows one article's detail page: the article HTML in a WebView with a script bridge, like and
 * collect controls, a comment list with expandable replies, poster ads, hot recommendations,
 * sharing, voice playback and a jump to the next article. Content arrives in two steps through the
 * detail presenter: getDetailHtml, or a cached entity, supplies detailEntity and drives
 * initLoadEntity, while getDetail adds follow state and starts the first comment page through the
 * comment presenter. Almost every handler reads the shared detailEntity, so most entry points
 * return early while it is still null. Lifecycle callbacks also run a reading timer and send
 * reading-duration and page statistics.
 */
package com.drabetro.client.ui.article;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.drabetro.client.config.AppData;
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
import com.drabetro.client.data.model.PayLoad;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.data.model.PosterEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.databinding.ActivityArticleDetailBinding;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.event.invoker.JsSdkFontSizeChangeEntity;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.manager.WebViewJsManager;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.post.PosterStyle;
import com.drabetro.client.ui.card.floatvideo.FloatingXfService;
import com.drabetro.client.ui.comment.CommentContract;
import com.drabetro.client.ui.comment.CommentDialog;
import com.drabetro.client.ui.comment.CommentPresenter;
import com.drabetro.client.ui.comment.CommentSectionQuickAdapter;
import com.drabetro.client.ui.comment.ReplyCommentNormalActivity;
import com.drabetro.client.ui.comment.ReplyDialog;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.GuideHelper;
import com.drabetro.client.utils.Helper.QuickTrackingHelper;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.utils.WebViewSettings;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.webview.BaseWebChromeClient;
import com.drabetro.client.webview.BaseWebViewClient;
import com.drabetro.common.Common;
import com.drabetro.common.FontUtils;
import com.drabetro.common.NightModeUtil;
import com.drabetro.common.ScreenUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.common.ThirdApplicationUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.config.RecreateEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.QtTrackAgent;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.calbedor.ta.TAController;
import com.calbedor.ta.entity.TRSExtrasBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for two presenters: mPresenter, from createPresenter, handles detail, like,
 * collect and voice requests, while commentPresenter, built in initData, handles the comment list,
 * reply lists and comment likes.
 */
public class ManuscriptDetailActivity extends BaseMvpActivity<ActivityArticleDetailBinding, ManuscriptDetailContract.IManuscriptDetailPresenter>
        implements CommentContract.ICommentView, ManuscriptDetailContract.IManuscriptDetailView {
    /**
     * Start of the current visible period in milliseconds; onResume resets it, so readStatistics
     * measures only the time since the last resume.
     */
    private long currentTime = System.currentTimeMillis();
    private NewsDetailEntity detailEntity;
    protected WebViewJsManager webViewJsManager;
    protected WebView webView;
    protected BaseWebChromeClient webChromeClient;
    protected BaseWebViewClient webViewClient;
    private CommentContract.ICommentPresenter commentPresenter;
    private CommentSectionQuickAdapter commentSectionQuickAdapter;
    private List<CommentEntity> mList = new ArrayList<>();
    /**
     * Set before a reply-list request and cleared when its result arrives, so further taps on the
     * more-replies row are ignored while a request is pending.
     */
    private boolean isSubCommentListLoading;
    /**
     * Next top-level comment page to request. It starts at 1, and getCommentListResult increments
     * it after each result it processes; its value decides whether the list is replaced or
     * appended.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Nothing in this class changes the reply page values, so every more-replies request asks for
     * page 1 with up to 100 replies.
     */
    private int subPageNo = 1;
    private int subPageSize = 100;
    private DetailParams detailParams;
    /**
     * Follow flag from getDetail; setFollowStyle copies it into shared preferences under
     * "detail_is_follow".
     */
    private boolean detailIsFollow = false;
    /**
     * Set when collect is tapped while logged out. After login, getLikeState sees it and sends the
     * pending collect, and it is cleared once the user is logged in. The comment entry points set
     * it false, so a login started from them never triggers a collect.
     */
    private boolean isCollectBtnClick = false;
    /**
     * True only while the pack-up click handler is removing reply rows, so the layout listener in
     * getSubCommentListResult does nothing during that removal.
     */
    private boolean isPackingUp = false;
    private NewsItemEntity newsItemEntity;
    private PbVoiceEntity currPbVoiceEntity;
    /**
     * Reading-timer base. elapsedTime survives pauses, and onResume subtracts it from the new
     * start so that paused time is not counted.
     */
    private long startTime;
    private long elapsedTime;
    private Handler handler;
    private Runnable runnable;
    /**
     * Stops the timer runnable from updating elapsedTime or rescheduling itself while the activity
     * is paused.
     */
    private boolean isPaused = false;
    /**
     * Makes the reading-task report fire at most once per activity instance, even across several
     * resumes.
     */
    private boolean hasTriggered = false;
    private OrientationEventListener orientationEventListener;
    /**
     * Read by the orientation listener to decide whether to force an orientation; it is saved and
     * restored with the instance state.
     */
    private boolean isFullScreen = false;
    private int originalOrientation;
    /**
     * True when the article's mournStyle equals 1; like controls then use grey colours and mourn
     * icons instead of the theme colour.
     */
    private boolean detailMourn = false;

    @Override
    protected ManuscriptDetailContract.IManuscriptDetailPresenter createPresenter() {
        // The presenter is built with the activity reference kept by the base class.
        return new ManuscriptDetailPresenter(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (event == null) {
            return;
        }
        if (event.isLoggedIn && webViewJsManager != null && detailEntity != null) {
            initLoadEntity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecreateEvent event) {
        if (event == null) {
            return;
        }
        JsSdkFontSizeChangeEntity entity = new JsSdkFontSizeChangeEntity();
        entity.callback(webView, "onFontsizeChange", FontUtils.getFontCategoryJson(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentTime = System.currentTimeMillis();
        TAController.getRecorder().onPageStart(this.getClass().getSimpleName());
        isPaused = false;
        // Example: 12000 ms read before the pause gives startTime = now - 12000, so the next tick
        // continues counting from 12 s instead of 0.
        startTime = System.currentTimeMillis() - elapsedTime;
        // If the report already fired, the runnable removes itself on its first run, because
        // elapsedTime is already past the threshold.
        handler.post(runnable);
        QuickTrackingHelper.trackDetailsPageEvent(activity,true,detailEntity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        readStatistics();
        TRSExtrasBuilder trsExtrasBuilder = new TRSExtrasBuilder()
                .pageType("文章详情页")
                .eventName("文章详情页")
                .selfObjectID(detailEntity == null ? "0" : detailEntity.extId)
                .objectName(detailEntity == null ? "" : detailEntity.title)
                .objectType("C01")
                .objectID(detailEntity == null ? "0" : detailEntity.extId)
                .outerUrl(detailEntity == null ? "" : detailEntity.shareLink);
        // The builder's map is extended with fixed se_ codes and the article id before it is
        // handed to onPageEnd.
        Map<String, Object> map = trsExtrasBuilder.build();
        map.put("se_code", "A0010");
        map.put("se_name", "阅读文章");
        map.put("se_ot", "C01");
        map.put("se_pt", "文章详情页");
        map.put("se_oid", detailEntity == null ? "0" : detailEntity.extId);
        map.put("se_soid", detailEntity == null ? "0" : detailEntity.extId);
        TAController.getRecorder().onPageEnd(this.getClass().getSimpleName(), map);
        // isPaused is set before the callback is removed, so a tick that is already queued on the
        // main thread does nothing.
        isPaused = true;
        handler.removeCallbacks(runnable);
        QuickTrackingHelper.trackDetailsPageEvent(activity,false,detailEntity);
    }

    /**
     * Reports the seconds since the last resume and how far down the article the user has seen, as
     * a fraction capped at 1. Nothing is sent without a detail or a trackId.
     */
    private void readStatistics() {
        if (null == detailEntity) {
            return;
        }
        // Integer division truncates to whole seconds: 5900 ms is reported as 5.
        long time = (System.currentTimeMillis() - currentTime) / 1000;
        // Lowest visible content position: scroll offset plus screen height, minus the bottom menu
        // and title bar heights. Example: scrollY 800, screen 2000, menu 150 and title 150 give
        // 2500.
        float scroll = viewBinding.scrollView.getScrollY() + ScreenUtils.getScreenHeight(this) - viewBinding.llBottomMenu.getHeight() - viewBinding.titleView2.getHeight();
        // Divided by llBottom's top position: with llBottom at y 5000, 2500 gives 0.5. Values
        // above 1 mean the reader went past that point and are sent as 1.
        float document = scroll / viewBinding.llBottom.getY();//上下滑动
        if (!StringUtils.isEmpty(detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJReadDurationAndPercent(activity, detailEntity.trackId, time, document > 1 ? 1 : document);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }

        if (webView != null) {
            webView.loadUrl("about:blank");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the full-screen flag and the recorded orientation across recreation;
        // onRestoreInstanceState reads the same two keys back.
        super.onSaveInstanceState(outState);
        outState.putBoolean("isFullScreen", isFullScreen);
        outState.putInt("originalOrientation", originalOrientation);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isFullScreen = savedInstanceState.getBoolean("isFullScreen");
        originalOrientation = savedInstanceState.getInt("originalOrientation");
    }

    @Override
    protected void initData() {
        super.initData();

        QtTrackAgent.skipMe(this, null);
        // Registration has to happen before any login or recreate event can reach the two
        // onMessageEvent handlers; onDestroy unregisters.
        EventBus.getDefault().register(this);
        commentPresenter = new CommentPresenter(activity);
        commentPresenter.attachView(ManuscriptDetailActivity.this);
        getLifecycle().addObserver(commentPresenter);

        //获取传过来的参数
        Intent intent = getIntent();
        if (intent != null) {
            // DetailParams identifies the post through postId, isMp and contentType.
            // newsItemEntity is only forwarded to the voice service as its "voiceList" extra.
            detailParams = (DetailParams) intent.getSerializableExtra("DetailParams");
            newsItemEntity = (NewsItemEntity) intent.getSerializableExtra("newsItemEntity");
        }

        // finish only schedules closing, so the rest of initData still runs; afterInitView repeats
        // the null check and returns early.
        if (detailParams == null) {
            finish();
        }

        // Acts only while isFullScreen is true; the angle is in degrees as reported by
        // OrientationEventListener.
        orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (isFullScreen) {
                    // 315–44 and 135–224 request landscape; 45–134 and 225–314 request portrait.
                    // Example: 100 falls in the second group and requests portrait. The unknown
                    // value -1 matches neither group, so nothing changes.
                    if (orientation >= 315 || orientation < 45 || (orientation >= 135 && orientation < 225)) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else if (orientation >= 45 && orientation < 135 || orientation >= 225 && orientation < 315) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            }
        };

        // This anonymous client keeps its own originalOrientation, separate from the activity
        // field, holding the requested orientation saved when a custom view appears.
        webChromeClient = new BaseWebChromeClient(this) {
            private View customView;
            private WebChromeClient.CustomViewCallback customViewCallback;
            private int originalSystemUiVisibility;
            private int originalOrientation;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At full progress the font category is re-sent to the page, and both loading
                // overlays are hidden.
                if (newProgress >= 100) {
                    JsSdkFontSizeChangeEntity fontSizeChangeEntity = new JsSdkFontSizeChangeEntity();
                    fontSizeChangeEntity.callback(webView, "onFontsizeChange", FontUtils.getFontCategoryJson(activity));
                    viewBinding.webLoadingView.setLoadSuccessLayout();
                    viewBinding.webLoadView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // Only one custom view is shown at a time: a second request is dismissed
                // immediately through its own callback.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                customView = view;
                customViewCallback = callback;
                // System UI flags and the requested orientation are saved first, so
                // onHideCustomView can restore exactly what was there before.
                originalSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
                originalOrientation = activity.getRequestedOrientation();

                // Sensor orientation lets the device rotation decide while the page's full-screen
                // view is shown.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                activity.getWindow().getDecorView().setBackgroundColor(Color.BLACK);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                activity.getWindow().getDecorView().setLayoutParams(new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        PixelFormat.TRANSLUCENT));

                // The custom view is laid over the activity's content frame at full size, not
                // inside the WebView.
                FrameLayout content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                content.addView(customView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));

                // The listener is enabled only when the device can report orientation;
                // onHideCustomView disables it again.
                if (orientationEventListener.canDetectOrientation()) {
                    orientationEventListener.enable();
                }
            }

            @Override
            public void onHideCustomView() {
                // Hide calls with nothing shown are ignored, so the restore steps never run twice.
                if (customView == null) {
                    return;
                }

                activity.getWindow().getDecorView().setSystemUiVisibility(originalSystemUiVisibility);
                activity.setRequestedOrientation(originalOrientation);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

                FrameLayout content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                content.removeView(customView);
                // customView is cleared before the callback runs, so a later show request is
                // accepted again.
                customView = null;
                customViewCallback.onCustomViewHidden();
                orientationEventListener.disable();
            }
        };

        webViewClient = new BaseWebViewClient(activity) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                viewBinding.webLoadingView.setLoadSuccessLayout();
                viewBinding.webLoadView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // SSL errors hide the overlays as well; the call to super decides how the handler
                // answers the error.
                super.onReceivedSslError(view, handler, error);
                viewBinding.webLoadingView.setLoadSuccessLayout();
                viewBinding.webLoadView.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Measures with UNSPECIFIED specs on both axes, so the WebView takes its
                // unconstrained content size before the base client finishes the page.
                int width = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int height = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                webView.measure(width, height);
                super.onPageFinished(view, url);
            }
        };
    }

    @Override
    protected void initStatusBar() {
        // Dark status-bar text in day mode and light text in night mode; keyboardEnable lets the
        // bar adjust when the soft keyboard opens.
        ImmersionBar.with(this)
                .statusBarDarkFont(!NightModeUtil.isDark(activity))
                .keyboardEnable(true)
                .navigationBarEnable(false)
                .init();
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        if (detailParams == null) {
            return;
        }
        webView = viewBinding.webView;
        //JS对象
        webViewJsManager = new WebViewJsManager(activity, webView);
        WebViewSettings.setWebViewSetting(webView);
        // Text zoom is fixed at 100 percent; the user's font size reaches the page through the
        // $FONT_SIZE placeholder and the onFontsizeChange callback instead.
        webView.getSettings().setTextZoom(100);

        //JS对象注入
        webView.addJavascriptInterface(webViewJsManager, "MediaClient");
        webView.setWebViewClient(webViewClient);
        //获取屏幕方向
        originalOrientation = getResources().getConfiguration().orientation;
        //设置WebChromeClient 监听进度条和 全屏等
        webView.setWebChromeClient(webChromeClient);
        viewBinding.loadingView.setLoadClickListener(type -> {
            //重新读取接口
            viewBinding.loadingView.setLoadingLayout();
            mPresenter.getDetail(detailParams.isMp, detailParams.postId, detailParams.contentType);
        });

        // On a cache hit, mourn colours are applied right away, before initLoadEntity renders the
        // entity.
        if (CloudBlobApplication.nDetailEntityMap.containsKey(detailParams.postId)) {
            detailEntity = CloudBlobApplication.nDetailEntityMap.get(detailParams.postId);
            detailMourn = 1 == detailEntity.mournStyle;
            if(true == detailMourn) {
                // When liked, both like texts are grey and both icons are the red mourn icon;
                // otherwise they use fly_item_tx3 and the plain mourn icon. getDetailHtmlResult
                // repeats the same pattern.
                viewBinding.tvZan.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.color_747474 : R.color.fly_item_tx3));
                viewBinding.tvBottomLikeCount.setTextColor(ContextCompat.getColor(this, !detailEntity.isLiked ? R.color.fly_item_tx3 : R.color.color_747474));
                viewBinding.ivLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red_mourn : R.mipmap.iv_like_mourn);
                viewBinding.ivBottomLikeIcon.setImageResource(!detailEntity.isLiked ? R.mipmap.iv_like_mourn : R.mipmap.iv_like_red_mourn);
            }
            initLoadEntity();
        } else {
            mPresenter.getDetailHtml(detailParams.isMp, detailParams.postId, detailParams.contentType);
        }

        //评论
        commentSectionQuickAdapter = new CommentSectionQuickAdapter(R.layout.comment_header_item, R.layout.comment_item, new ArrayList<>());
        viewBinding.rvComment.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.rvComment.setAdapter(commentSectionQuickAdapter);
        //长按回复
        commentSectionQuickAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            reply(position);
            return true;
        });
        commentSectionQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks are dispatched by child view id: the more-replies row, the like area and the
            // reply text each take their own path.
            int viewId = view.getId();
            if (viewId == R.id.llMoreComment) {//查看更多回复
                getMoreComment(position);
            } else if (viewId == R.id.rlLike) {
                like(position);
            } else if (viewId == R.id.tvReply) {
                openReplyActivity(position);
            }
        });

        ViewUtils.setBackground(this, viewBinding.llCommentInput, 0,
                R.color.sixLevelsBackground, R.color.sixLevelsBackground,
                getResources().getDimensionPixelSize(R.dimen.qb_px_20), 0);

        // The input bar, the emoji icon and the voice icon open the reply screen in modes 0, 1 and
        // 2.
        viewBinding.llCommentInput.setOnClickListener(view ->{
            startCommentReplyActivity(0);
            ClickTracker.trackViewOnClick(view);
        });
        viewBinding.ivEmojiComment.setOnClickListener(view ->{
            startCommentReplyActivity(1);
            ClickTracker.trackViewOnClick(view);
        });

        viewBinding.ivVoiceComment.setOnClickListener(view ->{
            startCommentReplyActivity(2);
            ClickTracker.trackViewOnClick(view);
        });

        //上拉打开下一篇
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        viewBinding.smartRefreshLayout.setEnableAutoLoadMore(false);
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(layout -> {
            openNextActivity();
        });

        viewBinding.ivCommentIcon.setOnClickListener(view ->{
            // With comments disabled a toast is shown; otherwise scrollToEnd opens the comment
            // dialog.
            if (detailEntity != null && !detailEntity.enableComment) {
                CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
                ClickTracker.trackViewOnClick(view);
                return;
            }
            scrollToEnd();
            ClickTracker.trackViewOnClick(view);
        });

        ViewUtils.setBackground(activity, viewBinding.llLike, 1,
                R.color.quaternaryGapLineD3D3D3, R.color.fiveLevelsBackground, 24);

        viewBinding.llLike.setOnClickListener(view -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(view);
                return;
            }
            // Both like buttons send the opposite of isLiked; the UI changes only when likeResult
            // reports the outcome.
            mPresenter.like(detailEntity.mp, !detailEntity.isLiked, false, detailParams.postId, detailEntity.trackId, detailMourn);
            QuickTrackingHelper.reportDetailsPageClickEvent(this,"点赞",detailEntity);
            ClickTracker.trackViewOnClick(view);
        });

        viewBinding.ivBottomLikeIcon.setOnClickListener(view -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(view);
                return;
            }
            QuickTrackingHelper.reportDetailsPageClickEvent(this,"点赞",detailEntity);
            mPresenter.like(detailEntity.mp, !detailEntity.isLiked, false, detailParams.postId, detailEntity.trackId, detailMourn);
            ClickTracker.trackViewOnClick(view);
        });

        //点击收藏
        viewBinding.llCollect.setOnClickListener(view -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(view);
                return;
            }
            // A logged-out tap flags isCollectBtnClick and starts login, so the collect is sent
            // after login from getLikeState.
            if (!AccountUtils.isLogin(activity)) {
                isCollectBtnClick = true;
                OneClickLoginHelper.login(activity);
                ClickTracker.trackViewOnClick(view);
                return;
            }
            mPresenter.collect(detailEntity.mp, !detailEntity.isCollection, detailParams.postId, detailEntity.trackId);
            ClickTracker.trackViewOnClick(view);
        });

        viewBinding.titleView2.setOnMoreBtnClickListener(view -> {
            share();
            ClickTracker.trackViewOnClick(view);
        });

        viewBinding.titleView2.setOnVoiceClickListener(view -> {
            mPresenter.getPbVoice(detailParams.isMp, detailParams.postId);
            ClickTracker.trackViewOnClick(view);
        });

        viewBinding.titleView2.setOnNextClickListener(view -> {
            openNextActivity();
            ClickTracker.trackViewOnClick(view);
        });

        viewBinding.llShare.setOnClickListener(view -> {
            share();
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
        viewBinding.ivShareQQ.setOnClickListener(view -> {
            shareThird(QQ.NAME);
            ClickTracker.trackViewOnClick(view);
        });
        viewBinding.ivShareWeibo.setOnClickListener(view -> {
            shareThird(SinaWeibo.NAME);
            ClickTracker.trackViewOnClick(view);
        });
        viewBinding.ivSharePoster.setOnClickListener(view -> {
            sharePoster();
            ClickTracker.trackViewOnClick(view);
        });

        // detailEntity is non-null here only on a cache hit; otherwise the page view is recorded
        // later in getDetailHtmlResult.
        if (detailEntity != null) {
            MatomoUtils.getInstance().MatomoTJ(this, MatomoUtils.MATOMO_PV, detailEntity.mpUserId, detailParams.postId);
        }

        // Always requested in addition to the HTML, because its result carries follow state and
        // triggers the first comment page.
        mPresenter.getDetail(detailParams.isMp, detailParams.postId, detailParams.contentType);

        startTime = System.currentTimeMillis();
        handler = new Handler(Looper.getMainLooper());
        // Polls every 100 ms until elapsed reading time reaches the task rule in seconds. Example:
        // a rule of 30 sends the report once elapsedTime reaches 30000 ms, after which the
        // runnable stops posting itself.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (!isPaused) {
                    elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime >= AppData.getTaskRuleRead(activity) * 1000) {
                        if (!hasTriggered) {
                            DetailRequest.getInstance(activity).videoStatistics(false,
                                    AppData.getTaskRuleRead(activity), detailParams.postId, null);
                            hasTriggered = true;
                        }
                        handler.removeCallbacks(this);
                    } else {
                        handler.postDelayed(this, 100);
                    }
                }
            }
        };
        handler.post(runnable);

    }

    /**
     * Opens the comment dialog for this post, tagged with the postId; no scrolling happens here.
     */
    private void scrollToEnd() {
        if (detailEntity == null) {
            return;
        }
        CommentDialog commentDialog = new CommentDialog(detailEntity.postId, detailEntity.trackId, detailEntity.enableComment, detailParams.isMp);
        commentDialog.show(getSupportFragmentManager(), detailEntity.postId);
    }

    @Override
    public void getPbVoiceResult(PbVoiceEntity entity) {
        if (entity == null || entity.content == null || detailEntity == null) {
            return;
        }
        entity.mp = detailParams.isMp;
        entity.postId = detailParams.postId;
        entity.contentType = detailEntity.contentType;
        entity.brief = detailEntity.brief;
        entity.summary = detailEntity.summary;
        entity.readCount = detailEntity.readCount;
        entity.publishAt = detailEntity.publishAt;
        entity.style = detailEntity.style;
        entity.source = detailEntity.sourceAlias;
        //设置语音payload数据
        if ("article".equals(detailEntity.contentType) && detailEntity.tTsAudio != null && !StringUtils.isEmpty(detailEntity.tTsAudio.url)) {
            PayLoad payLoad = new PayLoad();
            payLoad.url = detailEntity.tTsAudio.url;
            payLoad.length = detailEntity.tTsAudio.duration;
            entity.payload = payLoad;
        } else {
            entity.payload = detailEntity.payload;
        }
        // Kept so that onActivityResult can start the service once the permission screen returns.
        currPbVoiceEntity = entity;
        if (!Settings.canDrawOverlays(activity)) {
            CustomToastUtils.show(this, getString(R.string.currently_not_authorized_please_authorize));
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            // Request code 1112 ties the permission result back to onActivityResult.
            activity.startActivityForResult(intent, 1112);
        } else {
            Intent voiceIntent = new Intent(activity, FloatingXfService.class);
            voiceIntent.putExtra("voiceList", newsItemEntity);
            voiceIntent.putExtra("entity", entity);
            activity.startService(voiceIntent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The service starts only if overlay permission is granted on return; otherwise a failure
        // toast is shown and playback is dropped.
        if (requestCode == 1112) {
            if (!Settings.canDrawOverlays(this)) {
                CustomToastUtils.show(this, "授权失败");
            } else {
                CustomToastUtils.show(this, "授权成功");
                Intent voiceIntent = new Intent(activity, FloatingXfService.class);
                voiceIntent.putExtra("voiceList", newsItemEntity);
                voiceIntent.putExtra("entity", currPbVoiceEntity);
                activity.startService(voiceIntent);
            }
        }

    }

    @Override
    public void getDetailResult(int id, NewsDetailEntity newsDetailEntity) {
        if (newsDetailEntity == null) {
            return;
        }
        viewBinding.loadingView.setLoadSuccessLayout();
        if (newsDetailEntity != null) {
            if (!StringUtils.isEmpty(newsDetailEntity.trackId)) {
                StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, newsDetailEntity.trackId);
            }
        }
        //获取是否关注
        detailIsFollow = true == newsDetailEntity.isFollow;
        setFollowStyle();

        if (newsDetailEntity.mp) {
            this.detailEntity = newsDetailEntity;
            //点赞样式
            setLikeStyle();
        }

        if (newsDetailEntity.nextPubMedia != null && !StringUtils.isEmpty(newsDetailEntity.nextPubMedia.postId)) {
            // The next-article guide dialog is shown only when a next post with an id exists.
            GuideHelper.showDetailNewsGuideDialog(activity);
        }
        commentPresenter.getCommentList(detailParams.isMp, detailParams.postId, pageNo, pageSize);
    }

    /**
     * Renders detailEntity: loads the HTML, fetches like and collect state, ads and hot items, and
     * sets comment availability and the next-article control. It needs a non-null detailEntity and
     * webView.
     */
    void initLoadEntity() {
        if (!StringUtils.isEmpty(detailEntity.html)) {
            // The $FONT_SIZE placeholder is replaced with the user's font category before the
            // style and font-file wrappers are added.
            String htmlData = WebViewJsManager.getWebViewStyleStr(detailEntity.html.replace("$FONT_SIZE",
                    FontUtils.getFontCategory(activity)), activity);
            String str = WebViewJsManager.getWebViewSrcFontFileStr(htmlData);
            // The HTML is loaded with a null base URL and about:blank as the history URL.
            webView.loadDataWithBaseURL(null, str, "text/html", "UTF-8", "about:blank");
        }

        //用户关注、点赞、收藏
        getLikeState(detailEntity);

        //广告
        getPoster();

        //热点资讯
        if (detailEntity.hotContents == null || detailEntity.hotContents.size() == 0) {
            // A null or empty hot list hides the recommendation view.
            viewBinding.detailHotRecommendView.setVisibility(View.GONE);
        } else {
            //设置显示
            viewBinding.detailHotRecommendView.bindData(detailEntity.hotContents);
            viewBinding.detailHotRecommendView.setVisibility(View.VISIBLE);
        }
        if (detailEntity.enableComment) {
            viewBinding.tvSendComment.setHint(R.string.send_comment);
            viewBinding.ivEmojiComment.setVisibility(View.VISIBLE);
            viewBinding.ivVoiceComment.setVisibility(View.VISIBLE);
            viewBinding.rlComment.setVisibility(View.VISIBLE);
        } else {
            // With comments closed, the hint shows the closed message, the emoji and voice icons
            // and the comment section are hidden, and the counts are blanked.
            viewBinding.tvSendComment.setHint(R.string.comment_close);
            viewBinding.tvSendComment.setGravity(Gravity.CENTER);
            viewBinding.ivEmojiComment.setVisibility(View.GONE);
            viewBinding.ivVoiceComment.setVisibility(View.GONE);
            viewBinding.rlComment.setVisibility(View.GONE);
            viewBinding.tvCommentCount.setText("    ");
            viewBinding.tvCommentNum.setText("");
        }

        //下一篇
        if (detailEntity.nextPubMedia != null && !StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
            viewBinding.titleView2.showNextView();
        } else {
            // With no next post, the title control is hidden and pull-up is disabled, so
            // openNextActivity cannot be reached by dragging.
            viewBinding.titleView2.hideNextView();
            viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Posts {"contents":[{"content_type","uid"}]} to one of two related-content paths chosen by
     * isMp. When code is 0, it reads data.contents[0] and updates the like and collect flags on
     * the given entity and in the UI. Failures are ignored.
     */
    private void getLikeState(NewsDetailEntity newsDetailEntity) {
        JSONObject obj = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject contents = new JSONObject();
        contents.put("content_type", newsDetailEntity.contentType);
        contents.put("uid", newsDetailEntity.postId);
        array.add(contents);
        obj.put("contents", array);
        CloudBlobRequest.getInstance().postJsonData(detailParams.isMp ? "/guzzle/v3/content/related" : "/peony/v3/contents/related", obj.toJSONString(), String.class, new CmsSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String string) {
                        if (JSON.parseObject(string).getIntValue("code") == 0) {
                            UserRelated userRelated = UserRelated.createUserRelatedFromJson(JSON.parseObject(string).getJSONObject("data").getJSONArray("contents").getJSONObject(0));
                            newsDetailEntity.isLiked = userRelated.isLike;
                            setLikeStyle();
                            newsDetailEntity.isCollection = userRelated.isCollect;
                            setCollectStyle();
                            // Completes a collect requested before login, only when the post is
                            // not already collected.
                            if (isCollectBtnClick && !newsDetailEntity.isCollection) {
                                mPresenter.collect(newsDetailEntity.mp, !newsDetailEntity.isCollection, detailParams.postId, newsDetailEntity.trackId);
                            }
                            // The flag is cleared only while logged in; if the user is still
                            // logged out, it stays set for a later login.
                            if (AccountUtils.isLogin(activity)) {
                                isCollectBtnClick = false;
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code) {

                    }
                }
        );
    }

    @Override
    public void getDetailHtmlResult(int id, NewsDetailEntity newsDetailEntity) {
        if (newsDetailEntity == null) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
            return;
        }

        viewBinding.loadingView.setLoadSuccessLayout();
        detailEntity = newsDetailEntity;
        detailMourn = 1 == detailEntity.mournStyle;
        if(true == detailMourn) {
            viewBinding.tvZan.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.color_747474 : R.color.fly_item_tx3));
            viewBinding.tvBottomLikeCount.setTextColor(ContextCompat.getColor(this, !detailEntity.isLiked ? R.color.fly_item_tx3 : R.color.color_747474));
            viewBinding.ivLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red_mourn : R.mipmap.iv_like_mourn);
            viewBinding.ivBottomLikeIcon.setImageResource(!detailEntity.isLiked ? R.mipmap.iv_like_mourn : R.mipmap.iv_like_red_mourn);
        }
        initLoadEntity();
        //统计
        if (detailEntity != null) {
            MatomoUtils.getInstance().MatomoTJ(this, MatomoUtils.MATOMO_PV, detailEntity.mpUserId, detailEntity.postId);
        }
        //获取是否关注、点赞、收藏
        getLikeState(detailEntity);
    }

    //新闻详情点赞UI
    private void setLikeStyle() {
        //是否显示 点赞
        if (!detailEntity.enableLike) {
            viewBinding.llLike.setVisibility(View.GONE);
            viewBinding.llBottomLike.setVisibility(View.GONE);
        } else {
            viewBinding.llLike.setVisibility(View.VISIBLE);
            viewBinding.llBottomLike.setVisibility(View.VISIBLE);
        }

        //是否有赞数
        if (detailEntity.likeCount > 0) {
            viewBinding.tvZan.setText(detailEntity.likeCount + "");
            viewBinding.tvBottomLikeCount.setText(detailEntity.likeCount + "");
        } else {
            viewBinding.tvZan.setText("");
            viewBinding.tvBottomLikeCount.setText("    ");
        }
        if(true == detailMourn) {
            viewBinding.tvZan.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.color_747474 : R.color.fly_item_tx3));
            viewBinding.tvBottomLikeCount.setTextColor(ContextCompat.getColor(this,
                    detailEntity.isLiked ? R.color.color_747474 : R.color.fly_item_tx3));

            viewBinding.ivLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red_mourn : R.mipmap.iv_like_mourn);
            viewBinding.ivBottomLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red_mourn : R.mipmap.iv_like_mourn);
        } else {
            viewBinding.tvZan.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
            viewBinding.tvBottomLikeCount.setTextColor(ContextCompat.getColor(this,
                    detailEntity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));

            viewBinding.ivLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red : R.mipmap.iv_like);
            viewBinding.ivBottomLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red : R.mipmap.iv_like);
        }
    }

    /**
     * Saves the follow flag to preferences, then after 200 ms calls the page's jsGetUserInfo; the
     * returned value is ignored. It needs webView to be set.
     */
    private void setFollowStyle() {
        SharedPreferencesHelper.getInstance(activity).saveKey("detail_is_follow", detailIsFollow);
        webView.postDelayed(() -> {
            String js = "javascript:jsGetUserInfo()";
            webView.evaluateJavascript(js, value -> {
            });
        }, 200);
    }

    private void setCollectStyle() {
        // A yellow icon marks a collected post; collectResult and getLikeState both redraw through
        // here.
        if (detailEntity.isCollection) {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect_yellow);
        } else {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect);
        }
    }

    @Override
    public void likeResult(boolean isOk, TaskTip taskTip) {
        if (isOk) {
            MatomoUtils.getInstance().MatomoTJ(ManuscriptDetailActivity.this, MatomoUtils.MATOMO_LIKE, detailEntity.mpUserId, detailEntity.postId);
            detailEntity.isLiked = !detailEntity.isLiked;
            if (detailEntity.isLiked) {
                detailEntity.likeCount = detailEntity.likeCount + 1;
            } else {
                detailEntity.likeCount = detailEntity.likeCount - 1;
            }
        }
        setLikeStyle();
        AnimationUtil.scale(viewBinding.ivLikeIcon);
        QuickTrackingHelper.reportDetailsPageClickResultEvent(ManuscriptDetailActivity.this,"点赞",detailEntity.isLiked ? "点赞" : "取消点赞","",detailEntity);
    }

    @Override
    public void collectResult(boolean isOk, TaskTip taskTip) {
        if (isOk) {
            detailEntity.isCollection = !detailEntity.isCollection;
        }
        AnimationUtil.scale(viewBinding.ivCollectIcon);
        setCollectStyle();
    }

    //打开回复
    private void openReplyActivity(int position) {
        if (!detailEntity.enableComment) {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
            return;
        }
        if (!new MenuListEntity().getCommentAnonymous() && !AccountUtils.isLogin(activity)) {
            isCollectBtnClick = false;
            OneClickLoginHelper.login(activity);
            return;
        }

        //点击回复
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        CommentEntity commentEntity = commentSection.comment;
        CommentEntity param = createParam(commentEntity);
        Intent intent = new Intent(activity, ReplyCommentNormalActivity.class);
        //commentType : 0视频；1下级评论；2当前根评论；
        int typeThree = 2;
        if (commentEntity.commentType == 0) {
            typeThree = 1;
        }
        param.commentType = typeThree;
        intent.putExtra("CommentEntity", param);
        AnimationUtil.setActivityAnimation(activity, intent, 7);

    }

    /**
     * Copies the article's ids and the parent comment's gid, alias and user; the commentType of 0
     * set here is overwritten by openReplyActivity.
     */
    private CommentEntity createParam(CommentEntity entity) {
        CommentEntity param = new CommentEntity();
        //0视频；1下级评论；2当前根评论；
        param.commentType = 0;
        //视频id
        param.contentId = detailEntity.postId;
        param.trackId = detailEntity.trackId;
        param.isMp = detailEntity.mp;
        //父级id
        param.gid = entity.gid;
        //父级昵称
        param.alias = entity.alias;
        //父级用户信息
        param.user = entity.user;
        return param;
    }

    //点赞
    private void like(int position) {
        //点击点赞
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        boolean isLiked = commentSection.comment.star;
        isLiked = !isLiked;
        commentPresenter.like(detailParams.isMp, isLiked, commentSection.comment.gid, detailParams.postId, position);
    }

    //回复评论
    private void reply(int position) {
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        CommentEntity commentEntity = commentSection.comment;
        if (isFinishing() || isDestroyed()) {
            return;
        }
        commentEntity.isMp = detailEntity.mp;
        commentEntity.contentId = detailEntity.postId;
        new ReplyDialog(activity, commentEntity).setCanComment(detailEntity.enableComment).show();
    }

    //获取更多回复
    private void getMoreComment(int position) {
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        CommentEntity commentEntity = commentSection.comment;
        if (isSubCommentListLoading){
            return;
        }
        isSubCommentListLoading = true;
        commentPresenter.getSubCommentList(detailParams.isMp, detailParams.postId, commentEntity.gid, subPageNo, subPageSize, position);
    }

    @Override
    public void getCommentListResult(CommentDetailEntity commentDetailEntity) {
        if (commentDetailEntity == null || commentDetailEntity.comments == null || commentDetailEntity.comments.size() == 0) {
            if (pageNo == 1) {
                viewBinding.commentLoading.setLoadViewStyle(LoadingView.Type.COMMENT);
                viewBinding.commentLoading.setLoadClickListener(type -> startCommentReplyActivity(0));
                return;
            }
        }

        for (CommentSection commentSection : commentDetailEntity.sections) {
            CommentEntity commentEntity = commentSection.comment;
            commentEntity.trackId = detailEntity == null ? "" : detailEntity.trackId == null ? "" : detailEntity.trackId;
        }

        if (pageNo == 1) {
            commentSectionQuickAdapter.setList(commentDetailEntity.sections);
            // A total of 0 leaves the count blank; otherwise the total is formatted with
            // friendlyPv in both count views.
            if (commentDetailEntity.total == 0) {
                viewBinding.tvComment.setText(getString(R.string.comment));
                viewBinding.tvCommentCount.setText("    ");
            } else {
                viewBinding.commentLoading.setLoadSuccessLayout();
                viewBinding.tvCommentCount.setText(Common.friendlyPv(commentDetailEntity.total));
                viewBinding.tvComment.setText(getString(R.string.comment));
                viewBinding.tvCommentNum.setText("(" + Common.friendlyPv(commentDetailEntity.total) + ")");
            }
            viewBinding.tvComment.getPaint().setFakeBoldText(true);
        } else {
            commentSectionQuickAdapter.addData(commentDetailEntity.sections);
        }
        pageNo++;
    }

    @Override
    public void getSubCommentListResult(CommentDetailEntity commentDetailEntity, int position) {
        isSubCommentListLoading = false;
        if (commentDetailEntity == null || commentDetailEntity.comments == null || commentDetailEntity.comments.size() == 0) {
            return;
        }
        //更新下当前
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        commentSection.isExpand = true;
        commentSectionQuickAdapter.notifyItemChanged(position);
        for (CommentSection subSection : commentDetailEntity.sections) {
            CommentEntity commentEntity = subSection.comment;
            commentEntity.trackId = detailEntity.trackId;
        }
        commentSectionQuickAdapter.addData(position + 1, commentDetailEntity.sections);
        // The listener removes itself once the pack-up row has been found.
        // isPackingUp stops it from showing the pack-up row again while a collapse is removing
        // rows.
        viewBinding.rvComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isPackingUp){
                    // Index of the last inserted row is position plus the reply count. Example: a
                    // parent at 3 with 4 replies fills rows 4–7, so row 7 is used.
                    LinearLayout linearLayout = (LinearLayout) commentSectionQuickAdapter.getViewByPosition(commentDetailEntity.sections.size() + position, R.id.llPackUp);
                    if (linearLayout != null) {
                        viewBinding.rvComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        linearLayout.setVisibility(View.VISIBLE);
                        TextView textView = (TextView) commentSectionQuickAdapter.getViewByPosition(commentDetailEntity.sections.size() + position, R.id.tvPackUp);
                        if (textView != null) {
                            textView.setOnClickListener(view -> {
                                isPackingUp = true;
                                linearLayout.setVisibility(View.GONE);
                                commentSection.isExpand = false;
                                commentSectionQuickAdapter.notifyDataSetChanged();
                                // Removes the inserted replies wherever they are now (rows
                                // unfolded above them since have moved them); one no longer
                                // listed is skipped.
                                for (CommentSection subSection : commentDetailEntity.sections) {
                                    commentSectionQuickAdapter.remove(subSection);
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
    public void likeResult(boolean isOk, int position, TaskTip taskTip) {
        if (isOk) {
            CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
            boolean isLiked = commentSection.comment.star;
            int likeSum = commentSection.comment.starCount;
            if (isLiked) {
                likeSum--;
            } else {
                likeSum++;
            }
            commentSection.comment.star = !isLiked;
            commentSection.comment.starCount = likeSum;
            commentSectionQuickAdapter.notifyItemChanged(position);

        }
    }

    /**
     * Platform code last chosen in shareThird (1, 3, 4 or 5), sent with the share report.
     */
    private int shareType;
    /**
     * Complete, error and cancel all report the share through ShareTj.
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
     * Records a share with the mp or normal user id, then reports it with fixed type 2 and the
     * current shareType.
     */
    private void ShareTj() {
        if (detailParams != null) {
            MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_SHARE, detailParams.isMp ? AccountUtils.getMpUserId(activity) : AccountUtils.getUserId(activity), detailParams.postId);
            ShareRequest.getInstance(activity).share(detailParams.postId, detailEntity.title,
                    2, shareType, detailParams.isMp);
        }
    }

    /**
     * 点击分享按钮
     */
    public void share() {
        if (detailEntity == null) {
            return;
        }
        ShareParams shareParams = new ShareParams.Builder().shareUrl(detailEntity.shareLink).
                desc(detailEntity.brief).style(detailEntity.style.model).publishAt(detailEntity.publishAt)
                .publishAtStr(detailEntity.publishAtStr).contentType(detailEntity.contentType).thumb(detailEntity.shareImageUrl)
                .title(detailEntity.title).id(detailEntity.postId).trackId(detailEntity.trackId).extId(detailEntity.extId)
                .isMp(detailEntity.mp)
                .hasReportBtn(true).build();
        ShareHelper.getInstance(activity).showShareDialog(activity, shareParams, detailEntity);
    }

    /**
     * 点击下一篇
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
        // This local detailParams shadows the field, so the current page's params stay unchanged.
        DetailParams detailParams = new DetailParams();
        detailParams.url = detailEntity.nextPubMedia.url;
        detailParams.postId = detailEntity.nextPubMedia.postId;
        detailParams.isMp = detailEntity.mp;
        // Next posts of type eqxiu are opened as h5.
        if ("eqxiu".equals(detailEntity.nextPubMedia.contentType)) {
            detailParams.contentType = "h5";
        } else {
            detailParams.contentType = detailEntity.nextPubMedia.contentType;
        }
        // The postId + "isRed" preference marks the next post read, and a ReadEvent lets other
        // screens update.
        SharedPreferencesHelper.getInstance(activity).saveKey(detailParams.postId + "isRed", true);
        EventBus.getDefault().post(new ReadEvent(detailParams.postId));

        if ("audio_album".equals(detailParams.contentType)) {
            detailParams.cposition = -1;
        }

        ActivityUtils.startDetailActivity(activity, new Intent(), detailParams);
        // A custom exit animation is set, then this page is finished, so it is removed once the
        // next detail opens.
        overridePendingTransition(0, R.anim.slide_top_go_gone);

        finish();
    }

    /**
     * Uses the same share parameters as share plus isDefaultPoster, without passing the entity.
     */
    public void sharePoster() {
        if (detailEntity == null) {
            return;
        }
        ShareParams shareParams = new ShareParams.Builder().shareUrl(detailEntity.shareLink).
                desc(detailEntity.brief).style(detailEntity.style.model).publishAt(detailEntity.publishAt)
                .publishAtStr(detailEntity.publishAtStr).contentType(detailEntity.contentType).thumb(detailEntity.shareImageUrl)
                .title(detailEntity.title).id(detailEntity.postId).trackId(detailEntity.trackId).extId(detailEntity.extId)
                .isMp(detailEntity.mp)
                .hasReportBtn(true).isDefaultPoster(true).build();
        ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
    }


    /**
     * Shares to one platform, setting shareType 5, 3, 4 or 1 for the Weibo, Wechat, moments and QQ
     * names. An unmatched name shares nothing, but tracking still runs with an empty channel.
     */
    private void shareThird(String shareName) {
        if (detailEntity == null) {
            return;
        }
        String shareChannelType = "";
        ShareParams shareParams = new ShareParams.Builder().shareUrl(detailEntity.shareLink).
                desc(detailEntity.brief).style(detailEntity.style.model).publishAt(detailEntity.publishAt)
                .publishAtStr(detailEntity.publishAtStr).contentType(detailEntity.contentType).thumb(detailEntity.shareImageUrl)
                .title(detailEntity.title).id(detailEntity.postId).trackId(detailEntity.trackId)
                .isMp(detailEntity.mp)
                .hasReportBtn(true).build();
        if (SinaWeibo.NAME.equals(shareName)) {
            shareType = 5;
            shareChannelType = "新浪微博";
            Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
            platform.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareSinaWeibo(platform, shareParams);
        } else if (Wechat.NAME.equals(shareName)) {
            // The two Wechat paths and the QQ path check the client's package name first and stop
            // with a toast when it is not installed.
            if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mm")) {
                CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.wechat_not_installed));
                return;
            }
            shareType = 3;
            shareChannelType = "微信朋友";
            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
            platform.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareWechat(platform, shareParams);
        } else if (WechatMoments.NAME.equals(shareName)) {
            if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mm")) {
                CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.wechat_not_installed));
                return;
            }
            shareType = 4;
            shareChannelType = "微信朋友圈";
            Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
            platform.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareWechatMoments(platform, shareParams);
        } else if (QQ.NAME.equals(shareName)) {
            if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
                CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.qq_not_installed));
                return;
            }
            shareType = 1;
            shareChannelType = "QQ";
            Platform platform = ShareSDK.getPlatform(QQ.NAME);
            platform.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareQQ(platform, shareParams);
        }
        trsTaTj(shareParams.extId, shareParams.shareUrl, shareParams.title, "文章详情页", shareChannelType);
        QuickTrackingHelper.reportDetailsPageClickEvent(this,"转发",detailEntity);
        QuickTrackingHelper.reportDetailsPageClickResultEvent(this,"转发","转发",shareChannelType,detailEntity);
    }

    /**
     * Nothing is sent without an extId; otherwise it sends event A0022 with the channel as
     * se_name.
     */
    private void trsTaTj(String extId, String shareLink, String shareTitle, String pageType, String eventName) {
        if (com.drabetro.common.StringUtils.isEmpty(extId)) {
            return;
        }
        //分享统计
        Map<String, Object> trsMap = new TRSExtrasBuilder()
                .outerUrl(shareLink)
                .objectName(shareTitle)
                .objectType("C01")
                .objectID(TextUtils.isEmpty(extId) ? "0" : extId)
                .selfObjectID(TextUtils.isEmpty(extId) ? "0" : extId)
                .pageType(pageType).build();
        trsMap.put("se_name", eventName);
        TAController.getRecorder().onEvent("A0022", trsMap);
    }

    /**
     * 0=> 键盘
     * 1=> 表情
     * 2=> 语音
     */
    private void startCommentReplyActivity(int type) {
        if (detailEntity == null) {
            return;
        }
        if (!detailEntity.enableComment) {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
            return;
        }
        if (!new MenuListEntity().getCommentAnonymous() && !AccountUtils.isLogin(activity)) {
            isCollectBtnClick = false;
            OneClickLoginHelper.login(activity);
            return;
        }
        Intent intent = new Intent(activity, ReplyCommentNormalActivity.class);
        CommentEntity params = new CommentEntity();
        params.commentType = 0;
        params.isMp = detailEntity.mp;
        params.contentId = detailEntity.postId;
        params.trackId = detailEntity.trackId;
        params.type = type;
        intent.putExtra("CommentEntity", params);
        AnimationUtil.setActivityAnimation(activity, intent, 7);
    }

    /**
     * Requests posters for this post with fixed type 2 and hands the result to addPoster.
     */
    private void getPoster() {
        PosterRequest.getInstance(activity).getPoster(2, null, detailParams.postId,
                (PosterEntity entity) -> addPoster(entity));
    }

    /**
     * An empty result leaves existing posters; otherwise old ones are cleared before the new set
     * is added.
     */
    private void addPoster(PosterEntity entity) {
        if (entity == null || entity.detail == null || entity.detail.size() == 0) {
            return;
        }
        viewBinding.llPoster.removeAllViews();
        List<Poster> detail = entity.detail;
        for (int i = 0; i < detail.size(); i++) {
            insertAd(detail.get(i));
        }
    }

    /**
     * Adds a poster only when AdHelper.isAdShow allows it for this post; the listener given to the
     * poster view records it with AdHelper.saveAd.
     */
    private void insertAd(Poster poster) {
        if (poster == null) {
            return;
        }
        if (AdHelper.isAdShow(activity, detailParams.postId, poster.posterId)) {
            viewBinding.llPoster.addView(PosterStyle.getPosterView(activity, poster,
                    v -> AdHelper.saveAd(activity, detailParams.postId, poster.posterId)));
        }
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
}
