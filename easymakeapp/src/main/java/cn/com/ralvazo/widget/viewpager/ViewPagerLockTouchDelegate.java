/*
 * Callback through which a pager asks listeners to lock or release touch handling.
 */
package cn.com.ralvazo.widget.viewpager;

import android.support.v4.view.ViewPager;

public interface ViewPagerLockTouchDelegate {
    void lockTouch(ViewPager viewPager, boolean isLock);
}
