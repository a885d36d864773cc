/*
 * Lets every pager registered under the same Context be told at once to lock or release its
 * parent. The map is keyed weakly by Context and each listener is held through a WeakReference, so
 * registration does not keep screens or pagers alive. Listeners register with
 * requestPagerTouchListener, and setLockParent later fans the lock flag out to them.
 */
package cn.com.ralvazo.jinyunechuang.widget.viewpager;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * view pager 统一管理
 */

public class TouchViewPagerManger {
    /**
     * Both levels are weak: an entry disappears once its Context is unreachable, and a listener
     * whose referent is collected is pruned on the next broadcast.
     */
    static WeakHashMap<Context, Set<WeakReference<CustomChildViewPager.OnMyPagerTouchListener>>> listWeakHashMap = new WeakHashMap<>();

    public static void requestPagerTouchListener(Context context, CustomChildViewPager.OnMyPagerTouchListener listener) {
        Set<WeakReference<CustomChildViewPager.OnMyPagerTouchListener>> weakReferenceList = listWeakHashMap.get(context);
        if (weakReferenceList == null) {
            weakReferenceList = new HashSet<>();
        }
        // WeakReference keeps identity equality, so registering the same listener twice adds two
        // entries and it is then notified twice.
        WeakReference<CustomChildViewPager.OnMyPagerTouchListener> reference = new WeakReference<CustomChildViewPager.OnMyPagerTouchListener>(listener);


        weakReferenceList.add(reference);
        listWeakHashMap.put(context, weakReferenceList);
    }

    /**
     * 释放解锁 parner view
     *
     * @param context
     * @param isLock
     */
    public static void setLockParent(Context context, boolean isLock) {
        Set<WeakReference<CustomChildViewPager.OnMyPagerTouchListener>> weakReferenceList = listWeakHashMap.get(context);
        if (weakReferenceList != null) {
            Iterator<WeakReference<CustomChildViewPager.OnMyPagerTouchListener>> iterator = weakReferenceList.iterator();
            while (iterator.hasNext()) {
                WeakReference<CustomChildViewPager.OnMyPagerTouchListener> listener = iterator.next();
                CustomChildViewPager.OnMyPagerTouchListener l = listener.get();
                if (l == null) {
                    // Cleared references are dropped through the iterator, which avoids a
                    // ConcurrentModificationException while the set is being walked.
                    iterator.remove();
                } else {
                    l.setLockParent(isLock);
                }
            }
        }
    }
}
