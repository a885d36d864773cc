/*
 * Renders a horizontal strip of card-style tabs for a ViewPager from a list of MenuEntity items,
 * each card showing a remotely loaded icon above a name. init stores the context, list and pager,
 * then builds a CommonNavigator whose onSelected and onDeselected overrides restyle the cards that
 * TabCommonNavigatorAdapter inflates. The selected card gets a lighter background level and a
 * full-strength icon, while the others are dimmed. ViewPagerHelper.bind connects the pager to the
 * indicator, onPageSelected relays positions to an optional listener, and setCurrentItem moves
 * both navigator and pager.
 */
package com.drabetro.client.view.magicindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.MenuEntity;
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

public class GroupingTabMagicIndicatorWithBg2 extends MagicIndicator {

    private Context context;
    private ViewPager viewPager;
    private List<MenuEntity> indicators;
    private TabCommonNavigatorAdapter commonNavigatorAdapter;
    private CommonNavigator commonNavigator;
    private TabMagicIndicator.OnPageSelectListener listener;
    private int selectColor;
    private int normalColor;

    public GroupingTabMagicIndicatorWithBg2(Context context) {
        this(context, null);
    }

    public GroupingTabMagicIndicatorWithBg2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No attribute is read before recycling. The selected and normal text colors come from the
        // primaryText and quaternaryText resources.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabMagicIndicatorWithBg);
        selectColor = ContextCompat.getColor(context, R.color.primaryText);
        normalColor = ContextCompat.getColor(context, R.color.quaternaryText);
        ta.recycle();
    }

    public void setListener(TabMagicIndicator.OnPageSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before setCurrentItem works or any tab is built, because the adapter and
     * navigator read these three fields.
     */
    public void init(Context context, List<MenuEntity> indicators, ViewPager viewPager) {
        this.context = context;
        this.indicators = indicators;
        this.viewPager = viewPager;
        initMagicIndicator();
    }

    @Override
    public void onPageSelected(int position) {
        // The optional listener hears the position only after the base indicator has handled it.
        super.onPageSelected(position);
        if (listener != null) {
            listener.onPageSelect(position);
        }
    }

    public void setCurrentItem(int position) {
        // Ignored before init. Otherwise the navigator is updated first, then the pager jumps to
        // the position without animation.
        if (commonNavigator != null && viewPager != null) {
            commonNavigator.onPageSelected(position);
            viewPager.setCurrentItem(position, false);
        }
    }


    private void initMagicIndicator() {
        commonNavigatorAdapter = new TabCommonNavigatorAdapter();
        commonNavigator = new CommonNavigator(context) {
            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                IPagerTitleView titleView = getPagerTitleView(index);
                if (titleView == null) {
                    return;
                }

                if (titleView instanceof CommonPagerTitleView) {
                    // Assumes the inflated tab content has a RelativeLayout as its first child
                    // containing txtName, cardView and icon. Another root type fails this cast.
                    RelativeLayout layout = (RelativeLayout) ((CommonPagerTitleView) titleView).getChildAt(0);
                    TextView textView = layout.findViewById(R.id.txtName);
                    textView.setTextColor(selectColor);
                    CardView cardView = layout.findViewById(R.id.cardView);
                    // The selected card uses fiveLevelsBackground, and
                    // ViewUtils.setBlackModeCancel plus full alpha show the icon at full strength.
                    cardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.fiveLevelsBackground));
                    ImageView icon = layout.findViewById(R.id.icon);
                    ViewUtils.setBlackModeCancel(icon);
                    icon.setAlpha(1f);
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                IPagerTitleView titleView = getPagerTitleView(index);
                if (titleView == null) {
                    return;
                }

                if (titleView instanceof CommonPagerTitleView) {
                    RelativeLayout layout = (RelativeLayout) ((CommonPagerTitleView) titleView).getChildAt(0);
                    TextView textView = layout.findViewById(R.id.txtName);
                    textView.setTextColor(normalColor);
                    CardView cardView = layout.findViewById(R.id.cardView);
                    // Undoes each change made in onSelected: sixLevelsBackground on the card,
                    // ViewUtils.setBlackMode on the icon and half alpha.
                    cardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.sixLevelsBackground));
                    ImageView icon = layout.findViewById(R.id.icon);
                    ViewUtils.setBlackMode(icon);
                    icon.setAlpha(0.5f);
                }
            }
        };
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        setNavigator(commonNavigator);
        // Bound after setNavigator so that pager events reach the navigator just installed.
        ViewPagerHelper.bind(this, viewPager);
    }

    class TabCommonNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            // Reads the size of the list given to init.
            return indicators.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
            // The captured index lets a tap jump the pager straight to this tab without animation.
            commonPagerTitleView.setOnClickListener(v -> {
                viewPager.setCurrentItem(index, false);
                ClickTracker.trackViewOnClick(v);
            });

            View layout = LayoutInflater.from(getContext()).inflate(R.layout.grouping_tab_item_layout2, null);
            CardView cardView = layout.findViewById(R.id.cardView);
            // The card starts with the deselected background so every tab looks unselected until
            // onSelected restyles one.
            cardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.sixLevelsBackground));
            ImageView icon = layout.findViewById(R.id.icon);
            // Loads the icon from the entry's background field, shows a bundled default icon on
            // error and caches only the decoded resource on disk.
            Glide.with(getContext())
                    .load(indicators.get(index).background)
                    .error(R.mipmap.grouping_tab2_default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(icon);
            TextView txtName = layout.findViewById(R.id.txtName);

            // Each card has a fixed size of qb_px_85 by qb_px_66 pixels.
            FrameLayout.LayoutParams lpValue = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_85),
                    getResources().getDimensionPixelSize(R.dimen.qb_px_66));
            // With three tabs, index 0 gets an 8 dp start margin, index 1 a 4 dp start, and index
            // 2 a 4 dp start plus an 8 dp end. A single tab takes only the index 0 branch, so it
            // gets the 8 dp start and no end margin.
            if (index == 0) {
                lpValue.setMarginStart(UIUtil.dip2px(context, 8));
            } else {
                lpValue.setMarginStart(UIUtil.dip2px(context, 4));
                if (index == indicators.size() - 1)
                    lpValue.setMarginEnd(UIUtil.dip2px(context, 8));
            }

            // The name sits at the top of its text view and starts in the normal color until
            // onSelected changes it.
            txtName.setGravity(Gravity.TOP);
            txtName.setTextColor(normalColor);
            txtName.setText(indicators.get(index).name);

            commonPagerTitleView.setContentView(layout, lpValue);
            return commonPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // The line indicator is created but hidden, so the card styling alone marks the
            // selected tab.
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            linePagerIndicator.setVisibility(GONE);
            return linePagerIndicator;
        }
    }
}
