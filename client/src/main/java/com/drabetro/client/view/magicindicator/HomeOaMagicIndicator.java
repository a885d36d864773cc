/*
 * Builds a one-row tab strip over a ViewPager from a list of MenuEntity items. An item with a logo
 * URL becomes an image tab loaded through Glide, and every other item becomes a text tab. init
 * stores the context, list and pager, then initMagicIndicator creates the adapter and a
 * CommonNavigator subclass and binds this indicator to the pager. The navigator's onSelected and
 * onDeselected restyle the tab at the given index. The indicators list is shared by the adapter
 * and those callbacks and is read by position, so it must line up with the pager's pages.
 */
package com.drabetro.client.view.magicindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

public class HomeOaMagicIndicator extends MagicIndicator {
    private TabCommonNavigatorAdapter commonNavigatorAdapter;
    private OnPageSelectListener listener;
    private Context context;
    /**
     * Read by index in getTitleView, onSelected and onDeselected. Only getCount treats null as
     * zero tabs.
     */
    private List<MenuEntity> indicators;
    private CommonNavigator commonNavigator;
    /**
     * Reassigned on every getIndicator call, so it holds the most recently created line indicator.
     */
    private LinePagerIndicator linePagerIndicator;
    private int selectColor;
    private int normalColor;
    private Typeface selectTypeface;
    private Typeface normalTypeface;
    private ViewPager viewPager;

    /**
     * Sizes in sp that the selection callbacks apply to text tabs. The constructor defaults them
     * to 16 and 18, and the five-argument init can override them.
     */
    private int normalTextSize;
    private int selectTextSize;

    public HomeOaMagicIndicator(Context context) {
        this(context, null);
    }

    public HomeOaMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectColor = ContextCompat.getColor(context, R.color.primaryText);
        normalColor = ContextCompat.getColor(context, R.color.tertiaryText);

        normalTextSize = 16;
        selectTextSize = 18;

