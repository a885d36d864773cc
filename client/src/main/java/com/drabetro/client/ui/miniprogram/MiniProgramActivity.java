/*
 * Shows one content item as HTML in a WebView, with a bottom bar for comments, likes, collection,
 * sharing and moving to the next item. The DetailParams in the launching Intent pick the item.
 * afterInitView loads its HTML either from CloudBlobApplication.nDetailEntityMap or through the
 * presenter's getDetailHtml, and always asks getDetail for counts and follow state. The loaded
 * item lives in detailEntity, which the presenter callbacks, the like/collect state request and
 * the click handlers all read, so those handlers return early while it is null. EventBus is
 * registered in initData and unregistered in onDestroy, and it delivers font-recreation and login
 * events on the main thread.
 */
package com.drabetro.client.ui.miniprogram;

import android.content.Intent;
import android.net.http.SslError;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.CommentDetailEntity;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.databinding.ActivityMiniProgramBinding;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.manager.WebViewJsManager;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.ui.article.ManuscriptDetailContract;
import com.drabetro.client.ui.article.ManuscriptDetailPresenter;
import com.drabetro.client.ui.comment.CommentContract;
import com.drabetro.client.ui.comment.CommentDialog;
import com.drabetro.client.ui.comment.CommentPresenter;
import com.drabetro.client.ui.comment.ReplyCommentNormalActivity;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.GuideHelper;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.utils.WebViewSettings;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.webview.BaseWebChromeClient;
import com.drabetro.client.webview.BaseWebViewClient;
import com.drabetro.common.Common;
import com.drabetro.common.FontUtils;
import com.drabetro.common.NightModeUtil;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.config.RecreateEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for two presenters: mPresenter, built by createPresenter, handles detail,
 * like and collect, and commentPresenter, built in initData and bound to the activity lifecycle,
 * handles comments.
 */
