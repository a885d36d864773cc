/*
 * Shows a row of text tabs with rounded backgrounds above a ViewPager, built on MagicIndicator.
 * The constructor prepares the colours, text size, typeface and two template backgrounds. `init`
 * must then be given the menu list and pager: it builds a CommonNavigator whose adapter makes one
 * TextView per MenuEntity and binds the pager through ViewPagerHelper. The navigator's select and
 * deselect callbacks restyle a tab's text and swap in a fresh copy of the matching background,
 * while a tab click moves the pager directly.
 */
package com.drabetro.client.view.magicindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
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
import com.drabetro.client.widget.gridmagicindicator.buildins.UIUtil;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.CommonNavigator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

public class TabMagicIndicatorWithBg extends MagicIndicator {

    private Context context;
    private TabCommonNavigatorAdapter commonNavigatorAdapter;
    private CommonNavigator commonNavigator;
    private ViewPager viewPager;
    private List<MenuEntity> indicators;
    private TabMagicIndicator.OnPageSelectListener listener;
    private int selectColor;
    private int normalColor;

    public TabMagicIndicatorWithBg(Context context) {
        this(context, null);
    }

    private int normalTextSize;
    private int selectTextSize;
    private Typeface mTypeface;

    public TabMagicIndicatorWithBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only index 0 of the styled attributes is read, with the fiveLevelsBackground colour as
        // the default when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.TabMagicIndicatorWithBg);
        bgColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.fiveLevelsBackground));
        // The theme colour comes back as a string; Color.parseColor throws
        // IllegalArgumentException if it cannot be parsed.
        selectColor = Color.parseColor(AppData.getThemeColor(getContext()));
        normalColor = ContextCompat.getColor(context, R.color.secondText);
        // Each drawable is a template; every title view gets its own copy so bounds are not shared.
        normalDrawable = ViewUtils.createRectangleGradientDrawable(2, ContextCompat.getColor(context, R.color.tertiaryBackground));
        // The selected background is tinted with the theme colour's alpha variant rather than the
        // full theme colour used for the selected text.
        selectDrawable = ViewUtils.createRectangleGradientDrawable(2, Color.parseColor(AppData.getThemeColorWithAlpha10(getContext())));
        // Both sizes are 14 dp, so selecting a tab changes its colour and background but not its
        // text size.
        normalTextSize = 14;
        selectTextSize = 14;
        mTypeface = TypefaceUtils.getNormalTypeface(getContext());

        // Recycling must come after the last read from the array, since a recycled TypedArray
        // cannot be used again.
        typedArray.recycle();

    }

    public void setListener(TabMagicIndicator.OnPageSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference, and the adapter reads it whenever the navigator asks for the
     * count or a title. It must therefore be non-null before the navigator is built.
     */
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
     * This does nothing before `init` has run; for example, setCurrentItem(2) at that point leaves
     * the pager untouched. Otherwise the navigator is updated before the pager, which jumps
     * without a smooth scroll.
     */
    public void setCurrentItem(int currentItem) {
        if(commonNavigator != null && viewPager != null){
            commonNavigator.onPageSelected(currentItem);
            viewPager.setCurrentItem(currentItem, false);
        }
    }

    private int bgColor;

    /**
     * 设置背景
     */
    private Drawable normalDrawable;
    private Drawable selectDrawable;

    private void initMagicIndicator() {
        commonNavigatorAdapter = new TabCommonNavigatorAdapter();
        commonNavigator = new CommonNavigator(context) {
            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                // The title view for an index can be null when it has not been created yet, so
                // restyling is skipped for that call.
                IPagerTitleView pagerTitleView = getPagerTitleView(index);
                if (pagerTitleView == null) {
                    return;
                }
                if (pagerTitleView instanceof CommonPagerTitleView) {
                    // Casting child 0 to TextView is valid because getTitleView places a single
                    // TextView as the content of each title view.
                    TextView textView = (TextView) ((CommonPagerTitleView) pagerTitleView).getChildAt(0);
                    textView.setTextColor(selectColor);
                    textView.setTypeface(mTypeface);
                    textView.setIncludeFontPadding(false);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectTextSize);
                    textView.setBackground(copyOf(selectDrawable));
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                IPagerTitleView pagerTitleView = getPagerTitleView(index);
                if (pagerTitleView == null) {
                    return;
                }
                if (pagerTitleView instanceof CommonPagerTitleView) {
                    TextView textView = (TextView) ((CommonPagerTitleView) pagerTitleView).getChildAt(0);
                    textView.setTypeface(mTypeface);
                    textView.setTextColor(normalColor);
                    textView.setIncludeFontPadding(false);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
                    // Each call installs a new mutated copy, so a tab never shares drawable state
                    // with another tab or with the template.
                    textView.setBackground(copyOf(normalDrawable));
                }
            }
        };
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        // The navigator is attached first so that the binding below has a navigator to forward
        // pager events to.
        setNavigator(commonNavigator);
        ViewPagerHelper.bind(this, viewPager);
    }

    /**
     * ConstantState.newDrawable builds a new drawable from shared state, and mutate() gives it its
     * own state. If the drawable has no constant state, the same instance is returned and is then
     * shared between views.
     */
    private static Drawable copyOf(Drawable drawable) {
        Drawable.ConstantState state = drawable.getConstantState();
        return state != null ? state.newDrawable().mutate() : drawable;
    }

    class TabCommonNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            // This relies on the list given to `init`, and any change to its size changes the
            // number of tabs the navigator asks for.
            return indicators.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
            // The lambda captures this tab's index, so a click jumps the pager straight to it
            // without animation and then reports the view to ClickTracker.
            commonPagerTitleView.setOnClickListener(v -> {
                viewPager.setCurrentItem(index,false);
                ClickTracker.trackViewOnClick(v);
            });
            TextView nameTextView = new TextView(context);
            // The width wraps the text, and the height comes from the qb_px_28 dimension. A 4 dp
            // margin on each side leaves 8 dp between neighbouring tabs, and 10 dp of horizontal
            // padding sits inside each background.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.qb_px_28));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.setMarginStart(UIUtil.dip2px(context, 4));
            layoutParams.setMarginEnd(UIUtil.dip2px(context, 4));
            int padding = UIUtil.dip2px(context, 10);
            nameTextView.setPadding(padding, 0, padding, 0);
            nameTextView.setGravity(Gravity.CENTER_VERTICAL);
            // New tabs start in the same style that onDeselected applies, so only the selected tab
            // needs restyling.
            nameTextView.setTextColor(normalColor);
            nameTextView.setTypeface(mTypeface);
            nameTextView.setIncludeFontPadding(false);
            nameTextView.setText(indicators.get(index).name);
            nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
            nameTextView.setBackground(copyOf(normalDrawable));
            commonPagerTitleView.setContentView(nameTextView, layoutParams);
            return commonPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            // The line indicator is created but hidden, so the selection is shown only by the
            // tab's text colour and background.
            linePagerIndicator.setVisibility(GONE);
            return linePagerIndicator;
        }
    }
}
