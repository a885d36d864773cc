/*
 * Tab strip for a ViewPager that shows one title per MenuEntity, drawing the selected title in a
 * medium typeface and the others in the normal one. init stores the context, entries and pager,
 * then builds a CommonNavigator whose adapter makes padded titles and a fixed-width line
 * indicator; the navigator is attached to this view and bound to the pager. onPageSelected records
 * the current page and calls the listener only on a change, while a tap on the current tab calls
 * the listener directly. Several public methods restyle, rename or resize titles that are already
 * built. Each of them reads the navigator and adapter that init creates, so init has to come
 * first.
 */
package com.drabetro.client.view.magicindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridLayout;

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

public class TabMagicIndicator extends MagicIndicator {
    private int indicatorColor;
    private Context context;
    private List<MenuEntity> indicators;
    private ViewPager viewPager;
    /**
     * Last page passed to onPageSelected, starting at 0; setStyle highlights this index and title
     * clicks compare against it.
     */
    private int position;
    private int CUSTOM_INDEX = 2;
    /**
     * Read only when the adapter builds the indicator, so showIndicator has to be called before
     * that happens to take effect; the line is hidden by default.
     */
    private boolean mShow = false;
    private int normalColor;
    private int selectColor;
    private int normalTextSize;
    private int selectTextSize;
    private CommonNavigator commonNavigator;
    private TabCommonNavigatorAdapter commonNavigatorAdapter;
    private boolean mAdjustMode;
    private OnPageSelectListener listener;
    private Typeface mTypeface;

    public TabMagicIndicator(Context context) {
        this(context, null);
    }

