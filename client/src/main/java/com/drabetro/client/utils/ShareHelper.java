/*
 * Fills ShareSDK Platform.ShareParams for WeChat, WeChat Moments, QQ, QZone and Sina Weibo, and
 * opens ShareDialogActivity. Platform methods first set that platform's developer info through
 * WXHelper. They then build a fresh ShareParams and set a share type, and most pass it to share().
 * share() adds title, text, link and image only when no bitmap is attached. The ShareParams
 * overloads also record a share statistic with trackId. ShareHandler forwards messages to
 * handleMessage, which shows a result toast.
 */
package com.drabetro.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.drabetro.client.R;
import com.drabetro.client.data.model.HonorEntity;
import com.drabetro.client.data.model.MyHomePageEntity;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.manager.ActivityStackManager;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.ui.share.ShareDialogActivity;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.Helper.WXHelper;
import com.drabetro.common.ShareSDKUtils;
import com.mob.tools.utils.ResHelper;

import java.lang.ref.WeakReference;

/**
 * 分享帮助类
 *
 */

public class ShareHelper {
    /**
     * The context from the first getInstance call is kept for the singleton's lifetime; contexts
     * passed to later calls are ignored.
     */
    private Context context;
    /**
     * The Handler is built in the constructor and binds to that thread's Looper, so the first
     * getInstance must run on a Looper thread.
     */
    private Handler handler;
    private static final int MSG_ACTION_CALLBACK = 1;
    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static ShareHelper INSTANCE;

    private ShareHelper(Context context) {
        this.context = context;
        handler = new ShareHandler(this);
    }

