/*
 * Sets up third-party sharing through ShareSDK and shares news items to WeChat, WeChat Moments, QQ
 * and Sina Weibo. init must run first: it initializes the SDK and fills the static platforms list
 * with one SharePlatform subclass for each supported name the app delegate reports. The getters
 * then filter that list by whether the client app is installed. Each subclass builds the
 * platform-specific ShareParams for a News item, and share sends them, authorizing first on Weibo
 * when its authorization is not valid.
 */
package cn.com.ralvazo.jinyunechuang.tools;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.ui.NewsKits;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 提供分享相关功能
 */
public class ShareUtils {
    /**
     * Android package names of the client apps, used to test whether each platform's app is
     * installed.
     */
    public static final String PAGENAME_WECHAT = "com.tencent.mm";
    public static final String PAGENAME_SINAWEIBO = "com.sina.weibo";
    public static final String PAGENAME_QQ = "com.tencent.mobileqq";

    public static void init(Context context){
        ShareSDK.initSDK(context.getApplicationContext());

        // Names not matched below are skipped. Each call appends to platforms without clearing it.
        List<String> supports = JinYunApplication.getAppDelegate().supportThirdNames();
        for (String name :supports){

            if (TextUtils.equals(Wechat.NAME, name)){
                // The boolean is canLogin: WeChat, QQ and Weibo may be offered for login, and
                // Moments only for sharing.
                platforms.add(new WechatSp(ShareSDK.getPlatform(context,name),true));
            }else if (TextUtils.equals(WechatMoments.NAME, name)){
                platforms.add(new WechatSp( ShareSDK.getPlatform(context,name),false));
            }else if (TextUtils.equals(QQ.NAME, name)){
                platforms.add(new QQSp(ShareSDK.getPlatform(context,name),true));
            }else if (TextUtils.equals(SinaWeibo.NAME, name)){
                platforms.add(new WeboSp(ShareSDK.getPlatform(context,name),true));
            }
        }

    }

    /**
     * Filled only by init and empty until then, so both getters return empty lists before it runs.
     */
    public static List<SharePlatform> platforms = new ArrayList<>();

    public static List<SharePlatform> getEnablePlatforms(Context context){
        List<SharePlatform> ret = new ArrayList<>();
        for (SharePlatform sp: platforms){
            if (CommonUtils.isApkInstalled(context, sp.packageName)){
                ret.add(sp);
            }
        }
        return ret;
    }

    public static List<SharePlatform> getLoginPlatforms(Context context){
        List<SharePlatform> ret = new ArrayList<>();
        for (SharePlatform sp: platforms){
            // Same filter as getEnablePlatforms plus canLogin, so Moments never appears here.
            if (sp.canLogin && CommonUtils.isApkInstalled(context, sp.packageName)){
                ret.add(sp);
            }
        }
        return ret;
    }

