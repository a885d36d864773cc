/*
 * Bridges a WebView's JavaScript and the native app. Pages call three exposed entry points:
 * originFunction and jsFunction take one JSON string and branch on its "funcType", and
 * __mcJssdkBridge takes an action name and looks it up in a map of handler objects that
 * initInvoker fills from the constructor. Native code calls back into the page by evaluating
 * global functions such as HtmlJsGetUserInfo, HtmlSetFontSize and HtmlJsGetVideoDetailInfo.
 * Messages it does not handle go to the JsCallback set by the host screen. The user payload holds
 * the login token, so sending it is limited to pages that isOwnPage accepts.
 */
package com.drabetro.client.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.event.AttentionEvent;
import com.drabetro.client.event.invoker.JsSdkAppletEntity;
import com.drabetro.client.event.invoker.JsSdkFollow;
import com.drabetro.client.event.invoker.JsSdkGetPermissions;
import com.drabetro.client.event.invoker.JsSdkOpenScanCode;
import com.drabetro.client.event.invoker.JsSdkOpenUserAgreement;
import com.drabetro.client.event.invoker.JsSdkOpenUserPrivacy;
import com.drabetro.client.event.invoker.JsSdkOpenVideoDetailEntity;
import com.drabetro.client.event.invoker.JsSdkShareEntity;
import com.drabetro.client.event.invoker.JsSdkTaskCenterEntity;
import com.drabetro.client.event.invoker.JsSdkToastMessageEntity;
import com.drabetro.client.event.invoker.JsSdkUpdateUserEntity;
import com.drabetro.client.event.invoker.JsSdkWebViewHeightEntity;
import com.drabetro.client.event.invoker.JssdkInvoker;
import com.drabetro.client.event.invoker.jssdkAttachmentPreviewEntity;
import com.drabetro.client.event.invoker.jssdkBridgeReadyEntity;
import com.drabetro.client.event.invoker.jssdkCloseEntity;
import com.drabetro.client.event.invoker.jssdkExternalExtendedActionEntity;
import com.drabetro.client.event.invoker.jssdkGetUserInfo;
import com.drabetro.client.event.invoker.jssdkImagePreviewEntity;
import com.drabetro.client.event.invoker.jssdkJsLoginEntity;
import com.drabetro.client.event.invoker.jssdkJsThirdLoginEntity;
import com.drabetro.client.event.invoker.jssdkMpVideoEntity;
import com.drabetro.client.event.invoker.jssdkOpenApplyFormEntity;
import com.drabetro.client.event.invoker.jssdkOpenApplyStateEntity;
import com.drabetro.client.event.invoker.jssdkOpenBlogHomePageEntity;
import com.drabetro.client.event.invoker.jssdkOpenBuildAppEntity;
import com.drabetro.client.event.invoker.jssdkOpenCategoryEntity;
import com.drabetro.client.event.invoker.jssdkOpenDocDetailEntity;
import com.drabetro.client.event.invoker.jssdkOpenLinkDetailEntity;
import com.drabetro.client.event.invoker.jssdkOpenLinkEntity;
import com.drabetro.client.event.invoker.jssdkOpenLiveDetailEntity;
import com.drabetro.client.event.invoker.jssdkOpenMiniEntity;
import com.drabetro.client.event.invoker.jssdkOpenMpHomeEntity;
import com.drabetro.client.event.invoker.jssdkOpenNextContentEntity;
import com.drabetro.client.event.invoker.jssdkOpenPoliticalEntity;
import com.drabetro.client.event.invoker.jssdkOpenSpecialDetailEntity;
import com.drabetro.client.flutter.LocalFlutterActivity;
import com.drabetro.client.ui.link.LinkActivity;
import com.drabetro.client.ui.login.LoginPresent;
import com.drabetro.client.ui.mine.PrivacyActivity;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.Helper.LocationHelper;
import com.drabetro.client.utils.Helper.MiniProgramHelper;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.FastJsonTools;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.ToastUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import io.flutter.embedding.android.FlutterActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Owns one WebView and the Context hosting it. The close-page paths cast that Context to Activity,
 * so it has to be an Activity for those messages to work.
 */
public class WebViewJsManager {

    /**
     * Action names come in two sets: values of "funcType" matched by jsFunction and originFunction
     * (mostly with a "js" prefix), and keys registered in initInvoker for __mcJssdkBridge. Some
     * actions exist in both forms, such as jsShare and share.
     */
    public static final String JS_OBJECT = "MediaClient";
    public static final String JSSDK_BRIDGE_READY = "mcJssdkBridgeReady";
    public static final String GET_USER_INFO = "jsGetUserInfo";
    public static final String CLOSE_PAGE = "jsClosePage";
    public static final String JS_PUSH_DOC = "jsPushDoc";
    public static final String JS_SHARE = "jsShare";
    public static final String JS_LOGIN = "jsLogin";
    public static final String JS_PUSH_MP_HOME = "jsPushMpHome";
    public static final String JS_PUSH_CATEGORY_LIST = "jsPushCategoryList";
    public static final String JS_PUSH_BUILD_IN_APP = "jsPushBuildinApp";
    public static final String JS_PUSH_H5 = "jsPushH5";
    public static final String JS_PUSH_POLITICAL_DETAIL = "jsPushPoliticalDetail";

    public static final String OPEN_USER_AGREEMENT = "jsPushUserAgreement";
    public static final String OPEN_USER_PRIVACY = "jsPushPrivacyNotice";
    public static final String OPEN_BROWSER = "openBrowser";
    public static final String NEW_JS_NOTICE_DETAIL = "getNoticeDetail";

