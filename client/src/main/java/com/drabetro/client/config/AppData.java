/*
 * Server app configuration lives in shared preferences under fixed keys and is cached in static
 * fields, which every caller shares through the singleton or the static getters. The app info is
 * parsed lazily from the "app_info" JSON. The private helpers info, navigationBar, bottomBar,
 * searchBar and tabBar swap any missing level for a new empty entity, so the getters can read
 * fields without null checks and get that entity's defaults. saveAppInfo replaces the cache
 * directly. The personalise-nav and login-setting saves clear their caches instead, so the next
 * getter call parses the stored JSON again.
 */
package com.drabetro.client.config;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.model.AppInfoEntity;
import com.drabetro.client.data.model.ApplicationEntity;
import com.drabetro.client.data.model.BottomNavigationBarItem;
import com.drabetro.client.data.model.HotSetting;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.data.model.NavigationBarEntity;
import com.drabetro.client.data.model.SearchBarEntity;
import com.drabetro.client.data.model.SettingEntity;
import com.drabetro.client.data.model.TabBarEntity;
import com.drabetro.client.data.model.TaskRule;
import com.drabetro.common.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's app configuration (look, personalised navigation, login settings, reading task
 * rule), kept in preferences and cached in memory. Every getter falls back to a built-in default
 * while nothing is stored, including when called without a context.
 */
public class AppData {
    /**
     * Kept in #RRGGBB form, because withAlpha drops only the first character before adding the
     * alpha digits.
     */
    public static final String DEFAULT_THEME_COLOR = "#E53935";
    /**
     * The cached fields are static, so the instance methods reached through INSTANCE and the
     * static getters read and write the same state.
     */
    private static final AppData INSTANCE = new AppData();
    private static AppInfoEntity appInfo;
    private static List<MenuListEntity.PersonaliseNav> personaliseNavs;
    private static SettingEntity loginSettings;

    public static AppData getInstance() {
        return INSTANCE;
    }

    private static SharedPreferencesHelper sp(Context context) {
        return SharedPreferencesHelper.getInstance(context);
    }

    public void saveAppInfo(Context context, AppInfoEntity info) {
        appInfo = info;
        sp(context).saveKey("app_info", JSON.toJSONString(info));
    }

    /**
     * Null until a menu response has been stored.
     */
    public static AppInfoEntity getAppInfoEntity(Context context) {
        // The cache stays null while nothing is stored, so preferences are read again on each call
        // until a value exists. With a null context nothing is read and the current cache is
        // returned.
        if (appInfo == null && context != null) {
            appInfo = JSON.parseObject(sp(context).getKeyStringValue("app_info", ""), AppInfoEntity.class);
        }
        return appInfo;
    }

    /**
     * Never returns null, so the helpers below can chain field reads; an empty entity yields that
     * class's field defaults.
     */
    private static AppInfoEntity info(Context context) {
        AppInfoEntity info = getAppInfoEntity(context);
        return info != null ? info : new AppInfoEntity();
    }

    private static NavigationBarEntity navigationBar(Context context) {
        NavigationBarEntity bar = info(context).navigationBar;
        return bar != null ? bar : new NavigationBarEntity();
    }

    private static AppInfoEntity.BottomNavigationBar bottomBar(Context context) {
        AppInfoEntity.BottomNavigationBar bar = info(context).bottomNavigationBar;
        return bar != null ? bar : new AppInfoEntity.BottomNavigationBar();
    }

    private static SearchBarEntity searchBar(Context context) {
        SearchBarEntity bar = navigationBar(context).searchBar;
        return bar != null ? bar : new SearchBarEntity();
    }

    private static TabBarEntity tabBar(Context context) {
        TabBarEntity bar = navigationBar(context).tabBar;
        return bar != null ? bar : new TabBarEntity();
    }

    public static String getThemeColor(Context context) {
        String color = info(context).themeColor;
        return TextUtils.isEmpty(color) ? DEFAULT_THEME_COLOR : color;
    }

    /**
     * The theme colour as #AARRGGBB with the given alpha, e.g. "BF" for 75%.
     */
    private static String withAlpha(Context context, String alpha) {
        // Puts the alpha byte in front of the RGB digits: with the default colour and "BF",
        // "#E53935" becomes "#BFE53935". The input is assumed to be "#" followed by six hex
        // digits.
        return "#" + alpha + getThemeColor(context).substring(1);
    }

    public static String getThemeColorWithAlpha75(Context context) {
        // BF is 191 of 255, about 75% opacity; 1A (26) and 0D (13) below give about 10% and 5%.
        return withAlpha(context, "BF");
    }

    public static String getThemeColorWithAlpha10(Context context) {
        return withAlpha(context, "1A");
    }

    public static String getThemeColorWithAlpha5(Context context) {
        return withAlpha(context, "0D");
    }