    public static void share(final SharePlatform platform, final News news, final PlatformActionListener platformActionListener){

        // Bound to the main looper, so the share that follows Weibo authorization is posted to the
        // main thread from whatever thread delivers onComplete.
        final Handler handler = new Handler(Looper.getMainLooper());
        platform.platform.SSOSetting(true);// 设置false表示使用SSO授权方式

        // Every platform except Sina Weibo shares at once with the caller's listener. Weibo shares
        // directly only with valid authorization; otherwise it authorizes first.
        if (!TextUtils.equals(platform.platform.getName(),SinaWeibo.NAME)){
            platform.platform.setPlatformActionListener(platformActionListener);
            // getShareParams decodes the app icon on each call, so a new bitmap is built for every
            // share.
            platform.platform.share(platform.getShareParams(news));
        }else{

            if (platform.platform.isAuthValid()){
                platform.platform.setPlatformActionListener(platformActionListener);
                platform.platform.share(platform.getShareParams(news));

            }else{
                // A temporary listener handles authorization. Only onComplete continues to the
                // share, and it puts the caller's listener back first. onError and onCancel only
                // log, so the caller's listener is not called on those paths.
                platform.platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
                        LogUtils.d("mylog", "onComplete " +"授权成功");

                        if (hashMap != null) {
                            Set<Map.Entry<String, Object>> entries = hashMap.entrySet();

                            String key;

                            // 授权结果可能含凭据, 只记录键名
                            for (Iterator<Map.Entry<String, Object>> iterator = entries.iterator(); iterator.hasNext();) {
                                Map.Entry<String, Object> entry = iterator.next();
                                key = entry.getKey();
                                LogUtils.d("mylog", "hashmap==>" + key);
                            }
                        }

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                platform.platform.setPlatformActionListener(platformActionListener);
                                platform.platform.share(platform.getShareParams(news));
                            }
                        });

                    }

                    @Override
                    public void onError(Platform platform, int action, Throwable throwable) {

                        LogUtils.d("mylog", "onError "+platform.getName() +"     "+action);
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        LogUtils.d("mylog", "onCancel "+platform.getName() +"     "+action);
                    }
                });
                platform.platform.SSOSetting(true);
                platform.platform.authorize();

            }



        }


    }


    public static int getShareIcon(String name){
        // Checks QQ, WeChat, Moments, then Weibo. Any other name, including null, yields 0 rather
        // than a resource id.
        return  TextUtils.equals(QQ.NAME, name)? R.drawable.icon_share_qq:
                TextUtils.equals(Wechat.NAME, name)?R.drawable.icon_share_weixin:
                TextUtils.equals(WechatMoments.NAME, name)?R.drawable.icon_share_wx_frd:
                        TextUtils.equals(SinaWeibo.NAME, name)?R.drawable.icon_share_weibo: 0;
    }


    /**
     * Icon and display name come from the app delegate, keyed by the SDK platform name, so each
     * subclass supplies only the package name and the share payload.
     */
    public static abstract class SharePlatform{
        public SharePlatform(String packageName, Platform platform, boolean canLogin) {
            this.iconRes = JinYunApplication.getAppDelegate().getThirdIcon(platform.getName());
            this.shareName = JinYunApplication.getAppDelegate().getThirdName(platform.getName());
            this.packageName = packageName;
            this.platform = platform;
            this.canLogin = canLogin;
        }
        public int iconRes;
        public String packageName;
        public Platform platform;
        public String shareName;
        public boolean canLogin;
        public abstract Platform.ShareParams getShareParams(News news);
    }

    public static class WechatSp extends SharePlatform{
        public WechatSp(Platform platform, boolean canLogin) {
            super(PAGENAME_WECHAT, platform, canLogin);
        }

        @Override
        public Platform.ShareParams getShareParams(News news) {
            Wechat.ShareParams ret = new Wechat.ShareParams();
            //图片和文字分享必须图片
            ret.setImageData(BitmapFactory.decodeResource(JinYunApplication.getInstance().getResources(), R.drawable.icon_app));
            ret.setTitle(news.getTitle());
            ret.setText(news.getAbs());
            // SHARE_WEBPAGE makes this a web page share whose link is the news share URL set
            // below.
            ret.setShareType(Platform.SHARE_WEBPAGE);
            ret.setUrl(NewsKits.createShareUrl(news));
            return ret;
        }
    }

    public static class QQSp extends SharePlatform{
        public QQSp(Platform platform, boolean canLogin) {
            super(PAGENAME_QQ, platform, canLogin);
        }

        @Override
        public Platform.ShareParams getShareParams(News news) {

            QQ.ShareParams ret = new QQ.ShareParams();
            ret.setTitle(news.getTitle());
            ret.setText(news.getAbs());
            ret.setShareType(Platform.SHARE_WEBPAGE);
            // QQ gets the same share URL twice, as titleUrl and as url.
            ret.setTitleUrl(NewsKits.createShareUrl(news));
            ret.setImageData(BitmapFactory.decodeResource(JinYunApplication.getInstance().getResources(),R.drawable.icon_app));
            ret.setUrl(NewsKits.createShareUrl(news));
            return ret;
        }
    }


    public static class WeboSp extends SharePlatform{
        public WeboSp(Platform platform, boolean canLogin) {
            super(PAGENAME_SINAWEIBO, platform, canLogin);
        }

        @Override
        public Platform.ShareParams getShareParams(News  news) {
            SinaWeibo.ShareParams ret = new SinaWeibo.ShareParams();
            ret.setImageData(BitmapFactory.decodeResource(JinYunApplication.getInstance().getResources(),R.drawable.icon_app));

            // Weibo gets no separate title or link field here, so the text is the title, a space,
            // then the share URL.
            ret.setText(news.getTitle()+" "+NewsKits.createShareUrl(news));
            return ret;
        }
    }
}