    public static final String PUSH_MP_USER = "jsPushMpUser";

    public static final String PUSH_MP_VIDEO = "jsPushMpVideo";
    public static final String PUSH_VIDEO = "jsPushVideo";
    public static final String JS_PUSH_GALLERY = "jsPushGallery";
    public static final String JS_PUSH_AUDIO = "jsPushAudio";
    public static final String WEBVIEW_HEIGHT = "jsContentHeight";
    private Context context;
    private WebView webView;
    public static final String JS_NOTICE_DETAIL = "jsGetNoticeDetail";


    public static final String JS_PUSH_TO_NEXT_CONTENT = "jsToNextContent";
    public static final String NEW_JS_PUSH_TO_NEXT_CONTENT = "toNextContent";
    public static final String TOAST_MESSAGE = "jsTaoMessage";
    public static final String NEW_TOAST_MESSAGE = "toastMessage";

    public static final String jsGET_USER_INFO = "getUserInfo";
    public static final String NEW_PUSH_WX_MINI_APP = "pushWXMiniApp";
    public static final String JS_PUSH_DOC_EDITOR = "jsPushDocEditor";
    public static final String JS_POST_EDITOR_INNER_HTML = "jsPostEditorInnerHTML";

    public static final String ON_FONT_SIZE_CHANGE = "onFontsizeChange";
    public static final String jsStar_MP_USER = "jsStarMpUser";
    public static final String Star_MP_USER = "starMpUser";
    public static final String JS_SHARE_PARAM = "jsSettingShare";
    public static final String IMAGE_PREVIEW = "imagePreview";

    public static final String PUSH_MP_HOME = "pushMpHome";
    public static final String PUSH_CONTENT = "pushContent";
    //新的跟关闭页面重复了
    public static final String BACK_HOME = "backHome";
    public static final String NEW_PUSH_MP_USER = "pushMpUser";
    public static final String NEW_PUSH_MP_VIDEO = "pushMpVideo";
    public static final String NEW_PUSH_VIDEO = "pushVideo";

    public static final String JS_SHARE_VIDEO = "jsShareVideo";
    public static final String NEW_OPEN_USER_AGREEMENT = "pushUserAgreement";
    public static final String NEW_OPEN_USER_PRIVACY = "pushPrivacyNotice";
    public static final String JS_PUSH_LIVE_DETAIL = "jsPushLiveDetail";
    public static final String JS_PUSH_APPLY_STATE = "jsPushApplyState";
    public static final String JS_PUSH_APPLY_FORM = "jsPushApplyForm";
    public static final String UPDATE_USER = "updateUser";
    public static final String NEW_JS_PUSH_CATEGORY_LIST = "pushCategoryList";
    public static final String NEW_JS_PUSH_BUILD_IN_APP = "pushBuildinApp";
    public static final String NEW_JS_PUSH_POLITICAL_DETAIL = "pushPoliticalDetail";


    public static final String SHARE_INVITE_CODE = "shareInviteCode";
    public static final String LOGIN = "login";
    public static final String THIRD_PARTY_LOGIN = "thirdPartyLogin";


    public static final String JS_SPECIAL = "jsPushSpecial";
    public static final String JS_SPECIAL_DETAIL = "jsPushSpecialContentList";
    public static final String NEW_JS_SHARE = "share";
    public static final String NEW_JS_SPECIAL = "pushSpecial";
    public static final String SPECIAL_DETAIL = "pushSpecialContentList";
    public static final String PUSH_H5_WEBVIEW = "pushH5Webview";
    public static final String PUSH_DOC = "pushDoc";
    public static final String PUSH_AUDIO = "pushAudio";
    public static final String PUSH_GALLERY = "pushGallery";
    public static final String PUSH_APPLET="pushApplet";
    public static final String OPEN_SCAN_CODE="openScanCode";

    public static final String PUSH_H5 = "pushH5";

    /**
     * Set to true the first time a page asks for user info through either legacy entry point;
     * nothing in this class sets it back to false.
     */
    public boolean isGetUserInfo;

    public static final String NEW_CLOSE_PAGE = "closePage";
    public static final String EXTERNAL_EXTEND_ACTION = "externalExtendedAction";
    public static final String ATTACHMENT_PREVIEW = "attachmentPreview";
    public static final String JSSDK_QRCODESCAN = "qrcodeScan";
    public static final String JSSDK_PHOTOSELECT = "photography";
    public static final String PUSH_TASK_CENTER="pushTaskCenter";//跳转到首页任务
    public static final String getEqxiuUserCode="getEqxiuUserCode";


    public static final String DIGG_CONTENT = "diggContent";
    public static final String PUSH_WX_MINI_APP = "jsPushWXMiniApp";//小程序
    public static final String GET_DEVICE_PERMISSION="getDevicePermission";//获取权限


    /**
     * Receives raw messages that this class does not act on itself, such as share settings, editor
     * HTML, notice details and unknown legacy types. It may be null, and every use checks for
     * that.
     */
    private JsCallback jsCallback;

