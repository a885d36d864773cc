/*
 * Pull-to-refresh handler that refuses to start a refresh while a pager has locked its parent
 * through setLockParent, and otherwise uses the library's default check. The class is abstract, so
 * a concrete subclass is needed.
 */
package cn.com.ralvazo.jinyunechuang.widget;

import android.view.View;

import cn.com.ralvazo.jinyunechuang.widget.viewpager.CustomChildViewPager;
import cn.com.ralvazo.jinyunechuang.widget.viewpager.TouchViewPagerManger;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * 下拉刷新处理：列表中的轮播图横向拖动时（经 TouchViewPagerManger 锁定）不触发下拉刷新
 */
public abstract class MyPtrhandler extends PtrDefaultHandler implements CustomChildViewPager.OnMyPagerTouchListener {

    private boolean mLockParent;

    @Override
    public void setLockParent(boolean lockParent) {
        mLockParent = lockParent;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The lock is checked first, so while it is set the default check does not run.
        return !mLockParent && super.checkCanDoRefresh(frame, content, header);
    }
}
