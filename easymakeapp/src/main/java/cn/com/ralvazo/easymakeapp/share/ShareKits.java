/*
 * Hands out SDK delegates for WeChat, Weibo and QQ, and routes an activity's onActivityResult and
 * onNewIntent calls to them. Callers get a delegate from withQQ, withWB or getWx and call author
 * or share on it. The activity then forwards its results here so that the matching delegate can
 * finish the flow.
 */
package cn.com.ralvazo.easymakeapp.share;

import android.app.Activity;
import android.content.Intent;

import java.util.WeakHashMap;

/**
 * Keeps one delegate per platform per activity. Each delegate holds its activity, so the entry stays
 * until destroy removes it, which BaseActivity.onDestroy calls.
 */
public class ShareKits {

    /**
     * Platform ids passed as the type argument of the author and share callbacks.
     */
    public static final int TYPE_WX = 1;
    public static final int TYPE_QUAN = 2;
    public static final int TYPE_WEIBO = 3;
    public static final int TYPE_QQ = 4;

    public static WeakHashMap<Activity, WXDelegate> wxDelegateMap = new WeakHashMap<>();
    public static WeakHashMap<Activity, WeboDelegate> wbDelegateMap = new WeakHashMap<>();
    public static WeakHashMap<Activity, QQDelegate> qqDelegateMap = new WeakHashMap<>();

    /**
     * Removing an absent key does nothing, so this can run for activities that never used a
     * delegate.
     */
    public static void destroy(Activity activity) {
        wxDelegateMap.remove(activity);
        wbDelegateMap.remove(activity);
        qqDelegateMap.remove(activity);
    }

    public static QQDelegate withQQ(Activity activity) {
        // A finishing or destroyed activity gets a fresh delegate built with null, not cached,
        // whose guarded calls return early. This keeps a dying activity out of the map. withWB and
        // getWx follow the same rule.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return new QQDelegate(null);
        }
        QQDelegate delegate = qqDelegateMap.get(activity);
        if (delegate == null) {
            delegate = new QQDelegate(activity);
            qqDelegateMap.put(activity, delegate);
        }
        return delegate;
    }

    public static WeboDelegate withWB(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return new WeboDelegate(null);
        }
        WeboDelegate delegate = wbDelegateMap.get(activity);
        if (delegate == null) {
            delegate = new WeboDelegate(activity);
            wbDelegateMap.put(activity, delegate);
        }
        return delegate;
    }

    public static WXDelegate getWx(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return new WXDelegate(null);
        }
        WXDelegate delegate = wxDelegateMap.get(activity);
        if (delegate == null) {
            delegate = new WXDelegate(activity);
            wxDelegateMap.put(activity, delegate);
        }
        return delegate;
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Weibo gets every result, but its delegate forwards only after author has created an
        // SsoHandler.
        WeboDelegate weboDelegate = wbDelegateMap.get(activity);
        if (weboDelegate != null) {
            weboDelegate.onActivityResult(requestCode, resultCode, data);
        }
        // request code of the QQ login activity
        if (requestCode == 11101) {
            QQDelegate qqDelegate = qqDelegateMap.get(activity);
            if (qqDelegate != null) {
                qqDelegate.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        // Only Weibo uses new intents, because its share results come back this way and its
        // delegate decodes them.
        WeboDelegate weboDelegate = wbDelegateMap.get(activity);
        if (weboDelegate != null) {
            weboDelegate.onNewIntent(intent);
        }
    }
}