        selectTypeface = TypefaceUtils.getBoldTypeface(getContext());
        normalTypeface = TypefaceUtils.getNormalTypeface(getContext());
    }

    public void init(Context context, List<MenuEntity> indicators, ViewPager viewPager) {
        this.context = context;
        this.indicators = indicators;
        this.viewPager = viewPager;
        initMagicIndicator();
    }

    /**
     * Sets the text sizes before initMagicIndicator runs, so the first onSelected and onDeselected
     * calls already use them.
     */
    public void init(Context context, List<MenuEntity> indicators, ViewPager viewPager, int normalTextSize, int selectTextSize) {
        this.context = context;
        this.indicators = indicators;
        this.viewPager = viewPager;
        this.normalTextSize = normalTextSize;
        this.selectTextSize = selectTextSize;
        initMagicIndicator();
    }

    /**
     * Colors changed after init only affect tabs that are created or restyled afterwards; existing
     * text tabs keep the normal and selected colors they were built with.
     */
    public HomeOaMagicIndicator setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        return this;
    }

    public HomeOaMagicIndicator setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    /**
     * Replaces the list and asks the adapter to rebuild. Before init the adapter is null, so the
     * list is only stored, and init then overwrites it with its own argument.
     */
    public void notifyDataSetChanged(List<MenuEntity> indicators) {
        this.indicators = indicators;
        if (commonNavigatorAdapter != null)
            commonNavigatorAdapter.notifyDataSetChanged();
    }

    public void setListener(HomeOaMagicIndicator.OnPageSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Runs the base selection handling first, then passes the position to the listener if one is
     * set.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (listener != null) {
            listener.onPageSelect(position);
        }
    }

    /**
     * Does nothing until init has run, because both fields are null before then. Otherwise it
     * moves the navigator's highlight and jumps the pager without animation.
     */
    public void setCurrentItem(int position) {
        if (commonNavigator != null && viewPager != null) {
            commonNavigator.onPageSelected(position);
            viewPager.setCurrentItem(position, false);
        }
    }

    private void initMagicIndicator() {
        commonNavigatorAdapter = new HomeOaMagicIndicator.TabCommonNavigatorAdapter();
        commonNavigator = new CommonNavigator(context) {
            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                IPagerTitleView titleView = getPagerTitleView(index);
                // No title view is available for this index, so there is nothing to restyle.
                if (null == titleView)
                    return;
                if (titleView instanceof SimplePagerTitleView) {
                    SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) titleView;
                    simplePagerTitleView.setTypeface(normalTypeface);
                    simplePagerTitleView.setTextColor(normalColor);
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
                    // Deselected text tabs hide their image view. The selected branch does not
                    // change its visibility.
                    simplePagerTitleView.getImageView().setVisibility(GONE);
                }
                if (titleView instanceof CommonPagerTitleView) {
                    CommonPagerTitleView commonPagerTitleView = (CommonPagerTitleView) titleView;
                    ImageView imageView = (ImageView) commonPagerTitleView.getChildAt(0);
                    // A deselected logo gets the qb_px_22 height and a width of height × logo
                    // scale plus 16 dp in pixels. For example, a 44 px height, a scale of 2.5 and
                    // 16 dp at 32 px give (int)(110 + 32) = 142 px.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) commonPagerTitleView.getChildAt(0).getLayoutParams();
                    layoutParams.height = getResources().getDimensionPixelSize(R.dimen.qb_px_22);
                    layoutParams.width = (int) (layoutParams.height * indicators.get(index).logo.scale + UIUtil.dip2px(getContext(), 16));
                    imageView.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                IPagerTitleView titleView = getPagerTitleView(index);
                if (null == titleView)
                    return;
                if (titleView instanceof SimplePagerTitleView) {
                    SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) titleView;
                    simplePagerTitleView.setTextColor(selectColor);
                    simplePagerTitleView.setTypeface(selectTypeface);
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectTextSize);
                }
                if (titleView instanceof CommonPagerTitleView) {
                    CommonPagerTitleView commonPagerTitleView = (CommonPagerTitleView) titleView;
                    ImageView imageView = (ImageView) commonPagerTitleView.getChildAt(0);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                    // A selected logo is taller (qb_px_24) and exactly height × scale wide, with
                    // no extra 16 dp. For example, a 48 px height and a scale of 2.5 give 120 px.
                    layoutParams.height = getResources().getDimensionPixelSize(R.dimen.qb_px_24);
                    layoutParams.width = (int) (layoutParams.height * indicators.get(index).logo.scale);

                    imageView.setLayoutParams(layoutParams);
                }
            }

            // Together with setReselectWhenLayout(false) below, this keeps a new layout pass from
            // re-running the selection callbacks.
            @Override
            public boolean isReselectWhenLayout() {
                return false;
            }
        };
        commonNavigator.isHome(true);
        // Single row with the item height taken from UIUtil's two-row helper; the picture width
        // and padding values are passed through as given.
        commonNavigator.setItemHeight(UIUtil.getTwoRowItemHeight(getContext()));
        commonNavigator.setLineNum(1);
        commonNavigator.setPicItemWidth(18);
        commonNavigator.setItemPad(8);
        commonNavigator.setSkimOver(true);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setReselectWhenLayout(false);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        setNavigator(commonNavigator);
        // Binding comes last, after the adapter and navigator are installed on this view.
        ViewPagerHelper.bind(this, viewPager);
    }

    public interface OnPageSelectListener {
        void onPageSelect(int position);
    }

    /**
     * Builds tab views and the underline by position from the outer indicators list and styles.
     */
    class TabCommonNavigatorAdapter extends CommonNavigatorAdapter {


        @Override
        public int getCount() {
            return null == indicators ? 0 : indicators.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            MenuEntity indicator = indicators.get(index);
            // The image path is taken only when a logo exists and its URL is non-empty. A logo
            // with an empty URL falls back to a text tab showing the name.
            if (indicator.logo != null && !TextUtils.isEmpty(indicator.logo.url)) {
                CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
                // logo tab: image instead of text
                ImageView imageView = new ImageView(context);
                // The initial 18 dp height and wrap-content width last only until the first
                // onSelected or onDeselected call, which replaces them with the dimension-based
                // sizes.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        UIUtil.dip2px(getContext(), 18));
                layoutParams.gravity = Gravity.CENTER;
                pagerTitleView.setContentView(imageView, layoutParams);
                // Logo-tab clicks call the listener directly; text-tab clicks only move the pager.
                pagerTitleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index, false);
                    if (listener != null) {
                        listener.onPageSelect(index);
                    }
                    ClickTracker.trackViewOnClick(v);
                });
                if (indicator.logo != null) {
                    Glide.with(context).load(indicator.logo.url)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
                }
                return pagerTitleView;
            } else {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(indicator.name);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setNormalColor(normalColor);
                // Text tabs start bold with a fixed 16 dip size. The selection callbacks then
                // switch them to the normal or bold typeface and the sp sizes held in the fields.
                simplePagerTitleView.setTypeface(selectTypeface);
                simplePagerTitleView.setSelectedColor(selectColor);
                simplePagerTitleView.setIncludeFontPadding(false);
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                simplePagerTitleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index, false);
                    ClickTracker.trackViewOnClick(v);
                });
                return simplePagerTitleView;
            }
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // Each call builds a new underline 17 dp wide and 3 dp tall in the theme color.
            // Color.parseColor throws IllegalArgumentException if the stored theme color string is
            // not a valid color.
            linePagerIndicator = new LinePagerIndicator(context);
            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 17));
            linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
            linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
            linePagerIndicator.setColors(Color.parseColor(AppData.getThemeColor(context)));
            linePagerIndicator.setVisibility(View.VISIBLE);
            return linePagerIndicator;
        }
    }
}
