package cn.com.ralvazo.widget.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * Adapter of a carousel: with more than one item the pages repeat without end in both directions,
 * so getCount is large and a page position maps to an item through getRealPosition.
 */
public abstract class LunBoAdapter<T> extends PagerAdapter {

    static final int LOOP_COUNT = 10000;

    protected Context context;

    public LunBoAdapter(Context context) {
        this.context = context;
    }

    public abstract int getRealCount();

    protected abstract T getRealItem(int position);

    public int getRealPosition(int position) {
        int count = getRealCount();
        return count == 0 ? 0 : position % count;
    }

    public T getItem(int position) {
        return getRealItem(getRealPosition(position));
    }

    @Override
    public int getCount() {
        int count = getRealCount();
        return count > 1 ? count * LOOP_COUNT : count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Shows this adapter in the pager, starting on the first item in the middle of the loop so the
     * user can go back as well.
     */
    public void attachPagerView(CustomChildViewPager pager) {
        pager.setAdapter(this);
        int count = getRealCount();
        if (count > 1) {
            pager.setCurrentItem(count * LOOP_COUNT / 2, false);
        }
    }
}
