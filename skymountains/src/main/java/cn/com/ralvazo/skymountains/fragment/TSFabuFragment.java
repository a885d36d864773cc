/*
 * Shows a two-tab category switcher above a ViewPager of category pages and keeps the tab
 * highlight in step with the pager. When no adapter exists yet, the list is requested from
 * CategoryMananger and arrives through onLoadCategory, which stores it and calls updateContent to
 * build the tab strip and the adapter. Page changes flow from the pager into setSwtich, which
 * places or animates the sliding highlight, and tab clicks flow back by setting the pager's
 * current item. The adapter outlives the view, so a recreated view reuses it and only rebuilds the
 * tabs.
 */
package cn.com.ralvazo.skymountains.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.fragment.home.PageFragment;
import cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage.RootPageFragment;
import cn.com.ralvazo.skymountains.R;
import cn.com.ralvazo.skymountains.activity.SettingActivity;
import cn.com.ralvazo.skymountains.activity.TXSerachActivity;

import java.util.List;

public class TSFabuFragment extends RootPageFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    ViewPager viewPager;
    RelativeLayout swtichView;
    List<SimpleCategory> categories;
    /**
     * Selection is shown by disabling the selected label, not by a selected state.
     */
    TextView[] tabs;
    View swtichBg;
    /**
     * Cancelled before a new slide starts and on detach, so no update runs against a detached
     * view.
     */
    ValueAnimator tabAnimator;
    /**
     * Kept across view recreation; its presence tells onCreateView whether the categories still
     * have to be requested.
     */
    CategorysAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tsfabu, container, false);
        swtichView = (RelativeLayout) view.findViewById(R.id.relay_swtich);
        view.findViewById(R.id.iv_search).setOnClickListener(this);
        view.findViewById(R.id.iv_setting).setOnClickListener(this);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(this);
        // On first creation the adapter is built later, in updateContent, once onLoadCategory
        // delivers the list; later creations reattach it and rebuild the tabs from the stored
        // categories.
        if (mAdapter == null) {
            CategoryMananger.getInstance().requestCategorys(pageItem.value);
        } else {
            viewPager.setAdapter(mAdapter);
            updateContent();
        }
        // Registered on every view creation so onLoadCategory receives the requested list.
        CategoryMananger.getInstance().registListener(this);
        return view;
    }

    @Override
    public void onDetach() {
        if (tabAnimator != null) {
            tabAnimator.cancel();
        }
        super.onDetach();
    }

    void updateContent() {
        if (categories != null) {
            // Clearing first keeps repeated calls, such as a later onLoadCategory, from stacking
            // tabs.
            swtichView.removeAllViews();
            swtichView.setBackgroundResource(R.drawable.background_tx_swtich);
            int len = categories.size();

            // sliding highlight behind the selected tab
            swtichBg = new View(getContext());
            swtichBg.setBackgroundResource(R.drawable.background_swtich_item);
            // The highlight is one tab wide (90dp) and is added before the tab row, so it is drawn
            // beneath the labels.
            swtichView.addView(swtichBg, new RelativeLayout.LayoutParams(UIKits.dip2Px(getContext(), 90), ViewGroup.LayoutParams.MATCH_PARENT));

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
            swtichView.addView(linearLayout, rlp);

            // Only the first two categories get tabs, while the adapter pages through all of them.
            tabs = new TextView[Math.min(2, len)];

            // A disabled label, which is the selected tab, uses the day_home_bg color; every other
            // state falls through to the empty state set and is white.
            int[][] state = new int[][]{
                    new int[]{-android.R.attr.state_enabled},
                    new int[]{},
            };
            int[] colors = new int[]{
                    ContextCompat.getColor(getContext(), R.color.day_home_bg),
                    Color.WHITE
            };
            ColorStateList colorStateList = new ColorStateList(state, colors);

            for (int i = 0; i < tabs.length; i++) {
                SimpleCategory category = categories.get(i);
                TextView tv = new TextView(getContext());
                tabs[i] = tv;
                tv.setText(category.getCategoryName());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(16);
                tv.setTextColor(colorStateList);
                tv.setEnabled(i != 0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIKits.dip2Px(getContext(), 90), ViewGroup.LayoutParams.MATCH_PARENT);
                if (i == 1) {
                    // The second tab overlaps the first by 20dp, so its left edge sits at 70dp.
                    lp.leftMargin = -UIKits.dip2Px(getContext(), 20);
                }
                linearLayout.addView(tv, lp);

                tv.setTag(category);
                // The index tag is what the click handler reads to select the matching page.
                tv.setTag(Integer.valueOf(i));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(((Integer) v.getTag()));
                    }
                });
            }
            // The adapter is created only once, and tab 0 starts selected to match the pager's
            // first page.
            if (viewPager.getAdapter() == null) {
                mAdapter = new CategorysAdapter();
                viewPager.setAdapter(mAdapter);
                tabs[0].setEnabled(false);
            }
        }
    }

    /**
     * Pages past the second tab return early and leave the strip unchanged.
     */
    void setSwtich(int index) {
        if (tabs == null || swtichBg == null) {
            return;
        }
        if (index >= tabs.length) {
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            TextView tv = tabs[i];
            tv.setEnabled(index != i);
        }
        if (tabAnimator != null) {
            tabAnimator.cancel();
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) swtichBg.getLayoutParams();
        // A zero width means the tabs have not been laid out yet, so getX cannot give their
        // positions.
        if (tabs[0].getWidth() <= 0) {
            // not laid out yet: place the highlight directly from the layout params
            lp.leftMargin = 0;
            for (int i = 0; i < tabs.length; i++) {
                View view = tabs[i];
                if (i == index) {
                    view.setEnabled(false);
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    lp.leftMargin += mlp.leftMargin;
                    break;
                }
                // Example for index 1: the 90dp width of tab 0 plus tab 1's -20dp margin gives a
                // 70dp margin.
                lp.leftMargin += view.getLayoutParams().width;
            }
            swtichBg.requestLayout();
            return;
        }
        // Starting from the current margin lets a new slide continue from wherever a cancelled one
        // stopped.
        int start = lp.leftMargin;
        int end = (int) tabs[index].getX();

        tabAnimator = ValueAnimator.ofInt(start, end);
        // The slide runs one millisecond per pixel, so a 210px move takes 210ms and a
        // zero-distance move has zero duration.
        tabAnimator.setDuration(Math.abs((end - start) * 1));
        tabAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.leftMargin = (Integer) animation.getAnimatedValue();
                swtichBg.requestLayout();
                // The selected color flips as the highlight passes half of tab 1's x; with tab 1
                // at 210px, margins below 105px show tab 0 as selected.
                if (lp.leftMargin < tabs[1].getX() / 2) {
                    if (tabs[0].isEnabled()) {
                        tabs[0].setEnabled(false);
                        tabs[1].setEnabled(true);
                    }
                } else {
                    if (tabs[1].isEnabled()) {
                        tabs[0].setEnabled(true);
                        tabs[1].setEnabled(false);
                    }
                }
            }
        });
        tabAnimator.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_search == id) {
            startActivity(new Intent(getContext(), TXSerachActivity.class));
        } else if (R.id.iv_setting == id) {
            startActivity(new Intent(getContext(), SettingActivity.class));
        }
    }

    @Override
    public void onLoadCategory(String parentId, List<SimpleCategory> categorys) {
        super.onLoadCategory(parentId, categorys);
        // Only this page's list is stored; updateContent still runs but does nothing while
        // categories is null.
        if (TextUtils.equals(pageItem.value, parentId)) {
            categories = categorys;
        }
        updateContent();
    }

    @Override
    public boolean needDetech() {
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setSwtich(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The child fragment manager makes the category pages belong to this fragment; getItem is only
     * reached when getCount is above zero, so categories is set by then.
     */
    class CategorysAdapter extends FragmentPagerAdapter {

        public CategorysAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            SimpleCategory category = categories.get(position);
            return PageFragment.newInstance(category);
        }

        @Override
        public int getCount() {
            return categories == null ? 0 : categories.size();
        }
    }

}
