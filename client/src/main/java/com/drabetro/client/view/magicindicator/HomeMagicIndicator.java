/*
 * Shows a grid tab strip bound to a ViewPager, building one title view per MenuEntity: a text tab
 * with an optional indicator image or line when the entry has no logo URL, or a container that
 * starts as text and switches to a downloaded logo image once it loads. init stores the context,
 * entries and pager, then initMagicIndicator builds a CommonNavigator whose adapter reads the
 * indicators field, and binds it to the pager. Every other tab method reads that navigator and
 * adapter, so it must run after init. The navigator's selection callbacks restyle the chosen and
 * released tabs and record the selected index in position. setStyle and setTabTextColor use
 * position to decide which tab gets the selected color.
 */
package com.drabetro.client.view.magicindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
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
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.indicators.CirclePagerIndicator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

/**
 * Extends MagicIndicator; its onPageSelected override is where page selections are passed on to
 * the listener.
 */
public class HomeMagicIndicator extends MagicIndicator {

    /**
     * Receives page indices from onPageSelected and from clicks on logo tabs; it may be null, and
     * every caller checks for that.
     */
    private OnPageSelectListener listener;
    /**
     * Set only by init; setCurrentItem does nothing while it is null, and the click handlers
     * assume it is set.
     */
    private ViewPager viewPager;
    private CommonNavigator commonNavigator;

    /**
     * Holds the caller's list itself, not a copy: setTabName and updateTab write names back into
     * its entries, and the adapter reads it on every count and view request.
     */
    private List<MenuEntity> indicators;

    /**
     * Start from color resources in the constructor and may be replaced by configured label
     * colors, the setters or setTabTextColor; title views built later read whatever values are
     * current.
     */
    private int selectColor;
    private int normalColor;

    /**
     * Assigned only in the click handler of a logo tab's inner TextView; the other click handlers
     * only reset its color to normalColor.
     */
    private TextView lastClickTextView;
    /**
     * Sizes in dip, both 16 by default; the five-argument init replaces them, and the selection
     * callbacks apply them, while new title views start at a fixed 16 dip.
     */
    private int normalTextSize;
    private int selectTextSize;

    /**
     * Null until init; setStyle, setTabPic and loadOneTimeGif use this field, while other code
     * calls getContext().
     */
    private Context context;
    private TabCommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Both default to the same normal typeface, so selected and released tabs differ only when
     * these are changed.
     */
    private Typeface selectTypeface;
    private Typeface normalTypeface;
    /**
     * Index last passed to the navigator's onSelected; it starts at 0, so tab 0 counts as selected
     * before any callback.
     */
    private int position;
    /**
     * setTabTextColor recolors whichever of these is non-null; the adapter's getIndicator assigns
     * the circle one.
     */
    LinePagerIndicator linePagerIndicator;
    CirclePagerIndicator circlePagerIndicator;

    public HomeMagicIndicator(Context context) {
        this(context, null);
    }

    /**
     * Only sets default colors, sizes and typefaces; no navigator or adapter exists until init
     * runs.
     */
    public HomeMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectColor = ContextCompat.getColor(context, R.color.primaryText);
        normalColor = ContextCompat.getColor(context, R.color.tertiaryText);
        normalTextSize = 16;
        selectTextSize = 16;

