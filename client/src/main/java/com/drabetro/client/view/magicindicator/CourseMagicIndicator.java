/*
 * Links a CommonNavigator tab strip to a ViewPager for a list of MenuEntity tabs, and init must
 * run before any tab appears. init stores the list, the pager and both text sizes, then builds a
 * navigator that switches each title between a medium typeface at the selected size and a normal
 * typeface at the normal size. Its adapter creates one title per menu name plus a line indicator
 * in the theme colour. The indicator is then attached as navigator and bound to the pager. Page
 * selections reach the optional OnPageSelectListener through the onPageSelected override.
 */
package com.drabetro.client.view.magicindicator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.widget.gridmagicindicator.MagicIndicator;
import com.drabetro.client.widget.gridmagicindicator.ViewPagerHelper;
import com.drabetro.client.widget.gridmagicindicator.buildins.UIUtil;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.CommonNavigator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

/**
 * Tab strip of the course screens (introduction, contents): the selected tab is larger, medium
 * weight and underlined in the theme colour.
 */
public class CourseMagicIndicator extends MagicIndicator {
    /**
     * The list is kept by reference and read when the navigator builds its titles, so it is not
     * copied here.
     */
    private List<MenuEntity> indicators;
    private ViewPager viewPager;
    private CommonNavigator commonNavigator;
    private OnPageSelectListener listener;
    /**
     * Default sizes in dip, replaced by init. The navigator reads them through the outer instance
     * at selection time, so they are plain fields and not final.
     */
    private int normalTextSize = 16;
    private int selectTextSize = 16;
    /**
     * Resolved once in the constructor and given to every title as its normal and selected
     * colours.
     */
    private final int normalColor;
    private final int selectColor;

    public interface OnPageSelectListener {
        void onPageSelected(int position);
    }

    public CourseMagicIndicator(Context context) {
        this(context, null);
    }

    public CourseMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = ContextCompat.getColor(context, R.color.tertiaryText);
        selectColor = ContextCompat.getColor(context, R.color.primaryText);
    }

    public void init(Context context, List<MenuEntity> indicators, ViewPager viewPager, int normalTextSize, int selectTextSize) {
        this.indicators = indicators;
        this.viewPager = viewPager;
        this.normalTextSize = normalTextSize;
        this.selectTextSize = selectTextSize;
        // An anonymous subclass: after the base class handles selection, the title's typeface and
        // size are swapped. The sizes use COMPLEX_UNIT_DIP, so they do not follow the system font
        // scale.
        commonNavigator = new CommonNavigator(context) {
            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                IPagerTitleView titleView = getPagerTitleView(index);
                if (titleView instanceof SimplePagerTitleView) {
                    ((SimplePagerTitleView) titleView).setTypeface(TypefaceUtils.getMediumTypeface(context));
                    ((SimplePagerTitleView) titleView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, CourseMagicIndicator.this.selectTextSize);
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                IPagerTitleView titleView = getPagerTitleView(index);
                if (titleView instanceof SimplePagerTitleView) {
                    ((SimplePagerTitleView) titleView).setTypeface(TypefaceUtils.getNormalTypeface(context));
                    ((SimplePagerTitleView) titleView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, CourseMagicIndicator.this.normalTextSize);
                }
            }
        };
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is read from the stored list each time, and is 0 while no list is set.
                return CourseMagicIndicator.this.indicators == null ? 0 : CourseMagicIndicator.this.indicators.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView view = new SimplePagerTitleView(context);
                view.setNormalColor(normalColor);
                view.setSelectedColor(selectColor);
                view.setText(CourseMagicIndicator.this.indicators.get(index).name);
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, CourseMagicIndicator.this.normalTextSize);
                // 11.8 dp of horizontal padding, converted to pixels, on both sides of each title.
                int padding = UIUtil.dip2px(context, 11.8d);
                view.setPadding(padding, 0, padding, 0);
                view.setOnClickListener(v -> {
                    // A tap only moves the pager, with animation, and does not restyle the tab
                    // here. Afterwards the click is reported to the analytics tracker.
                    CourseMagicIndicator.this.viewPager.setCurrentItem(index, true);
                    ClickTracker.trackViewOnClick(v);
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // With MODE_EXACTLY the line uses the width set next: 18 dp wide, 2.5 dp high,
                // with a 3 dp corner radius.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 18d));
                indicator.setLineHeight(UIUtil.dip2px(context, 2.5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The theme colour string from AppData goes through Color.parseColor, which throws
                // IllegalArgumentException on a string it cannot parse.
                indicator.setColors(Color.parseColor(AppData.getThemeColor(context)));
                return indicator;
            }
        });
        // The navigator and its adapter are attached first, and only then is the pager bound.
        setNavigator(commonNavigator);
        ViewPagerHelper.bind(this, viewPager);
    }

    @Override
    public void onPageSelected(int position) {
        // super runs first so the indicator updates its own state before the listener is told. The
        // listener is optional.
        super.onPageSelected(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    public void setListener(OnPageSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing before init.
     */
    public void setCurrentItem(int position) {
        if (commonNavigator != null && viewPager != null) {
            // The navigator is told first so the tab styling changes at once. The pager then jumps
            // to the page with no scroll animation, because the second argument is false.
            commonNavigator.onPageSelected(position);
            viewPager.setCurrentItem(position, false);
        }
    }
}
