// Stand-in for the Weibo SDK (com.sina.weibo.sdk): a share counts as posted; the result comes back to the activity as a new intent, as from the Weibo client.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    static final String EXTRA_ERRCODE = "_weibo_resp_errcode";
    static final int ERR_OK = 0, ERR_FAIL = 2;

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    /**
     * An empty post fails; any other is posted.
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        boolean empty = (message.textObject == null || message.textObject.text == null || message.textObject.text.isEmpty())
                && message.imageObject == null;
        final Intent result = new Intent().putExtra(EXTRA_ERRCODE, empty ? ERR_FAIL : ERR_OK);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new Instrumentation().callActivityOnNewIntent(activity, result);
            }
        });
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || !intent.hasExtra(EXTRA_ERRCODE)) {
            return;
        }
        if (intent.getIntExtra(EXTRA_ERRCODE, ERR_FAIL) == ERR_OK) {
            callback.onWbShareSuccess();
        } else {
            callback.onWbShareFail();
        }
    }
}