    public TabMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults match the first branch of setStyle, white_30 and white, at 16 dip.
        normalColor = ContextCompat.getColor(context, R.color.white_30);
        selectColor = Color.WHITE;
        normalTextSize = 16;
        selectTextSize = normalTextSize;
        mTypeface = TypefaceUtils.getNormalTypeface(getContext());
    }

    public void setNormalTextSize(int normalSize) {
        this.normalTextSize = normalSize;
    }

    public void setSelectTextSize(int selectSize) {
        this.selectTextSize = selectSize;
    }

    /**
     * @param doc 为 true 时使用浅色标题样式
     */
    public void setStyle(boolean doc) {
        // Besides swapping the color pair, repaints the title at the stored position in the medium
        // typeface and all others in the normal one, since the navigator callbacks restyle titles
        // only on the next selection change.
        if (doc) {
            normalColor = ContextCompat.getColor(context, R.color.white_30);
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
                if (position == j) {
                    view.setTextColor(selectColor);
                    view.setTypeface(TypefaceUtils.getMediumTypeface(context));
                } else {
                    view.setTextColor(normalColor);
                    view.setTypeface(TypefaceUtils.getNormalTypeface(context));
                }
            }
        }
    }


    /**
     * @param index 选中的标签位置
     */
    public void setShortVideoStyle(int index) {
        // Unlike setStyle, highlights the given index rather than the stored position and paints
        // from fixed white and white_30 resources; the fields are reset too, so later selection
        // callbacks use the same pair.
        normalColor = ContextCompat.getColor(context, R.color.white_30);
        selectColor = Color.WHITE;
        int count = commonNavigatorAdapter.getCount();
        for (int j = 0; j < count; j++) {
            IPagerTitleView iPagerTitleView = commonNavigator.getPagerTitleView(j);
            if (iPagerTitleView instanceof SimplePagerTitleView) {
                SimplePagerTitleView view = (SimplePagerTitleView) iPagerTitleView;
                if (index == j) {
                    view.setTextColor(ContextCompat.getColor(context, R.color.white));
                    view.setTypeface(TypefaceUtils.getMediumTypeface(context));
                } else {
                    view.setTextColor(ContextCompat.getColor(context, R.color.white_30));
                    view.setTypeface(TypefaceUtils.getNormalTypeface(context));
                }
            }
        }
    }

    /**
     * @param index 选中的标签位置
     */
    public void setNormalStyle(int index) {
        // Works like setShortVideoStyle but with the tertiaryText and primaryText pair, again
        // highlighting index rather than the stored position.
        normalColor = ContextCompat.getColor(context, R.color.tertiaryText);
        selectColor = ContextCompat.getColor(context, R.color.primaryText);
        int count = commonNavigatorAdapter.getCount();
        for (int j = 0; j < count; j++) {
            IPagerTitleView iPagerTitleView = commonNavigator.getPagerTitleView(j);
            if (iPagerTitleView instanceof SimplePagerTitleView) {
                SimplePagerTitleView view = (SimplePagerTitleView) iPagerTitleView;
                if (index == j) {
                    view.setTextColor(selectColor);
                    view.setTypeface(TypefaceUtils.getMediumTypeface(context));
                } else {
                    view.setTextColor(normalColor);
                    view.setTypeface(TypefaceUtils.getNormalTypeface(context));
                }
            }
        }
    }

    /**
     * @param index 要改名的标签位置
     */
    public void setTabName(int index, String name) {
        // Renames the title at index and paints it red in the medium typeface, resetting every
        // other title to normalColor and the normal typeface. The red lasts only until the
        // navigator's next onSelected or onDeselected for that index repaints it. An index outside
        // the list renames nothing and only resets the others.
        normalColor = ContextCompat.getColor(context, R.color.tertiaryText);
        selectColor = ContextCompat.getColor(context, R.color.primaryText);
        int count = commonNavigatorAdapter.getCount();
        for (int j = 0; j < count; j++) {
            IPagerTitleView iPagerTitleView = commonNavigator.getPagerTitleView(j);
            if (iPagerTitleView instanceof SimplePagerTitleView) {
                SimplePagerTitleView view = (SimplePagerTitleView) iPagerTitleView;
                if (index == j) {
                    view.setText(name);
                    view.setTextColor(Color.RED);
                    view.setTypeface(TypefaceUtils.getMediumTypeface(context));
                } else {
                    view.setTextColor(normalColor);
                    view.setTypeface(TypefaceUtils.getNormalTypeface(context));
                }
            }
        }
    }

    public void updateTab(int position, MenuEntity entity) {
        // A null entity changes nothing; otherwise only the title at position is renamed and
        // resized, and its color and typeface stay as they were.
        if (entity == null) {
            return;
        }
        int count = commonNavigatorAdapter.getCount();
        for (int j = 0; j < count; j++) {
            IPagerTitleView iPagerTitleView = commonNavigator.getPagerTitleView(j);
            if (iPagerTitleView instanceof SimplePagerTitleView) {
                SimplePagerTitleView view = (SimplePagerTitleView) iPagerTitleView;
                if (position == j) {
                    view.setText(entity.name);
                    // The cast requires the title's parent to be a GridLayout. The width is
                    // recomputed from the new text so the cell fits it: text measuring 120px plus
                    // 16dp (48px at density 3) gives 168px.
                    GridLayout.LayoutParams gridLayoutParams = (GridLayout.LayoutParams) view.getLayoutParams();
                    gridLayoutParams.width = (int) view.getTextView().getPaint().measureText(entity.name) + UIUtil.dip2px(getContext(), 16);
                    gridLayoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
                    view.setLayoutParams(gridLayoutParams);
                }
            }
        }
    }

    /**
     * Creates the navigator and adapter that the styling, tab and selection methods use; calling
     * it again builds a fresh navigator.
     */
    public void init(Context context, List<MenuEntity> indicators, ViewPager viewPager) {
        this.context = context;
        this.indicators = indicators;
        this.viewPager = viewPager;
        initMagicIndicator();
    }


    public TabMagicIndicator setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        return this;
    }


    public TabMagicIndicator setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public void showIndicator(boolean show) {
        this.mShow = show;
    }

    /*设置指示器颜色*/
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

    /**
     * The listener hears only real page changes: a repeated onPageSelected(3) after 3 just
     * forwards to the superclass.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (listener != null && this.position != position) {
            listener.onPageSelect(position);
        }
        this.position = position;
    }

    /**
     * Moves navigator and pager together with no animation; does nothing before init.
     */
    public void setCurrentItem(int position) {
        if (commonNavigator != null && viewPager != null) {
            commonNavigator.onPageSelected(position);
            viewPager.setCurrentItem(position, false);
        }
    }


    /**
     * 是否是平均模式
     */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    private void initMagicIndicator() {
        commonNavigatorAdapter = new TabCommonNavigatorAdapter();
        // The overrides read selectColor, normalColor and context when they run, so the restyle
        // methods that change those fields affect every later selection change.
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
                    simplePagerTitleView.setTextColor(selectColor);
                    simplePagerTitleView.setTypeface(TypefaceUtils.getMediumTypeface(context));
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
                    simplePagerTitleView.setTextColor(normalColor);
                    simplePagerTitleView.setTypeface(TypefaceUtils.getNormalTypeface(context));
                }
            }
        };
        commonNavigator.setSkimOver(true);
        commonNavigator.setIndicatorOnTop(true);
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
     * the rebuilt titles show; a null list makes getCount throw.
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
            // New titles start in the normal typeface at normalTextSize dip; onSelected later
            // switches the selected one to medium.
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
            view.setTypeface(mTypeface);

            // 11.8dp of side padding is about 35px at density 3.
            int padding = UIUtil.dip2px(context, 11.8d);
            view.setPadding(padding, 0, padding, 0);
            // A tap on the current tab is reported to the listener as a reselect, since moving the
            // pager to its own page would not fire onPageSelected; other taps, or any tap with no
            // listener, smooth-scroll the pager.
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
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            // MODE_EXACTLY draws the line at the fixed 18dp width, 2.5dp thick with 3dp rounding,
            // whatever the title's width.
            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 18d));
            linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2.5));
            linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
            // The second setColors call replaces the theme color, so the line takes
            // indicatorColor, which stays 0 unless setIndicatorColor runs before the indicator is
            // built.
            linePagerIndicator.setColors(Color.parseColor(AppData.getThemeColor(context)));
            linePagerIndicator.setColors(indicatorColor);
            // GONE hides the line without reserving space; this is the default because mShow
            // starts false.
            if (mShow) {
                linePagerIndicator.setVisibility(View.VISIBLE);
            } else {
                linePagerIndicator.setVisibility(View.GONE);
            }
            return linePagerIndicator;
        }

    }
}
