/*
 * Registers the app with the WeChat SDK and gives ShareSDK the account settings for five share
 * platforms: WeChat, WeChat Moments, QQ, QZone and Sina Weibo. regToWX is the entry point; after
 * registration it calls each per-platform setter once. Each setter builds a new map of keys and
 * passes it to ShareSDK together with that platform's NAME constant.
 */
package com.drabetro.client.utils.Helper;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WXHelper {
    public static void regToWX(Context context) {
        // The same app id string goes to createWXAPI and to registerApp; the final true asks the
        // SDK to check the app signature.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");

        setWechatDevInfo();
        setWechatMomentsDevInfo();
        setQQDevInfo();
        setQZoneDevInfo();
        setSinaWeiboDevInfo();
    }

    public static void setWechatDevInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Id", "1");// 平台编号
        hashMap.put("SortId", "1");// 平台排序
        hashMap.put("AppId", "YOUR_WECHAT_APP_ID");// 该应用的微信开放平台AppId
        hashMap.put("AppSecret", "YOUR_WECHAT_APP_SECRET");// 该应用的微信开放平台AppSecret
        // The closing entries, BypassApproval false and Enable true, are the same in all five
        // maps.
        hashMap.put("BypassApproval", false);
        hashMap.put("Enable", true);
        ShareSDK.setPlatformDevInfo(Wechat.NAME, hashMap);

    }

    /**
     * Uses the same AppId and AppSecret strings as setWechatDevInfo; only Id, SortId and the
     * platform NAME differ.
     */
    public static void setWechatMomentsDevInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Id", "2");// 平台编号
        hashMap.put("SortId", "2");// 平台排序
        hashMap.put("AppId", "YOUR_WECHAT_APP_ID");// 该应用的微信开放平台AppId
        hashMap.put("AppSecret", "YOUR_WECHAT_APP_SECRET");// 该应用的微信开放平台AppSecret
        hashMap.put("BypassApproval", false);
        hashMap.put("Enable", true);
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, hashMap);
    }

    public static void setQQDevInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Id", "3");// 平台编号
        hashMap.put("SortId", "3");// 平台排序
        hashMap.put("AppId", "YOUR_QQ_APP_ID");// 该应用的QQ平台AppId
        hashMap.put("AppKey", "YOUR_QQ_APP_KEY");// 该应用的QQ平台AppKey
        hashMap.put("BypassApproval", false);
        hashMap.put("Enable", true);
        ShareSDK.setPlatformDevInfo(QQ.NAME, hashMap);
    }

    /**
     * QZone takes the same AppId and AppKey as QQ; only Id, SortId and the platform NAME differ.
     */
    public static void setQZoneDevInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Id", "4");// 平台编号
        hashMap.put("SortId", "4");// 平台排序
        hashMap.put("AppId", "YOUR_QQ_APP_ID");// 该应用的QQ平台AppId
        hashMap.put("AppKey", "YOUR_QQ_APP_KEY");// 该应用的QQ平台AppKey
        hashMap.put("BypassApproval", false);
        hashMap.put("Enable", true);
        ShareSDK.setPlatformDevInfo(QZone.NAME, hashMap);
    }

    /**
     * Weibo uses AppKey and AppSecret rather than an AppId and adds callback and redirect
     * addresses. shareByAppClient true asks ShareSDK to share through the installed Weibo client.
     */
    public static void setSinaWeiboDevInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Id", "5");// 平台编号
        hashMap.put("SortId", "5");// 平台排序
        hashMap.put("AppKey", "YOUR_WEIBO_APP_KEY");// 该应用的新浪微博AppKey
        hashMap.put("AppSecret", "YOUR_WEIBO_APP_SECRET");// 该应用的新浪微博AppSecret
        hashMap.put("CallbackUrl", "http://www.sharesdk.cn");
        hashMap.put("RedirectUrl", "http://www.sharesdk.cn");
        hashMap.put("shareByAppClient",true);
        hashMap.put("BypassApproval", false);
        hashMap.put("Enable", true);
        ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, hashMap);
    }


}
