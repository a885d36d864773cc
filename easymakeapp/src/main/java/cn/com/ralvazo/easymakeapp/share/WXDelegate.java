/*
 * Wraps the WeChat open SDK for one context. author sends a user-info login request and share
 * sends a web page link to a chat or to the timeline. Both first check that WeChat is installed
 * and recent enough, then register their callback with BaseWXEntryActivity and send the request;
 * this class receives no response itself. A delegate built with a null context has no API object
 * and ignores author and share. destroy nulls the context and detaches the API.
 */
package cn.com.ralvazo.easymakeapp.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.app.BaseWXEntryActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.NewsOperationDialog;
import cn.com.ralvazo.widget.tools.BitmapUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXDelegate {
    static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * checkInstall accepts WeChat only when its reported API level is at least this value.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 22010003;

    private IWXAPI api;

    Context context;

    public WXDelegate(Context context) {
        this.context = context;
        if (context == null) {
            return;
        }
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public void author(OnAuthorCallback callback) {
        if (context == null) {
            return;
        }
        //判断当前微信版本是否支持获取用户信息
        if (checkInstall(context)) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wx_login_example";
            // Registered before sendReq so that the callback is in place before any reply. A
            // missing or old WeChat skips this whole block, so the callback is then never invoked.
            BaseWXEntryActivity.setAuthorCallback(callback);
            api.sendReq(req);
        }
    }

    /**
     * Returns true only when WeChat is installed and its API level reaches
     * TIMELINE_SUPPORTED_VERSION. A too-old install also shows a toast with its level in hex, and
     * a missing one shows nothing. It needs api, so only a delegate built with a non-null context
     * may call it.
     */
    public boolean checkInstall(Context context) {
        int wxSdkVersion = api.getWXAppSupportAPI();
        if (api.isWXAppInstalled()) {
            if (wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {
                return true;
            } else {
                Toast.makeText(context, "wxSdkVersion = " + Integer.toHexString(wxSdkVersion) + "\ntimeline not supported", Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }

    /**
     * After this, author and share return early on the null context.
     */
    public void destroy() {
        context = null;
        if (api != null) {
            api.detach();
        }
    }

    public void share(final String title, final String summary, final String url, final NewsOperationDialog.ShareBm options, boolean timeline, OnShareCallback callback) {
        if (context == null) {
            return;
        }
        // For an installed but old WeChat the user sees checkInstall's toast and then this one.
        if (!checkInstall(context)) {
            DialogKits.get(context).showToast(R.string.wx_not_install);
            return;
        }
        Bitmap thumbBmp = options.bm;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = summary;
        // A bitmap wider or taller than 100 px, such as 300x200, is scaled with
        // scaledBitmapKeepRatio; an 80x80 one is used as is. Both the caller's bitmap and any
        // scaled copy are recycled once the thumbnail is set, so options.bm must not be used after
        // share.
        if (thumbBmp != null) {
            if (thumbBmp.getWidth() > 100 || thumbBmp.getHeight() > 100) {
                Bitmap tmpBm = BitmapUtils.scaledBitmapKeepRatio(thumbBmp, 100);
                thumbBmp.recycle();
                msg.setThumbImage(tmpBm);
                tmpBm.recycle();
            } else {
                msg.setThumbImage(thumbBmp);
                thumbBmp.recycle();
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Current time in milliseconds is the transaction id, so requests sent in different
        // milliseconds get distinct ids.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        BaseWXEntryActivity.setShareCallback(callback);
        api.sendReq(req);
    }
}
