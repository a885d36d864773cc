// Stand-in for ShareSDK (cn.sharesdk): a platform that signs in a local account and hands shares to its app.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db;
    private final Context context;
    private PlatformActionListener listener;

    public Platform(Context context, String name) {
        this.name = name;
        db = new PlatformDb(context, name);
        this.context = context;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * There is no client app to hand over to, so the setting changes nothing.
     */
    public void SSOSetting(boolean disable) {
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void authorize() {
        db.login();
        callBack(ACTION_AUTHORIZING, new HashMap<String, Object>());
    }

    /**
     * Signs in first when needed, then reports the account's profile.
     */
    public void showUser(String account) {
        if (!isAuthValid()) {
            db.login();
        }
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        callBack(ACTION_USER_INFOR, res);
    }

    /**
     * Hands the title, text, link and picture to the platform's app, then reports the share done.
     */
    public void share(ShareParams params) {
        context.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Intent.EXTRA_SUBJECT, params.title).putExtra(Intent.EXTRA_TEXT, params.text)
                .putExtra("url", params.url).putExtra("image", params.imageData));
        callBack(ACTION_SHARE, new HashMap<String, Object>());
    }

    /**
     * Like the SDK, the result arrives later, never inside the call that asked for it.
     */
    private void callBack(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, res);
            }
        });
    }

    public static class ShareParams {
        public String title, text, url;
        public Bitmap imageData;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
        }
    }
}
