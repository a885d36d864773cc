package cn.com.ralvazo.easymakeapp.view.ptrlayout;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.ralvazo.widget.viewpager.ViewPagerLockTouchDelegate;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * Pull-to-refresh handler that refreshes only from the top of the content, and not while a child
 * pager (a banner) holds the touch.
 */
public abstract class MyPtrHandler extends PtrDefaultHandler implements ViewPagerLockTouchDelegate {
    boolean touchLocked;

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !touchLocked && super.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void lockTouch(ViewPager viewPager, boolean isLock) {
        touchLocked = isLock;
    }
}
