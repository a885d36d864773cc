/*
 * Wraps the Sina Weibo SDK for one activity. author runs an SSO login through SsoHandler, and
 * share posts text with an optional image through WbShareHandler. Login results reach the handler
 * through onActivityResult and go to the callback captured by author's listener. Share results
 * arrive through onNewIntent, which passes them to the onWbShare methods and on to the callback
 * stored by the last share. A delegate built with a null activity ignores author, share and
 * onNewIntent.
 */
package cn.com.ralvazo.easymakeapp.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.com.ralvazo.widget.tools.LogUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

public class WeboDelegate implements WbShareCallback {

    public static final String Sina_APP_KEY = "YOUR_SINA_APP_KEY";

    public static final String REDIRECT_URL = "http://www.share.example";

    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";

    Activity activity;

    SsoHandler ssoHandler;

    private WbShareHandler shareHandler;

    /**
     * Callback of the most recent share. Each share replaces it and nothing clears it, so every
     * later share result goes to it.
     */
    private OnShareCallback callback;

    /**
     * With a null activity neither handler is created, and the guarded methods return before
     * touching them.
     */
    public WeboDelegate(Activity activity) {
        this.activity = activity;
        if (activity == null) {
            return;
        }
        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
    }

    public void author(final OnAuthorCallback callback) {
        if (activity == null) {
            return;
        }
        // Created on the first author call and then reused; onActivityResult forwards nothing
        // until it exists.
        if (ssoHandler == null) {
            ssoHandler = new SsoHandler(activity);
        }
        // The listener captures the callback instead of storing it, so each login reports to its
        // own callback. A null callback only silences the report.
        ssoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
                String uid = oauth2AccessToken.getUid();
                LogUtils.d("WeboDelegate", "onSuccess=>" + uid);
                if (callback != null) {
                    callback.onAuthorSucces(ShareKits.TYPE_WEIBO, uid);
                }
            }

            @Override
            public void cancel() {
                if (callback != null) {
                    LogUtils.d("WeboDelegate", "cancel");
                    callback.onAuthorCancel(ShareKits.TYPE_WEIBO);
                }
            }

            @Override
            public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
                LogUtils.d("WeboDelegate", "onFailure[" + wbConnectErrorMessage.getErrorCode() + "]" + wbConnectErrorMessage.getErrorMessage());
                if (callback != null) {
                    callback.onAuthorError(ShareKits.TYPE_WEIBO);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        if (activity == null) {
            return;
        }
        // The SDK decodes the share result from the intent and calls one of the onWbShare methods
        // below.
        shareHandler.doResultIntent(intent, this);
    }

    @Override
    public void onWbShareSuccess() {
        if (callback != null) {
            callback.onShareSuccess(ShareKits.TYPE_WEIBO);
        }
    }

    @Override
    public void onWbShareCancel() {
        if (callback != null) {
            callback.onShareCancel(ShareKits.TYPE_WEIBO);
        }
    }

    @Override
    public void onWbShareFail() {
        if (callback != null) {
            callback.onShareError(ShareKits.TYPE_WEIBO);
        }
    }

    public void share(String title, String summary, String url, Bitmap bm, OnShareCallback callback) {
        if (activity == null) {
            return;
        }
        WeiboMultiMessage message = new WeiboMultiMessage();
        this.callback = callback;
        // The text is the title, then a newline and the summary when the summary is non-empty,
        // then the url with no separator. For example, title "A", summary "B" and url "u" give
        // "A\nBu", and an empty summary gives "Au".
        String content = TextUtils.isEmpty(summary) ? title : title + "\n" + summary;
        content += url;
        TextObject textObject = new TextObject();
        textObject.text = content;
        ImageObject imageObject = new ImageObject();
        message.textObject = textObject;
        // The image is attached only for a non-null bitmap, so a text-only post carries no image
        // object.
        if (bm != null) {
            imageObject.setImageObject(bm);
            message.imageObject = imageObject;
        }
        shareHandler.shareMessage(message, false);
    }
}
