/*
 * Shows a horizontally scrolling strip of TextView tabs, one per page title, and follows one
 * ViewPager. attachViewPager moves the listener from any earlier pager to the new one and rebuilds
 * the tabs from the adapter held at that moment, so the pager must already have its adapter.
 * onPageSelected stores the current index, recolours the tabs, scrolls the strip to centre the
 * current tab and asks for a redraw. dispatchDraw then paints the underline under the tab at that
 * stored index.
 */
package cn.com.ralvazo.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable row of the pager's page titles. The current title is coloured and underlined; tapping
 * a title turns to its page unless the indicator is locked.
 */
public class ColorIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    static final int COLOR_SELECTED = Color.parseColor("#E53935");
    static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final LinearLayout tabs;
    private final Paint linePaint = new Paint();
    private ViewPager viewPager;
    private int current;
    private boolean lock;

    public ColorIndicator(Context context) {
        this(context, null);
    }

    public ColorIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the tab row to the view's width when the titles take less room.
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        linePaint.setColor(COLOR_SELECTED);
    }

    public void attachViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // With no adapter the loop is skipped and the strip stays empty.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lock is read when the tab is tapped, so setLock also applies to tabs
                    // that were already built.
                    if (!lock) {
                        ColorIndicator.this.viewPager.setCurrentItem(index);
                    }
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Sets colours, scroll position and underline for the pager's present page without waiting
        // for a page change.
        onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * While locked, tapping a title does nothing.
     */
    public void setLock(boolean lock) {
        this.lock = lock;
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            // Puts the tab's centre at the view's centre: a tab at left 400 and width 100 in a 300
            // px view gives 400 - 100 = 300. HorizontalScrollView keeps the scroll within its
            // range, so tabs near either end stay off centre.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        // invalidate makes dispatchDraw move the underline to the new tab.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The line is drawn after the children so it lies over them; the canvas is in content
        // coordinates, so the line scrolls with its tab.
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(current);
        if (tab != null) {
            // The underline is 2 dp thick along the bottom edge and exactly as wide as the tab.
            float height = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), linePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
