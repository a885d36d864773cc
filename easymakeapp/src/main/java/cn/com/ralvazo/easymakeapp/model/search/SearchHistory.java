/*
 * Keeps up to ten recent search keywords per search type, persisted through ENDiskCache.
 * getSearchHistory maps a type to one of four lazily created shared instances, each backed by its
 * own cache name. Every change is written back immediately by save, and the newest keyword sits at
 * index 0.
 */
package cn.com.ralvazo.easymakeapp.model.search;

import android.support.annotation.Keep;

import cn.com.ralvazo.widget.cache.ENDiskCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索记录
 */
public class SearchHistory {
    static SearchHistory newsHistory;
    static SearchHistory tagHistory;
    static SearchHistory jinyunHistory;
    static SearchHistory cloudHistory;

    static SearchHistory getNewsHistory() {
        if (newsHistory == null) {
            newsHistory = loadHistory("search_news_history");
        }
        return newsHistory;
    }

    static SearchHistory getTagHistory() {
        if (tagHistory == null) {
            tagHistory = loadHistory("search_tag_history");
        }
        return tagHistory;
    }

    static SearchHistory getJinyunHistory() {
        if (jinyunHistory == null) {
            jinyunHistory = loadHistory("search_jinyun_history");
        }
        return jinyunHistory;
    }

    static SearchHistory getCloudHistory() {
        if (cloudHistory == null) {
            cloudHistory = loadHistory("search_cloud_history");
        }
        return cloudHistory;
    }

    /**
     * 1, 2 and 3 pick JinYun, tag and cloud; 0 and any unknown value fall back to the news
     * history.
     */
    public static SearchHistory getSearchHistory(int type) {
        switch (type) {
            case 1:
                return getJinyunHistory();
            case 2:
                return getTagHistory();
            case 3:
                return getCloudHistory();
            default:
                return getNewsHistory();
        }
    }

    @Keep
    static class History {
        List<String> history;
    }

    static SearchHistory loadHistory(String key) {
        return new SearchHistory(key);
    }

    public SearchHistory(String name) {
        cache = ENDiskCache.getCache(name, History.class);
        // May be null when nothing was cached yet; each mutator creates an empty History on
        // demand.
        history = cache.loadCache();
    }

    ENDiskCache<History> cache;
    History history;

    public List<String> getHistory() {
        // Returns the live list, so later additions show up in a list a caller already holds.
        return history == null ? Collections.EMPTY_LIST : history.history;
    }

    public void addHistory(String keyword) {
        if (history == null) {
            history = new History();
            history.history = new ArrayList<>();
        }

        // Removing then inserting moves a repeated keyword to the front instead of duplicating it:
        // ["b","a"] plus "a" gives ["a","b"].
        if (history.history.contains(keyword)) {
            history.history.remove(keyword);
        }

        history.history.add(0, keyword);

        // Trims from the tail, so an eleventh keyword pushes out the oldest entry.
        while (history.history.size() > 10) {
            history.history.remove(history.history.size() - 1);
        }
        save();
    }

    public void clear() {
        if (history == null) {
            history = new History();
            history.history = new ArrayList<>();
        }
        history.history.clear();
        save();
    }

    public void removeHistory(String keyword) {
        if (history == null) {
            history = new History();
            history.history = new ArrayList<>();
        }
        // Removing a keyword that is absent changes nothing but still saves.
        history.history.remove(keyword);
        save();
    }

    void save() {
        cache.cache(history);
    }
}
