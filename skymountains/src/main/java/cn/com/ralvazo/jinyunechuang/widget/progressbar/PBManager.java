/*
 * Keeps one progress bar per Activity in a static map. get returns the stored bar or creates a
 * DialogProgressBar, and create always replaces any existing entry. destory removes the entry and
 * tears the bar down, while pause only forwards to the stored bar. Entries hold their Activity
 * strongly until destory is called for it.
 */
package cn.com.ralvazo.jinyunechuang.widget.progressbar;

import android.app.Activity;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * 条管理
 */
public class PBManager {

    static Map<Activity, IProgressBar> progressBarKitsPool = new HashMap<>();
    public static IProgressBar get(Activity activity) {
        IProgressBar ret = progressBarKitsPool.get(activity);
        if (ret == null) {
            ret = create(activity);
        }
        return ret;
    }

    public static IProgressBar create(Activity activity) {
        IProgressBar ret = new DialogProgressBar(activity);
        progressBarKitsPool.put(activity, ret);
        return ret;
    }

    public static void destory(@NonNull Activity activity) {
        IProgressBar progressBar = progressBarKitsPool.remove(activity);
        if (progressBar != null) {
            progressBar.onDestory();
        }
    }

    public static void pause(@NonNull Activity activity) {
        IProgressBar progressBar = progressBarKitsPool.get(activity);
        if (progressBar != null) {
            progressBar.onPuase();
        }
    }

}