    public static String getBrandIcon(Context context) {
        return info(context).brandIcon;
    }

    public static String getDefaultAvatarIcon(Context context) {
        return info(context).defaultAvatar;
    }

    public static String getPageLoadingIcon(Context context) {
        return info(context).pageLoadingIcon;
    }

    public static String getVideoLoadingIcon(Context context) {
        return info(context).videoLoadingIcon;
    }

    public static String getPullUpIcon(Context context) {
        return info(context).pullUpIcon;
    }

    public static boolean isBlackTheme(Context context) {
        AppInfoEntity.BlackTheme theme = info(context).blackTheme;
        return theme != null && theme.enable;
    }

    private static boolean isBlackTheme(Context context, String range) {
        // blackTheme is only dereferenced after isBlackTheme(context) has found it non-null and
        // enabled. Calling equals on the argument means a missing range gives false instead of
        // throwing.
        return isBlackTheme(context) && range.equals(info(context).blackTheme.range);
    }

    public static boolean isBlackThemeAll(Context context) {
        return isBlackTheme(context, "all");
    }

    public static boolean isBlackThemeList(Context context) {
        return isBlackTheme(context, "list");
    }

    public static boolean isBlackThemeUnspecific(Context context) {
        return isBlackTheme(context, "unspecific");
    }

    public static boolean isBlackThemeOrigin(Context context) {
        return isBlackTheme(context, "origin");
    }

    public static int getStatusBarColor(Context context) {
        return navigationBar(context).statusBarColor;
    }

    public static String getLogo(Context context) {
        return navigationBar(context).logo;
    }

    public static String getLogoDark(Context context) {
        return navigationBar(context).logoDark;
    }

    public static String getTopBackgroundImg(Context context) {
        return navigationBar(context).backgroundImg;
    }

    public static ApplicationEntity getApplication(Context context) {
        return navigationBar(context).application;
    }

    public static ApplicationEntity getApplicationLeft(Context context) {
        return navigationBar(context).applicationLeft;
    }

    public static boolean isShowLeftAI(Context context) {
        // Both conditions are needed: the flag alone is not enough if no left application is
        // configured.
        return navigationBar(context).personalLeftShow && getApplicationLeft(context) != null;
    }

    public static String getSearchBarBackgroundColor(Context context) {
        return searchBar(context).backgroundColor;
    }

    public static String getSearchBarTextColor(Context context) {
        return searchBar(context).textColor;
    }

    public static String getSearchBarIconColor(Context context) {
        String color = searchBar(context).iconColor;
        // Grey is the fallback when the search bar has no icon colour, which also covers a missing
        // search bar.
        return TextUtils.isEmpty(color) ? "#999999" : color;
    }

    public static int getSearchBarBorderRadius(Context context) {
        return searchBar(context).borderRadius;
    }

    public static String getTabBarStyle(Context context) {
        return tabBar(context).style;
    }

    public static int getTabBar(Context context) {
        // The line count is at least 1, so a missing or zero lineNum (0) and any negative value
        // both become 1; a value of 2 is kept.
        return Math.max(1, tabBar(context).lineNum);
    }

    public static String getTabBarIndicatorColor(Context context) {
        return tabBar(context).indicatorColor;
    }

    public static String getTopSelectedLabelColor(Context context) {
        return tabBar(context).selectedColor;
    }

    public static String getTopUnSelectedLabelColor(Context context) {
        return tabBar(context).unselectedColor;
    }

    /**
     * A new list each call, so callers may remove items from it.
     */
    public static List<BottomNavigationBarItem> getBottomMenu(Context context) {
        List<BottomNavigationBarItem> items = bottomBar(context).navigationItems;
        // A copy is returned so callers can edit it without touching the cache. When the bar has
        // no item list the result is null, not an empty list.
        return items != null ? new ArrayList<>(items) : null;
    }

    public static String getBottomNavigationBarStyle(Context context) {
        String style = bottomBar(context).style;
        // "putong" is the style assumed when none is configured.
        return style != null ? style : "putong";
    }

    public static boolean bottomNavigationBarisRudderNavigation(Context context) {
        // An exact comparison with a fixed style id; a missing style gives false because the
        // constant is the receiver.
        return "bottomNavigationBar_NrImQz".equals(bottomBar(context).style);
    }

    public static boolean bottomNavigationBarisRudderNavigation2(Context context) {
        return "bottomNavigationBar_GUQwnP".equals(bottomBar(context).style);
    }

    public static boolean bottomNavigationBarisFrostedGlass(Context context) {
        return bottomBar(context).frostedGlass;
    }

    public static String getBottomBg(Context context) {
        return bottomBar(context).backgroundImg;
    }

    public static String getSelectMenuColor(Context context) {
        return bottomBar(context).selectColor;
    }

