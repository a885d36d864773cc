/*
 * Wraps the Tencent QQ SDK for one activity. author starts a QQ login and share sends a title,
 * summary and link, and both pass this object as the SDK listener. The hosting activity must pass
 * activity results into onActivityResult, which ShareKits does for the login request code; the SDK
 * then answers through onComplete, onError or onCancel. The login callback is held only until its
 * first result. A delegate built with a null activity makes no Tencent instance, and author, share
 * and onActivityResult return early.
 */
package cn.com.ralvazo.easymakeapp.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.ralvazo.easymakeapp.view.dialog.NewsOperationDialog;
import cn.com.ralvazo.widget.tools.LogUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQDelegate implements IUiListener {
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    Activity activity;

    Tencent tencent;

    /**
     * Callback of the login in progress; each result handler sets it to null, so it hears at most
     * one outcome.
     */
    OnAuthorCallback callback;

    private OnShareCallback mCallback;

    public QQDelegate(Activity activity) {
        this.activity = activity;
        if (activity == null) {
            return;
        }
        tencent = Tencent.createInstance(QQ_APP_ID, activity);
    }

    public void author(OnAuthorCallback callback) {
        if (activity == null) {
            return;
        }
        this.callback = callback;
        // Clears the share callback so a login error reaching onError is not also reported as a
        // share failure.
        mCallback = null;
        tencent.login(activity, "all", this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activity == null) {
            return;
        }
        // Hands the result to the SDK, which calls back onComplete, onError or onCancel on this
        // object.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void onCancel() {
        LogUtils.d("QQDelegate", "onCancel");
        if (callback != null) {
            callback.onAuthorCancel(ShareKits.TYPE_QQ);
        }
        callback = null;
    }

    @Override
    public void onComplete(Object o) {
        // Parses the login response JSON. A missing key throws JSONException and is reported as an
        // author error. The token and openid are stored on the Tencent instance before the
        // callback is told.
        JSONObject object = (JSONObject) o;
        try {
            String accessToken = object.getString("access_token");
            String expires = object.getString("expires_in");
            String openId = object.getString("openid");
            tencent.setAccessToken(accessToken, expires);
            tencent.setOpenId(openId);
            LogUtils.d("QQDelegate", "onComplete=>" + openId);
            if (callback != null) {
                callback.onAuthorSucces(ShareKits.TYPE_QQ, openId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onAuthorError(ShareKits.TYPE_QQ);
            }
        }
        callback = null;
    }

    @Override
    public void onError(UiError uiError) {
        LogUtils.d("QQDelegate", "error msg=>" + uiError.errorMessage);
        LogUtils.d("QQDelegate", "error det=>" + uiError.errorDetail);
        if (callback != null) {
            callback.onAuthorError(ShareKits.TYPE_QQ);
        }
        callback = null;

        if (mCallback != null) {
            mCallback.onShareError(ShareKits.TYPE_QQ);
        }
    }

    public void share(String title, String desc, String url, NewsOperationDialog.ShareBm options, OnShareCallback callback) {
        if (activity == null) {
            return;
        }
        // In this class mCallback is only invoked from onError, and it is kept until the next
        // share replaces it or a login clears it.
        mCallback = callback;
        // The bundle keys are the SDK's share parameter names.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("summary", desc);
        bundle.putString("targetUrl", url);
        tencent.shareToQQ(activity, bundle, this);
    }
}
