/*
 * Holds at most one CommonNavigator as its only child and relays the three ViewPager page
 * callbacks to it. ViewPagerHelper.bind is what calls these relay methods.
 */
package com.drabetro.client.widget.gridmagicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Host of a tab navigator; ViewPagerHelper feeds it the pager's page events.
 */
public class MagicIndicator extends FrameLayout {
    /**
     * Null until setNavigator is called, and each relay method checks it, so page events that
     * arrive before a navigator is set are dropped.
     */
    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        this(context, null);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    /**
     * Setting the same navigator again returns early, so its view is not removed and re-added; a
     * new one replaces any previous child and fills this layout.
     */
    public void setNavigator(CommonNavigator navigator) {
        if (mNavigator == navigator) {
            return;
        }
        mNavigator = navigator;
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