        selectTypeface = TypefaceUtils.getNormalTypeface(getContext());
        normalTypeface = TypefaceUtils.getNormalTypeface(getContext());
    }

    /**
     * 按配置的顶部标签颜色刷新各标签
     */
    public void setStyle(boolean boo) {
        // A non-empty configured color replaces the current one; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (!StringUtils.isEmpty(AppData.getTopUnSelectedLabelColor(context))) {
            normalColor = Color.parseColor(AppData.getTopUnSelectedLabelColor(context));
        }
        if (!StringUtils.isEmpty(AppData.getTopSelectedLabelColor(context))) {
            selectColor = Color.parseColor(AppData.getTopSelectedLabelColor(context));
        }

        // Only SimplePagerTitleView tabs are recolored; logo tabs built as CommonPagerTitleView
        // keep their colors. Needs init first, because the adapter is created there.
        int count = commonNavigatorAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView tv = commonNavigator.getPagerTitleView(i);
            if (tv instanceof SimplePagerTitleView) {
                SimplePagerTitleView titleView = (SimplePagerTitleView) tv;

                // position is the last selected index, so that tab gets selectColor and the rest
                // get normalColor.
                if (position == i) {
                    ((SimplePagerTitleView) tv).setTextColor(selectColor);

                } else {
                    titleView.setTextColor(normalColor);
                }
            }
        }
    }

    /**
     * When the caller passes the white_30 and white pair, configured label colors take precedence
     * where present; any other pair is applied as given. Example: white_30 and white with only a
     * selected color configured leave normal at white_30 and selected at the configured value.
     */
    public void setTabTextColor(int normalColor, int selectColor, Context context) {
        if (normalColor == ContextCompat.getColor(context, R.color.white_30) && selectColor == ContextCompat.getColor(context, R.color.white)) {
            if (!StringUtils.isEmpty(AppData.getTopUnSelectedLabelColor(context))) {
                normalColor = Color.parseColor(AppData.getTopUnSelectedLabelColor(context));
            }
            if (!StringUtils.isEmpty(AppData.getTopSelectedLabelColor(context))) {
                selectColor = Color.parseColor(AppData.getTopSelectedLabelColor(context));
            }
        }
        // Stored so that later selection callbacks and newly built tabs use the same colors.
        this.normalColor = normalColor;
        this.selectColor = selectColor;
        if (linePagerIndicator != null) {
            linePagerIndicator.setColors(selectColor);
        }
        if (circlePagerIndicator != null) {
            circlePagerIndicator.setColors(selectColor);
        }

        // Same recoloring pass as setStyle; logo tabs are skipped, and init must have run.
        int count = commonNavigatorAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView tv = commonNavigator.getPagerTitleView(i);
            if (tv instanceof SimplePagerTitleView) {
                SimplePagerTitleView titleView = (SimplePagerTitleView) tv;

                if (position == i) {
                    ((SimplePagerTitleView) tv).setTextColor(selectColor);

                } else {
                    titleView.setTextColor(normalColor);
                }
            }
        }
    }


    /**
     * Must be called before any tab method; calling it again builds a new navigator and adapter
     * over the new list.
     */
    public void init(Context context, List<MenuEntity> indicators, ViewPager viewPager) {
        this.context = context;
        this.indicators = indicators;
        this.viewPager = viewPager;
        initMagicIndicator();
    }

    /**
     * Same as the shorter init, but also sets the dip text sizes that the selection callbacks
     * apply.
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
     * Only stores the color; existing tabs keep theirs until a selection callback or a restyle.
     * Returns this so calls can be chained.
     */
    public HomeMagicIndicator setSelectColor(int color) {
        this.selectColor = color;
        return this;
    }

    public HomeMagicIndicator setNormalColor(int color) {
        this.normalColor = color;
        return this;
    }

    /**
     * Swaps the list the adapter reads and asks it to rebuild; before init only the field changes.
     */
    public void notifyDataSetChanged(List<MenuEntity> indicators) {
        this.indicators = indicators;
        if (commonNavigatorAdapter != null) {
            commonNavigatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Renames the tab at the given index in both the entry and the view, and recolors every text
     * tab so that this one shows selectColor whether or not it is the current page.
     */
    public void setTabName(int position, String title) {
        int count = commonNavigatorAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView tv = commonNavigator.getPagerTitleView(i);
            if (tv instanceof SimplePagerTitleView) {
                SimplePagerTitleView titleView = (SimplePagerTitleView) tv;
                if (position == i) {
                    // Writes into the caller's list entry, so a later rebuild keeps the new name.
                    indicators.get(i).name = title;
                    titleView.setText(title);
                    titleView.setTextColor(selectColor);
                } else {
                    titleView.setTextColor(normalColor);
                }
            }
        }
    }

    /**
     * A null entry is ignored. Only a text tab at position is updated; if the tab there is a logo
     * container, nothing changes.
     */
    public void updateTab(int position, MenuEntity menuEntity) {
        if (menuEntity == null) {
            return;
        }
        int count = commonNavigatorAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView tv = commonNavigator.getPagerTitleView(i);
            if (tv instanceof SimplePagerTitleView) {
                SimplePagerTitleView titleView = (SimplePagerTitleView) tv;
                if (position == i) {
                    indicators.get(i).name = menuEntity.name;
                    titleView.setText(menuEntity.name);
                    // Applied with the new entry, so if it now has a logo URL the text tab
                    // switches to that image.
                    setTabPic(menuEntity, tv);
                }
            }
        }
    }

    /**
     * The caller must pass a SimplePagerTitleView laid out with GridLayout.LayoutParams; otherwise
     * the casts throw ClassCastException.
     */
    private void setTabPic(MenuEntity menuEntity, IPagerTitleView tv) {
        SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) tv;
        MenuEntity.Logo logo = menuEntity.logo;
        SimplePagerTitleView titleView = (SimplePagerTitleView) tv;
        GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) titleView.getLayoutParams();
        // For every style except tabBar_ya8JEn, the tab is sized to its text width plus qb_px_14
        // and aligned to the bottom. Example: text measuring 48 px with qb_px_14 at 14 px gives a
        // width of 62.
        if (!"tabBar_ya8JEn".equals(AppData.getInstance().getTabBarStyle(getContext()))) {
            layoutParams.width = (int) titleView.getTextView().getPaint().measureText(menuEntity.name) + getResources().getDimensionPixelSize(R.dimen.qb_px_14);
            layoutParams.height = GridLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setGravity(Gravity.BOTTOM);
            titleView.setLayoutParams(layoutParams);
        }

        // With a logo URL, the image is fetched, and only once it is ready does it replace the
        // text as the text view's background; until then the text stays.
        if (logo != null && !TextUtils.isEmpty(logo.url)) {
            Glide.with(getContext())
                    .load(logo.url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The text is cleared so it does not draw over the logo background,
                            // and both indicators are hidden so only the logo shows.
                            titleView.setText("");
                            titleView.getTextView().setBackground(resource);
                            titleView.getTextView().setGravity(Gravity.CENTER);
                            FrameLayout.LayoutParams tabTextLayoutParams = (FrameLayout.LayoutParams) titleView.getTextView().getLayoutParams();
                            tabTextLayoutParams.gravity = Gravity.CENTER;
                            titleView.getImageView().setVisibility(View.INVISIBLE);
                            titleView.getMLineView().setVisibility(View.INVISIBLE);
                            // A fixed height with width scaled by logo.scale keeps the logo's
                            // proportions; for example, a 22 px height and scale 2.5 give 55 px,
                            // truncated by the int cast.
                            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.qb_px_22);
                            layoutParams.width = (int) (layoutParams.height * logo.scale);
                            layoutParams.setGravity(Gravity.CENTER);
                            titleView.setLayoutParams(layoutParams);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            simplePagerTitleView.getTextView().setBackground(null);

            FrameLayout.LayoutParams imageLayoutParams = (FrameLayout.LayoutParams) simplePagerTitleView.getImageView().getLayoutParams();
            imageLayoutParams.setMargins(0, UIUtil.dip2px(context, 7), 0, 0);
            imageLayoutParams.gravity = Gravity.RIGHT;
            simplePagerTitleView.getImageView().setLayoutParams(imageLayoutParams);

            FrameLayout.LayoutParams lineLayoutParams = (FrameLayout.LayoutParams) simplePagerTitleView.getMLineView().getLayoutParams();
            lineLayoutParams.setMargins(0, 0, 0, UIUtil.dip2px(context, 7));
            lineLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
            simplePagerTitleView.getMLineView().setLayoutParams(lineLayoutParams);
        }

    }

    public void setListener(OnPageSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the base class handle the selection first, then reports it to the listener if one is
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
     * Updates the navigator first, then moves the pager without animation; before init both are
     * null and nothing happens.
     */
    public void setCurrentItem(int position) {
        if (commonNavigator != null && viewPager != null) {
            commonNavigator.onPageSelected(position);
            viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * The navigator is an anonymous subclass so that selection changes restyle tabs here. The
     * order is: create the adapter, configure the navigator, set the adapter, install the
     * navigator, then bind the pager.
     */
    private void initMagicIndicator() {
        commonNavigatorAdapter = new TabCommonNavigatorAdapter();
        (commonNavigator = new CommonNavigator(context) {
            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                // Recorded before the view lookup, so the index is kept even when that tab's view
                // does not exist yet.
                position = index;
                IPagerTitleView tv = getPagerTitleView(index);
                if (tv == null) {
                    return;
                }
                if (tv instanceof SimplePagerTitleView) {
                    SimplePagerTitleView titleView = (SimplePagerTitleView) tv;

                    titleView.setTextColor(selectColor);
                    titleView.setTypeface(selectTypeface);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectTextSize);

                    // A text tab whose text view already carries a logo background skips the
                    // indicator setup.
                    if (titleView.getTextView().getBackground() == null) {
                        loadOneTimeGif(titleView.getImageView(), titleView.getMLineView());
                    }
                } else if (tv instanceof CommonPagerTitleView) {
                    CommonPagerTitleView titleView = (CommonPagerTitleView) tv;
                    View view = titleView.getChildAt(0);
                    if (view != null && view instanceof ImageView) {
                        ImageView imageView = (ImageView) view;

                        // Logo tabs grow to qb_px_28 tall when selected and return to qb_px_26
                        // when released, with width equal to height times logo.scale plus 16 dip;
                        // for example, 28 px, scale 2 and 16 dip at 32 px give 88 px.
                        FrameLayout.LayoutParams imageLayoutParams = (FrameLayout.LayoutParams) titleView.getChildAt(0).getLayoutParams();
                        imageLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.qb_px_28);
                        imageLayoutParams.width = (int) (imageLayoutParams.height * indicators.get(index).logo.scale + UIUtil.dip2px(getContext(), 16));
                        imageView.setLayoutParams(imageLayoutParams);
                    }
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                IPagerTitleView tv = getPagerTitleView(index);
                if (tv == null) {
                    return;
                }
                if (tv instanceof SimplePagerTitleView) {
                    SimplePagerTitleView titleView = (SimplePagerTitleView) tv;
                    titleView.setTypeface(normalTypeface);
                    titleView.setTextColor(normalColor);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);

                    // Hides both indicators on the released tab; onSelected shows them again
                    // through loadOneTimeGif.
                    titleView.getImageView().setVisibility(View.GONE);
                    titleView.getMLineView().setVisibility(View.GONE);
                }

                if (tv instanceof CommonPagerTitleView) {
                    CommonPagerTitleView titleView = (CommonPagerTitleView) tv;
                    View view = titleView.getChildAt(0);
                    if (view != null && view instanceof ImageView) {
                        ImageView imageView = (ImageView) view;

                        FrameLayout.LayoutParams imageLayoutParams = (FrameLayout.LayoutParams) titleView.getChildAt(0).getLayoutParams();
                        imageLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.qb_px_26);
                        imageLayoutParams.width =(int) (imageLayoutParams.height  * indicators.get(index).logo.scale+ UIUtil.dip2px(getContext(), 16));
                        imageView.setLayoutParams(imageLayoutParams);
                    }
                }
            }

            // Answers false, matching the setReselectWhenLayout(false) call below.
            @Override
            public boolean isReselectWhenLayout() {
                return false;
            }
        }).isHome(true);
        // The item height uses the two-row helper, and the row count comes from the configured tab
        // bar value.
        commonNavigator.setItemHeight(UIUtil.getTwoRowItemHeight(getContext()));
        commonNavigator.setLineNum(AppData.getInstance().getTabBar(getContext()));
        commonNavigator.setPicItemWidth(18d);
        commonNavigator.setItemPad(8d);
        commonNavigator.setSkimOver(true);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setReselectWhenLayout(false);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        setNavigator(commonNavigator);

        // Binding comes last so the pager is connected to this indicator only after the navigator
        // is installed.
        ViewPagerHelper.bind(this, viewPager);
    }

      /**
       * Reads the outer indicators field on every call, so it follows the list swapped in by
       * notifyDataSetChanged.
       */
      class TabCommonNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            // A null list yields no tabs instead of throwing.
            if (indicators == null) return 0;
            return indicators.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {

            MenuEntity menuEntity = indicators.get(index);
            // Entries without a logo URL get a text tab; entries with one get a container that
            // holds text until the image arrives.
            if (menuEntity.logo == null || TextUtils.isEmpty(menuEntity.logo.url)) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(menuEntity.name);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setNormalColor(normalColor);
                simplePagerTitleView.setTypeface(selectTypeface);
                simplePagerTitleView.setSelectedColor(selectColor);
                simplePagerTitleView.setIncludeFontPadding(false);
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // A text-tab click resets the last logo-tab text and moves the pager; it does not
                // call the listener itself.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (lastClickTextView != null) {
                            lastClickTextView.setTextColor(normalColor);
                        }
                        viewPager.setCurrentItem(index, false);
                        ClickTracker.trackViewOnClick(view);
                    }
                });
                // Indicator setup runs at creation when the view has no background; onSelected
                // repeats it for the chosen tab.
                if (simplePagerTitleView.getBackground() == null) {
                    loadOneTimeGif(simplePagerTitleView.getImageView(), simplePagerTitleView.getMLineView());
                }

                return simplePagerTitleView;
            } else {
                TextView textView = new TextView(context);
                textView.setText(menuEntity.name);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(normalColor);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (lastClickTextView != null) {
                            lastClickTextView.setTextColor(normalColor);
                        }
                        // Only this inner text view updates lastClickTextView, coloring itself
                        // selected after resetting the previous one.
                        textView.setTextColor(selectColor);
                        lastClickTextView = textView;
                        viewPager.setCurrentItem(index, false);
                        if (listener != null) {
                            listener.onPageSelect(index);
                        }
                        ClickTracker.trackViewOnClick(view);
                    }
                });
                textView.setTypeface(selectTypeface);
                textView.setIncludeFontPadding(false);
                textView.setPadding(0, 0, 0, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // The container width follows the logo sizing used elsewhere, qb_px_22 times
                // logo.scale plus 16 dip, with a fixed height of 18 dip.
                int width = getResources().getDimensionPixelSize(R.dimen.qb_px_22);
                int itemWidth = (int) (width*indicators.get(index).logo.scale + UIUtil.dip2px(getContext(), 16));
                FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(itemWidth, UIUtil.dip2px(getContext(), 18));
                textLayoutParams.gravity = Gravity.CENTER;
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.addView(textView, textLayoutParams);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (lastClickTextView != null) {
                            lastClickTextView.setTextColor(normalColor);
                        }
                        viewPager.setCurrentItem(index, false);
                        if (listener != null) {
                            listener.onPageSelect(index);
                        }
                        ClickTracker.trackViewOnClick(view);
                    }
                });
                // Always true in this branch; the loaded image replaces the text view.
                if (menuEntity.logo != null) {
                    Glide.with(getContext())
                            .load(menuEntity.logo.url)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // All children are removed so the image becomes child 0, which
                                    // onSelected and onDeselected look up to resize.
                                    commonPagerTitleView.removeAllViews();
                                    ImageView imageView = new ImageView(context);
                                    int height = getResources().getDimensionPixelSize(R.dimen.qb_px_26);
                                    // The width uses the entry this tab was built from, so a list
                                    // swapped in meanwhile does not decide it.
                                    int width = (int) (height * menuEntity.logo.scale + UIUtil.dip2px(getContext(), 16));
                                    imageView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                                    imageView.setImageDrawable(resource);
                                    commonPagerTitleView.addView(imageView);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                }

                return commonPagerTitleView;
            }

        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // Each call creates a new circle indicator and replaces the stored one, so
            // setTabTextColor recolors the latest.
            circlePagerIndicator = new CirclePagerIndicator(context);
            return circlePagerIndicator;
        }
    }

    /**
     * Implemented by the screen that owns the tabs to learn the selected page index.
     */
    public interface OnPageSelectListener {
        void onPageSelect(int index);
    }


    /**
     * For tabBar_7sdZwc, the tab image shows an animation that plays once. For every other style
     * except tabBar_ya8JEn, the image is hidden and the line is shown, drawn with the configured
     * indicator color and a 3 dip value. tabBar_ya8JEn changes neither view.
     */
    public void loadOneTimeGif(ImageView iv, ImageView mLineView) {
        if ("tabBar_7sdZwc".equals(AppData.getInstance().getTabBarStyle(getContext()))) {
            iv.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(AppData.getTabBarIndicatorColor(getContext()))) {
                // Tints the animation with the configured indicator color when one is set.
                iv.setColorFilter(Color.parseColor(AppData.getTabBarIndicatorColor(getContext())));
            }
            // skipMemoryCache(true) makes each call load a new drawable instead of taking one from
            // the memory cache.
            Glide.with(context)
                    .asGif()
                    .apply(new RequestOptions().skipMemoryCache(true))
                    .load(R.mipmap.tab_arc_anim)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (resource instanceof GifDrawable) {
                                // setLoopCount(1) plays the animation once; returning false lets
                                // Glide still place the drawable into iv.
                                resource.setLoopCount(1);
                            }
                            return false;
                        }
                    })
                    .into(iv);
        } else if (!"tabBar_ya8JEn".equals(AppData.getInstance().getTabBarStyle(getContext()))) {
            iv.setVisibility(View.GONE);
            mLineView.setVisibility(View.VISIBLE);
            ViewUtils.setBackground(getContext(), mLineView, 0, AppData.getTabBarIndicatorColor(getContext()),
                    AppData.getTabBarIndicatorColor(getContext()), UIUtil.dip2px(context, 3));
        }

    }


}
