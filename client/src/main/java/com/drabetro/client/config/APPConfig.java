/*
 * Holds base URLs for several server environments and builds full page and service URLs. Each
 * environment has the same five domains: API, TJ, upload, H5 and WZ. The environments are the
 * default set and the PRE_RELEASE, DEMO and EXPERIENCE sets. The domain fields are static but not
 * final, so they can be reassigned at runtime. The URL methods never read these fields: each asks
 * SwitchServerUtils for a domain using the caller's Context and appends a fixed path.
 */
package com.drabetro.client.config;

import android.content.Context;

import com.drabetro.client.utils.SwitchServerUtils;

public class APPConfig {
    /**
     * Every domain has a scheme and no trailing slash, so APIConfig paths, which all begin with a
     * slash, can be concatenated directly.
     */
    public static String LOCAL_DOMAIN = "https://api.vendor.example";
    public static String TJ_DOMAIN = "https://stat.vendor.example";
    public static String UPLOAD_DOMAIN = "https://upload.vendor.example";
    public static String H5_DOMAIN = "https://h5.vendor.example";
    public static String WZ_DOMAIN = "https://wz.vendor.example";
    /**
     * MENU_BLOG is defined as one past MENU_MAIN, giving the values 0 and 1.
     */
    public final static int MENU_MAIN = 0;
    public final static int MENU_BLOG = MENU_MAIN + 1;
    public static final String AD_CACHE_NAME = "menu_ad_cache";
    public static final String LOGIN_SETTING = "login_setting_cache";
    public static String LOCAL_DOMAIN_PRE_RELEASE = "https://api.r.vendor.example";
    public static String TJ_DOMAIN_PRE_RELEASE = "https://stat.r.vendor.example";
    public static String UPLOAD_DOMAIN_PRE_RELEASE = "https://upload.r.vendor.example";
    public static String H5_DOMAIN_PRE_RELEASE = "https://h5.r.vendor.example";
    public static String WZ_DOMAIN_PRE_RELEASE = "https://wz.r.vendor.example";
    public static String LOCAL_DOMAIN_DEMO = "https://n-api.customer.example";
    public static String TJ_DOMAIN_DEMO = "https://n-stat.customer.example";
    public static String UPLOAD_DOMAIN_DEMO = "https://n-upload.customer.example";
    public static String H5_DOMAIN_DEMO = "https://n-h5.customer.example";
    public static String WZ_DOMAIN_DEMO = "https://n-wz.customer.example";
    public static String LOCAL_DOMAIN_EXPERIENCE = "https://api2-x.vendor-test.example";
    public static String TJ_DOMAIN_EXPERIENCE = "https://stat-x.vendor-test.example";
    public static String UPLOAD_DOMAIN_EXPERIENCE = "https://upload-x.vendor-test.example";
    public static String H5_DOMAIN_EXPERIENCE = "https://h52-x.vendor-test.example";
    public static String WZ_DOMAIN_EXPERIENCE = "https://wz2-x.vendor-test.example";
    public static final String SEARCH_HISTORY_HOT_FILE = "search_history_hot_file";
    /**
     * If this is passed to FileProvider as its authority, it must match the authority declared for
     * that provider in the manifest, or getUriForFile throws IllegalArgumentException.
     */
    public static final String FILE_PROVIDER = "com.shangc.tiennews.fileprovider";


    public static String getLiveWebSocketUrl(Context context) {
        String localDomain = SwitchServerUtils.getLocalDomain(context);
        return "wss" + localDomain.substring(localDomain.indexOf("://"), localDomain.length()) + "/connection/websocket";
    }

    /**
     * The trailing slash is part of the result, so any appended segment needs no leading slash.
     */
    public static String getUploadServer(Context context) {
        return SwitchServerUtils.getUploadDomain(context) + "/cape/v1/upload/";
    }


    /*
     * 获取意见反馈URL
     */
    public static String getFeedbackUrl(Context context) {
        // The H5 domain is fetched from SwitchServerUtils on every call, not stored here. The
        // methods below follow the same pattern, most of them with a /davmu page path.
        return SwitchServerUtils.getH5Domain(context) + "/davmu/feedback";
    }

    /**
     * 第三方信息共享清单
     */
    public static String getThirdPartyInformationSharingListUrl(Context context) {
        return SwitchServerUtils.getH5Domain(context) + "/davmu/agreement/third-parties-information";
    }

    /**
     * 服务导航
     */
    public static String getServiceUrl(Context context) {
        return SwitchServerUtils.getH5Domain(context) + "/davmu/nav";
    }

    /**
     * 用户协议
     */
    public static String getAgreementUrl(Context context) {
        return SwitchServerUtils.getH5Domain(context) + "/davmu/agreement/user_agreement";
    }

    /**
     * 关于我们
     */
    public static String getAboutUsUrl(Context context) {
        // The version query value is a literal in this string and is not read from the build, so
        // it stays the same until this line changes.
        return SwitchServerUtils.getH5Domain(context) + "/davmu/aboutus?version=7.0.9";
    }

    /**
     * 隐私政策
     */
    public static String getPrivacyUrl(Context context) {
        return SwitchServerUtils.getH5Domain(context) + "/davmu/agreement/privacy_policy";
    }

    /**
     * 账号注销须知
     */
    public static String getCancelAccountNoticeUrl(Context context) {
        return SwitchServerUtils.getH5Domain(context) + "/davmu/agreement/cancellation_policy";
    }

    /**
     * 分享注册
     */
    public static String getInviteUrl(Context context) {
        return SwitchServerUtils.getH5Domain(context) + "/davmu/invite";
    }

    /**
     * 政务问政
     */
    public static String getXjZWW(Context context) {
        // Unlike most pages here, this method and getPointsMallUrl use a root outside /davmu and
        // end with a slash.
        return SwitchServerUtils.getH5Domain(context) + "/xjzww/";
    }

    /**
     * 积分商城
     */
    public static String getPointsMallUrl(Context context) {
        return SwitchServerUtils.getH5Domain(context) + "/kodakh5/";
    }

    /**
     * 签到规则
     */
    public static String getSignRulesUrl(Context context) {
        return SwitchServerUtils.getH5Domain(context) + "/davmu/agreement/signin_remark";
    }

    /**
     * 我的收藏页面
     */
    public static String getCollectUrl(Context context) {
        return SwitchServerUtils.getH5Domain(context) + "/davmu/collection";
    }

    /**
     * 我的评论页面
     */
    public static String getCommentUrl(Context context) {
        return SwitchServerUtils.getH5Domain(context) + "/davmu/comment";
    }

    /**
     * 获取银行卡地址
     */
    public static String getBankCardUrl(Context context) {
        return SwitchServerUtils.getH5Domain(context) + "/davmu/bank";
    }

    /**
     * 自媒体认证
     */
    public static String getBlogAuthentication(Context context) {
        return SwitchServerUtils.getH5Domain(context) + "/davmu/apply/form";
    }

    /**
     * 机构认证
     */
    public static String getBlogInstitutionAuthentication(Context context) {
        return SwitchServerUtils.getH5Domain(context) + "/davmu/apply/upgrade";
    }

    /**
     * 获取用户认证状态
     */
    public static String getBlogState(Context context) {
        return SwitchServerUtils.getH5Domain(context) + "/davmu/apply/state";
    }

    public static String getPoliticalUrl(Context context) {
        return SwitchServerUtils.getH5Domain(context) + "/davmu/political";
    }

}
