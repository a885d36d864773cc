/*
 * Receives WeChat SDK results for sharing and login and passes them to the callbacks registered
 * before the request was sent. onCreate and onNewIntent hand the incoming intent to
 * IWXAPI.handleIntent, which calls back onResp. onResp maps the error code to success, cancel or
 * error on the share and author callbacks, then finishes. The callbacks are static and last for
 * one reply only, because onResp clears both of them. setShareCallback or setAuthorCallback must
 * therefore be called again before each new request.
 */
package cn.com.ralvazo.easymakeapp.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.com.ralvazo.complieann.WxApiActivity;
import cn.com.ralvazo.easymakeapp.share.OnAuthorCallback;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.widget.tools.LogUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@WxApiActivity(packageName = "com.shangc.tiennews.wxapi")
public class BaseWXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{
    private static String WX_APPID = "YOUR_WX_APP_ID"; // 微信开放平台申请的应用appID
    private IWXAPI api;
    public static final String spName = "WX_SP";
    public static final String WXOPENID = "wxopenid";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String CODE = "code";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String EXPIRES_IN= "expires_in";
    public static final String IS_AUTH_LOGIN= "is_auth_login";

    /**
     * Static so the screen that starts a share can register it before WeChat launches this
     * activity; cleared after the first reply.
     */
    static OnShareCallback shareCallback;

    static OnAuthorCallback authorCallback;

    public static void setAuthorCallback(OnAuthorCallback authorCallback) {
        BaseWXEntryActivity.authorCallback = authorCallback;
    }

    public static void setShareCallback(OnShareCallback shareCallback) {
        BaseWXEntryActivity.shareCallback = shareCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WX_APPID, false);
        api.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Passes the new intent through the same handler as onCreate, then closes the activity.
        api.handleIntent(intent, this);
        finish();

    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.d("WXEntryActivity","onResp["+resp.errCode+"]" +resp.errStr);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // A reply of type 2 is handled as a share result; any other successful reply is
                // cast to SendAuth.Resp and its code goes to the author callback.
                if (2 == resp.getType()) {
                    //微信分享成功
                    if (shareCallback != null) {
                        // Each callback receives 1 here and in every other branch of this switch.
                        shareCallback.onShareSuccess(1);
                    }
                } else {
                    String code = ((SendAuth.Resp) resp).code;
                    if (authorCallback != null) {
                        authorCallback.onAuthorSucces(1, code);
                    }
                }
                break;
            // The cancel and error branches do not check the reply type, so both registered
            // callbacks hear about it.
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户点击取消并返回
                if (shareCallback != null) {
                    shareCallback.onShareCancel(1);
                }
                if (authorCallback != null) {
                    authorCallback.onAuthorCancel(1);
                }
                break;
            default:
                if (shareCallback != null) {
                    shareCallback.onShareError(1);
                }
                if (authorCallback != null) {
                    authorCallback.onAuthorError(1);
                }
                break;
        }
        // Finishing and clearing on every outcome keeps a later reply from reaching a stale
        // callback.
        finish();
        shareCallback = null;
        authorCallback = null;
    }

}