    /**
     * Injects a font-face rule and the rules that force body, p and span to use it before each
     * "</style>" in the HTML (String.replace replaces every occurrence). The font file is loaded
     * from the app assets at the path TypefaceUtils returns. HTML without a closing style tag
     * comes back unchanged.
     */
    public static String getWebViewStyleStr(String s, Context context) {

        s = s.replace("</style>", "" +
                "@font-face" +
                "{" +
                "font-family: 'fzAlmas';" +
                "src: url('file:///android_asset/" + TypefaceUtils.getTtfPath(context) + "');" +
                "}" +
                "body{" +
                "font-family: 'fzAlmas'!important;" +
                "}" +
                "p {" +
                "font-family: 'fzAlmas'!important;" +
                "}" +
                "span {" +
                "font-family: 'fzAlmas'!important;" +
                "}" +

                "</style>");
        return s;
    }

    public static String getWebViewSrcFontFileStr(String s) {
        s = s.replace("src: url('file:///", "src: url('file:///android_asset/");
        return s;
    }

    /**
     * The handler map is filled here, so __mcJssdkBridge can dispatch as soon as the object
     * exists.
     */
    public WebViewJsManager(Context context, WebView webview) {
        this.context = context;
        this.webView = webview;
        initInvoker();
    }

    public void setJsCallback(JsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    @JavascriptInterface
    public void originFunction(String result) {
        Log.d("xjs", "originFunction: json==>" + result);
        String type = null;
        // If the text is not a JSON object, the parse throws and type stays null. No branch then
        // matches, so the message is dropped.
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            type = jsonObject.getString("funcType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (GET_USER_INFO.equals(type)) {
            isGetUserInfo = true;
            webView.post(() -> {
                getThirdUserInfo(false);

            });
        } else if (JS_LOGIN.equals(type)) {
            webView.post(() -> {
                login(true);
            });
        } else if (JS_SHARE.equals(type)) {
            webView.post(() -> {
                // hidePos is true here, so the share dialog hides its poster button; the same
                // message through jsFunction shows it.
                share(result, true);
            });
        } else if (JS_SHARE_PARAM.equals(type)) {
            if (jsCallback != null)
                jsCallback.callback(result);
        }

    }

    /**
     * Sends a small login result to the page's HtmlJsGetUserInfo. The payload has code 0 plus uid,
     * avatar and nickname when logged in, and code -1 with no data otherwise. isLogin only selects
     * the echoed funcType: true gives "jsLogin", so the page can tell a reply after login from a
     * plain query.
     */
    public void getThirdUserInfo(boolean isLogin) {
        try {

            String funcType = isLogin ? JS_LOGIN : GET_USER_INFO;
            UserInfo userInfo = AccountUtils.getUserInfo(context);
            JSONObject data = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("funcType", funcType);
            if (AccountUtils.isLogin(context)) {
                data.put("uid", userInfo.userId);
                data.put("avatar", userInfo.avatar);
                data.put("nickname", userInfo.alias);
                jsonObject.put("code", 0);
                jsonObject.put("data", data);
            } else {
                jsonObject.put("code", -1);
            }

            // The follow flag comes from the saved "detail_is_follow" preference and is false when
            // nothing has been stored.
            boolean isFollow = SharedPreferencesHelper.getInstance(context).getKeyBooleanValue("detail_is_follow", false);
            jsonObject.put("is_follow", isFollow);
            String json = JSONObject.toJSONString(jsonObject);
            if (webView != null) {
                // The JSON is spliced in as an object literal, so the page function receives an
                // object, not a string. The result of the evaluation is ignored.
                webView.evaluateJavascript("javascript:HtmlJsGetUserInfo(" + json + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The page reports its content height in CSS pixels, which is converted to device pixels with
     * the screen density. For example, 300 at density 2.75 gives (int) 825.0 = 825 px. The layout
     * change is posted because this runs on the bridge thread.
     */
    @JavascriptInterface
    public void fetchHeight(float height) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int newHeight = (int) (height * dm.density);
        Log.d("xjs", "fetchHeight: =====newHeight=======>" + newHeight);
        webView.post(new Runnable() {
            @Override
            public void run() {

                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                // The cast expects the WebView to sit inside a RelativeLayout; the height is
                // changed on the existing params object and then assigned back so that layout runs
                // again.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                params.height = newHeight;

                webView.setLayoutParams(params);
            }
        });

    }

    /**
     * Maps bridge action names to handler instances. Several names share a handler class (for
     * example pushDoc, pushAudio, pushGallery, pushContent and pushH5Webview all use
     * jssdkOpenDocDetailEntity), but each put creates its own instance. closePage and backHome map
     * to the same close handler class.
     */
    Map<String, JssdkInvoker> map = new HashMap<>();

    /**
     * A name registered twice keeps the last handler, so adding an entry under an existing key
     * replaces the earlier one.
     */
    public void initInvoker() {
        map.put(jsGET_USER_INFO, new jssdkGetUserInfo());
        map.put(NEW_OPEN_USER_PRIVACY, new JsSdkOpenUserPrivacy());
        map.put(NEW_CLOSE_PAGE, new jssdkCloseEntity());
        map.put(NEW_OPEN_USER_AGREEMENT, new JsSdkOpenUserAgreement());
        map.put(NEW_PUSH_MP_USER, new jssdkOpenBlogHomePageEntity());
        map.put(NEW_PUSH_MP_VIDEO, new jssdkMpVideoEntity());
        map.put(NEW_PUSH_VIDEO, new JsSdkOpenVideoDetailEntity());
        map.put(NEW_PUSH_WX_MINI_APP, new jssdkOpenMiniEntity());
        map.put(SHARE_INVITE_CODE, new JsSdkShareEntity());
        map.put(LOGIN, new jssdkJsLoginEntity());
        map.put(THIRD_PARTY_LOGIN, new jssdkJsThirdLoginEntity());
        map.put(NEW_JS_SHARE, new JsSdkShareEntity());
        map.put(IMAGE_PREVIEW, new jssdkImagePreviewEntity());
        map.put(JS_PUSH_LIVE_DETAIL, new jssdkOpenLiveDetailEntity());
        map.put(NEW_JS_PUSH_TO_NEXT_CONTENT, new jssdkOpenNextContentEntity());
        map.put(WEBVIEW_HEIGHT, new JsSdkWebViewHeightEntity());
        map.put(SPECIAL_DETAIL, new jssdkOpenSpecialDetailEntity());
        map.put(NEW_JS_SPECIAL, new jssdkOpenDocDetailEntity());
        map.put(JS_PUSH_APPLY_STATE, new jssdkOpenApplyStateEntity());
        map.put(JS_PUSH_APPLY_FORM, new jssdkOpenApplyFormEntity());
        map.put(PUSH_H5, new jssdkOpenLinkDetailEntity());
        map.put(PUSH_DOC, new jssdkOpenDocDetailEntity());
        map.put(JS_PUSH_AUDIO, new jssdkOpenDocDetailEntity());
        map.put(PUSH_GALLERY, new jssdkOpenDocDetailEntity());
        map.put(OPEN_BROWSER, new jssdkOpenLinkEntity());
        map.put(ATTACHMENT_PREVIEW, new jssdkAttachmentPreviewEntity());
        map.put(EXTERNAL_EXTEND_ACTION, new jssdkExternalExtendedActionEntity());
        map.put(JSSDK_BRIDGE_READY, new jssdkBridgeReadyEntity());
        map.put(PUSH_H5_WEBVIEW, new jssdkOpenDocDetailEntity());
        map.put(PUSH_AUDIO, new jssdkOpenDocDetailEntity());
        map.put(PUSH_MP_HOME, new jssdkOpenMpHomeEntity());
        map.put(UPDATE_USER, new JsSdkUpdateUserEntity());
        map.put(NEW_TOAST_MESSAGE, new JsSdkToastMessageEntity());
        map.put(NEW_JS_PUSH_CATEGORY_LIST, new jssdkOpenCategoryEntity());
        map.put(NEW_JS_PUSH_BUILD_IN_APP, new jssdkOpenBuildAppEntity());
        map.put(NEW_JS_PUSH_POLITICAL_DETAIL, new jssdkOpenPoliticalEntity());
        map.put(PUSH_CONTENT, new jssdkOpenDocDetailEntity());
        map.put(BACK_HOME, new jssdkCloseEntity());
        map.put(PUSH_TASK_CENTER, new JsSdkTaskCenterEntity());
        map.put(PUSH_APPLET, new JsSdkAppletEntity());
        map.put(Star_MP_USER, new JsSdkFollow());
        map.put(GET_DEVICE_PERMISSION, new JsSdkGetPermissions());
        map.put(OPEN_SCAN_CODE, new JsSdkOpenScanCode());
    }

    /**
     * Current entry point. result is the action name, json its arguments and jsCallback the name
     * the page gave for the reply. Forwarding to the host callback happens first and does not stop
     * dispatch, so a name can both reach jsCallback and run a handler. Names not in the map run no
     * handler.
     */
    @JavascriptInterface
    public void __mcJssdkBridge(String result, String json, String jsCallback) {
        Log.d("xjs", "__mcJssdkBridge: result==>" + result);
        Log.d("xjs", "__mcJssdkBridge: json==>" + json);
        Log.d("xjs", "__mcJssdkBridge: jsCallback==>" + jsCallback);

        JssdkInvoker jssdkInvoker = map.get(result);
        if (JS_SHARE_PARAM.equals(result)||JS_POST_EDITOR_INNER_HTML.equals(result)) {
            if (this.jsCallback != null)
                this.jsCallback.callback(json);
        }
        // For notice details the host receives the callback argument, not the json payload.
        if (NEW_JS_NOTICE_DETAIL.equals(result)) {
            if (this.jsCallback != null)
                this.jsCallback.callback(jsCallback);
        }
        // Only the user-info handler is deferred to the UI thread and gated by isOwnPage. Every
        // other handler runs at once on the bridge thread.
        if (jssdkInvoker instanceof jssdkGetUserInfo) {
            //用户信息带着token，只给自己的页面；页面地址要在主线程读
            webView.post(() -> {
                if (isOwnPage())
                    jssdkInvoker.invoke(context, webView, json, jsCallback);
            });
        } else if (jssdkInvoker != null) {
            jssdkInvoker.invoke(context, webView, json, jsCallback);
        }
    }

    /**
     * Legacy dispatcher: parses "funcType" from the message and runs the matching action directly.
     * Most payloads carry their arguments under "parm"; the close message reads "param". Any type
     * it does not recognise, including null after a failed parse, falls through to jsCallback at
     * the end.
     */
    @JavascriptInterface
    public void jsFunction(String result) {
        Log.d("xjs", "jsFunction: result==>" + result);
        String type = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            type = jsonObject.getString("funcType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (GET_USER_INFO.equals(type)) {
            isGetUserInfo = true;
            webView.post(() -> {
                getUserInfo();
            });
            //点击后退的时候
        } else if (CLOSE_PAGE.equals(type)) {
            try {
                JSONObject jsonObject = JSONObject.parseObject(result);
                // step may be negative when the page counts backwards; its absolute value is
                // handed to the activity stack before the link screen closes, so a step of -2
                // stores 2.
                int step = jsonObject.getJSONObject("param").getIntValue("step");
                if (context instanceof LinkActivity) {
                    ActivityStackManager.getInstance().setIndex(Math.abs(step));
                    ((LinkActivity) context).finishLinkAty();

                } else {
                    ((Activity) context).finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ((Activity) context).finish();

            }

        } else if (OPEN_USER_AGREEMENT.equals(type)) {
            Intent intent = new Intent(context, PrivacyActivity.class);
            String url = APPConfig.getAgreementUrl(context);
            intent.putExtra("linkUrl", url);
            intent.putExtra("title", context.getString(R.string.agreement_label));
            AnimationUtil.setActivityAnimation(context, intent, 0);

        } else if (OPEN_USER_PRIVACY.equals(type)) {
            Intent intent = new Intent(context, PrivacyActivity.class);
            String url = APPConfig.getPrivacyUrl(context);
            intent.putExtra("linkUrl", url);
            intent.putExtra("title",
                    context.getString(R.string.privacy_label));
            AnimationUtil.setActivityAnimation(context, intent, 0);
        } else if (PUSH_MP_VIDEO.equals(type)) {
            openBlogVideoDetail(result);
        } else if (PUSH_MP_USER.equals(type)) {
            openOaUser(result);
        } else if (PUSH_VIDEO.equals(type)) {
            openDetail(result, "video");
        } else if (JS_PUSH_GALLERY.equals(type)) {
            openDetail(result, "image");
        } else if (JS_PUSH_AUDIO.equals(type)) {
            openDocDetail(result);
        } else if (WEBVIEW_HEIGHT.equals(type)) {
            setWebViewHeight(result);
        } else if (JS_SHARE.equals(type)) {
            webView.post(() -> {
                share(result, false);
            });

        } else if (JS_SPECIAL_DETAIL.equals(type) || JS_SPECIAL.equals(type)) {
            openSpecialLinkActivity(result);

        } else if (JS_LOGIN.equals(type)) {
            webView.post(() -> {
                login(false);
            });
        } else if (JS_PUSH_APPLY_STATE.equals(type)) {
            //刷新用户信息
            LoginRequest.getInstance(context).getUserInfo(null);
            refreshUserInfo(context);
            ActivityUtils.openStateLinkActivity(context);
        } else if (JS_PUSH_APPLY_FORM.equals(type)) {
            ActivityUtils.authentication(context);
        } else if (JS_PUSH_H5.equals(type)) {
            openLinkActivity(result);
        } else if (JS_PUSH_LIVE_DETAIL.equals(type)) {
            openLiveDetailActivity(result);
        } else if (JS_PUSH_DOC.equals(type)) {
            openDocDetail(result);
        } else if (JS_OPEN_BROWSER.equals(type)) {
            linkOpen(result);
        } else if (JS_NOTICE_DETAIL.equals(type)) {
            if (jsCallback != null)
                jsCallback.callback(result);
        } else if (JS_POST_EDITOR_INNER_HTML.equals(type)) {
            if (jsCallback != null)
                jsCallback.callback(result);
        } else if (JS_PUSH_DOC_EDITOR.equals(type)) {
        } else if (PUSH_WX_MINI_APP.equals(type)) {
            openMiniApp(result);
        } else if (JS_PUSH_POLITICAL_DETAIL.equals(type)) {
            openPoliticalLinkActivity(result);
        } else if (JS_PUSH_MP_HOME.equals(type)) {
            openMpHome(result);
        } else if (JS_PUSH_BUILD_IN_APP.equals(type)) {
            openBuildInApp(result);
        } else if (JS_PUSH_CATEGORY_LIST.equals(type)) {
            openCategoryList(result);
        } else if (TOAST_MESSAGE.equals(type)) {
            // Unlike most branches this parse has no try/catch, so a message missing "parm" throws
            // back into the bridge call.
            JSONObject jsonObject = JSONObject.parseObject(result);
            String message = jsonObject.getJSONObject("parm").getString("message");
            ToastUtils.show(CloudBlobApplication.mContext, message);
        } else if (JS_PUSH_TO_NEXT_CONTENT.equals(type)) {
            if (context instanceof LinkActivity) {
                ((LinkActivity) context).openNextActivity();
            }
        } else if (jsStar_MP_USER.equals(type)) {
            JSONObject jsonObject = JSONObject.parseObject(result);
            int followType = 0;
            // A "type" of 1 becomes followType 1 and any other value becomes 0. The success
            // handling below inverts it: type 1 gives is_follow false, anything else gives true.
            followType = 1 == jsonObject.getJSONObject("parm").getInteger("type") ? 1 : 0;
            final int followTypeFinal = followType;
            String mpUserId = jsonObject.getJSONObject("parm").getString("mp_user_id");
            BlogRequest.getInstance(context).follow(followType, mpUserId, result1 -> {
                int code = -1;
                String message = null;
                try {
                    JSONObject response = JSON.parseObject(result1);
                    code = response.getIntValue("code");
                    message = response.getString("message");
                    // Code 0 and code 20029 both update the page's follow flag and post an
                    // AttentionEvent for other screens. Because the toast below checks only code
                    // != 0, 20029 also shows the server message.
                    if (code == 0 || 20029 == code) {
                        //修改用户信息里面的关注字段
                        refreshMpUserIsFollow(1 != followTypeFinal);
                        EventBus.getDefault().post(new AttentionEvent(mpUserId, 1 != followTypeFinal));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (code != 0) {
                    //后台API返回的文字
                    CustomToastUtils.show(context, message);
                }
            });
        } else {
            if (jsCallback != null)
                jsCallback.callback(result);
        }
    }

    /**
     * The "content" field is a string holding JSON, so it is parsed a second time to read post_id
     * and title. A failure at either step is caught and nothing opens.
     */
    public void openCategoryList(String result) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            String util = jsonObject.getJSONObject("parm").getString("content");
            JSONObject jsonObject1 = JSONObject.parseObject(util);
            String postId = jsonObject1.getString("post_id");
            String title = jsonObject1.getString("title");
            Intent intent = new Intent();
            intent.putExtra("postId", postId);
            intent.putExtra("title", title);
            ActivityUtils.startCommonActivity(context, intent, 6);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload is ignored; this always opens the user's own home page.
     */
    public void openMpHome(String result) {
        ActivityUtils.startOwnHomePage(context);
    }


    /**
     * Reads the nested parm.content object. For app_type "buildin_app" it builds a Flutter launch
     * intent with a new engine and the "/" route, then swaps its class to LocalFlutterActivity.
     * The buildin_app_id then picks the method-channel name passed along. Any other app_type opens
     * the own home page.
     */
    public void openBuildInApp(String url) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(url);
            //结构有点绕，因为后面可能还有一层
            jsonObject = jsonObject.getJSONObject("parm").getJSONObject("content");
            String appType = jsonObject.getString("app_type");
            String buildinAppId = jsonObject.getString("buildin_app_id");
            if ("buildin_app".equals(appType)) {
                Intent intent = FlutterActivity.withNewEngine().initialRoute("/").build(context);
                intent.setClass(context, LocalFlutterActivity.class);
                intent.putExtra("topStyle", "2");
                if (("circle".equals(buildinAppId) || "dimim".equals(buildinAppId))) {
                    intent.putExtra("channelName", "circle.flutter.module.method.channel/plugin");
                    context.startActivity(intent);
                } else if ("dejin".equals(buildinAppId) || "report".equals(buildinAppId)) {
                    intent.putExtra("channelName", "com.st.app/report");
                    context.startActivity(intent);
                } else if ("ask-politics".equals(buildinAppId) || "wzList".equals(buildinAppId)) {
                    intent.putExtra("channelName", "com.st.app/ask_politics");
                    context.startActivity(intent);
                } else if ("fazak".equals(buildinAppId)) {
                    intent.putExtra("channelName", "com.st.app/legal_aid");
                    context.startActivity(intent);
                } else if ("naoce".equals(buildinAppId)) {
                    Intent linkIntent = new Intent(context, LinkActivity.class);
                    ////把url传过去给linkActivity
                    linkIntent.putExtra("linkUrl", APPConfig.getPoliticalUrl(context));
                    linkIntent.putExtra("title", context.getResources().getString(R.string.political));
                    linkIntent.putExtra("unCanNext", true);
                    AnimationUtil.setActivityAnimation(context, linkIntent, 0);
                }
            } else {
                ActivityUtils.startOwnHomePage(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the political-detail link screen with the page-supplied content_link. unCanNext is set
     * so the screen is opened without moving to a next item.
     */
    public void openPoliticalLinkActivity(String url) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(url);
            DetailParams detailParams = new DetailParams();
            detailParams.url = jsonObject.getJSONObject("parm").getString("content_link");
            detailParams.linkType = "politicalDetail";
            detailParams.unCanNext = true;
            ActivityUtils.openLinkActivity(context, new Intent(), detailParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the "url" to the system with ACTION_VIEW, so another installed app such as a browser
     * opens it. A missing url or no matching app throws, and the exception is only logged.
     */
    public void linkOpen(String url) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(url);
            String linkUrl = jsonObject.getJSONObject("parm").getString("url");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //刷新用户信息
    private void refreshUserInfo(Context context) {
        new LoginPresent<>(context).refreshUserInfo();
    }



    /**
     * Builds share parameters from the message and shows the share dialog; it must run on the UI
     * thread, and both callers post it there. The arguments are read from "parm", falling back to
     * "param". If both are missing, the next read throws and no dialog appears.
     */
    private void share(String result, boolean hidePos) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            JSONObject parm = jsonObject.getJSONObject("parm");
            //没有parm时改用param
            parm = null == parm ? jsonObject.getJSONObject("param") : parm;
            String url = parm.getString("share_link");

            // An empty or missing share_link falls back to the plain "url" field.
            if (TextUtils.isEmpty(url)) {
                url = parm.getString("url");
            }
            // content_type is read only when an "other" object is present; otherwise it is an
            // empty string.
            String contentType = parm.getJSONObject("other") != null ? parm.getJSONObject("other").getString("content_type") : "";
            String title = parm.getString("title");
            String id = parm.getString("id");
            String trackId = parm.getString("track_id");
            String description = parm.getString("des");
            String thumb = parm.getString("thumb");
            String qrcode = parm.getString("invite_qrcode");
            ShareParams shareParams = new ShareParams.Builder()
                    .id(id)
                    .trackId(trackId)
                    .hidePosterBtn(hidePos)
                    .contentType(contentType)
                    .shareUrl(url)
                    .title(title)
                    .desc(description)
                    .thumb(thumb)
                    .inviteQrcode(qrcode)
                    .hasReportBtn(true)
                    .build();
            ShareHelper.getInstance(context).showShareDialog(context, shareParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Legacy counterpart of fetchHeight: reads parm.height in dp and converts it with
     * DeviceUtils.dip2px. The params object is changed on the bridge thread, but the
     * setLayoutParams call that applies it is posted to the UI thread.
     */
    private void setWebViewHeight(String result) {
        if (webView == null) {
            return;
        }
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            float height = jsonObject.getJSONObject("parm").getFloatValue("height");
            Log.d("xjs", "setWebViewHeight: height=>>>>>>" + height);
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            layoutParams.height = DeviceUtils.dip2px(context, height);
            webView.post(() -> {
                webView.setLayoutParams(layoutParams);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Audio and document pushes both open the detail screen as a "topic" addressed only by
     * content_link. There is no try/catch, so a malformed payload throws to the caller.
     */
    private void openDocDetail(String result) {
        DetailParams detailParams = new DetailParams();
        detailParams.contentType = "topic";
        detailParams.url = JSONObject.parseObject(result).getJSONObject("parm").getString("content_link");

        ActivityUtils.startDetailActivity(context, new Intent(), detailParams);
    }

    /**
     * Opens a detail screen by id; contentType comes from the caller ("video" or "image"), and a
     * missing "mp" flag reads as false.
     */
    private void openDetail(String result, String contentType) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            String id = jsonObject.getJSONObject("parm").getString("id");
            boolean isMp = jsonObject.getJSONObject("parm").getBooleanValue("mp");
            ActivityUtils.startDetailActivity(context, new Intent(), new DetailParams(isMp, id, contentType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches a mini program using its origin id and the page path from the message.
     */
    private void openMiniApp(String result) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            String wechatId = jsonObject.getJSONObject("parm").getString("miniapp_id");
            String useName = jsonObject.getJSONObject("parm").getString("miniapp_origin_id");
            String miniappUrl = jsonObject.getJSONObject("parm").getString("miniapp_url");

            MiniProgramHelper.openMiniProgram(context, useName, miniappUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the blog video detail screen for parm.id; a missing "mp" flag reads as false.
     */
    private void openBlogVideoDetail(String result) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            String element = jsonObject.getJSONObject("parm").getString("id");
            boolean isMp = jsonObject.getJSONObject("parm").getBooleanValue("mp");

            VideoParams videoParams = new VideoParams();
            videoParams.blogId = element;
            videoParams.isMp = isMp;
            ActivityUtils.openBlogVideoDetail(context, new Intent(), videoParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the home page of the account whose id is in parm.mp_user_id.
     */
    private void openOaUser(String result) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            String oaUserId = jsonObject.getJSONObject("parm").getString("mp_user_id");
            ActivityUtils.startBlogHomePageActivity(context, new Intent(), oaUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final String JS_OPEN_BROWSER = "jsOpenBrowser";

    /**
     * One-tap login: fetches a carrier token, has the server exchange it, and on code 0 stores the
     * returned token on the shared request client and saves the user. About one second later it
     * pushes user info to the page. isNew chooses the reply format: getThirdUserInfo(true) for the
     * originFunction path, getUserInfo for the jsFunction path. Any other code or a parse failure
     * is silently ignored.
     */
    public void login(boolean isNew) {
        OneClickLoginHelper.getToken(context, capToken -> {
            //调用服务端接口，校验token
            LoginRequest.getInstance(context).oneKeyLogin(capToken, result -> {
                //手机登录
                try {
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getIntValue("code");
                    if (code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        UserInfo userInfo = UserInfo.userFromJSON(data);
                        //如果等到用户信息，就存起来
                        CloudBlobRequest.getInstance().setToken(userInfo.token);
                        AccountUtils.saveUserInfo(context, userInfo);
                        webView.postDelayed(() -> {
                            if (isNew) {
                                getThirdUserInfo(true);
                            } else {
                                getUserInfo();
                            }
                        }, 1000);
                    }
                } catch (Exception e) {
                }
            });

        });
    }

    //设置内部字体大小
    public void setFontSize(float progress) {
        // The float is inserted as is, so a progress of 1.5 calls HtmlSetFontSize(1.5) in the
        // page.
        if (webView != null)
            webView.evaluateJavascript("javascript:HtmlSetFontSize(" + progress + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
    }

    //设置黑暗模式
    public void setDartMode(String currentMode) {
        // The mode is inserted between single quotes, so the page receives it as a string.
        if (webView != null)
            webView.evaluateJavascript("javascript:HtmlSetLDMode('" + currentMode + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
    }

    //当前页面是否是自己的：自己加载的内容(about:blank)或H5、接口、问政域名下的页面
    private boolean isOwnPage() {
        String url = webView == null ? null : webView.getUrl();
        if ("about:blank".equals(url)) {
            return true;
        }
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && (host.equals(Uri.parse(SwitchServerUtils.getH5Domain(context)).getHost())
                || host.equals(Uri.parse(SwitchServerUtils.getLocalDomain(context)).getHost())
                || host.equals(Uri.parse(SwitchServerUtils.getWzDomain(context)).getHost()));
    }

    /**
     * Sends the full user payload to the page, but only when isOwnPage accepts it. The stored user
     * JSON is extended with status bar height in dp, device id, account status, tokens, city code,
     * theme colour, brand icon and the saved follow flag. The registered handler's getUserInfo
     * runs first with a null callback.
     */
    public void getUserInfo() {
        //用户信息带着token，只给自己的页面
        if (!isOwnPage()) {
            return;
        }
        String json = AccountUtils.getUserInfoJson(context);
        JSONObject jsonObject;
        try {
            jssdkGetUserInfo jssdkGetUserInfo = (jssdkGetUserInfo) map.get(jsGET_USER_INFO);
            jssdkGetUserInfo.getUserInfo(webView, null, context);
            UserInfo userInfo = AccountUtils.getUserInfo(context);
            jsonObject = JSONObject.parseObject(json);
            // The status bar height is converted from px to dp so the page can lay out in CSS
            // pixels; for example, 72 px at density 3 becomes 24.
            jsonObject.put("statusBarHeight", DeviceUtils.px2dip(context, StatusBarHelper.getStatusBarHeight(context)));
            jsonObject.put("device_id", DeviceUtils.getDeviceId(context));
            jsonObject.put("mp_user_id", userInfo.mpUserId);
            jsonObject.put("mp_status", userInfo.mpStatus);
            jsonObject.put("state", userInfo.mpStatus);
            jsonObject.put("user_id", userInfo.userId);
            jsonObject.put("token", userInfo.token);
            jsonObject.put("refresh_token", userInfo.refreshToken);
            jsonObject.put("area_code", LocationHelper.getInstance().getLocationInfo().getCityCode());
            jsonObject.put("theme_color", AppData.getThemeColor(context));
            jsonObject.put("brandIcon", AppData.getBrandIcon(context));
            boolean isFollow = SharedPreferencesHelper.getInstance(context).getKeyBooleanValue("detail_is_follow", false);
            jsonObject.put("is_follow", isFollow);
            if (webView != null) {
                String content = JSONObject.toJSONString(jsonObject);
                webView.evaluateJavascript("javascript:HtmlJsGetUserInfo(" + content + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same payload as getUserInfo, but is_follow comes from the argument instead of the
     * saved preference, and the registered handler is not called. It is called from the follow
     * response, so the page learns the new state at once.
     */
    public void refreshMpUserIsFollow(boolean isFollow) {
        if (!isOwnPage()) {
            return;
        }
        String json = AccountUtils.getUserInfoJson(context);
        JSONObject jsonObject;
        try {
            UserInfo userInfo = AccountUtils.getUserInfo(context);
            jsonObject = JSONObject.parseObject(json);
            jsonObject.put("statusBarHeight", DeviceUtils.px2dip(context, StatusBarHelper.getStatusBarHeight(context)));
            jsonObject.put("device_id", DeviceUtils.getDeviceId(context));
            jsonObject.put("mp_user_id", userInfo.mpUserId);
            jsonObject.put("mp_status", userInfo.mpStatus);
            jsonObject.put("state", userInfo.mpStatus);
            jsonObject.put("user_id", userInfo.userId);
            jsonObject.put("token", userInfo.token);
            jsonObject.put("refresh_token", userInfo.refreshToken);
            jsonObject.put("area_code", LocationHelper.getInstance().getLocationInfo().getCityCode());
            jsonObject.put("theme_color", AppData.getThemeColor(context));
            jsonObject.put("brandIcon", AppData.getBrandIcon(context));
            jsonObject.put("is_follow", isFollow);
            if (webView != null) {
                String content = JSONObject.toJSONString(jsonObject);
                webView.evaluateJavascript("javascript:HtmlJsGetUserInfo(" + content + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Serialises the detail entity and passes it to HtmlJsGetVideoDetailInfo. If serialisation
     * throws, json stays null and the page is called with the literal null.
     */
    public void loadDetail(NewsDetailEntity entity) {
        String json = null;
        try {
            json = FastJsonTools.createJsonString(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.evaluateJavascript("javascript:HtmlJsGetVideoDetailInfo(" + json + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    /**
     * Opens the special-topic page with the link and name from "parm". The title bar is hidden and
     * moving to a next item is turned off.
     */
    public void openSpecialLinkActivity(String result) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            String contentLink = jsonObject.getJSONObject("parm").getString("content_link");
            String title = jsonObject.getJSONObject("parm").getString("name");
            //js_special,和title特殊化处理
            Intent intent = new Intent(context, LinkActivity.class);
            ////把url传过去给linkActivity
            intent.putExtra("linkUrl", contentLink);
            intent.putExtra("title", title);
            intent.putExtra("hideTitle", true);
            intent.putExtra("unCanNext", true);
            AnimationUtil.setActivityAnimation(context, intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a generic link screen. The page supplies the link type and URL, and the more button,
     * title and next-item navigation are turned off.
     */
    public void openLinkActivity(String result) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            DetailParams detailParams = new DetailParams();
            detailParams.linkType = jsonObject.getJSONObject("parm").getString("type");
            detailParams.url = jsonObject.getJSONObject("parm").getString("link");
            detailParams.hideMore = true;
            detailParams.hideTitle = true;
            detailParams.unCanNext = true;
            ActivityUtils.openLinkActivity(context, new Intent(), detailParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the live detail page from parm.liveDetailUrl in the link screen, marked as live.
     */
    public void openLiveDetailActivity(String result) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            DetailParams detailParams = new DetailParams();
            detailParams.url = jsonObject.getJSONObject("parm").getString("liveDetailUrl");
            detailParams.isLive = true;
            detailParams.unCanNext = true;
            ActivityUtils.openLinkActivity(context, new Intent(), detailParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDraftContent(String content) {
        // JSON.toJSONString turns the text into a quoted and escaped string literal, so the editor
        // receives the draft as one string argument even when it contains quotes or line breaks.
        webView.evaluateJavascript("javascript:HtmlsetEditorInnerHTML(" + JSON.toJSONString(content) + ")", null);
    }

    /**
     * Implemented by the host screen to receive messages this manager forwards without acting on
     * them.
     */
    public interface JsCallback {
        public void callback(String result);
    }
}
