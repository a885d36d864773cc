/*
 * Horizontal row of small dot images that marks which ViewPager page is shown. setupWidthViewPager
 * must be called first. It registers this view as page listener, rebuilds one dot per page tagged
 * with its index, and selects the current dot. For a LunBoAdapter, counts and positions are mapped
 * to the real item range, so repeated pages share dots.
 */
package cn.com.ralvazo.easymakeapp.view.viewpager;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.tools.ViewKits;
import cn.com.ralvazo.widget.viewpager.LunBoAdapter;

public class DotIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;

    public DotIndicator(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public DotIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DotIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // NO-OP
    }

    @Override
    public void onPageSelected(int position) {
        int count = getChildCount();
        int realPosition = position;
        // A LunBoAdapter position is mapped back to its real index so it can match a dot tag;
        // other adapters use the position unchanged.
        if (mViewPager.getAdapter() instanceof LunBoAdapter) {
            realPosition = ((LunBoAdapter) mViewPager.getAdapter()).getRealPosition(position);
        }
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // Tags are boxed Integers, so equals compares values; the dot whose tag equals the
            // position turns selected and the rest are cleared.
            view.setSelected(view.getTag().equals(realPosition) ? true : false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // NO-OP
    }

    public void setupWidthViewPager(ViewPager mainView) {
        // Detaching from the old pager first keeps a previous pager from driving this indicator.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        // Without a pager or adapter, the listener stays removed and the old dots remain on
        // screen.
        if (mainView == null || mainView.getAdapter() == null) {
            return;
        }
        this.mViewPager = mainView;
        mainView.addOnPageChangeListener(this);
        removeAllViews();
        int count = mainView.getAdapter().getCount();
        if (mainView.getAdapter() instanceof LunBoAdapter) {
            count = ((LunBoAdapter) mainView.getAdapter()).getRealCount();
        }

        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.selector_banner_indicator);

            // Each dot is 4 dp square, with a 3 dp gap before every dot but the first.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewKits.dip2Px(getContext(), 4), ViewKits.dip2Px(getContext(), 4));
            if (i > 0) params.leftMargin = ViewKits.dip2Px(getContext(), 3);
            addView(imageView, params);
            imageView.setTag(i);
        }
        // Marks the initial dot, since no page change event fires for the page already shown.
        onPageSelected(mViewPager.getCurrentItem());
    }
}