    public static String getUnSelectMenuColor(Context context) {
        return bottomBar(context).unSelectColor;
    }

    public static String getPersonalBg(Context context) {
        AppInfoEntity.PersonalEntity personal = info(context).personalEntity;
        return personal != null ? personal.background : null;
    }

    /**
     * Remembers the binding of the bottom item opened at start (isHomeScreen), or "" if none.
     */
    public void saveHomeScreenMenuSet(Context context, AppInfoEntity info) {
        String binding = "";
        // The null checks sit in the loop condition, so a missing info, bar or item list simply
        // ends the loop with binding "".
        for (int i = 0; info != null && info.bottomNavigationBar != null && info.bottomNavigationBar.navigationItems != null
                && i < info.bottomNavigationBar.navigationItems.size(); i++) {
            // Every item is checked and the last item flagged isHomeScreen wins: if items 1 and 3
            // are both flagged, item 3's binding is saved.
            if (info.bottomNavigationBar.navigationItems.get(i).isHomeScreen) {
                binding = info.bottomNavigationBar.navigationItems.get(i).binding;
            }
        }
        sp(context).saveKey("home_screen_binding", binding);
    }

    public static String getHomeNavigationBinding(Context context) {
        return sp(context).getKeyStringValue("home_screen_binding", "");
    }

    public void saveAppPersonalise(Context context, List<MenuListEntity.PersonaliseNav> navs) {
        // A null list is stored as "". Clearing the cache forces the next getAppPersonaliseNav to
        // parse what was just saved.
        sp(context).saveKey("app_personalise", navs == null ? "" : JSON.toJSONString(navs));
        personaliseNavs = null;
    }

    /**
     * The stored navs in the order they were saved; an empty list when none are stored.
     */
    public static List<MenuListEntity.PersonaliseNav> getAppPersonaliseNav(Context context) {
        if (personaliseNavs == null) {
            List<MenuListEntity.PersonaliseNav> navs = JSON.parseArray(sp(context).getKeyStringValue("app_personalise", ""), MenuListEntity.PersonaliseNav.class);
            // Missing or unparsable data becomes an empty list, so the cache is filled after the
            // first call and never parsed again until the next save.
            personaliseNavs = navs != null ? navs : new ArrayList<>();
        }
        return personaliseNavs;
    }

    /**
     * Keeps the seconds of the "read" task rule; 0 when the menu has no such rule.
     */
    public void saveTaskRuleRead(Context context, MenuListEntity data) {
        int seconds = 0;
        // Reads the static MenuListEntity.taskRuleList. If several "read" rules exist, the last
        // one's value is kept.
        for (int i = 0; MenuListEntity.taskRuleList != null && i < MenuListEntity.taskRuleList.size(); i++) {
            TaskRule rule = MenuListEntity.taskRuleList.get(i);
            if (rule != null && "read".equals(rule.action)) {
                seconds = rule.value;
            }
        }
        // Stored as a decimal string, which getTaskRuleRead parses back.
        sp(context).saveKey("task_rule_read", String.valueOf(seconds));
    }

    public static int getTaskRuleRead(Context context) {
        // Falls back to "0" when nothing has been saved, so the result is 0 rather than an error.
        return Integer.parseInt(sp(context).getKeyStringValue("task_rule_read", "0"));
    }

    public void saveLoginSettings(Context context, JSONObject data) {
        // A null object is stored as "", which getLoginSettings reads as no settings. The cache is
        // cleared so the next read reparses.
        sp(context).saveKey(APPConfig.LOGIN_SETTING, data == null ? "" : data.toJSONString());
        loginSettings = null;
    }

    /**
     * Null until the login settings have been fetched once.
     */
    public static SettingEntity getLoginSettings(Context context) {
        if (loginSettings == null) {
            String json = sp(context).getKeyStringValue(APPConfig.LOGIN_SETTING, "");
            // Null is not cached as a value, so every call reads preferences again until settings
            // are saved.
            loginSettings = TextUtils.isEmpty(json) ? null : SettingEntity.createSettingEntityFromJson(JSON.parseObject(json));
        }
        return loginSettings;
    }

    public static String getRecommendText(Context context) {
        SettingEntity entity = getLoginSettings(context);
        return entity != null ? entity.recommendText : null;
    }

    public static HotSetting getHotSetting(Context context) {
        SettingEntity entity = getLoginSettings(context);
        return entity != null ? entity.hot_setting : null;
    }

    /**
     * A live can be booked until it starts; startTime is in seconds.
     */
    public static boolean isCanReserve(long startTime) {
        // Converts seconds to milliseconds before comparing with the clock: a start time of 100
        // becomes 100000 ms. A start exactly at the current millisecond already counts as not
        // bookable.
        return startTime * 1000 > System.currentTimeMillis();
    }
}
