/*
 * Shows a full-screen pager of guide pages with a row of round indicator dots, then opens
 * HomeActivity and finishes once the user swipes past the last page. setupLayout builds the dots
 * and the pager through initGuide. The pager's listener callbacks keep the dots in step with the
 * selected page and drive the mCaEnterHome flag. That flag is set when scrolling settles on the
 * last page, cleared when an earlier page is selected, and consumed by onPageScrolled, so leaving
 * takes reaching the last page and then dragging once more.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/** 引导页 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Both the number of indicator dots and GuideAdapter.getCount come from this list's size, and
     * every last-page check compares against size() - 1.
     */
    private List<String> mGuideImages = new ArrayList<>();
    private boolean mCaEnterHome; // 可以进入主页
    private ViewPager mVpGuide; // 引导图
    private LinearLayout mIndicatorRoot; // 引导图指示器

    @Override protected int getContentLayoutId() {
        return R.layout.activity_guide;
    }

    @Override protected void setupLayout(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mIndicatorRoot = (LinearLayout) findViewById(R.id.lilay_indicator);
        mVpGuide = (ViewPager) findViewById(R.id.vp_guide);
        initGuide();
    }

    private void initGuide() {
        int len = mGuideImages.size();
        // Creates one dot per guide entry, each with a state list so swapIndicator can colour it
        // by toggling enabled: white when enabled, black when disabled.
        for (int i = 0; i < len; i++) {
            View view = new View(this);
            StateListDrawable sld = new StateListDrawable();
            GradientDrawable d1 = new GradientDrawable();
            d1.setColor(Color.WHITE);
            // The eight values are the x and y radii of the four corners, 20 px each, which rounds
            // the dots.
            d1.setCornerRadii(new float[] {20, 20, 20, 20, 20, 20, 20, 20,});
            
            GradientDrawable d2 = new GradientDrawable();
            d2.setColor(Color.BLACK);
            d2.setCornerRadii(new float[] {20, 20, 20, 20, 20, 20, 20, 20,});
            sld.addState(new int[] {android.R.attr.state_enabled}, d1);
            sld.addState(new int[] {-android.R.attr.state_enabled}, d2);
            view.setBackgroundDrawable(sld);
            
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.size_guide_indicator),
                    getResources().getDimensionPixelSize(R.dimen.size_guide_indicator));
            // Every dot after the first gets a left gap equal to the dot size, so dots sit one
            // dot-width apart with no gap before the first.
            if (i > 0) {
                lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.size_guide_indicator);
            }
            mIndicatorRoot.addView(view, lp);
        }
        mVpGuide.setOffscreenPageLimit(3);
        mVpGuide.setOnPageChangeListener(this);
        mVpGuide.setAdapter(new GuideAdapter());
        mVpGuide.setCurrentItem(0);
        
        // 这里似乎viewpage还没有计算完，直接设置当前item，获取viewpage的currentItem有可能不是设置的那个
        // 于是这里延迟一点再设置第一个indicator
        mVpGuide.post(new Runnable() {
            @Override public void run() {
                mVpGuide.post(new Runnable() {
                    @Override public void run() {
                        swapIndicator(mVpGuide.getCurrentItem());
                    }
                });
            }
        });
    }

    /**
     * Disables only the dot at the clamped index, which marks it as current. The index is clamped
     * to 0..len, so with 3 dots an index of 5 becomes 3, matches no dot and leaves all dots
     * enabled, while -1 becomes 0 and marks the first dot.
     */
    private void swapIndicator(int index) {
        int len = mIndicatorRoot.getChildCount();
        int max = Math.max(0, Math.min(len, index));
        for (int i = 0; i < len; i++) {
            View view = mIndicatorRoot.getChildAt(i);
            view.setEnabled(max != i);
        }
    }

    class GuideAdapter extends PagerAdapter {
        @Override public int getCount() {
            return mGuideImages == null ? 0 : mGuideImages.size();
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Builds a new ImageView for each position and returns the view itself as the page key,
         * which isViewFromObject matches by identity and destroyItem removes.
         */
        @Override public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(GuideActivity.this);
            container.addView(imageView);
            return imageView;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private void enterHome() {
        HomeActivity.startMe(GuideActivity.this, getIntent());
        finish();
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This runs when a drag starts from the settled last page with no offset yet. The flag is
        // cleared first, so repeated scroll callbacks launch HomeActivity only once.
        if (mCaEnterHome && position == mGuideImages.size() - 1 && positionOffsetPixels == 0) {
            mCaEnterHome = false;
            enterHome();
        }
    }

    @Override public void onPageSelected(int position) {
        swapIndicator(position);
        // Selecting any earlier page disarms the exit, so the user must settle on the last page
        // again.
        if (position < mGuideImages.size() - 1) {
            mCaEnterHome = false;
        }
    }

    @Override public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE
                && mVpGuide.getCurrentItem() == mGuideImages.size() - 1) {// 如果滑动到最后一个了
            mCaEnterHome = true;
        }
    }
}
