/*
 * Saves five server domains (local, H5, upload, wz, tj) in SharedPreferences and reads them back,
 * falling back to APPConfig demo values. Each getter also refreshes its public static field.
 * cleanCache switches servers on a background thread. It clears the fields, user info and file
 * cache, and notifies the floating feature module. It then empties the site-group cache, saves the
 * new domains and restarts at SplashActivity.
 */
package com.drabetro.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.manager.ActivityStackManager;
import com.drabetro.client.ui.start.SplashActivity;
import com.drabetro.common.AppUtils;
import com.drabetro.common.SharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;

public class SwitchServerUtils {
    /**
     * These fields hold only the value a getter last read; they are null after cleanCache until
     * that getter runs again.
     */
    public static String mLocalDomain;
    public static String mH5Domain;
    public static String mUploadDomain;
    public static String mWZDomain;
    public static String mTjDomain;

    /**
     * Parameter order is local, upload, h5, wz, tj, and the wz domain is stored under
     * "Politics_domain_cache_name".
     */
    public static void saveServerInfo(Context context, String localDomain, String uploadDomain, String h5Domain, String wzDomain, String tjDomain) {
        SharedPreferencesHelper.getInstance(context).saveKey("h5_domain_cache_name", h5Domain);
        SharedPreferencesHelper.getInstance(context).saveKey("local_domain_cache_name", localDomain);
        SharedPreferencesHelper.getInstance(context).saveKey("upload_domain_cache_name", uploadDomain);
        SharedPreferencesHelper.getInstance(context).saveKey("Politics_domain_cache_name", wzDomain);
        SharedPreferencesHelper.getInstance(context).saveKey("tj_domain_cache_name", tjDomain);
    }

    /**
     * Falls back to APPConfig.LOCAL_DOMAIN_DEMO when no domain was saved; the other getters follow
     * the same pattern.
     */
    public static String getLocalDomain(Context context) {
        mLocalDomain = SharedPreferencesHelper.getInstance(context).getKeyStringValue("local_domain_cache_name", APPConfig.LOCAL_DOMAIN_DEMO);
        return mLocalDomain;
    }

    public static String getH5Domain(Context context) {
        mH5Domain = SharedPreferencesHelper.getInstance(context).getKeyStringValue("h5_domain_cache_name", APPConfig.H5_DOMAIN_DEMO);
        return mH5Domain;
    }

    public static String getUploadDomain(Context context) {
        mUploadDomain = SharedPreferencesHelper.getInstance(context).getKeyStringValue("upload_domain_cache_name", APPConfig.UPLOAD_DOMAIN_DEMO);
        return mUploadDomain;
    }

    public static String getWzDomain(Context context) {
        mWZDomain = SharedPreferencesHelper.getInstance(context).getKeyStringValue("Politics_domain_cache_name", APPConfig.WZ_DOMAIN_DEMO);
        return mWZDomain;
    }

    public static String getTjDomain(Context context) {
        mTjDomain = SharedPreferencesHelper.getInstance(context).getKeyStringValue("tj_domain_cache_name", APPConfig.TJ_DOMAIN_DEMO);
        return mTjDomain;
    }

    public static void cleanCache(final Context context, final String localDomain, final String uploadDomain, final String h5Domain, final String wzDomain, final String tjDomain) {
        //删除本地缓存
        new Thread() {
            @Override
            public void run() {
                super.run();
                mH5Domain = null;
                mLocalDomain = null;
                mUploadDomain = null;
                mWZDomain = null;
                mTjDomain = null;
                AccountUtils.clearUserInfo(context);
                FileCacheUtils.clearCache(context);
                //通知悬浮功能模块
                EventBus.getDefault().post(new FloatXfFunctionEvent(5));
                // 站点分组信息缓存清除
                SharedPreferencesHelper.getInstance(context).saveKey("API_SUB_SITE_GROUP" + AppUtils.getVerCode(context), "");
                // The key ends with the version code, so code 120 clears "API_SUB_SITE_GROUP120"
                // only.
                saveServerInfo(context, localDomain, uploadDomain, h5Domain, wzDomain, tjDomain);
                reStartApp(context);
            }
        }.start();
    }

    /**
     * Finishes the given Activity and every stacked one, then opens SplashActivity.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it. Fonts and networking are then
     * set up again from the application context.
     */
    public static void reStartApp(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        ActivityStackManager.getInstance().finishAllActivity();
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        CloudBlobApplication.initFontFamily();
        CloudBlobApplication.initNetwork(context.getApplicationContext());
    }


}
