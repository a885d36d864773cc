/*
 * Stacks a ViewPager, which takes all spare height, above a centred row of dot ImageViews that
 * this layout builds itself. setUp stores the two drawable ids, attaches the adapter and creates
 * one dot per page. The layout listens to its own pager, so every page change repaints the dots
 * through onPageSelected.
 */
package cn.com.ralvazo.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A pager with a row of dots under it, one per page; the dot of the current page shows the
 * selected drawable.
 */
public class ViewPagerContainDotLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    private final ViewPager viewPager;
    private final LinearLayout dots;
    private int normalDot;
    private int selectedDot;

    public ViewPagerContainDotLayout(Context context) {
        this(context, null);
    }

    public ViewPagerContainDotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        // A generated id lets the pager save and restore its current page with the view hierarchy.
        viewPager.setId(generateViewId());
        // Height 0 with weight 1 gives the pager all the height left after the dot row is
        // measured.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        addView(dots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager.addOnPageChangeListener(this);
    }

    public void setUp(PagerAdapter adapter, int normalDotRes, int selectedDotRes) {
        this.normalDot = normalDotRes;
        this.selectedDot = selectedDotRes;
        viewPager.setAdapter(adapter);
        dots.removeAllViews();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        // The page count is read once here; if the adapter's count changes later, setUp has to be
        // called again to rebuild the dots.
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            dots.addView(dot, params);
        }
        // Paints the dots for the current item at once, since no page change has happened yet.
        onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * Back to the first page.
     */
    public void reset() {
        // Passing false jumps straight to page 0; onPageSelected is then called directly, so the
        // dots update even when the pager was already on page 0 and reports no change.
        viewPager.setCurrentItem(0, false);
        onPageSelected(0);
    }

    @Override
    public void onPageSelected(int position) {
        // Only the dot whose index equals position gets selectedDot; a position past the last dot
        // leaves every dot normal.
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(i == position ? selectedDot : normalDot);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
