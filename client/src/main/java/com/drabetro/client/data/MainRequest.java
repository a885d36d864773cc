/*
 * Sends the start and main screen requests through the shared CloudBlobRequest, most of them as
 * GETs through one helper that forwards the answer to the caller. Two methods handle the answer
 * here before anything else sees it: the IP location is handed to the tracker and LocationHelper,
 * and the login settings are saved in AppData. A single instance is created lazily and holds the
 * application context.
 */
package com.drabetro.client.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.utils.Helper.LocationHelper;
import com.drabetro.client.utils.Helper.QuickTrackingHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Requests of the app's start and main screens: menu, start ads, agreement, IP location, login
 * settings, update check and the visit history. Callbacks get the raw answer, or the failure
 * message.
 */
public class MainRequest {

    public interface MainCallback extends CmsSubscriber.ResultCallback {
    }

    private Context context;
    private static MainRequest INSTANCE;

    private MainRequest(Context context) {
        this.context = context;
    }

    public static MainRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new MainRequest(context.getApplicationContext());
        }
        return INSTANCE;
    }

    /**
     * Shared by most GET requests here: the answer comes back as a raw String and reaches the
     * callback through CmsSubscriber.forward with the stored context.
     */
    private void get(String path, Params params, MainCallback callback) {
        CloudBlobRequest.getInstance().getData(path, params, String.class, CmsSubscriber.forward(context, callback));
    }

    /**
     * 菜单：底部导航、频道和应用的外观
     */
    public void getAppMenuList(MainCallback callback) {
        get(APIConfig.API_MENU_LIST, new Params(), callback);
    }

    /**
     * 开屏广告
     */
    public void getStartAd(int siteId, int matrixAdspaceId, MainCallback callback) {
        get(APIConfig.API_START_AD, adParams(siteId, matrixAdspaceId), callback);
    }

    /**
     * 开屏广告组（轮播）
     */
    public void getStartAdGroup(int siteId, int matrixAdspaceId, MainCallback callback) {
        get(APIConfig.API_START_AD_GROUP, adParams(siteId, matrixAdspaceId), callback);
    }

    /**
     * The single ad and the ad group send the same two ids and differ only in the path.
     */
    private Params adParams(int siteId, int matrixAdspaceId) {
        Params params = new Params();
        params.put("site_id", siteId);
        params.put("matrix_adspace_id", matrixAdspaceId);
        return params;
    }

    /**
     * Counts one showing of a start ad group's creative; the answer is not read.
     */
    public void startAdGroupStat(String adId, String creativeId) {
        JSONObject json = new JSONObject();
        json.put("ad_id", adId);
        json.put("creative_id", creativeId);
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_START_AD_GROUP_STAT, json.toJSONString(), String.class, CmsSubscriber.forward(context, null));
    }

    /**
     * 用户协议和隐私政策的提示
     */
    public void getAgreement(MainCallback callback) {
        get(APIConfig.API_SYSTEM_AGREEMENT, new Params(), callback);
    }

    /**
     * Locates the device by its IP address and hands the place to the tracker and LocationHelper.
     */
    public void getIPLocation() {
        get(APIConfig.API_IP_LOCATION, new Params(), result -> {
            // When the answer fails to parse, its code is not 0 or its data is missing, the
            // exception is caught and logged, and nothing is stored anywhere.
            try {
                JSONObject json = JSON.parseObject(result);
                if (json.getIntValue("code") == 0) {
                    JSONObject data = json.getJSONObject("data");
                    QuickTrackingHelper.updateLocationInfo(context, data);
                    // The same data object first goes to the tracker and is then converted into
                    // LocationHelper's own type.
                    LocationHelper.getInstance().setLocationInfo(data.toJavaObject(LocationHelper.LocationInfo.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 登录设置：第三方登录开关、推荐语等，保存在 AppData
     */
    public void getLoginSetting(MainCallback callback) {
        get(APIConfig.API_SYSTEM_LOGIN_SETTING, new Params(), result -> {
            // The settings are saved before the callback runs, so the callback can already read
            // them from AppData.
            try {
                JSONObject json = JSON.parseObject(result);
                if (json.getIntValue("code") == 0) {
                    AppData.getInstance().saveLoginSettings(context, json.getJSONObject("data"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when parsing failed, and the callback is used without a null check, so
            // callers must pass one.
            callback.onResult(result);
        });
    }

    /**
     * 检查更新
     *
     * @param guid the device's id
     */
    public void getUpdateApkInfo(String guid, MainCallback callback) {
        Params params = new Params();
        params.put("guid", guid);
        // The platform is fixed, so only the guid varies between calls.
        params.put("platform", "android");
        get(APIConfig.API_UPDATE_APK, params, callback);
    }

    /**
     * 清空浏览历史
     */
    public void delete(MainCallback callback) {
        // The delete carries an empty JSON object as its body.
        CloudBlobRequest.getInstance().deleteData(APIConfig.API_NEWS_LIST_HISTORY, "{}", String.class, CmsSubscriber.forward(context, callback));
    }
}
