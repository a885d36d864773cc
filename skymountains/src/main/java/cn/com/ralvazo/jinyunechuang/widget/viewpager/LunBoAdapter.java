/*
 * The adapter installs itself as its own page listener in attachPagerView and keeps the pager to
 * jump to the matching real page when scrolling goes idle. Subclasses give the real count and
 * items; getCount adds the two extra pages.
 */
package cn.com.ralvazo.jinyunechuang.widget.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * 无限轮播的 PagerAdapter：多于一项时首尾各多一页（位置 0 为最后一项，位置 count+1 为第一项），
 * 滑到这两页停下后无动画跳回对应的真实页
 */
public abstract class LunBoAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    protected Context mContext;
    private CustomChildViewPager mPager;

    public LunBoAdapter(Context context) {
        mContext = context;
    }

    public abstract int getRealCount();

    protected abstract Object getRealItem(int position);

    @Override
    public int getCount() {
        int count = getRealCount();
        // E.g. 3 real items give 5 pages: 0 shows item 3, 1 to 3 are real, 4 shows item 1. One or
        // zero items add no extra pages.
        return count > 1 ? count + 2 : count;
    }

    /**
     * 绑定到 ViewPager 并显示第一项；传 null 解除之前的绑定
     */
    public void attachPagerView(CustomChildViewPager pager) {
        if (mPager != null) {
            // Unregistering from the previous pager stops it from jumping pages through this
            // adapter.
            mPager.removeOnPageChangeListener(this);
        }
        mPager = pager;
        if (pager != null) {
            pager.setAdapter(this);
            pager.addOnPageChangeListener(this);
            // Page 1 is the first real item when the extra pages exist; false means no scroll
            // animation.
            pager.setCurrentItem(getCount() > 1 ? 1 : 0, false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        int count = getRealCount();
        // Jumping only when idle avoids cutting into a running scroll. With 3 items, idle on 0
        // jumps to 3 and idle on 4 jumps to 1.
        if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
            int position = mPager.getCurrentItem();
            if (position == 0) {
                mPager.setCurrentItem(count, false);
            } else if (position == count + 1) {
                mPager.setCurrentItem(1, false);
            }
        }
    }
}
