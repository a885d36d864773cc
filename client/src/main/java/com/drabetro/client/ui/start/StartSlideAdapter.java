/*
 * Supplies the splash slide pages to a ViewPager. The constructor builds one full-size ImageView
 * per entry in SplashActivity.slideImages and loads each with Glide, so the page count is fixed
 * when the adapter is created. Taps go to the optional listener and then to ClickTracker. Pages
 * are added to and removed from the pager by position, and each page view is its own key object.
 */
package com.drabetro.client.ui.start;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class StartSlideAdapter extends PagerAdapter {
    private List<ImageView> mPageViews;
    private Context context;

    public StartSlideAdapter(Context mContext) {
        this.context = mContext;
        mPageViews = new ArrayList<>();
        // The static list is read only here; entries added later do not become pages.
        for (int i = 0; i < SplashActivity.slideImages.size(); i++) {
            ImageView image = new ImageView(mContext);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_XY stretches every image to fill the page, ignoring its aspect ratio.
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so it can be set after
                    // construction.
                    if (null != listener) {
                        listener.onImageViewClick(v);
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });
            Glide.with(mContext).load(SplashActivity.slideImages.get(i)).into(image);
            mPageViews.add(image);
        }
    }


    private OnImageViewClickListener listener;

    public void setOnImageViewClickListener(OnImageViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mPageViews.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(mPageViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        ((ViewPager) container).addView(mPageViews.get(position));
        return mPageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the view itself as the key, so identity comparison matches page
        // and view.
        return arg0 == arg1;
    }

    public interface OnImageViewClickListener {
        void onImageViewClick(View view);
    }
}
