/*
 * Loads a link page into a CustomWebView. When the content has a usable post id, it also fetches
 * the article detail, which drives the title bar, the floating capsule buttons, a bottom bar
 * (comment, like, collect, share) and a move to the next article. The detailEntity field is the
 * state everything shares: it stays null until the getDetail callback parses a successful
 * response, and click handlers, lifecycle reports and openNextActivity all read it, returning
 * early or using defaults while it is null. EventBus messages arrive on the main thread: a login
 * event reloads the page, and JS permission and QR events answer the page through the callback
 * saved from the last permission request. Permission results come back through EasyPermissions,
 * onActivityResult or the location launcher, and each either answers the page or starts location.
 * currentTime is reset in every onResume and used by onPause and onDestroy to measure whole
 * seconds on screen.
 */
package com.drabetro.client.ui.link;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.databinding.ActivityLinkBinding;
import com.drabetro.client.event.JsPermissionEvent;
import com.drabetro.client.event.JsSdkQrCodeEntity;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.event.invoker.JsSdkGetPermissions;
import com.drabetro.client.event.invoker.JsSdkOpenScanCode;
import com.drabetro.client.manager.ActivityStackManager;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.ui.comment.CommentDialog;
import com.drabetro.client.ui.comment.ReplyCommentNormalActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.GuideHelper;
import com.drabetro.client.utils.Helper.LocationHelper;
import com.drabetro.client.utils.Helper.QuickTrackingHelper;
import com.drabetro.client.utils.PermissionDescDialogUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.webview.CustomWebView;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.QtTrackAgent;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.calbedor.ta.TAController;
import com.calbedor.ta.entity.TRSExtrasBuilder;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class LinkActivity extends BaseLinkActivity<ActivityLinkBinding> implements
        EasyPermissions.PermissionCallbacks {
    /**
     * Parsed article detail; null until getDetail gets a response with code 0, and replaced by
     * each later successful getDetail call.
     */
    private NewsDetailEntity detailEntity;
    /**
     * Type of the last permission the page asked for ("camera" or "storage"); onActivityResult
     * uses it to decide which permission to recheck.
     */
    private String jsPermissionType;
    /**
     * Name of the page callback from the last JsPermissionEvent; a second request overwrites it
     * before the first is answered, so every later grant or denial goes to the newest callback.
     */
    private String jsCallBack;

    /**
     * Single-permission launcher for fine location; afterInitView launches it for cloud_form
     * pages, so it must already have been assigned by initWebView.
     */
    private ActivityResultLauncher<String> launcher;
    /**
     * Start of the current visible period in milliseconds; onPause and onDestroy divide the
     * elapsed time by 1000, so 95,400 ms counts as 95 seconds.
     */
    private long currentTime = System.currentTimeMillis();

    @Override
    protected void initData() {
        super.initData();
        QtTrackAgent.skipMe(this, null);
    }

    @Override
    protected void initWebView() {
        // The WebView is built in code and added to webViewFrame, so onDestroy can detach it from
        // the frame before destroying it.
        webView = new CustomWebView(this);
        viewBinding.webViewFrame.addView(webView);

        // Grant starts location updates; a denial posts the location_deny toast on the main looper
        // 500 ms later instead of showing it at once.
        launcher =
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), success -> {
                    if (success) {
                        LocationHelper.getInstance().startLocation();
                    } else {
                        new Handler(getMainLooper()).postDelayed(
                                () -> CustomToastUtils.show(activity, R.string.location_deny), 500);
                    }
                });
    }

    @Override
    protected void setTitle(String title) {
        // Saves the title and refreshes the bar, which only changes for cloud_form pages.
        this.title = title;
        setTopTitle();
    }

    private void setTopTitle() {
        // Only cloud_form pages take a title here; when the given title is empty, the WebView's
        // own document title is used.
        if ("cloud_form".equals(contentType) && null != webView) {
            viewBinding.titleView.setTitle(!TextUtils.isEmpty(title) ? title : webView.getTitle());
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (null == event) {
            return;
        }
        if (event.isLoggedIn && null != webViewJsManager) {
            // 易企秀页面需要先获取code，code拼接到链接上
            if ("eqxiu".equals(linkType)) {
                // The response is read as raw JSON, and only code 0 counts as success, with the
                // code itself in "data".
                CloudBlobRequest.getInstance().getData("/peony/v1/eqxiu/temporary/auth/code", new Params(), String.class,
                        new CmsSubscriber<String>(activity) {
                            @Override
                            public void onSuccess(String jsonStr) {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(jsonStr);
                                    if (0 == jsonObject.getIntValue("code")) {
                                        // If linkUrl is empty even on success, nothing is loaded
                                        // at all.
                                        if (!StringUtils.isEmpty(linkUrl)) {
                                            if (linkUrl.contains("?")) {
                                                linkUrl = linkUrl + "&code=" + jsonObject.getString("data");
                                            } else {
                                                linkUrl = linkUrl + "?code=" + jsonObject.getString("data");
                                            }
                                            Log.d("xjs", "onSuccess: linkUrl+linkUrl--------------->" + linkUrl);
                                            if (null != webView) {
                                                webView.loadUrl(linkUrl);
                                            }
                                        }
                                    } else {
                                        // A non-zero code, a parse exception and a request failure
                                        // all still load the unchanged URL, so the page appears
                                        // without a code.
                                        if (null != webView) {
                                            webView.loadUrl(linkUrl);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (null != webView) {
                                        webView.loadUrl(linkUrl);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                if (null != webView) {
                                    webView.loadUrl(linkUrl);
                                }
                            }
                        });
            } else {
                if (null != webView) {
                    webView.loadUrl(linkUrl);
                }
            }
        } else {
            if (null != webView) {
                webView.loadUrl(linkUrl);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsPermissionEvent event) {
        if (null == event) {
            return;
        }
        jsPermissionType = event.type;
        jsCallBack = event.callback;
        if ("camera".equals(jsPermissionType)) {
            // 有相机权限
            if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
                new JsSdkGetPermissions().backPermissions(webView, jsCallBack);
            } else {
                String permissionDestr = activity.getString(R.string.txt_permission_camera);
                // The description dialog stays up while the system prompt is open;
                // onRequestPermissionsResult closes it.
                PermissionDescDialogUtils.getInstance().showPermissionDescDialog(activity, permissionDestr);
                // 没有相机权限
                EasyPermissions.requestPermissions(activity,
                        activity.getString(R.string.camera_permission), 1001, Manifest.permission.CAMERA);
            }
        } else if ("storage".equals(jsPermissionType)) {
            if (EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new JsSdkGetPermissions().backPermissions(webView, jsCallBack);
            } else {
                String permissionDestr = activity.getString(R.string.txt_permission_storage);
                PermissionDescDialogUtils.getInstance().showPermissionDescDialog(activity, permissionDestr);
                // 没有存储权限
                EasyPermissions.requestPermissions(activity,
                        activity.getString(R.string.read_write_permission), 1002,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsSdkQrCodeEntity event) {
        if (null == event) {
            return;
        }
        // Passes the scan result on to the page callback named in the event.
        new JsSdkOpenScanCode().openScanCodeCallback(webView, event.getCallback(), event.getResult());
    }


    @Override
    protected void afterInitView() {
        super.afterInitView();
        // matches() needs the whole string to be one character in U+4E00–U+9FA5. A postId made of
        // only one such character is treated as unusable, while two such characters or an ASCII id
        // like 12345 pass.
        final Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        viewBinding.titleView.setOnBackBtnClickListener(v -> {
            // The back arrow steps back through the WebView's history before it closes the screen.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            ClickTracker.trackViewOnClick(v);
        });
        // 如果是通过FragmentLink页面点击进行跳转，title显示关闭按钮
        if (isFromLinkFragmentJump) {
            viewBinding.titleView.getCloseWebView().setVisibility(View.VISIBLE);
        }
        if (hideTitle) {
            viewBinding.titleView.setVisibility(View.GONE);
        }
        // Ad pages and sp_topic pages lose the title bar. The refresh layout is pushed down by the
        // status-bar height so content does not slide under it, and the capsule back button takes
        // the title bar's place.
        if (!StringUtils.isEmpty(adID) || StringUtils.isEqual(contentType, "sp_topic")) {
            viewBinding.titleView.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) viewBinding.smartRefreshLayout.getLayoutParams()).topMargin = StatusBarHelper
                    .getStatusBarHeight(activity);
            viewBinding.capsuleBack.setVisibility(View.VISIBLE);
        }
        if (isAI) {
            viewBinding.titleView.setVisibility(View.GONE);
        }
        viewBinding.capsuleBack.setOnClickListener(v -> {
            // The load is stopped before finishing, so the page does not keep loading while the
            // screen closes.
            webView.stopLoading();
            finish();
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.capsuleMore.setOnClickListener(v -> {
            share(detailEntity);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.capsuleNext.setOnClickListener(v -> {
            openNextActivity();
            ClickTracker.trackViewOnClick(v);
        });
        ImageView moreView = viewBinding.titleView.getMoreView();
        // politicalDetail pages go full screen with light status-bar icons, keep room for the
        // keyboard, and hide both the more button and the title bar.
        if (!TextUtils.isEmpty(linkType) && "form".equals(linkType)) {
            moreView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(linkType) && "politicalDetail".equals(linkType)) {
            ImmersionBar.with(this).statusBarDarkFont(false).fullScreen(true).keyboardEnable(true).navigationBarEnable(false).init();
            moreView.setVisibility(View.GONE);
            viewBinding.titleView.setVisibility(View.GONE);
        }
        moreView.setOnClickListener(v -> {
            share(detailEntity);
            ClickTracker.trackViewOnClick(v);
        });
        // A valid postId later sets the more button visible again in this method, so hideMore only
        // holds when there is no detail to share.
        if (hideMore) {
            moreView.setVisibility(View.GONE);
        }
        // Each location update asks the JS manager to refresh user info for the page, so pages
        // that read location get the new fix.
        LocationHelper.getInstance().setOnLocationChangedListener(aMapLocation -> webViewJsManager.getUserInfo());
        if ("cloud_form".equals(contentType)) {
            // 有定位权限
            if (EasyPermissions.hasPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                LocationHelper.getInstance().startLocation();
            } else {
                launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }
        // The rounded input box and the bottom bar only appear for link or h5 pages with a usable
        // postId. Other content types always hide the bar, and link or h5 pages without a postId
        // keep the layout's default.
        if ("link".equals(contentType) || "h5".equals(contentType)) {
            if (!StringUtils.isEmpty(postId) && !p.matcher(postId).matches()) {
                viewBinding.llBottomBar.setVisibility(View.VISIBLE);
                ViewUtils.setBackground(
                        this,
                        viewBinding.llCommentInput,
                        0,
                        R.color.sixLevelsBackground,
                        R.color.sixLevelsBackground,
                        getResources().getDimensionPixelSize(R.dimen.qb_px_20),
                        0
                );
            }
        } else {
            viewBinding.llBottomBar.setVisibility(View.GONE);
        }
        // Pull-to-refresh is off; the pull-up load-more gesture is used only to open the next
        // article.
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        viewBinding.smartRefreshLayout.setEnableAutoLoadMore(false);
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(
                refreshLayout -> openNextActivity()
        );
        // With unCanNext set, both the title bar's next button and the pull-up gesture are turned
        // off.
        if (true == unCanNext) {
            viewBinding.titleView.hideNextView();
            viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        } else {
            viewBinding.titleView.getNextView().setOnClickListener(v -> {
                openNextActivity();
                ClickTracker.trackViewOnClick(v);
            });
            viewBinding.smartRefreshLayout.setEnableLoadMore(true);
        }
        // A usable postId shows the share button and starts the detail request. Without one, there
        // is nothing to share or to step to next, so both are turned off.
        if (!StringUtils.isEmpty(postId) && !p.matcher(postId).matches()) {
            moreView.setVisibility(View.VISIBLE);
            getDetail(postId, contentType);
        } else {
            // 不支持分享
            moreView.setVisibility(View.GONE);
            // 不支持下一个
            viewBinding.titleView.hideNextView();
            viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    public void openNextActivity() {
        // Nothing happens until the detail has loaded, because the next article comes from
        // detailEntity.
        if (null == detailEntity) {
            return;
        }
        // The next item needs both a postId and a contentType. Otherwise the "have_bottom" toast
        // shows and the load-more animation is ended so the footer does not keep spinning.
        if (null != detailEntity.nextPubMedia && null != detailEntity.nextPubMedia.postId && null != detailEntity.nextPubMedia.contentType) {
            DetailParams params = new DetailParams();
            params.url = detailEntity.nextPubMedia.url;
            params.postId = detailEntity.nextPubMedia.postId;
            params.isMp = detailEntity.mp;
            // 电子秀类型转H5链接
            params.contentType = "eqxiu".equals(detailEntity.nextPubMedia.contentType) ? "h5" : detailEntity.nextPubMedia.contentType;
            // Marks the next article as read, both in preferences under postId + "isRed" and
            // through a ReadEvent, before it opens.
            SharedPreferencesHelper.getInstance(activity).saveKey(params.postId + "isRed", true);
            EventBus.getDefault().post(new ReadEvent(params.postId));
            if ("audio_album".equals(params.contentType)) {
                params.cposition = -1;
            }
            ActivityUtils.startDetailActivity(activity, new Intent(), params);
            // The exit animation plays and this screen finishes, so moving to the next article
            // replaces this screen instead of stacking on it.
            overridePendingTransition(0, R.anim.slide_top_go_gone);
            finish();
        } else {
            CustomToastUtils.showCenterScreen(activity, R.string.have_bottom);
            viewBinding.smartRefreshLayout.finishLoadMore();
        }
    }

    public void getDetail(String postId, final String contentType) {
        // Asynchronous; all of the UI set-up below happens in the callback. Any non-zero code
        // turns off next navigation, and an exception leaves the screen as afterInitView set it.
        DetailRequest.getInstance(this).getDetail(false, postId, contentType, data -> {
            try {
                JSONObject jsonObject = JSON.parseObject(data);
                if (0 == jsonObject.getIntValue("code")) {
                    detailEntity = NewsDetailEntity
                            .createNewsDetailEntityFromJson(
                                    jsonObject.getJSONObject("data"));
                    // A parse result of null returns before any view changes, so the bottom-bar
                    // listeners are never attached.
                    if (null == detailEntity) {
                        return;
                    }
                    // 进行打点操作
                    if (null != detailEntity && !StringUtils.isEmpty(detailEntity.trackId)) {
                        StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, detailEntity.trackId);
                    }
                    if (detailEntity.style != null && detailEntity.style.data != null
                            && detailEntity.style.data.size() > 0) {
                        // The first style image becomes the thumb field, which stays unchanged
                        // when style data is missing or empty.
                        thumb = detailEntity.style.data.get(0).url;
                    }
                    // 胶囊样式或专题页：隐藏标题栏，显示胶囊按钮
                    if (detailEntity.capsule || StringUtils.isEqual(contentType, "sp_topic")) {
                        viewBinding.titleView.setVisibility(View.GONE);
                        viewBinding.capsuleMore.setVisibility(View.VISIBLE);
                        viewBinding.capsuleBack.setVisibility(View.VISIBLE);
                        // 有下一篇时显示【下一篇】按钮
                        if (null != detailEntity.nextPubMedia) {
                            viewBinding.capsuleNext.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewBinding.capsuleMore.setVisibility(View.GONE);
                        viewBinding.capsuleBack.setVisibility(View.GONE);
                        viewBinding.capsuleNext.setVisibility(View.GONE);
                    }
                    // This runs after the capsule branch, so payload.nav can show the title bar
                    // again even on capsule pages.
                    if (null != detailEntity.payload && true == detailEntity.payload.nav) {
                        viewBinding.titleView.setVisibility(View.VISIBLE);
                    }
                    // 根据配置确定是否显示底部栏
                    if (null != detailEntity.payload && !detailEntity.payload.comment) {
                        viewBinding.llBottomBar.setVisibility(View.GONE);
                    }
                    // 如果地址为空，赋值
                    if (!"eqxiu".equals(linkType) && StringUtils.isEmpty(linkUrl)) {
                        linkUrl = detailEntity.contentLink;
                        webView.loadUrl(linkUrl);
                    }
                    // 有下一篇时显示引导提示
                    if (null != detailEntity.nextPubMedia && !StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
                        GuideHelper.showDetailNewsGuideDialog(activity);
                    }
                    // 获取用户点赞收藏状态
                    getLikeState(detailEntity);
                    // With comments closed, the hint is centred, the emoji and voice icons are
                    // hidden and the count is cleared.
                    if (detailEntity.enableComment) {
                        viewBinding.tvSendComment.setHint(R.string.send_comment);
                        viewBinding.ivEmojiComment.setVisibility(View.VISIBLE);
                        viewBinding.ivVoiceComment.setVisibility(View.VISIBLE);
                    } else {
                        viewBinding.tvSendComment.setHint(R.string.comment_close);
                        viewBinding.tvSendComment.setGravity(Gravity.CENTER);
                        viewBinding.ivEmojiComment.setVisibility(View.GONE);
                        viewBinding.ivVoiceComment.setVisibility(View.GONE);
                        viewBinding.tvCommentCount.setText("");
                    }
                    // The value passed tells the reply screen which entry point was tapped: 0 for
                    // the input box, 1 for the emoji icon, 2 for the voice icon.
                    viewBinding.llCommentInput.setOnClickListener(v -> {
                        startCommentReplyActivity(0);
                        ClickTracker.trackViewOnClick(v);
                    });
                    viewBinding.ivEmojiComment.setOnClickListener(v -> {
                        startCommentReplyActivity(1);
                        ClickTracker.trackViewOnClick(v);
                    });
                    viewBinding.ivVoiceComment.setOnClickListener(v -> {
                        startCommentReplyActivity(2);
                        ClickTracker.trackViewOnClick(v);
                    });
                    viewBinding.ivBottomLikeIcon.setOnClickListener(v -> {
                        NewsDetailEntity entity = detailEntity;
                        if (entity == null) {
                            ClickTracker.trackViewOnClick(v);
                            return;
                        }
                        // Asks for the opposite of the current like state; like() changes the
                        // local state only after the server confirms.
                        like(detailEntity.mp, !detailEntity.isLiked, false, detailEntity.postId, detailEntity.trackId);
                        ClickTracker.trackViewOnClick(v);
                    });
                    // The count only shows when comments are enabled and there is at least one,
                    // formatted by freindlyPv.
                    if (detailEntity.enableComment && detailEntity.commentCount > 0) {
                        viewBinding.tvCommentCount
                                .setText(ActivityUtils.freindlyPv(activity, detailEntity.commentCount));
                    } else {
                        viewBinding.tvCommentCount.setText("");
                    }
                    viewBinding.llComment.setOnClickListener(v -> {
                        NewsDetailEntity entity = detailEntity;
                        if (entity == null) {
                            ClickTracker.trackViewOnClick(v);
                            return;
                        }
                        if (!detailEntity.enableComment) {
                            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
                            ClickTracker.trackViewOnClick(v);
                            return;
                        }
                        final CommentDialog commentDialog = new CommentDialog(detailEntity.postId, detailEntity.trackId,
                                detailEntity.enableComment, detailEntity.mp);
                        commentDialog.show(getSupportFragmentManager(), detailEntity.postId);
                        ClickTracker.trackViewOnClick(v);
                    });
                    viewBinding.llCollect.setOnClickListener(v -> {
                        NewsDetailEntity entity = detailEntity;
                        if (entity == null) {
                            ClickTracker.trackViewOnClick(v);
                            return;
                        }
                        // Collecting needs a login; a guest is sent to the one-click login flow
                        // instead.
                        if (!AccountUtils.isLogin(activity)) {
                            OneClickLoginHelper.login(activity);
                            ClickTracker.trackViewOnClick(v);
                            return;
                        }
                        collect(detailEntity.mp, !detailEntity.isCollection, detailEntity.postId, detailEntity.trackId);
                        ClickTracker.trackViewOnClick(v);
                    });
                    viewBinding.llShare.setOnClickListener(v -> {
                        share(detailEntity);
                        ClickTracker.trackViewOnClick(v);
                    });
                    // 没有下一篇时隐藏下一个
                    if (null != detailEntity.nextPubMedia && !StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
                        // The next button in the title bar only shows when the next item has a
                        // postId; otherwise pull-up is turned off too.
                        viewBinding.titleView.getNextView().setVisibility(View.VISIBLE);
                    } else {
                        viewBinding.titleView.hideNextView();
                        viewBinding.smartRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    viewBinding.titleView.hideNextView();
                    viewBinding.smartRefreshLayout.setEnableLoadMore(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Sends a body of the form {"contents":[{"content_type":type,"uid":postId}]} to the mp or
     * non-mp endpoint, with "eqxiu" sent as h5. On code 0 it copies the first returned item's like
     * and collect flags into the entity and redraws both icons.
     */
    private void getLikeState(NewsDetailEntity entity) {
        // 点赞状态，收藏状态
        com.alibaba.fastjson.JSONObject contentJson = new com.alibaba.fastjson.JSONObject();

        JSONArray contentArray = new JSONArray();
        com.alibaba.fastjson.JSONObject idJson = new JSONObject();
        idJson
                .put("content_type", "eqxiu".equals(entity.contentType) ? "h5" : entity.contentType);
        idJson.put("uid", entity.postId);
        contentArray.add(idJson);
        contentJson.put("contents", contentArray);
        CloudBlobRequest.getInstance()
                .postJsonData(entity.mp ? "/guzzle/v3/content/related" : "/peony/v3/contents/related", contentJson.toJSONString(),
                        String.class, new CmsSubscriber<String>(activity) {

                            @Override
                            public void onSuccess(String s) {
                                if (JSON.parseObject(s).getIntValue("code") == 0) {
                                    UserRelated relativeEntity = UserRelated.createUserRelatedFromJson(
                                            JSON.parseObject(s).getJSONObject("data").getJSONArray("contents").getJSONObject(0));
                                    entity.isLiked = relativeEntity.isLike;
                                    setLikeStyle();
                                    entity.isCollection = relativeEntity.isCollect;
                                    setCollectStyle();
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {

                            }
                        });
    }

    /**
     * Opens the reply screen for a top-level comment on this article once the user is logged in or
     * the anonymity check passes. Closed comments show a toast and guests are sent to login.
     */
    private void startCommentReplyActivity(int type) {
        NewsDetailEntity entity = detailEntity;
        if (entity == null) {
            return;
        }
        if (!detailEntity.enableComment) {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
            return;
        }
        //评论是否需要登录，true为不需要登录
        MenuListEntity menuList = new MenuListEntity();
        if (menuList.getCommentAnonymous() || AccountUtils.isLogin(activity)) {
            final Intent intent = new Intent(activity, ReplyCommentNormalActivity.class);
            CommentEntity commentEntity = new CommentEntity();
            commentEntity.commentType = 0;
            commentEntity.isMp = detailEntity.mp;
            commentEntity.contentId = detailEntity.postId;
            commentEntity.trackId = detailEntity.trackId;
            // type records which entry point was tapped (0, 1 or 2), as passed by the bottom-bar
            // listeners.
            commentEntity.type = type;
            intent.putExtra("CommentEntity", commentEntity);
            AnimationUtil.setActivityAnimation(activity, intent, 7);
        } else {
            OneClickLoginHelper.login(activity);
        }
    }

    private void setLikeStyle() {
        // A count of zero or less shows four spaces instead of a number; liked state uses the
        // theme colour and the red icon.
        if (detailEntity.likeCount > 0) {
            viewBinding.tvBottomLikeCount.setText(detailEntity.likeCount + "");
        } else {
            viewBinding.tvBottomLikeCount.setText("    ");
        }
        viewBinding.tvBottomLikeCount
                .setTextColor(ContextCompat.getColor(this,
                        detailEntity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
        viewBinding.ivBottomLikeIcon.setImageResource(
                detailEntity.isLiked ? R.mipmap.iv_like_red
                        : R.mipmap.iv_like);
    }

    /**
     * Reports the tap, then sends is_like as the wanted state. On code 0 the local flag is flipped
     * and the count changes by one: not liked with 9 likes becomes liked with 10, and unliking 10
     * gives 9. Other codes and parse errors change nothing.
     */
    public void like(boolean mp, boolean is_like, boolean is_bath, String post_id,
                     String track_id) {
        QuickTrackingHelper.reportDetailsPageClickEvent(this, "点赞", detailEntity);
        DetailRequest.getInstance(this).like(mp, is_like, is_bath, post_id, track_id,
                data -> {
                    try {
                        JSONObject jsonObject = JSON.parseObject(data);
                        if (0 == jsonObject.getIntValue("code")) {
                            detailEntity.isLiked = !detailEntity.isLiked;
                            if (detailEntity.isLiked) {
                                ++detailEntity.likeCount;
                            } else {
                                --detailEntity.likeCount;
                            }
                            setLikeStyle();
                            QuickTrackingHelper.reportDetailsPageClickResultEvent(this, "点赞", detailEntity.isLiked ? "点赞" : "取消点赞", "", detailEntity);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * The yellow icon marks a collected article and the plain icon one that is not collected.
     */
    private void setCollectStyle() {
        if (detailEntity.isCollection) {
            viewBinding.ivCollectIcon
                    .setImageResource(R.mipmap.iv_collect_yellow);
        } else {
            viewBinding.ivCollectIcon
                    .setImageResource(R.mipmap.iv_collect);
        }
    }

    /**
     * is_collection is the wanted state; on code 0 the local flag flips, the icon plays a scale
     * animation and its image changes.
     */
    public void collect(boolean mp, boolean is_collection, String post_id, String track_id) {
        DetailRequest.getInstance(this).collect(mp, is_collection, post_id, track_id, data -> {
            try {
                JSONObject jsonObject = JSON.parseObject(data);
                if (0 == jsonObject.getIntValue("code")) {
                    detailEntity.isCollection = !detailEntity.isCollection;
                    AnimationUtil.scale(viewBinding.ivCollectIcon);
                    setCollectStyle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onLoadingSuccess() {
        // The loading view switches to its success layout before the base class handles the
        // finished load.
        viewBinding.loadingView.setLoadSuccessLayout();
        super.onLoadingSuccess();
    }

    @Override
    protected void onPageFinished() {
        super.onPageFinished();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the timer so that onPause and onDestroy measure only time since the screen was
        // last shown.
        currentTime = System.currentTimeMillis();
        TAController.getRecorder().onPageStart(getClass().getSimpleName());
        QuickTrackingHelper.trackDetailsPageEvent(activity, true, detailEntity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reading time is reported before the page-end event is built, using the same start time.
        readStatistics();
        TRSExtrasBuilder trsExtrasBuilder = new TRSExtrasBuilder();
        // The label falls back in order: the given title, then detailEntity.title, then a fixed
        // link-page label. The object type is only set when there is a postId.
        Map<String, Object> addProperties = trsExtrasBuilder
                .pageType(StringUtils.isEmpty(title) ? null == detailEntity ? "\u94fe\u63a5\u9875\u9762" : detailEntity.title : title)
                .eventName("\u6253\u5f00\u94fe\u63a5\u9875\u9762")
                // 预留对象id
                .selfObjectID(null == detailEntity ? "0" : detailEntity.extId)
                // 对象名
                .objectName(StringUtils.isEmpty(title) ? null == detailEntity ? "\u94fe\u63a5\u9875\u9762" : detailEntity.title : title)
                // 对象类型
                .objectType(StringUtils.isEmpty(postId) ? "" : "C01")
                // 对象id
                .objectID(null == detailEntity ? "0" : detailEntity.extId)
                .outerUrl(null == detailEntity ? "" : detailEntity.shareLink).build();
        // se_code is filled only when a postId exists; both object-id fields use extId, or "0"
        // before the detail loads.
        addProperties.put("se_code", StringUtils.isEmpty(postId) ? "" : "A0010");
        addProperties.put("se_name", "\u6253\u5f00\u94fe\u63a5\u9875\u9762");
        addProperties.put("se_oid", null == detailEntity ? "0" : detailEntity.extId);
        addProperties.put("se_soid", null == detailEntity ? "0" : detailEntity.extId);
        TAController.getRecorder().onPageEnd(getClass().getSimpleName(), addProperties);
        QuickTrackingHelper.trackDetailsPageEvent(activity, false, detailEntity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Measures from the last onResume, not from creation, so an activity resumed 30 seconds
        // before being destroyed reports 30.
        long duration = (System.currentTimeMillis() - currentTime) / 1000;
        if (null != detailEntity) {
            // 上报视频播放统计
            DetailRequest.getInstance(activity).videoStatistics(detailEntity.mp, duration, detailEntity.postId,
                    null);
        }
        // The WebView is detached from its frame before destroy() and the field is set to null, so
        // later null checks skip it.
        if (null != webView) {
            viewBinding.webViewFrame.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A positive index in ActivityStackManager makes a restarted link screen close itself,
        // removing its tag first.
        if (ActivityStackManager.getInstance().getIndex() > 0) {
            finishLinkAty();
        }
    }

    public void finishLinkAty() {
        ActivityStackManager.getInstance().removeTag();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Closes the description dialog shown before the request, then lets EasyPermissions call
        // onPermissionsGranted or onPermissionsDenied.
        PermissionDescDialogUtils.getInstance().cancelPermissionDescDialog();
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Camera and storage grants answer the page. Any other request code starts location
        // updates.
        if (1001 == requestCode
                || 1002 == requestCode) {
            new JsSdkGetPermissions().backPermissions(webView, jsCallBack);
        } else {
            LocationHelper.getInstance().startLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any request code, including the return from the settings dialog. It rechecks
        // the permission named by the last JS request and tells the page whether it is now
        // granted.
        super.onActivityResult(requestCode, resultCode, data);
        // 权限处理
        if ("camera".equals(jsPermissionType)) {
            // 相机
            if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
                new JsSdkGetPermissions().backPermissions(webView, jsCallBack);
            } else {
                new JsSdkGetPermissions().callPermissionsFail(webView, jsCallBack);
            }
        } else if ("storage".equals(jsPermissionType)) {
            // 存储
            if (EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new JsSdkGetPermissions().backPermissions(webView, jsCallBack);
            } else {
                new JsSdkGetPermissions().callPermissionsFail(webView, jsCallBack);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (1001 == requestCode) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.camera_permission))
                        .setRationale(getString(R.string.txt_permission_camera)).build().show();
            }
            new JsSdkGetPermissions().callPermissionsFail(webView, jsCallBack);
        } else if (1002 == requestCode) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.read_write_permission))
                        .setRationale(getString(R.string.txt_permission_storage)).build().show();
            }
            new JsSdkGetPermissions().callPermissionsFail(webView, jsCallBack);
        } else {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.read_write_permission))
                        .setRationale(getString(R.string.txt_permission_storage)).build().show();
            }
        }
    }


    /**
     * 上报阅读时长
     */
    private void readStatistics() {
        // 进行打点操作
        long currTime = System.currentTimeMillis();
        // Whole seconds since the last onResume, truncated; it is only reported when the detail
        // has a trackId.
        long usedTime = (currTime - currentTime) / 1000;
        if (null != detailEntity && !StringUtils.isEmpty(detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJReadDuration(activity, detailEntity.trackId, usedTime);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the title-bar back arrow.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