public class MiniProgramActivity extends BaseMvpActivity<ActivityMiniProgramBinding, ManuscriptDetailContract.IManuscriptDetailPresenter>
        implements CommentContract.ICommentView, ManuscriptDetailContract.IManuscriptDetailView {
    protected BaseWebChromeClient webChromeClient;
    protected BaseWebViewClient webViewClient;
    protected WebView webView;
    protected WebViewJsManager webViewJsManager;
    /**
     * Null until the cached entry or getDetailHtmlResult supplies it; getDetailResult also
     * replaces it, but only when that result's mp flag is true.
     */
    private NewsDetailEntity detailEntity;
    private DetailParams detailParams;
    /**
     * Sent with the comment list request in getDetailResult; nothing in this class changes pageNo
     * or pageSize, so that request always asks for page 1 with 20 entries.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Filled from the detail result and written to shared preferences under "detail_is_follow" by
     * setFollowStyle.
     */
    private boolean detailIsFollow = false;
    private CommentContract.ICommentPresenter commentPresenter;
    /**
     * Set when collect is tapped while logged out, so that the first successful like/collect state
     * load after login performs the collect; that load clears it, and so does starting login from
     * the comment bar.
     */
    private boolean isCollectBtnClick = false;

    @Override
    protected ManuscriptDetailContract.IManuscriptDetailPresenter createPresenter() {
        return new ManuscriptDetailPresenter(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration must happen before events can reach the two onMessageEvent subscribers;
        // onDestroy removes it again.
        EventBus.getDefault().register(this);
        commentPresenter = new CommentPresenter(activity);
        commentPresenter.attachView(this);
        // Observing the lifecycle lets the comment presenter react to this activity's lifecycle
        // changes.
        getLifecycle().addObserver(commentPresenter);
        Intent intent = getIntent();
        if (intent != null) {
            detailParams = (DetailParams) intent.getSerializableExtra("DetailParams");
        }
        // finish() does not end this method, so the web clients below are still built;
        // afterInitView has its own null check on detailParams.
        if (detailParams == null) {
            finish();
        }
        webChromeClient = new BaseWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };

        webViewClient = new BaseWebViewClient(activity) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
        public void onPageFinished(WebView view, String url) {
            // Re-measures the WebView with unspecified width and height specs, so it sizes itself
            // from the finished content before the base client handles page completion.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            MiniProgramActivity.this.webView.measure(widthMeasureSpec, heightMeasureSpec);
            super.onPageFinished(view, url);
        }
        };

    }

    /**
     * 配置沉浸式状态栏
     */
    @Override
    protected void initStatusBar() {
        // Uses dark status bar icons in day mode and light ones in night mode, and keeps the
        // layout adjusting to the keyboard.
        ImmersionBar.with(this).statusBarDarkFont(!NightModeUtil.isDark(activity))
            .keyboardEnable(true).navigationBarEnable(false).init();
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        if (detailParams == null) {
            return;
        }
        // The chrome and view clients created in initData are attached here, so initData has to
        // run before this method.
        webView = viewBinding.webView;
        webViewJsManager = new WebViewJsManager(activity, webView);
        WebViewSettings.setWebViewSetting(webView);
        // Page scripts reach webViewJsManager under the name "MediaClient".
        webView.addJavascriptInterface(webViewJsManager, "MediaClient");
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // Retrying from the loading view calls getDetail again, not getDetailHtml.
        viewBinding.loadingView.setLoadClickListener(type -> {
            viewBinding.loadingView.setLoadingLayout();
            mPresenter.getDetail(detailParams.isMp, detailParams.postId, detailParams.contentType);
        });
        // A cache hit skips the HTML request and sets detailEntity before the check below, so the
        // Matomo page view is logged here only for cached items; fetched items log it in
        // getDetailHtmlResult.
        if (CloudBlobApplication.nDetailEntityMap.containsKey(detailParams.postId)) {
            detailEntity = CloudBlobApplication.nDetailEntityMap.get(detailParams.postId);
            initLoadEntity();
        } else {
            mPresenter.getDetailHtml(detailParams.isMp, detailParams.postId, detailParams.contentType);
        }

        ViewUtils.setBackground(this, viewBinding.llCommentInput, 0, R.color.sixLevelsBackground,
            R.color.sixLevelsBackground, getResources().getDimensionPixelSize(R.dimen.qb_px_20), 0);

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
        // Pull-to-refresh is off, and pulling up to load more opens the next item instead of
        // loading another page.
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        viewBinding.smartRefreshLayout.setEnableAutoLoadMore(false);
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                openNextActivity();
            }
        });
        // With comments enabled, opens a CommentDialog for the post, using the postId as the
        // fragment tag.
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

            CommentDialog commentDialog = new CommentDialog(detailEntity.postId, detailEntity.trackId, detailEntity.enableComment, detailEntity.mp);
            commentDialog.show(getSupportFragmentManager(), detailEntity.postId);
            ClickTracker.trackViewOnClick(view);
        });
        viewBinding.ivBottomLikeIcon.setOnClickListener(view -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(view);
                return;
            }
            // Requests the opposite of the current liked state; the local flag and count change
            // only in likeResult, once the server reports success.
            mPresenter.like(detailEntity.mp, !detailEntity.isLiked, false, detailParams.postId, detailEntity.trackId,false);
            ClickTracker.trackViewOnClick(view);
        });
        viewBinding.llCollect.setOnClickListener(view -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(view);
                return;
            }
            // A logged-out tap starts login and remembers the intent, so getLikeState can finish
            // the collect after the LoginEvent.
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
        viewBinding.titleView2.setOnNextClickListener(view -> {
            openNextActivity();
            ClickTracker.trackViewOnClick(view);
        });
        viewBinding.llShare.setOnClickListener(view -> {
            share();
            ClickTracker.trackViewOnClick(view);
        });
        if (detailEntity != null) {
            MatomoUtils.getInstance().MatomoTJ(this, MatomoUtils.MATOMO_PV, detailEntity.mpUserId, detailParams.postId);
        }
        // Always requests detail metadata, even when the HTML came from the cache, so the follow
        // state, counts and comments get refreshed.
        mPresenter.getDetail(detailParams.isMp, detailParams.postId, detailParams.contentType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecreateEvent event) {
        // Redraws the stored HTML after a RecreateEvent, so a changed font category takes effect
        // without fetching again.
        if (event == null || detailEntity == null || detailEntity.html == null) {
            return;
        }
        // Same "$FONT_SIZE" substitution and load call as initLoadEntity.
        webView.loadDataWithBaseURL(null, detailEntity.html.replace("$FONT_SIZE", FontUtils.getFontCategory(activity)), "text/html", "UTF-8", "about:blank");
    }

    /**
     * 登录回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (event == null) return;
        // After login, reloading the entity runs getLikeState under the new account, which also
        // resumes a pending collect.
        if (event.isLoggedIn) {
            if (webViewJsManager != null && detailEntity != null) {
                initLoadEntity();
            }
        }
    }

    @Override
    public void getDetailResult(int code, NewsDetailEntity detailEntity) {
        // A null result is ignored and the loading view stays as it is, unlike
        // getDetailHtmlResult, which shows NO_CONTENT.
        if (detailEntity == null) {
            return;
        }
        viewBinding.loadingView.setLoadSuccessLayout();
        // Comparing with true turns the result's follow flag into a primitive before it is saved
        // and the page is notified.
        detailIsFollow = true == detailEntity.isFollow;
        setFollowStyle();
        // The parameter shadows the field; only mp results replace the stored entity and refresh
        // the like bar, while for other results the field keeps what the HTML or cache load set.
        if (detailEntity.mp) {
            this.detailEntity = detailEntity;
            setLikeStyle();
        }
        if (detailEntity.nextPubMedia != null && !StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
            GuideHelper.showDetailNewsGuideDialog(activity);
        }
        // Zero shows four spaces rather than "0", which keeps the space next to the icon without a
        // number.
        if (detailEntity.commentCount == 0) {
            viewBinding.tvCommentCount.setText("    ");
        } else {
            viewBinding.tvCommentCount.setVisibility(View.VISIBLE);
            viewBinding.tvCommentCount.setText(Common.friendlyPv(detailEntity.commentCount));
        }

        // Comment paging uses the launch parameters, not the loaded entity.
        commentPresenter.getCommentList(detailParams.isMp, detailParams.postId, pageNo, pageSize);

    }

    @Override
    public void getDetailHtmlResult(int code, NewsDetailEntity detailEntity) {
        // No entity means nothing to render, so the loading view switches to its empty-content
        // state.
        if (detailEntity == null) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
            return;
        }
        viewBinding.loadingView.setLoadSuccessLayout();
        this.detailEntity = detailEntity;
        initLoadEntity();
        // Page-view and view statistics are logged once the HTML entity is known; the view
        // statistic needs a non-empty trackId.
        if (this.detailEntity != null) {
            MatomoUtils.getInstance().MatomoTJ(this, MatomoUtils.MATOMO_PV, this.detailEntity.mpUserId, this.detailEntity.postId);
        }
        if (this.detailEntity != null && !StringUtils.isEmpty(this.detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, this.detailEntity.trackId);
        }

    }

    /**
     * Needs a non-null detailEntity and webView; called from the cache path in afterInitView, from
     * getDetailHtmlResult and after login.
     */
    void initLoadEntity() {
        // The HTML carries a "$FONT_SIZE" placeholder that is swapped for the user's font
        // category; the base URL is null and the history URL is "about:blank".
        if (!StringUtils.isEmpty(detailEntity.html)) {
            webView.loadDataWithBaseURL(null, detailEntity.html.replace("$FONT_SIZE", FontUtils.getFontCategory(activity)), "text/html", "UTF-8", "about:blank");
        }
        /**
         * 用户喜欢相关状态.
         */
        getLikeState(detailEntity);

        // getDetailResult writes the comment count on its own, so when comments are closed,
        // whichever of the two runs last decides that text.
        if (detailEntity.enableComment) {
            viewBinding.tvSendComment.setHint(R.string.send_comment);
            viewBinding.ivEmojiComment.setVisibility(View.VISIBLE);
            viewBinding.ivVoiceComment.setVisibility(View.VISIBLE);

        } else {
            viewBinding.tvSendComment.setHint(R.string.comment_close);
            viewBinding.tvSendComment.setGravity(Gravity.CENTER);
            viewBinding.ivEmojiComment.setVisibility(View.GONE);
            viewBinding.ivVoiceComment.setVisibility(View.GONE);
            viewBinding.tvCommentCount.setText("    ");

        }
        // The next button and load-more only make sense when a next item with a non-empty postId
        // exists; otherwise both are turned off.
        if (detailEntity.nextPubMedia != null && !StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
            viewBinding.titleView2.showNextView();
        } else {
            viewBinding.titleView2.hideNextView();
            viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * 用户喜欢相关状态.
     */
    private void getLikeState(NewsDetailEntity newsDetailEntity) {
        // Builds a body of the form {"contents":[{"content_type":type,"uid":postId}]}, asking
        // about this single item.
        JSONObject paramsObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject contentObject = new JSONObject();
        contentObject.put("content_type", newsDetailEntity.contentType);
        contentObject.put("uid", newsDetailEntity.postId);
        jsonArray.add(contentObject);
        paramsObject.put("contents", jsonArray);
        // The endpoint is chosen by detailParams.isMp from the launch parameters, not by the
        // entity's mp flag.
        CloudBlobRequest.getInstance().postJsonData(detailParams.isMp ? "/guzzle/v3/content/related" : "/peony/v3/contents/related",
                paramsObject.toJSONString(), String.class, new CmsSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        // Only code 0 is handled; the first entry of data.contents is read because
                        // exactly one content was requested.
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getIntValue("code") == 0) {
                            JSONObject dataObject = JSON.parseObject(s);
                            JSONArray array = dataObject.getJSONObject("data").getJSONArray("contents");
                            JSONObject userRelatedObj = array.getJSONObject(0);
                            UserRelated userRelated = UserRelated.createUserRelatedFromJson(userRelatedObj);

                            /* 用户喜欢相关状态 */
                            newsDetailEntity.isLiked = userRelated.isLike;
                            setLikeStyle();
                            newsDetailEntity.isCollection = userRelated.isCollect;
                            setCollectStyle();

                            // The pending collect is sent only if the item is not yet collected,
                            // so it always asks for collection to be set to true.
                            if (isCollectBtnClick) {
                                isCollectBtnClick = false;
                                if (!newsDetailEntity.isCollection) {
                                    // 执行收藏过程
                                    mPresenter.collect(newsDetailEntity.mp, !newsDetailEntity.isCollection, detailParams.postId, newsDetailEntity.trackId);
                                }
                            }

                        }
                    }

                    // Failures are ignored, and the like and collect icons keep their current
                    // state.
                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * 子类重写，点赞或取消点赞成功的回调
     *
     * @param likeSuccess 服务器是否执行喜欢操作
     * @param taskTip     积分提示数据
     */
    @Override
    public void likeResult(boolean likeSuccess, TaskTip taskTip) {
        // Example: with isLiked false and likeCount 5, a success sets isLiked to true and
        // likeCount to 6, and setLikeStyle shows "6" in the theme colour.
        if (likeSuccess) {
            MatomoUtils.getInstance().MatomoTJ(this, MatomoUtils.MATOMO_LIKE, detailEntity.mpUserId, detailEntity.postId);
            detailEntity.isLiked = !detailEntity.isLiked;
            if (detailEntity.isLiked) {
                detailEntity.likeCount++;
            } else {
                detailEntity.likeCount--;
            }
        }
        // Runs even on failure, redrawing the bar from the unchanged state.
        setLikeStyle();
    }

    @Override
    public void likeResult(boolean likeSuccess, int position, TaskTip taskTip) {

    }

    /**
     * 子类重写，收藏成功的回调
     *
     * @param collectSuccess 是否收藏操作成功
     * @param taskTip        积分提示数据
     */
    @Override
    public void collectResult(boolean collectSuccess, TaskTip taskTip) {
        // The collected flag flips only on success, but the scale animation and icon redraw run in
        // both cases.
        if (collectSuccess) {
            detailEntity.isCollection = !detailEntity.isCollection;
        }
        AnimationUtil.scale(viewBinding.ivCollectIcon);
        setCollectStyle();
    }

    @Override
    public void getCommentListResult(CommentDetailEntity commentDetailEntity) {

    }

    @Override
    public void getSubCommentListResult(CommentDetailEntity commentDetailEntity, int position) {

    }

    @Override
    public void getPbVoiceResult(PbVoiceEntity pbVoiceEntity) {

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

    private void setLikeStyle() {
        // A count of 0 or less shows four spaces instead of a number, as the comment count does.
        if (detailEntity.likeCount > 0) {
            viewBinding.tvBottomLikeCount.setText("" + detailEntity.likeCount);
        } else {
            viewBinding.tvBottomLikeCount.setText("    ");

        }
        // The liked state picks both the text colour and the icon: themeColor with the red icon,
        // or fly_item_tx3 with the plain icon.
        viewBinding.tvBottomLikeCount.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
        viewBinding.ivBottomLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red : R.mipmap.iv_like);
    }

    private void setFollowStyle() {
        // The flag is saved first, then jsGetUserInfo() is run in the page 200 ms later; its
        // return value is ignored.
        SharedPreferencesHelper.getInstance(activity).saveKey("detail_is_follow", detailIsFollow);
        webView.postDelayed(() -> {
            String name = new StringBuilder().append("javascript:jsGetUserInfo()").toString();
            webView.evaluateJavascript(name, value -> {
            });
        }, 200);
    }

    private void setCollectStyle() {
        // Chooses the yellow icon when collected and the plain one otherwise.
        if (detailEntity.isCollection) {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect_yellow);
        } else {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect);
        }
    }

    /*
     * 进行分享
     * */
    public void share() {
        // Every share field comes from detailEntity, and style.model is read directly, so the
        // entity's style must be non-null.
        if (detailEntity == null)
            return;
        ShareParams shareParams = new ShareParams.Builder()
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
        ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
    }

    /**
     * 跳转到下一条内容
     */
    public void openNextActivity() {
        // Missing postId or contentType on the next item counts as the end of the list: a toast is
        // shown and the pending load-more is finished.
        if (detailEntity == null) return;
        if (detailEntity.nextPubMedia == null || detailEntity.nextPubMedia.postId == null ||
                detailEntity.nextPubMedia.contentType == null) {
            CustomToastUtils.showCenterScreen(activity, R.string.have_bottom);
            viewBinding.smartRefreshLayout.finishLoadMore();
            return;
        }
        DetailParams params = new DetailParams();
        params.url = detailEntity.nextPubMedia.url;
        params.postId = detailEntity.nextPubMedia.postId;
        params.isMp = detailEntity.mp;
        // "eqxiu" is passed on as "h5"; any other content type is passed through unchanged.
        params.contentType = "eqxiu".equals(detailEntity.nextPubMedia.contentType) ? "h5" : detailEntity.nextPubMedia.contentType;
        // Marks the next item as read by storing postId + "isRed" and posting a ReadEvent, so
        // other screens can update.
        SharedPreferencesHelper.getInstance(activity).saveKey(params.postId + "isRed", true);
        EventBus.getDefault().post(new ReadEvent(params.postId));
        // Audio albums get cposition -1 before the detail screen starts.
        if ("audio_album".equals(params.contentType)) {
            params.cposition = -1;
        }
        // Starts the next detail screen with a custom exit animation and closes this one, so
        // moving ahead does not stack screens.
        ActivityUtils.startDetailActivity(activity, new Intent(), params);
        overridePendingTransition(0, R.anim.slide_top_go_gone);
        finish();
    }

    /**
     * 评论回复页面
     *
     * @param type 0评论 1表情 2语音评论
     */
    private void startCommentReplyActivity(int type) {
        // Same guards as the comment icon: nothing happens without an entity, and a toast appears
        // when comments are closed.
        if (detailEntity == null) {
            return;
        }
        if (!detailEntity.enableComment) {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
            return;
        }
        // Login is required unless getCommentAnonymous on a new MenuListEntity returns true.
        if (!new MenuListEntity().getCommentAnonymous() && !AccountUtils.isLogin(activity)) {
            // Clearing the flag keeps this login from also triggering the collect that
            // getLikeState would resume.
            isCollectBtnClick = false;
            OneClickLoginHelper.login(activity);
            return;
        }
        Intent intent = new Intent(activity, ReplyCommentNormalActivity.class);
        CommentEntity commentEntity = new CommentEntity();
        // commentType 0 marks a comment on the content itself; type carries which bar button
        // opened the editor.
        commentEntity.commentType = 0;
        commentEntity.isMp = detailEntity.mp;
        commentEntity.contentId = detailEntity.postId;
        commentEntity.trackId = detailEntity.trackId;
        commentEntity.type = type;
        intent.putExtra("CommentEntity", commentEntity);
        // The editor is launched through AnimationUtil with animation code 7 instead of
        // startActivity.
        AnimationUtil.setActivityAnimation(activity, intent, 7);
    }

}
