/*
 * Keeps a map of system config values, filled at initConfig from the "app_sys_config" preferences
 * and then refreshed by an EMSdk.loadSysConfig request for every key in
 * BuildConfig.SYS_CONFIG_KEYS. Replies are merged into both the map and the preferences, so the
 * next start reads them back from disk. getConfig answers from the map and falls back to
 * BuildConfig.SYS_CONFIG_MAP for keys it lacks. loadLauncherItem separately converts the launcher
 * item into its UI form.
 */
package cn.com.ralvazo.ec3model.common.loader;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.ralvazo.appmodel.BuildConfig;
import cn.com.ralvazo.appmodel.common.bean.UILauncherItem;
import cn.com.ralvazo.appmodel.common.loader.ICommonLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.LauncherItem;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EC3CommonLoader implements ICommonLoader {
    /**
     * Starts empty, so before initConfig every lookup falls back to the build defaults.
     */
    Map<String, String> config = new HashMap<>();

    private void updateConfig(SharedPreferences sp, Map<String, String> newConfig) {
        // A null or empty reply leaves both the map and the stored preferences as they were.
        if (newConfig == null || newConfig.isEmpty())
            return;
        if (config == null)
            config = new HashMap<>();
        Iterator<Map.Entry<String, String>> iterator = newConfig.entrySet().iterator();
        SharedPreferences.Editor editor = sp.edit();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            // Merged key by key; keys absent from the reply keep their earlier values.
            config.put(key, value);
            editor.putString(entry.getKey(), entry.getValue());
        }
        // apply writes to disk in the background, while the in-memory map is already updated.
        editor.apply();
    }

    @Override
    public String getConfig(String key) {
        Map<String, String> temp = config;
        // Uses containsKey rather than a null check, so a key stored with a null value yields null
        // instead of the build default.
        if (!temp.containsKey(key))
            temp = BuildConfig.SYS_CONFIG_MAP;
        return temp.get(key);
    }

    @Override
    public void initConfig(Context ctx) {
        Map<String, String> localConfig = new HashMap<>();
        SharedPreferences sp = ctx.getSharedPreferences("app_sys_config", Context.MODE_PRIVATE);
        List<String> needRequestArray = new ArrayList<>();
        // Every known key is requested, even those already cached; cached values answer lookups
        // until the reply arrives.
        for (String key : BuildConfig.SYS_CONFIG_KEYS) {
            needRequestArray.add(key);
            if (sp.contains(key))
                localConfig.put(key, sp.getString(key, null));
        }
        // Replaces the whole map with the cached values, discarding anything merged into the
        // previous map.
        config = localConfig;
        requestConfig(ctx, needRequestArray);
    }

    @Override
    public ENCancelable loadLauncherItem(final Callback<UILauncherItem> callback) {
        return EMSdk.loadLauncherImages(new Callback<LauncherItem>() {
            @Override
            public void onComplete(LauncherItem item, IError error) {
                // Stays null when the library returns no item, and the caller then gets null with
                // the error.
                UILauncherItem uiLauncherItem = null;
                if (item != null) {
                    uiLauncherItem = new UILauncherItem();
                    uiLauncherItem.setImageUrl(item.getImgUrl());
                    uiLauncherItem.setButtonText(item.getButtonText());
                    uiLauncherItem.setCloseTimer(item.getCloseTimer());
                    News news = item.getNewsDetail();
                    if (news != null)
                        news = News.createWithHost(news.getId(), news.getType(), news.getHostType());
                    uiLauncherItem.setLauncherNews(news);
                    uiLauncherItem.setStartDate(item.getEffDate());
                    uiLauncherItem.setEndDate(item.getExpDate());
                }
                if (callback != null)
                    callback.onComplete(uiLauncherItem, error);
            }
        });
    }

    @Override
    public ENCancelable requestConfig(Context ctx, List<String> keyList) {
        if (keyList == null || keyList.isEmpty())
            return null;
        final SharedPreferences sp = ctx.getSharedPreferences("app_sys_config", Context.MODE_PRIVATE);
        return EMSdk.loadSysConfig(keyList, new Callback<Map<String, String>>() {
            @Override
            public void onComplete(Map<String, String> data, IError error) {
                // On error nothing is updated, and the previously cached values stay in use.
                if (error != null)
                    return;
                updateConfig(sp, data);
            }
        });
    }
}
