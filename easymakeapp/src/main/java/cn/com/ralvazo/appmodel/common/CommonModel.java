/*
 * Single shared object that reads and refreshes app configuration through an ICommonLoader from
 * AppModel's loader factory, and loads the launcher item. Config values are looked up by the
 * string keys declared here, and each typed getter wraps getConfig with one key. initConfig passes
 * a Context to the loader. updateAllowMakeTask asks the loader for the allow-make-task key only.
 */
package cn.com.ralvazo.appmodel.common;

import android.content.Context;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.common.bean.UILauncherItem;
import cn.com.ralvazo.appmodel.common.loader.ICommonLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.cache.ENDiskCache;

import java.util.ArrayList;
import java.util.List;

public class CommonModel {

    /**
     * Only some of these keys have their own getter; any of them can also be passed to getConfig
     * directly.
     */
    public static final String KEY_LICENCE_URL = "licenceURL";
    public static final String KEY_POLITICS_SECTION_ID = "politicsSectionId";
    public static final String KEY_API_NEWS_DECLARE = "api_news_declare";

    public static final String KEY_ALLOW_MAKE_TASK = "if_allow_mission";

    public static final String KEY_REC_CATEGORY_ID = "recCategoryId";

    public static final String KEY_INTEGRAL_TOPUP_URL = "integralTopupUrl";// 兑换中心
    public static final String KEY_INTEGRAL_DETAIL_URL = "integralDetailUrl";// 积分明细（我的积分）
    public static final String KEY_INTEGRAL_RECORD_URL = "integralRecordUrl";
    public static final String KEY_MY_GIFT_URL = "myGiftUrl";// 我的礼品
    public static final String KEY_COMMODITY_LIST_URL = "commodityListUrl";// 商品列表
    public static final String KEY_COMMODITY_DETAIL_URL = "commodityDetailUrl";
    public static final String KEY_ORDER_ADD_URL = "orderAddUrl";// 确认订单
    public static final String KEY_TOPUP_SUCCESS_URL = "topupSuccessUrl";// 兑换成功
    public static final String KEY_TOPUP_RECORD_URL = "topupRecordUrl";// 兑换记录
    public static final String KEY_MALL_URL = "mallURL";

    static ENDiskCache<UILauncherItem> cache = ENDiskCache.getCache("app_launcher_item", UILauncherItem.class);

    public static CommonModel get() {
        return Model.INSTANCE.instance;
    }

    /**
     * Set by a field initializer, so the loader is created when Model builds the single instance.
     */
    ICommonLoader commonLoader = AppModel.getLoaderFactory().createCommonLoader();

    private CommonModel() {
    }

    public void initConfig(Context context) {
        commonLoader.initConfig(context);
    }

    public String getConfig(String key) {
        return commonLoader.getConfig(key);
    }

    public String getLicenceURL() {
        return getConfig(KEY_LICENCE_URL);
    }

    public String getPoliticsSectionId() {
        return getConfig(KEY_POLITICS_SECTION_ID);
    }

    public String getNewsDeclare() {
        return getConfig(KEY_API_NEWS_DECLARE);
    }

    /**
     * TextUtils.equals handles null, so a missing config value gives false. Only the exact string
     * "1" enables the feature; for example, "true" or "01" gives false.
     */
    public boolean allowMakeTask() {
        return TextUtils.equals("1", getConfig(KEY_ALLOW_MAKE_TASK));
    }

    /**
     * Builds a one-element key list, so the loader is asked to request just the allow-make-task
     * setting.
     */
    public void updateAllowMakeTask(Context context) {
        List<String> configKeys = new ArrayList<>();
        configKeys.add(KEY_ALLOW_MAKE_TASK);
        commonLoader.requestConfig(context, configKeys);
    }

    public ENCancelable loadLauncherItem(Callback<UILauncherItem> callback) {
        return commonLoader.loadLauncherItem(callback);
    }

    enum Model {
        /**
         * Created when Model is first initialized, which get() triggers.
         */
        INSTANCE(new CommonModel());

        CommonModel instance;

        Model(CommonModel instance) {
            this.instance = instance;
        }

    }
}
