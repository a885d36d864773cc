/*
 * Renders a horizontal tab strip for a ViewPager from a list of MenuEntity items. Each tab shows a
 * remotely loaded icon and a name, and the selected tab is drawn over a theme-tinted background
 * image. init must be called first: it stores the context, list and pager, then builds a
 * CommonNavigator whose onSelected and onDeselected overrides restyle the tab views that
 * TabCommonNavigatorAdapter inflates. ViewPagerHelper.bind connects the pager to this indicator,
 * and onPageSelected relays each selected position to an optional OnPageSelectListener.
 */
package com.drabetro.client.view.magicindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.MenuEntity;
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

public class GroupingTabMagicIndicatorWithBg extends MagicIndicator {

    private Context context;
    private ViewPager viewPager;
    private List<MenuEntity> indicators;
    private TabCommonNavigatorAdapter commonNavigatorAdapter;
    private CommonNavigator commonNavigator;
    private TabMagicIndicator.OnPageSelectListener listener;
    private int selectColor;
    private int normalColor;

    public GroupingTabMagicIndicatorWithBg(Context context) {
        this(context, null);
    }

    public GroupingTabMagicIndicatorWithBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The styled attributes are obtained and recycled without reading any value. Both text
        // colors come from fixed color resources, with white for the selected tab.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabMagicIndicatorWithBg);
        selectColor = ContextCompat.getColor(context, R.color.white);
        normalColor = ContextCompat.getColor(context, R.color.fly_item_tx2);
        ta.recycle();
    }

    public void setListener(TabMagicIndicator.OnPageSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Must run before setCurrentItem has any effect, since the adapter and navigator read these
     * fields. Calling it again builds a fresh adapter and navigator.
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

    public void setCurrentItem(int position) {
        // Does nothing until init has created the navigator and stored the pager. The navigator is
        // updated first, then the pager jumps to the position without a smooth scroll.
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
                    // Assumes the tab content built by getTitleView has a LinearLayout as its
                    // first child, holding txtName, txtLLImage, txtLL and icon. Any other layout
                    // fails this cast or returns null from findViewById.
                    LinearLayout layout = (LinearLayout) ((CommonPagerTitleView) titleView).getChildAt(0);
                    TextView textView = layout.findViewById(R.id.txtName);
                    textView.setTextColor(selectColor);
                    ImageView txtLLImage = layout.findViewById(R.id.txtLLImage);
                    txtLLImage.setImageResource(R.mipmap.grouping_tab_bg);
                    // The selected look is white text, the tab background image tinted with the
                    // theme color, a shade background on txtLL and a white icon.
                    txtLLImage.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                    LinearLayout txtLL = layout.findViewById(R.id.txtLL);
                    txtLL.setBackgroundResource(R.mipmap.grouping_tab_bg_shade);
                    ImageView icon = layout.findViewById(R.id.icon);
                    icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));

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
                    LinearLayout layout = (LinearLayout) ((CommonPagerTitleView) titleView).getChildAt(0);
                    TextView textView = layout.findViewById(R.id.txtName);
                    textView.setTextColor(normalColor);
                    ImageView txtLLImage = layout.findViewById(R.id.txtLLImage);
                    // Undoes each change made in onSelected: normal text color, the unselected
                    // image with a transparent filter, no background on txtLL, and an icon tinted
                    // fly_item_tx2.
                    txtLLImage.setImageResource(R.mipmap.grouping_tab_bg_unsel);
                    txtLLImage.setColorFilter(Color.TRANSPARENT);
                    LinearLayout txtLL = layout.findViewById(R.id.txtLL);
                    txtLL.setBackgroundResource(0);
                    ImageView icon = layout.findViewById(R.id.icon);
                    icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.fly_item_tx2));
                }
            }
        };
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        setNavigator(commonNavigator);
        // Binding runs after setNavigator so that pager events reach the navigator just installed.
        ViewPagerHelper.bind(this, viewPager);
    }

    class TabCommonNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            // The count is read from the list given to init each time it is asked for.
            return indicators.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
            // The lambda captures this tab's index, so a tap jumps the pager straight to that page
            // without animation.
            commonPagerTitleView.setOnClickListener(v -> {
                viewPager.setCurrentItem(index, false);
                ClickTracker.trackViewOnClick(v);
            });

            View layout = LayoutInflater.from(getContext()).inflate(R.layout.grouping_tab_item_layout, null);
            ImageView icon = layout.findViewById(R.id.icon);
            // The icon is loaded from the entry's background field. A bundled default icon is
            // shown if the load fails, and only the decoded resource is cached on disk.
            Glide.with(getContext())
                    .load(indicators.get(index).background)
                    .error(R.mipmap.grouping_tab1_default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(icon);
            TextView txtName = layout.findViewById(R.id.txtName);

            // Each tab is as wide as its content and qb_px_33 tall, centered inside its title
            // view.
            FrameLayout.LayoutParams lpValue = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.qb_px_33));
            lpValue.gravity = Gravity.CENTER;

            // Every tab starts in the normal color; the selected color is applied later by
            // onSelected.
            txtName.setTextColor(normalColor);
            txtName.setText(indicators.get(index).name);

            commonPagerTitleView.setContentView(layout, lpValue);
            return commonPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // An indicator is still returned but hidden, so the selected tab's own background is
            // the only highlight.
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            linePagerIndicator.setVisibility(GONE);
            return linePagerIndicator;
        }
    }
}
