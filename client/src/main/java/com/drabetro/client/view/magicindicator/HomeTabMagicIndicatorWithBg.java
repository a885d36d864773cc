/*
 * Builds a tab strip over a ViewPager in which each MenuEntity name sits in an inflated
 * cascade_item_layout with a rounded background. The selected tab is marked by theme-colored
 * medium text on a tinted background, and the underline indicator is created hidden. init stores
 * the context, list and pager, then initMagicIndicator creates the adapter and a CommonNavigator
 * subclass whose onSelected and onDeselected restyle the item at the given index, and binds this
 * view to the pager. Page changes reach onPageSelected, which forwards the position to the
 * optional listener.
 */
package com.drabetro.client.view.magicindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.widget.gridmagicindicator.MagicIndicator;
import com.drabetro.client.widget.gridmagicindicator.ViewPagerHelper;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.CommonNavigator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

public class HomeTabMagicIndicatorWithBg extends MagicIndicator {
    private TabCommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * The listener is typed with TabMagicIndicator's interface, so callers pass that type rather
     * than a nested one.
     */
    private TabMagicIndicator.OnPageSelectListener listener;
    private Context context;
    private List<MenuEntity> indicators;
    private CommonNavigator commonNavigator;
    private int selectColor;
    private int normalColor;
    private Typeface selectTypeface;
    private Typeface normalTypeface;
    private ViewPager viewPager;

    private int normalTextSize;
    private int selectTextSize;

    public HomeTabMagicIndicatorWithBg(Context context) {
        this(context, null);
    }

    public HomeTabMagicIndicatorWithBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabMagicIndicatorWithBg);
        // The selected color comes from the app's theme color string, so a malformed value makes
        // Color.parseColor throw during construction.
        selectColor = Color.parseColor(AppData.getThemeColor(getContext()));
        normalColor = ContextCompat.getColor(context, R.color.fly_item_tx2);

        // Both sizes are 14 sp, so selection changes only color, typeface and background, not text
        // size.
        normalTextSize = 14;
        selectTextSize = 14;

        selectTypeface = TypefaceUtils.getMediumTypeface(getContext());
        normalTypeface = TypefaceUtils.getNormalTypeface(getContext());

        ta.recycle();
    }

    public void setListener(TabMagicIndicator.OnPageSelectListener listener) {
        this.listener = listener;
    }

    public void init(Context context, List<MenuEntity> indicators, ViewPager viewPager) {
        this.context = context;
        this.indicators = indicators;
        this.viewPager = viewPager;
        initMagicIndicator();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (listener != null) {
            listener.onPageSelect(position);
        }
    }

    /**
     * Does nothing before init, because both fields are still null. Otherwise it updates the
     * navigator's highlight and jumps the pager without animation.
     */
    public void setCurrentItem(int position) {
        if (commonNavigator != null && viewPager != null) {
            commonNavigator.onPageSelected(position);
            viewPager.setCurrentItem(position, false);
        }
    }

    private void initMagicIndicator() {
        commonNavigatorAdapter = new HomeTabMagicIndicatorWithBg.TabCommonNavigatorAdapter();
        commonNavigator = new CommonNavigator(context) {
            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                IPagerTitleView titleView = getPagerTitleView(index);
                if (null == titleView)
                    return;
                if (titleView instanceof CommonPagerTitleView) {
                    CommonPagerTitleView commonPagerTitleView = (CommonPagerTitleView) titleView;
                    // Assumes the content view's first child is the LinearLayout root of
                    // cascade_item_layout containing txtName; any other root type makes this cast
                    // throw.
                    LinearLayout linearLayout = (LinearLayout) commonPagerTitleView.getChildAt(0);
                    TextView textView = (TextView) linearLayout.findViewById(R.id.txtName);
                    textView.setTypeface(normalTypeface);
                    textView.setTextColor(normalColor);
                    textView.setIncludeFontPadding(false);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
                    // Restores the same sixLevelsBackground settings that getTitleView applies
                    // when it creates the tab.
                    ViewUtils.setBackground(getContext(), textView, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, 5);
                }
            }

            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                IPagerTitleView titleView = getPagerTitleView(index);
                if (null == titleView)
                    return;
                if (titleView instanceof CommonPagerTitleView) {
                    CommonPagerTitleView commonPagerTitleView = (CommonPagerTitleView) titleView;
                    LinearLayout linearLayout = (LinearLayout) commonPagerTitleView.getChildAt(0);
                    TextView textView = (TextView) linearLayout.findViewById(R.id.txtName);
                    textView.setTextColor(selectColor);
                    textView.setTypeface(selectTypeface);
                    textView.setIncludeFontPadding(false);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectTextSize);
                    // The selected background uses the theme color with alpha from AppData in
                    // place of the neutral resource color.
                    ViewUtils.setBackground(getContext(), textView, 0, AppData.getThemeColorWithAlpha10(getContext()), AppData.getThemeColorWithAlpha10(getContext()), 5);
                }
            }
        };
        // Unlike the logo-capable variant, no row count, item height or padding is set, so the
        // navigator keeps its own defaults apart from skim-over.
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        setNavigator(commonNavigator);
        ViewPagerHelper.bind(this, viewPager);
    }

    class TabCommonNavigatorAdapter extends CommonNavigatorAdapter {


        @Override
        public int getCount() {
            // Unlike the other variant there is no null check, so init must have supplied a
            // non-null list before the navigator asks for the count.
            return indicators.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            CommonPagerTitleView menuPagerTitleView = new CommonPagerTitleView(context);
            // A click only moves the pager without animation and records the click; it never calls
            // the listener itself.
            menuPagerTitleView.setOnClickListener(v -> {
                viewPager.setCurrentItem(index, false);
                ClickTracker.trackViewOnClick(v);
            });
            // Inflating with a null parent drops the root's layout attributes from the XML;
            // setContentView then decides how the root is laid out.
            View customLayout = LayoutInflater.from(getContext()).inflate(R.layout.cascade_item_layout, null);
            TextView txtName = (TextView) customLayout.findViewById(R.id.txtName);
            txtName.setGravity(Gravity.CENTER);
            txtName.setTextColor(normalColor);
            txtName.setTypeface(normalTypeface);
            txtName.setIncludeFontPadding(false);
            txtName.setText(indicators.get(index).name);
            txtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);

            // New tabs start in the deselected look, with the same background that onDeselected
            // restores.
            ViewUtils.setBackground(getContext(), txtName, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, 5);
            menuPagerTitleView.setContentView(customLayout);

            return menuPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // Created only to satisfy the adapter contract; it is hidden, so the tinted background
            // alone marks the selection.
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            linePagerIndicator.setVisibility(View.GONE);
            return linePagerIndicator;
        }
    }
}
