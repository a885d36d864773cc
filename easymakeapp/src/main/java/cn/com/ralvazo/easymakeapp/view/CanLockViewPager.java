/*
 * A ViewPager that, while locked with setLock, never intercepts touches, so events go to its
 * children instead of being taken over for paging.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可锁定的Viewpager，当lock = true时，不拦截触摸事件
 */
public class CanLockViewPager extends ViewPager {
    boolean lock;

    public CanLockViewPager(Context context) {
        super(context);
    }

    public CanLockViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lock) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            // An exception from the default interception is swallowed and treated as intercepting
            // the event.
            return true;
        }
    }

    public void setLock(boolean locked) {
        this.lock = locked;
    }
}
