// Stand-in for XBanner (com.stx.xhb.androidx): one page per model in a ViewPager, each filled by the app's loader.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    private final ViewPager viewPager;
    private final PagerAdapter pagerAdapter;
    private XBannerAdapter loader;
    private int layoutResId;
    private List<?> models = new ArrayList<>();

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // There is one page per model, with no auto-play or page dots, while XBanner has
                // both by default.
                return models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
                if (loader != null) {
                    loader.loadBanner(XBanner.this, models.get(position), page, position);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // New data or a new loader rebuilds every page.
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Each page is inflated from layoutResId and handed to the loader with its model.
     */
    public void setBannerData(int layoutResId, List<?> models) {
        this.layoutResId = layoutResId;
        // Models of any type are taken, while XBanner's setBannerData takes only a list of
        // BaseBannerInfo.
        this.models = models;
        pagerAdapter.notifyDataSetChanged();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void loadImage(XBannerAdapter loader) {
        this.loader = loader;
        pagerAdapter.notifyDataSetChanged();
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }
}
