/*
 * Horizontal tab strip that shows one text title per MenuEntity and keeps it in step with a
 * ViewPager. init stores the context, entries and pager, then builds a CommonNavigator. Its
 * adapter creates a padded title per entry and a white line indicator, and the navigator is
 * attached to this view and bound to the pager. Selection callbacks repaint titles with the
 * current selected or normal color. onPageSelected records the page and tells the listener only
 * when it changes, and a tap on the current tab is reported to the listener again instead of
 * moving the pager. init has to run first, since setStyle and the adapter use the context, entries
 * and navigator it sets.
 */
package com.drabetro.client.view.magicindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.R;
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

public class LiveLandscapeMagicIndicator extends MagicIndicator {
    private int indicatorColor;
    private Context context;
    private List<MenuEntity> indicators;
    private ViewPager viewPager;
    /**
     * Index of the page last passed to onPageSelected, starting at 0, so an initial
     * onPageSelected(0) never reaches the listener; title clicks compare against it to detect a
     * repeat tap.
     */
    private int position;
    private int normalColor;
    private int selectColor;
    private int normalTextSize;
    private int selectTextSize;
    private LinePagerIndicator linePagerIndicator;
    private CommonNavigator commonNavigator;
    private TabCommonNavigatorAdapter commonNavigatorAdapter;
    private OnPageSelectListener listener;
    private Typeface mTypeface;

    public LiveLandscapeMagicIndicator(Context context) {
        this(context, null);
    }

    public LiveLandscapeMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults match the first branch of setStyle, using the white_20 color for unselected
        // titles and plain white for the selected one, at 15 dip.
        normalColor = ContextCompat.getColor(context, R.color.white_20);
        selectColor = Color.WHITE;
        normalTextSize = 15;
        selectTextSize = normalTextSize;
        mTypeface = TypefaceUtils.getNormalTypeface(getContext());
    }


    /**
     * Swaps the palette and repaints every title already built, because the navigator callbacks
     * only recolor titles on the next selection change; it reads the context, adapter and
     * navigator that init sets, so it must be called after init.
     */
    public void setStyle(boolean doc) {
        if (doc) {
            normalColor = ContextCompat.getColor(context, R.color.white_20);
            selectColor = Color.WHITE;
        } else {
            normalColor = ContextCompat.getColor(context, R.color.tertiaryText);
            selectColor = ContextCompat.getColor(context, R.color.primaryText);
        }
        int count = commonNavigatorAdapter.getCount();
        for (int j = 0; j < count; j++) {
            IPagerTitleView iPagerTitleView = commonNavigator.getPagerTitleView(j);
            if (iPagerTitleView instanceof SimplePagerTitleView) {
                SimplePagerTitleView view = (SimplePagerTitleView) iPagerTitleView;
                // Only the title of the last selected page gets selectColor; titles that are not
                // SimplePagerTitleView are skipped.
                if (position == j) {
                    view.setTextColor(selectColor);
                } else {
                    view.setTextColor(normalColor);
                }
            }
        }
    }


    public void init(Context context, List<MenuEntity> indicators, ViewPager viewPager) {
        this.context = context;
        this.indicators = indicators;
        this.viewPager = viewPager;
        initMagicIndicator();
    }


    public LiveLandscapeMagicIndicator setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        return this;
    }


    public LiveLandscapeMagicIndicator setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }


    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    /**
     * Replaces the list the adapter reads and asks it to rebuild; before init there is no adapter
     * and only the field changes.
     */
    public void notifyDataSetChanged(List<MenuEntity> indicators) {
        this.indicators = indicators;
        if (commonNavigatorAdapter != null)
            commonNavigatorAdapter.notifyDataSetChanged();
    }


    public void setListener(OnPageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The listener hears only a real change of page: with a stored position of 2,
        // onPageSelected(2) just forwards to the superclass and stores 2 again.
        if (listener != null && this.position != position) {
            listener.onPageSelect(position);
        }
        this.position = position;
    }

    /**
     * Moves navigator and pager together with no page animation; does nothing until init has
     * created the navigator and stored the pager.
     */
    public void setCurrentItem(int position) {
        if (commonNavigator != null && viewPager != null) {
            commonNavigator.onPageSelected(position);
            viewPager.setCurrentItem(position, false);
        }
    }


    private void initMagicIndicator() {
        commonNavigatorAdapter = new TabCommonNavigatorAdapter();
        // The overrides read selectColor and normalColor when they run, so colors changed after
        // the titles were built still apply from the next selection change.
        commonNavigator = new CommonNavigator(context) {
            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                IPagerTitleView titleView = getPagerTitleView(index);
                if (titleView == null) {
                    return;
                }

                if (titleView instanceof SimplePagerTitleView) {
                    SimplePagerTitleView simplePagerTitleView = ((SimplePagerTitleView) titleView);

                    // Selected and unselected titles both get mTypeface here, so they differ only
                    // in color.
                    simplePagerTitleView.setTypeface(mTypeface);

                    simplePagerTitleView.setTextColor(selectColor);
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                IPagerTitleView titleView = getPagerTitleView(index);
                if (titleView == null) {
                    return;
                }

                if (titleView instanceof SimplePagerTitleView) {
                    SimplePagerTitleView simplePagerTitleView = ((SimplePagerTitleView) titleView);
                    simplePagerTitleView.getTextView().getPaint().setTypeface(mTypeface);
                    simplePagerTitleView.setTextColor(normalColor);
                }
            }

        };
        commonNavigator.setSkimOver(true);
        commonNavigator.setLineNum(1);
        commonNavigator.setPicItemWidth(18d);
        commonNavigator.setItemPad(8d);
        commonNavigator.setSkimOver(true);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setReselectWhenLayout(false);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        setNavigator(commonNavigator);
        // Binds the pager so its page changes reach this indicator's onPageSelected.
        ViewPagerHelper.bind(this, viewPager);

    }

    public interface OnPageSelectListener {
        public void onPageSelect(int position);
    }

    /**
     * Reads the indicators field on every call, so a list passed to notifyDataSetChanged is what
     * the rebuilt titles show.
     */
    class TabCommonNavigatorAdapter extends CommonNavigatorAdapter {
        @Override
        public int getCount() {
            return indicators.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView view = new SimplePagerTitleView(context);
            view.setNormalColor(normalColor);
            view.setSelectedColor(selectColor);
            view.setText(indicators.get(index).name);

            // Text is sized in dip from normalTextSize, so the default 15 gives 15dp text.
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
            view.setTypeface(mTypeface);

            // 11.8dp of padding on each side, about 35px on a density-3 screen, sets each title's
            // spacing and tap area.
            int padding = UIUtil.dip2px(context, 11.8d);
            view.setPadding(padding, 0, padding, 0);
            // A tap on the tab already selected goes to the listener as a reselect, since moving
            // the pager to its current page would not fire onPageSelected; any other tap, or any
            // tap with no listener, smooth-scrolls the pager.
            view.setOnClickListener(v -> {
                if (listener != null && position == index) {
                    listener.onPageSelect(position);
                    ClickTracker.trackViewOnClick(v);
                } else {
                    viewPager.setCurrentItem(index, true);
                    ClickTracker.trackViewOnClick(v);
                }
            });
            return view;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            linePagerIndicator = new LinePagerIndicator(context);
            // One rounded white line, 18dp wide and 2dp thick, is created on each call and kept in
            // linePagerIndicator.
            linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 18d));
            linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
            linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
            linePagerIndicator.setColors(Color.parseColor("#FFFFFF"));

            linePagerIndicator.setVisibility(View.VISIBLE);
            return linePagerIndicator;

        }

    }
}
