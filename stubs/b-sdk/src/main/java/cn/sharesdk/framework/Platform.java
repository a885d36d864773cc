// Stand-in for ShareSDK (cn.sharesdk): a platform that signs in a local account and reports shares as done.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
        db = new PlatformDb(name);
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

    /**
     * The stand-in is its own client, so it is always there.
     */
    public void isClientValid(ShareSDKCallback<Boolean> callback) {
        callback.onCallback(true);
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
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

    public void share(ShareParams params) {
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
        public Bitmap imageData;

        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setUrl(String url) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setImagePath(String imagePath) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
        }
    }
}
