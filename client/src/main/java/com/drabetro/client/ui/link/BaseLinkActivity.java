/*
 * Shows a web page in a WebView and connects it to the app's account, theme, permission and
 * sharing features. initData reads the launch options from the Intent. When the subclass's
 * initWebView supplies a WebView, initData also installs the settings, a JavaScript bridge named
 * "MediaClient" and listeners for page finish and title. afterInitView then loads linkUrl, and a
 * logged-in "eqxiu" link first gets a server-issued code appended to it. Share data can arrive
 * from the page through callback, and share() reuses it ahead of building its own. onDestroy
 * reports the live viewing time and tears the WebView down.
 */
package com.drabetro.client.ui.link;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.manager.WebViewJsManager;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.ui.dialog.CameraAlbumDialog;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.PermissionDescDialogUtils;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.WebViewSettings;
import com.drabetro.client.webview.BaseWebChromeClient;
import com.drabetro.client.webview.BaseWebViewClient;
import com.drabetro.client.webview.WebChromeClientListener;
import com.drabetro.client.webview.WebViewClientListener;
import com.drabetro.common.BitmapUtil;
import com.drabetro.common.FontUtils;
import com.drabetro.common.LogUtil;
import com.drabetro.common.NightModeUtil;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Subclasses must assign webView in initWebView and display titles in setTitle. The class acts as
 * the bridge's JsCallback and as the EasyPermissions callback target, so page messages and
 * permission results both arrive here.
 */
