/*
 * Builds one small dot for each page counted by a ViewPager's adapter, keeping the dot for the
 * selected page disabled and the rest enabled so the state-list background colors them.
 * setupWidthViewPager must run after the pager has its adapter. It registers this view as the
 * pager's page listener, and onPageSelected then matches each dot's Integer tag against the new
 * position.
 */
package cn.com.ralvazo.jinyunechuang.widget.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;

/** Row of round dots marking the current page of a ViewPager. */
public class CrileIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
	
	private ViewPager mViewPager;

	public CrileIndicator(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public CrileIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public CrileIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(HORIZONTAL);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public CrileIndicator(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		setOrientation(HORIZONTAL);
	}
	

	public void setupWidthViewPager(ViewPager viewPager) {
		if (mViewPager != null) {
			// Unhooking from any earlier pager first means that calling again, even with the same
			// pager, never leaves two registrations; on an early return below, the old dots stay
			// in place.
			mViewPager.removeOnPageChangeListener(this);
		}
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		mViewPager = viewPager;
		viewPager.addOnPageChangeListener(this);
		removeAllViews();
		int len = viewPager.getAdapter().getCount();
		View view;
		LayoutParams lp;
		for (int i = 0;i<len;i++) {
			view = new View(getContext());
			view.setBackground(UIKits.createStateListDrawable(new float[]{20, 20, 20, 20, 20, 20, 20, 20}, 0xffffffff, 0xffde3031, 0xffde3031));
			lp = new LayoutParams(UIKits.dip2Px(getContext(), 4), UIKits.dip2Px(getContext(), 4));
			if (i > 0) {
				lp.leftMargin = UIKits.dip2Px(getContext(), 4);
			}
			addView(view, lp);
			// The tag holds the dot's index for onPageSelected to compare against.
			view.setTag(i);
		}
		// The current selection is applied right away instead of waiting for the next page change.
		onPageSelected(mViewPager.getCurrentItem());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		int len = getChildCount();
		View view;
		for (int i = 0;i<len;i++) {
			view = getChildAt(i);
			LogUtils.d("mylog", i + " enable " + view.getTag().equals(position));
			// Both sides are Integer, so equals compares values: for position 2, only the dot
			// tagged 2 is disabled.
			view.setEnabled(!view.getTag().equals(position));
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