    public static ShareHelper getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ShareHelper(context);
        }
        return INSTANCE;
    }

    /**
     * Returns without sharing when plat is null. When sp already holds image data, as in the
     * bitmap methods, it is sent unchanged. The text always comes from a string resource.
     */
    public void share(Platform plat, Platform.ShareParams sp, String url, String imageUrl,
                      String title, String des) {
        if (plat == null) {
            return;
        }
        if (sp.getImageData() == null) {
            sp.setTitle(title);
            sp.setText(context.getString(R.string.the_wonderful_content_is_in_the_people_video));
            sp.setTitleUrl(url); // 标题的超链接
            if (TextUtils.isEmpty(imageUrl) || !(imageUrl.contains("http://") || imageUrl.contains("https://"))) {
                sp.setImagePath(ShareSDKUtils.copyImage2Data(R.mipmap.ic_launcher, context));
            } else {
                sp.setImageUrl(imageUrl);// 网络地址
            }
            sp.setUrl(url);
        }
        plat.share(sp);
    }

    /**
     * Shows a toast only for MSG_ACTION_CALLBACK, keyed by arg1: 1 completed, 2 failed, 3
     * canceled. Strings are looked up by name on the current Activity, and an id of 0 or less
     * shows nothing.
     */
    private void handleMessage(Message msg) {
        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        switch (msg.what) {
            case MSG_ACTION_CALLBACK:
                switch (msg.arg1) {
                    case 1:
                        int resId = ResHelper.getStringRes(activity, "share_completed");
                        if (resId > 0) {
                            CustomToastUtils.show(activity, resId);
                        }
                        break;
                    case 2:
                        // 失败
                        String actionStr = msg.obj.getClass().getSimpleName();
                        // 如果目标微信应用不存在，提示用户安装
                        if ("WechatClientNotExistException".equals(actionStr) || "WechatTimelineNotSupportedException"
                                .equals(actionStr) || "WechatFavoriteNotSupportedException".equals(actionStr)) {
                            resId = ResHelper.getStringRes(activity, "wechat_client_inavailable");
                            if (resId > 0) {
                                CustomToastUtils.show(activity, resId);
                            }
                        }
                        // 如果目标QQ应用不存在，提示用户安装
                        else if ("QQClientNotExistException".equals(actionStr)) {
                            resId = ResHelper.getStringRes(activity, "qq_client_inavailable");
                            if (resId > 0) {
                                CustomToastUtils.show(activity, resId);
                            }
                        } else {
                            resId = ResHelper.getStringRes(activity, "share_failed");
                            if (resId > 0) {
                                CustomToastUtils.show(activity, resId);
                            }
                        }
                        break;
                    case 3:
                        resId = ResHelper.getStringRes(activity, "share_canceled");
                        if (resId > 0) {
                            CustomToastUtils.show(activity, resId);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 分享微信
     *
     * @param plat
     * @param shareParams
     */
    public void shareWechat(Platform plat, ShareParams shareParams) {
        // Always a webpage share, and the statistic is recorded before sending.
        WXHelper.setWechatDevInfo();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        StatisticalUtils.getInstance().StatisticalTJ(context, StatisticalUtils.STATISTICAL_SHARE,
                shareParams.trackId);
        share(plat, sp, shareParams.shareUrl, shareParams.thumb, shareParams.title, shareParams.desc);
    }

    /**
     * Only Platform.SHARE_IMAGE is kept; any other shareType becomes a webpage share.
     */
    public void shareWechat(Platform plat, String shareUrl, String thumb, String title, String desc, int shareType) {
        WXHelper.setWechatDevInfo();
        Platform.ShareParams sp = new Platform.ShareParams();
        if (shareType == Platform.SHARE_IMAGE) {
            sp.setShareType(shareType);
        } else {
            sp.setShareType(Platform.SHARE_WEBPAGE);
        }
        share(plat, sp, shareUrl, thumb, title, desc);
    }

    /**
     * 本地图片-QQ分享
     *
     * @param plat
     * @param saveImagePath
     */
    public void shareLocalPicQQ(Platform plat, String saveImagePath) {
        // An empty path means nothing is sent.
        if (TextUtils.isEmpty(saveImagePath)) {
            return;
        }
        WXHelper.setQQDevInfo();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImagePath(saveImagePath);
        // Sent as is: share() would put the launcher icon over the image path.
        if (plat != null) {
            plat.share(sp);
        }
    }

    /**
     * 本地图片-QZone分享
     *
     * @param plat
     * @param saveImagePath
     */
    public void shareLocalPicQZone(Platform plat, String saveImagePath) {
        if (TextUtils.isEmpty(saveImagePath)) {
            return;
        }
        WXHelper.setQZoneDevInfo();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImagePath(saveImagePath);
        // Sent as is: share() would put the launcher icon over the image path.
        if (plat != null) {
            plat.share(sp);
        }
    }

    /**
     * 本地图片-微博分享
     *
     * @param plat
     * @param bitmap
     */
    public void shareLocalPicWeiBo(Platform plat, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        WXHelper.setSinaWeiboDevInfo();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitmap);
        // The bitmap is already set, so share() skips filling in the empty strings.
        share(plat, sp, "", "", "", "");
    }

    /**
     * 本地图片-微信分享
     *
     * @param plat
     * @param bitmap
     */
    public void shareLocalPicWeChat(Platform plat, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        WXHelper.setWechatDevInfo();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitmap);
        share(plat, sp, "", "", "", "");
    }

    /**
     * 本地图片-微信朋友圈分享
     *
     * @param plat
     * @param bitmap
     */
    public void shareLocalPicWeChatMoments(Platform plat, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        WXHelper.setWechatMomentsDevInfo();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitmap);
        share(plat, sp, "", "", "", "");
    }

    /**
     * 分享朋友圈
     *
     * @param plat
     * @param shareParams
     */
    public void shareWechatMoments(Platform plat, ShareParams shareParams) {
        WXHelper.setWechatMomentsDevInfo();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        StatisticalUtils.getInstance().StatisticalTJ(context, StatisticalUtils.STATISTICAL_SHARE,
                shareParams.trackId);
        share(plat, sp, shareParams.shareUrl, shareParams.thumb, shareParams.title, shareParams.desc);
    }

    public void shareWechatMoments(Platform plat, String shareUrl, String thumb, String title, String desc, int shareType) {
        WXHelper.setWechatMomentsDevInfo();
        Platform.ShareParams sp = new Platform.ShareParams();
        if (shareType == Platform.SHARE_IMAGE) {
            sp.setShareType(shareType);
        } else {
            sp.setShareType(Platform.SHARE_WEBPAGE);
        }
        share(plat, sp, shareUrl, thumb, title, desc);
    }

    public void shareQQ(Platform plat, ShareParams shareParams) {
        WXHelper.setQQDevInfo();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        StatisticalUtils.getInstance().StatisticalTJ(context, StatisticalUtils.STATISTICAL_SHARE,
                shareParams.trackId);
        share(plat, sp, shareParams.shareUrl, shareParams.thumb, shareParams.title, shareParams.desc);
    }

    /**
     * A non-image shareType leaves the type unset, unlike the WeChat variants, which force a
     * webpage share. The same holds for shareQZone and shareSinaWeibo below.
     */
    public void shareQQ(Platform plat, String shareUrl, String thumb, String title, String desc, int shareType) {
        WXHelper.setQQDevInfo();
        Platform.ShareParams sp = new Platform.ShareParams();
        if (shareType == Platform.SHARE_IMAGE) {
            sp.setShareType(shareType);
        }
        share(plat, sp, shareUrl, thumb, title, desc);
    }

    public void shareQZone(Platform plat, String shareUrl, String thumb, String title, String desc, int shareType) {
        WXHelper.setQZoneDevInfo();
        Platform.ShareParams sp = new Platform.ShareParams();
        if (shareType == Platform.SHARE_IMAGE) {
            sp.setShareType(shareType);
        }
        share(plat, sp, shareUrl, thumb, title, desc);
    }

    /**
     * No share type is set here; the params carry only what share() fills in.
     */
    public void shareSinaWeibo(Platform plat, ShareParams shareParams) {
        WXHelper.setSinaWeiboDevInfo();
        Platform.ShareParams sp = new Platform.ShareParams();
        StatisticalUtils.getInstance().StatisticalTJ(context, StatisticalUtils.STATISTICAL_SHARE,
                shareParams.trackId);
        share(plat, sp, shareParams.shareUrl, shareParams.thumb, shareParams.title, shareParams.desc);
    }

    public void shareSinaWeibo(Platform plat, String shareUrl, String thumb, String title, String desc, int shareType) {
        WXHelper.setSinaWeiboDevInfo();
        Platform.ShareParams sp = new Platform.ShareParams();
        if (shareType == Platform.SHARE_IMAGE) {
            sp.setShareType(shareType);
        }
        share(plat, sp, shareUrl, thumb, title, desc);
    }

    /**
     * Sends shareParams under the key "shareParams"; the overloads below add one entity under its
     * own key.
     */
    public void showShareDialog(Context context, ShareParams shareParams) {
        Intent intent = new Intent(context, ShareDialogActivity.class);
        intent.putExtra("shareParams", shareParams);
        context.startActivity(intent);
    }

    public void showShareDialog(Context context, ShareParams shareParams, NewsDetailEntity newsDetailEntity) {
        Intent intent = new Intent(context, ShareDialogActivity.class);
        intent.putExtra("shareParams", shareParams);
        intent.putExtra("newsDetailEntity", newsDetailEntity);
        context.startActivity(intent);
    }

    public void showShareDialog(Context context, ShareParams shareParams, MyHomePageEntity homePageEntity) {
        Intent intent = new Intent(context, ShareDialogActivity.class);
        intent.putExtra("shareParams", shareParams);
        intent.putExtra("homePageEntity", homePageEntity);
        context.startActivity(intent);
    }

    public void showShareDialog(Context context, ShareParams shareParams, HonorEntity honorEntity) {
        Intent intent = new Intent(context, ShareDialogActivity.class);
        intent.putExtra("shareParams", shareParams);
        intent.putExtra("honorEntity", honorEntity);
        context.startActivity(intent);
    }

    /**
     * Holds the helper weakly, so messages that arrive after it is collected are dropped.
     */
    private static class ShareHandler extends Handler {
        private WeakReference<ShareHelper> weakReference;

        public ShareHandler(ShareHelper shareHelper) {
            weakReference = new WeakReference<ShareHelper>(shareHelper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ShareHelper shareHelper = weakReference.get();
            if (shareHelper == null) {
                return;
            }
            shareHelper.handleMessage(msg);
        }
    }
}