public abstract class BaseLinkActivity<VB extends ViewBinding> extends BaseActivity<VB> implements WebViewJsManager.JsCallback, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Set only by the subclass in initWebView. If it stays null, initData skips all wiring, which
     * leaves webViewJsManager and webChromeClient null as well.
     */
    protected WebView webView;
    /**
     * Kept as a field so that onPermissionsGranted can resume the chrome client's pending action
     * after a permission grant.
     */
    protected BaseWebChromeClient webChromeClient;

    private static final String TAG = BaseLinkActivity.class.getSimpleName();

    /**
     * Read from the Intent. For logged-in "eqxiu" links, afterInitView replaces it with the URL
     * plus a code parameter before loading.
     */
    protected String linkUrl;
    protected String title;
    /**
     * Filled either by a jsSettingShare message in callback or by the first share call; after
     * that, share reuses it as it is.
     */
    protected ShareParams shareParams;
    protected boolean hideTitle;
    protected boolean hideMore;
    protected boolean isLive;
    protected boolean isFromLinkFragmentJump;
    protected String contentType;
    protected String postId;
    protected String thumb;
    /**
     * Start time in milliseconds. It is recorded only when isLive is set, and onDestroy uses it to
     * report the viewing duration.
     */
    protected long currentTime;
    protected String linkType;
    protected boolean unCanNext;
    protected String adID;
    protected boolean capsule;
    protected boolean isAI;
    protected WebViewJsManager webViewJsManager;
    public static final String FORM = "form";
    public static final String POLITICAL_DETAIL = "politicalDetail";

    /**
     * Both branches apply the same full-screen, keyboard-aware setup without the navigation bar.
     * The only difference is the status bar font: light on the dark theme, dark on the light
     * theme.
     */
    @Override
    protected void initStatusBar() {
        if (NightModeUtil.isDark(activity)) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .fullScreen(true)
                    .keyboardEnable(true)
                    .navigationBarEnable(false)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .fullScreen(true)
                    .keyboardEnable(true)
                    .navigationBarEnable(false)
                    .init();
        }
    }

    /**
     * Runs on the main thread while registered, between initData and onDestroy. After a login it
     * asks the page-facing bridge to refresh both the user info and the third-party user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        if (loginEvent == null) {
            return;
        }
        if (loginEvent.isLoggedIn) {
            // The bridge exists only if initWebView supplied a WebView.
            if (webViewJsManager != null) {
                webViewJsManager.getUserInfo();
                webViewJsManager.getThirdUserInfo(true);
            }
        }
    }


    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy. Without this call, login events would never
        // reach onMessageEvent.
        EventBus.getDefault().register(this);
        // Boolean extras that are absent default to false, so a plain link launch gets a visible
        // title and more button and is not treated as live.
        if (getIntent() != null) {
            linkUrl = getIntent().getStringExtra("linkUrl");
            title = getIntent().getStringExtra("title");
            hideTitle = getIntent().getBooleanExtra("hideTitle", false);
            hideMore = getIntent().getBooleanExtra("hideMore", false);
            isLive = getIntent().getBooleanExtra("isLive", false);
            isFromLinkFragmentJump = getIntent().getBooleanExtra("isFromLinkFragmentJump", false);
            contentType = getIntent().getStringExtra("contentType");
            postId = getIntent().getStringExtra("postId");
            thumb = getIntent().getStringExtra("thumb");
            linkType = getIntent().getStringExtra("linkType");
            unCanNext = getIntent().getBooleanExtra("unCanNext", false);
            capsule = getIntent().getBooleanExtra("capsule", false);
            adID = getIntent().getStringExtra("adID");
            isAI = getIntent().getBooleanExtra("isAI", false);
        }

        if (isLive) {
            currentTime = System.currentTimeMillis();
        }
        //初始化webView
        initWebView();
        //设置webView
        if (webView != null) {
            WebViewSettings.setWebViewSetting(webView);
            // A scale of 0 leaves the initial zoom to the WebView's default behaviour.
            webView.setInitialScale(0);
            //设置交互接口
            webViewJsManager = new WebViewJsManager(activity, webView);
            webViewJsManager.setJsCallback(this);
            // Pages call into the bridge through this name. Because setJsCallback(this) registers
            // this activity, the bridge's messages come back through callback.
            webView.addJavascriptInterface(webViewJsManager, "MediaClient");
            //设置WEBVIEW_CLIENT回调方法
            BaseWebViewClient baseWebViewClient = new BaseWebViewClient(this);
            baseWebViewClient.setBaseWebViewClientListener(new WebViewClientListener() {
                @Override
                public void onPageFinish(WebView view, String url) {
                    super.onPageFinish(view, url);
                    Log.d("xjs", "onPageFinish: ////////////////////////////////");
                    BaseLinkActivity.this.onLoadingSuccess();
                }
            });
            webView.setWebViewClient(baseWebViewClient);
            //设置WEB_CHROME_CLIENT回调方法
            webChromeClient = new BaseWebChromeClient(this) {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // A progress of 100 is treated as a finished page, separately from the
                    // client's onPageFinish. Font size, theme and, when flagged, user info are
                    // pushed to the page at this point.
                    if (newProgress >= 100) {
                        BaseLinkActivity.this.onPageFinished();
                    }
                }
            };
            webChromeClient.setBaseWebChromeClientListener(new WebChromeClientListener() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    if (TextUtils.isEmpty(title) || TextUtils.isEmpty(view.getUrl()) || view.getUrl().contains(title)) {
                        return;
                    }
                    BaseLinkActivity.this.setTitle(title);
                }
            });
            webView.setWebChromeClient(webChromeClient);
        }
    }

    /**
     * Must assign webView. It runs inside initData, before any WebView setup.
     */
    protected abstract void initWebView();

    /**
     * Hook called when the WebView client reports the page finished; it does nothing unless a
     * subclass overrides it.
     */
    protected void onLoadingSuccess() {

    }

    protected abstract void setTitle(String title);

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Closes the permission explanation dialog, then lets EasyPermissions route the result to
        // onPermissionsGranted or onPermissionsDenied.
        PermissionDescDialogUtils.getInstance().cancelPermissionDescDialog();
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Whatever the request code, a grant tells the chrome client to continue the action that
        // asked for the permission.
        webChromeClient.callback();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Request code 1001 gets the camera wording; 1002 and every other code get the storage
        // wording. The settings dialog is shown only for permanent denials, because the system can
        // no longer prompt in that case.
        if (1001 == requestCode) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog
                        .Builder(activity)
                        .setTitle(activity.getString(R.string.camera_permission))
                        .setRationale(getString(R.string.txt_permission_camera))
                        .build()
                        .show();
            }
        } else if (1002 == requestCode) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog
                        .Builder(activity)
                        .setTitle(activity.getString(R.string.read_write_permission))
                        .setRationale(getString(R.string.txt_permission_storage))
                        .build()
                        .show();
            }
        } else {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog
                        .Builder(activity)
                        .setTitle(activity.getString(R.string.read_write_permission))
                        .setRationale(getString(R.string.txt_permission_storage))
                        .build()
                        .show();
            }
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    protected void onPageFinished() {
        // User info is resent only when the bridge's isGetUserInfo flag is set.
        if (webViewJsManager.isGetUserInfo) {
            webViewJsManager.getUserInfo();
        }
        webViewJsManager.setFontSize(FontUtils.getFontSize(activity));
        // The page receives the theme as the string "dark" or "light".
        webViewJsManager.setDartMode(NightModeUtil.isDark(activity) ? "dark" : "light");
    }

    @Override
    protected void afterInitView() {
        Log.d("xjs", "afterInitView: linkType---->" + linkType);
        //判断是否登陆，如果登陆，判断linkType，是否为eqxiu,如果是，在处理URL并进行加载
        if (AccountUtils.isLogin(activity)) {
            if ("eqxiu".equals(linkType)) {
                CloudBlobRequest.getInstance().getData("/peony/v1/eqxiu/temporary/auth/code", new Params(), String.class, new CmsSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = JSON.parseObject(data);
                            int code = object.getIntValue("code");
                            if (code == 0) {
                                if (!StringUtils.isEmpty(linkUrl)) {
                                    if (linkUrl.contains("?")) {
                                        linkUrl = linkUrl + "&code=" + object.getString("data");
                                    } else {
                                        linkUrl = linkUrl + "?code=" + object.getString("data");
                                    }
                                    Log.d("xjs", "onSuccess: BaseLinkActivity+linkUrl updated");
                                    if (webView != null) {
                                        webView.loadUrl(linkUrl);
                                    }
                                }
                            } else {
                                // A non-zero code, a parse error, or a failed request (onFailure)
                                // all load the unmodified linkUrl, so the page still opens without
                                // the code.
                                if (webView != null) {
                                    webView.loadUrl(linkUrl);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (webView != null) {
                                webView.loadUrl(linkUrl);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (webView != null) {
                            webView.loadUrl(linkUrl);
                        }
                    }
                });
            } else {
                if (webView != null) {
                    webView.loadUrl(linkUrl);
                }
            }
        } else {
            if (webView != null) {
                webView.loadUrl(linkUrl);
            }
        }
        // Records a page view tagged with the user id and postId.
        MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_PV, AccountUtils.getUserId(activity), postId);
        // Returning false lets the WebView's own long-press handling continue after the image
        // check.
        webView.setOnLongClickListener(v -> {
            getWebViewImages();
            return false;
        });
    }

    /**
     * 获取图片逻辑
     */
    private void getWebViewImages() {
        // 获取长按位置的点击结果
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        //类型为图像
        if (WebView.HitTestResult.IMAGE_TYPE == hitTestResult.getType()) {
            // For an image hit, the extra holds the image URL.
            String imgUrl = hitTestResult.getExtra();
            CameraAlbumDialog dialog = new CameraAlbumDialog(activity);
            dialog.setOnlySave(true);
            // Any option chosen in the save-only dialog starts the download; the option type is
            // not checked.
            dialog.setOptionClick(type -> downloadImage(imgUrl));
            dialog.show();
        }
    }

    /**
     * 下载图片到本地
     */
    private void downloadImage(String imgUrl) {
        // Fetches the image as a bitmap and writes it to the album when it is ready; a failed load
        // shows a save-failure toast.
        Glide.with(activity).asBitmap()
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapUtil.saveAlbum(activity, resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        CustomToastUtils.show(activity, R.string.save_fail);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (isLive) {
            long currentTime2 = System.currentTimeMillis();
            // Elapsed milliseconds are divided by 1000 and truncated. For example, a start at
            // 1,000,000 ms and a destroy at 1,125,900 ms report 125 seconds.
            long duration = (currentTime2 - currentTime) / 1000;
            DetailRequest.getInstance(activity).liveStatistics(duration, null);
        }
        if (webView != null) {
            // Releases the WebView after the statistics call. When initWebView never set a
            // WebView, this step is skipped.
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 实现对外接口，接收js回调
     */
    @Override
    public void callback(String json) {
        // Only "jsSettingShare" messages are handled. A missing "param" object throws, and the
        // catch leaves url null, so no share data is built.
        JSONObject jsonObject;
        String url = null;
        String des = null;
        String thumb = null;
        String trackId;
        String title = null;
        try {
            JSONObject object = JSONObject.parseObject(json);
            jsonObject = object.getJSONObject("param");
            String funcType = object.getString("funcType");
            if (!"jsSettingShare".equals(funcType)) {
                return;
            }
            title = jsonObject.getString("title");
            url = jsonObject.getString("url");
            des = jsonObject.getString("des");
            thumb = jsonObject.getString("thumb");
            trackId = jsonObject.getString("track_id");
        } catch (Exception e) {
            // 保留异常前已读取的字段
            LogUtil.e(TAG, e.getMessage());
            trackId = "";
        }
        // New share data replaces shareParams only when url, thumb and title are all non-empty;
        // otherwise the previous value stays.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(thumb) && !TextUtils.isEmpty(title)) {
            shareParams = new ShareParams.Builder()
                    .trackId(trackId)
                    .desc(des)
                    .shareUrl(url)
                    .title(title)
                    .thumb(thumb)
                    .hidePosterBtn(true)
                    .build();
        }
    }

    /**
     * When shareParams already exists (set by the page or an earlier call), it is reused.
     * Otherwise the parameters are built from the entity if there is one, or from the current page
     * when linkUrl is non-empty; with neither, no dialog opens.
     */
    protected void share(NewsDetailEntity newsDetailEntity) {
        if (webView == null) {
            return;
        }

        // Reads the launch title again instead of using the title field. An empty value falls back
        // to the WebView's current page title.
        String title = getIntent().getStringExtra("title");

        if (shareParams == null) {
            if (newsDetailEntity != null) {
                shareParams = new ShareParams.Builder()
                        .shareUrl(!StringUtils.isEmpty(newsDetailEntity.shareLink) ? newsDetailEntity.shareLink : webView.getUrl())
                        .title(TextUtils.isEmpty(title) ? webView.getTitle() : title)
                        .thumb(!TextUtils.isEmpty(thumb) ? thumb : "")
                        .desc(newsDetailEntity.brief)
                        .contentType(newsDetailEntity.contentType)
                        .id(newsDetailEntity.postId)
                        .trackId(newsDetailEntity.trackId)
                        .extId(newsDetailEntity.extId)
                        .isMp(newsDetailEntity.mp)
                        .publishAt(newsDetailEntity.publishAt)
                        .publishAtStr(newsDetailEntity.publishAtStr)
                        .hasReportBtn(true)
                        .build();
                ShareHelper.getInstance(activity).showShareDialog(activity, shareParams, newsDetailEntity);
            } else {
                if (!StringUtils.isEmpty(linkUrl)) {
                    // Without an entity, share data comes only from the current page, with no
                    // report button, no font option and no poster button.
                    shareParams = new ShareParams.Builder()
                            .shareUrl(webView.getUrl())
                            .title(TextUtils.isEmpty(title) ? webView.getTitle() : title)
                            .thumb(!TextUtils.isEmpty(thumb) ? thumb : "")
                            .hasReportBtn(false)
                            .noFontSet(true)
                            .hidePosterBtn(true)
                            .build();
                    ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
                }
            }
        } else {
            // Shows the dialog with the stored parameters, so page-provided data takes priority
            // over the entity passed in.
            ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
        }
    }
}
