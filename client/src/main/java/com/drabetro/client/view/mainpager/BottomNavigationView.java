/*
 * Builds a bottom tab bar for the main pager. init picks one of three container layouts from
 * AppData's bar style and stacks a background image, an optional blur layer, a black overlay and a
 * horizontal row of tabs, then reads the tab text colors. Callers then add items with addItem,
 * which inflates one tab view per item and appends it to parallel lists indexed by tab position,
 * and call select to restyle the chosen and other tabs. Taps reach onClick, which uses each tab
 * view's id as its index, calls select and reports to OnTabSelectedListener.
 * changeShortVideoOrNormal fades the black overlay in or out and retints the current tab.
 */
package com.drabetro.client.view.mainpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.BottomNavigationBarItem;
import com.drabetro.client.databinding.NavigationItemVViewBinding;
import com.drabetro.client.databinding.NavigationItemViewBinding;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.blurview.ShapeBlurView;
import com.drabetro.common.NightModeUtil;
import com.drabetro.common.ScreenUtils;
import com.drabetro.common.StringUtils;
import com.drabetro.common.Util;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener of every tab view it creates, so all taps come back through onClick.
 */
public class BottomNavigationView extends FrameLayout implements View.OnClickListener {

    /**
     * Row that holds the tab views; in every style it is added last, so tabs draw above the
     * background, blur and overlay.
     */
    private LinearLayout mLinearLayout;

    /**
     * Index of the shown tab, or -1 before the first select; select returns early when asked for
     * this same index.
     */
    private int current = -1;

    /**
     * Parallel per-tab lists: entry i of layouts, imageViews, textViews and menus all belong to
     * the tab added i-th, and that tab view's id is also i.
     */
    private ArrayList<LinearLayout> layouts;
    private ArrayList<ImageView> imageViews;
    private ArrayList<TextView> textViews;
    /**
     * Item backgrounds collected only in the second rudder mode of addItem; every other mode
     * leaves this empty, which is why the background calls below check its size first.
     */
    private ArrayList<LinearLayout> linearLayoutsViews;

    private int selectedColor;
    private int unSelectedColor;
    /**
     * Night-mode text colors; init copies the day colors into them and nothing in this class
     * changes them later, so dark and light text colors match.
     */
    private int darkSelectedColor;
    private int darkUnSelectedColor;

    private ArrayList<BottomNavigationBarItem> menus;

    private OnTabSelectedListener onTabSelectedListener;

    /**
     * Context passed to the constructor, used for inflating tab views, Glide loads and color
     * lookups.
     */
    private Context context;
    private ImageView imageBgView;

    /**
     * Read only by startRotateAnimation, where it gates the call to start on the spin animation.
     */
    private boolean hasStarted;

    /**
     * Returns the live menu list itself, not a copy; select reads icon URLs from it by tab index,
     * and an entry added here directly gets no tab view.
     */
    public List<BottomNavigationBarItem> getMenus() {
        if (menus == null) {
            menus = new ArrayList<>();
        }
        return menus;
    }

    /**
     * Shared by every GIF icon load: once a GIF is ready it is set to play a single loop, and
     * returning false in both callbacks lets Glide place the result or error into the view as
     * usual.
     */
    private RequestListener<GifDrawable> gifListener = new RequestListener<GifDrawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<GifDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GifDrawable resource, Object model, com.bumptech.glide.request.target.Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
            if (resource instanceof GifDrawable) {
                resource.setLoopCount(1);
            }
            return false;
        }
    };
    /**
     * Full-black layer above the background and below the tab row, kept INVISIBLE until
     * changeShortVideoStyle fades it in.
     */
    private View blackView;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    /**
     * Used by XML inflation and by the one-argument constructor; init runs here, so the container,
     * lists and colors exist before any addItem call.
     */
    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init();
    }

    /**
     * Builds the view tree from the stored style string; "putong" and any unrecognised value share
     * the default branch.
     */
    private void init() {
        // When on, a ShapeBlurView is stacked over the background and a loaded background image is
        // drawn at 0.85 alpha.
        boolean isFrostedGlass = AppData.bottomNavigationBarisFrostedGlass(getContext());
        String bottomNavigationBarStyle = AppData.getBottomNavigationBarStyle(getContext());
        switch (bottomNavigationBarStyle) {
            case "putong":
            default:
                // Children are added in draw order, each filling this FrameLayout: background
                // image, optional blur, black overlay, tab row.
                imageBgView = new ImageView(getContext());
                imageBgView.setScaleType(ImageView.ScaleType.FIT_XY);
                addView(imageBgView);
                if (!StringUtils.isEmpty(AppData.getInstance().getBottomBg(getContext()))) {
                    // The first load only checks that the configured background resolves; on
                    // success the same address is loaded again straight into imageBgView.
                    Glide.with(getContext()).load(AppData.getInstance().getBottomBg(getContext())).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (isFrostedGlass) {
                                imageBgView.setAlpha(0.85f);
                            }
                            Glide.with(getContext()).load(AppData.getInstance().getBottomBg(getContext())).into(imageBgView);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        // If the load fails without frosted glass, the white_20 color fills the
                        // background; with frosted glass the image view stays empty under the
                        // blur.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (!isFrostedGlass) {
                                imageBgView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_20));
                            }
                        }
                    });
                } else {
                    // No configured background: the same white_20 fallback unless frosted glass is
                    // on.
                    if (!isFrostedGlass) {
                        imageBgView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_20));
                    }
                }

                // The blur layer is added after the image view, so it draws over the background.
                if (isFrostedGlass) {
                    ShapeBlurView shapeBlurView = new ShapeBlurView(getContext());
                    addView(shapeBlurView);
                }
                blackView = new View(getContext());
                blackView.setBackgroundColor(Color.parseColor("#000000"));
                addView(blackView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                blackView.setVisibility(INVISIBLE);
                mLinearLayout = new LinearLayout(getContext());
                mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                addView(mLinearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            case "bottomNavigationBar_NrImQz":
                // Here the background sits in a bottom-aligned strip of height qb_px_55 inside a
                // RelativeLayout, while the tab row fills the whole view, so tab items taller than
                // the strip extend above the background.
                RelativeLayout relativeLayout1 = new RelativeLayout(getContext());
                addView(relativeLayout1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                FrameLayout frameLayout1 = new FrameLayout(getContext());
                imageBgView = new ImageView(getContext());
                imageBgView.setScaleType(ImageView.ScaleType.FIT_XY);
                frameLayout1.addView(imageBgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Unlike the default style, this style sets no fallback color when the background
                // is empty or fails to load.
                if (!StringUtils.isEmpty(AppData.getInstance().getBottomBg(getContext()))) {
                    Glide.with(getContext()).load(AppData.getInstance().getBottomBg(getContext())).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (isFrostedGlass) {
                                imageBgView.setAlpha(0.85f);
                            }
                            Glide.with(getContext()).load(AppData.getInstance().getBottomBg(getContext())).into(imageBgView);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                }
                if (isFrostedGlass) {
                    ShapeBlurView shapeBlurView = new ShapeBlurView(getContext());
                    frameLayout1.addView(shapeBlurView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.qb_px_55));
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                frameLayout1.setLayoutParams(layoutParams1);
                relativeLayout1.addView(frameLayout1);


                // The overlay reuses the strip's layout params, so it covers only the bottom
                // strip, not the full height.
                blackView = new View(getContext());
                blackView.setBackgroundColor(Color.parseColor("#000000"));
                relativeLayout1.addView(blackView, layoutParams1);
                blackView.setVisibility(INVISIBLE);
                mLinearLayout = new LinearLayout(getContext());
                mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                relativeLayout1.addView(mLinearLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            case "bottomNavigationBar_GUQwnP":
                // Builds the same tree as the previous case: a bottom strip with background and
                // optional blur, an overlay over the strip, and a full-size tab row.
                RelativeLayout relativeLayout = new RelativeLayout(getContext());
                addView(relativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                FrameLayout frameLayout = new FrameLayout(getContext());
                imageBgView = new ImageView(getContext());
                imageBgView.setScaleType(ImageView.ScaleType.FIT_XY);
                frameLayout.addView(imageBgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (!StringUtils.isEmpty(AppData.getInstance().getBottomBg(getContext()))) {
                    Glide.with(getContext()).load(AppData.getInstance().getBottomBg(getContext())).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (isFrostedGlass) {
                                imageBgView.setAlpha(0.85f);
                            }
                            Glide.with(getContext()).load(AppData.getInstance().getBottomBg(getContext())).into(imageBgView);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                }
                if (isFrostedGlass) {
                    ShapeBlurView shapeBlurView = new ShapeBlurView(getContext());
                    frameLayout.addView(shapeBlurView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.qb_px_55));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                frameLayout.setLayoutParams(layoutParams);
                relativeLayout.addView(frameLayout);


                blackView = new View(getContext());
                blackView.setBackgroundColor(Color.parseColor("#000000"));
                relativeLayout.addView(blackView, layoutParams);
                blackView.setVisibility(INVISIBLE);
                mLinearLayout = new LinearLayout(getContext());
                mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                relativeLayout.addView(mLinearLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
        }
        // The lists start empty on every init; addItem fills them.
        layouts = new ArrayList<>();
        imageViews = new ArrayList<>();
        textViews = new ArrayList<>();
        linearLayoutsViews = new ArrayList<>();
        menus = new ArrayList<>();

        // Configured menu colors override the resource defaults; a non-empty value must be in a
        // form Color.parseColor accepts, or it throws IllegalArgumentException.
        String selectMenuColor = AppData.getSelectMenuColor(context);
        String unSelectMenuColor = AppData.getUnSelectMenuColor(context);
        if (TextUtils.isEmpty(selectMenuColor)) {
            selectedColor = ContextCompat.getColor(context, R.color.menuSelectColor);
        } else {
            selectedColor = Color.parseColor(selectMenuColor);
        }

        if (TextUtils.isEmpty(unSelectMenuColor)) {
            unSelectedColor = ContextCompat.getColor(context, R.color.menuUnSelectColor);
        } else {
            unSelectedColor = Color.parseColor(unSelectMenuColor);
        }

        darkSelectedColor = selectedColor;
        darkUnSelectedColor = unSelectedColor;
    }

    /**
     * Appends one tab for item and returns this for chaining. position and length only shape the
     * layout; the tab's id and list index come from how many tabs already exist, so items must be
     * added in position order with the same total length each time. Every tab starts with its
     * selected icon and selected text color until select restyles it.
     */
    public BottomNavigationView addItem(BottomNavigationBarItem item, int position, int length) {

        menus.add(item);

        // The first rudder mode applies only to an odd tab count. The middle tab (position 0 of 1,
        // 1 of 3 or 2 of 5) becomes a larger qb_px_75 item with a qb_px_63 icon and no label; the
        // other tabs share the rest of the screen width.
        if (AppData.bottomNavigationBarisRudderNavigation(getContext()) && length % 2 == 1) {
            NavigationItemViewBinding viewBinding = NavigationItemViewBinding.inflate(LayoutInflater.from(context));
            LinearLayout linearLayout = viewBinding.getRoot();
            if (position == 0 && length == 1) {
                // A single tab takes the full screen width, with its icon centred at the top.
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()), getResources().getDimensionPixelSize(R.dimen.qb_px_75)));
                linearLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                viewBinding.ivIcon.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_63), getResources().getDimensionPixelSize(R.dimen.qb_px_63)));
                viewBinding.tvName.setVisibility(GONE);
            } else if (position == 2 && length == 5) {
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_75), getResources().getDimensionPixelSize(R.dimen.qb_px_75)));
                linearLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                viewBinding.ivIcon.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_63), getResources().getDimensionPixelSize(R.dimen.qb_px_63)));
                viewBinding.tvName.setVisibility(GONE);
            } else if (position == 1 && length == 3) {
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_75), getResources().getDimensionPixelSize(R.dimen.qb_px_75)));
                linearLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                viewBinding.ivIcon.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_63), getResources().getDimensionPixelSize(R.dimen.qb_px_63)));
                viewBinding.tvName.setVisibility(GONE);
            } else {
                // Side tabs split the screen width minus the middle tab's width. With length 5 on
                // a 1080 px screen and a middle width W, each gets (1080 − W) / 4. Length 1 never
                // reaches this line, so length − 1 is at least 2 here. A qb_px_18 top margin
                // pushes these tabs down.
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((ScreenUtils.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.qb_px_75)) / (length - 1), getResources().getDimensionPixelSize(R.dimen.qb_px_50));
                layoutParams1.setMargins(0, getResources().getDimensionPixelSize(R.dimen.qb_px_18), 0, 0);
                linearLayout.setLayoutParams(layoutParams1);
            }

            linearLayout.setOnClickListener(this);
            // The id is the tab's index in layouts, which onClick reads back as the position; it
            // is set before the add, so the first tab gets 0.
            linearLayout.setId(layouts.size());

            // Case-sensitive check: an address containing ".gif" or ".GIF" loads as a GIF that
            // skips the memory cache and plays once through gifListener. Any other spelling, such
            // as ".Gif", loads as a still image with full disk caching.
            if (item.selectedIcon.contains(".gif") || item.selectedIcon.contains(".GIF")) {
                Glide.with(context)
                        .asGif()
                        .apply(new RequestOptions()
                                .skipMemoryCache(true))
                        .load(item.selectedIcon)
                        .listener(gifListener)
                        .into(viewBinding.ivIcon);
            } else {
                Glide.with(context)
                        .load(item.selectedIcon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewBinding.ivIcon);
            }

            viewBinding.tvName.setText(item.title);
            viewBinding.tvName.setTextColor(selectedColor);
            // An empty title hides the label and shrinks the icon to a qb_px_34 square; this runs
            // after the middle-tab sizing, so it also overrides the qb_px_63 icon size there.
            if (TextUtils.isEmpty(item.title)){
                setIconLayout(viewBinding.ivIcon);
                viewBinding.tvName.setVisibility(GONE);
            }
            // Adding to all three lists together keeps index i pointing at the same tab.
            layouts.add(linearLayout);
            imageViews.add(viewBinding.ivIcon);
            textViews.add(viewBinding.tvName);
            mLinearLayout.addView(linearLayout);
        } else if (AppData.bottomNavigationBarisRudderNavigation2(getContext()) && length % 2 == 1) {
            NavigationItemVViewBinding vViewBinding = NavigationItemVViewBinding.inflate(LayoutInflater.from(context));

            LinearLayout linearLayout = vViewBinding.getRoot();
            // When LanguageUtils.isUg is true, every tab gets an equal screenWidth / length width
            // and no middle tab is singled out; with length 3 on a 1080 px screen, each tab is 360
            // px wide.
            if (LanguageUtils.isUg(context)) {
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()) / length, getResources().getDimensionPixelSize(R.dimen.qb_px_50)));
            } else {
                // Otherwise the middle tab is qb_px_75 wide with a qb_px_25-high icon and no
                // label, and every tab stays qb_px_50 high.
                if (position == 0 && length == 1) {
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()), getResources().getDimensionPixelSize(R.dimen.qb_px_50)));
                    linearLayout.setGravity(Gravity.CENTER);
                    vViewBinding.ivIcon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.qb_px_25)));
                    vViewBinding.tvName.setVisibility(GONE);
                } else if (position == 2 && length == 5) {
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_75), getResources().getDimensionPixelSize(R.dimen.qb_px_50)));
                    linearLayout.setGravity(Gravity.CENTER);
                    vViewBinding.ivIcon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.qb_px_25)));
                    vViewBinding.tvName.setVisibility(GONE);
                } else if (position == 1 && length == 3) {
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_75), getResources().getDimensionPixelSize(R.dimen.qb_px_50)));
                    linearLayout.setGravity(Gravity.CENTER);
                    vViewBinding.ivIcon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.qb_px_25)));
                    vViewBinding.tvName.setVisibility(GONE);
                } else {
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams((ScreenUtils.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.qb_px_75)) / (length - 1), getResources().getDimensionPixelSize(R.dimen.qb_px_50)));
                }
            }

            linearLayout.setOnClickListener(this);
            linearLayout.setId(layouts.size());

            if (item.selectedIcon.contains(".gif") || item.selectedIcon.contains(".GIF")) {
                Glide.with(context)
                        .asGif()
                        .apply(new RequestOptions()
                                .skipMemoryCache(true))
                        .load(item.selectedIcon)
                        .listener(gifListener)
                        .into(vViewBinding.ivIcon);
            } else {
                Glide.with(context)
                        .load(item.selectedIcon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(vViewBinding.ivIcon);
            }

            vViewBinding.tvName.setText(item.title);
            vViewBinding.tvName.setTextColor(selectedColor);
            if (TextUtils.isEmpty(item.title)) {
                setIconLayout(vViewBinding.ivIcon);
                vViewBinding.tvName.setVisibility(GONE);
            }

            layouts.add(linearLayout);
            imageViews.add(vViewBinding.ivIcon);
            textViews.add(vViewBinding.tvName);
            linearLayoutsViews.add(vViewBinding.llItem);
            mLinearLayout.addView(linearLayout);
        } else {
            NavigationItemViewBinding viewBinding = NavigationItemViewBinding.inflate(LayoutInflater.from(context));
            LinearLayout linearLayout = viewBinding.getRoot();

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.qb_px_50), 1);
            linearLayout.setLayoutParams(layoutParams);

            linearLayout.setOnClickListener(this);
            linearLayout.setId(layouts.size());

            if (item.selectedIcon.contains(".gif") || item.selectedIcon.contains(".GIF")){
                Glide.with(context)
                        .asGif()
                        .apply(new RequestOptions()
                                .skipMemoryCache(true))
                        .load(item.selectedIcon)
                        .listener(gifListener)
                        .into(viewBinding.ivIcon);
            }else {
                Glide.with(context)
                        .load(item.selectedIcon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewBinding.ivIcon);
            }

            viewBinding.tvName.setText(item.title);
            viewBinding.tvName.setTextColor(selectedColor);
            if (TextUtils.isEmpty(item.title)){
                setIconLayout(viewBinding.ivIcon);
                viewBinding.tvName.setVisibility(GONE);
            }
            layouts.add(linearLayout);
            imageViews.add(viewBinding.ivIcon);
            textViews.add(viewBinding.tvName);
            mLinearLayout.addView(linearLayout);
        }

        return this;
    }

    public int getCurrent() {
        return current;
    }

    int bType = 0;

    /**
     * type 1 switches to the short-video look and any other value to the normal look. bType is
     * updated after the call, so changeNormalStyle sees the previous type and does nothing unless
     * the bar was last switched with type 1.
     */
    public void changeShortVideoOrNormal(int type) {
        if (type == 1) {
            changeShortVideoStyle();
        } else {
            changeNormalStyle();
        }
        bType = type;
    }

    public void changeShortVideoStyle() {
        // Fades the overlay in over 250 ms. Android still draws an invisible child while it is
        // animating. The view is set VISIBLE only at the end, because the animation does not keep
        // its final state.
        AlphaAnimation mHideAnimation = new AlphaAnimation(0.0f, 1.0f);//从0变到1
        mHideAnimation.setDuration(250);
        mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                blackView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        blackView.startAnimation(mHideAnimation);

        // Only the current tab is recolored: its text and icon tint turn white and, in the second
        // rudder mode, its item background turns transparent. The other tabs keep their colors.
        for (int i = 0; i < layouts.size(); i++) {
            TextView textView = textViews.get(i);
            ImageView imageView = imageViews.get(i);
            if (i == current) {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                imageView.setColorFilter(Color.parseColor("#FFFFFF"));
                if (linearLayoutsViews.size() > 0) {
                    ViewUtils.setBackground(getContext(), linearLayoutsViews.get(i), 0, R.color.transparent_background, R.color.transparent_background, 2);
                }
            }
        }
    }

    public void changeNormalStyle() {
        // Skips everything when the last recorded type was 0, as on the very first call or right
        // after a switch to normal, so the overlay is not faded out when it was never faded in.
        if(bType==0){
            return;
        }
        // Fades the overlay out, hiding it only once the 250 ms animation ends.
        AlphaAnimation mHideAnimation = new AlphaAnimation(1.0f, 0.0f);//从1变到0
        mHideAnimation.setDuration(250);
        mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                blackView.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        blackView.startAnimation(mHideAnimation);
        // Clears every icon's tint with a transparent filter, then restores day or night text
        // colors. In the second rudder mode the current tab gets the switchBtnBaseColor
        // background, except the middle tab of 5 or 3, which stays transparent like the rest.
        for (int i = 0; i < layouts.size(); i++) {
            TextView textView = textViews.get(i);
            ImageView imageView = imageViews.get(i);
            imageView.setColorFilter(Color.TRANSPARENT);
            if (i == current) {
                textView.setTextColor(NightModeUtil.isDark(getContext()) ? darkSelectedColor : selectedColor);
                if (linearLayoutsViews.size() > 0) {
                    if (i == 2 && linearLayoutsViews.size() == 5) {
                        ViewUtils.setBackground(getContext(), linearLayoutsViews.get(i), 0, R.color.transparent_background, R.color.transparent_background, 2);
                    } else if (i == 1 && linearLayoutsViews.size() == 3) {
                        ViewUtils.setBackground(getContext(), linearLayoutsViews.get(i), 0, R.color.transparent_background, R.color.transparent_background, 2);
                    } else {
                        ViewUtils.setBackground(getContext(), linearLayoutsViews.get(i), 0, R.color.switchBtnBaseColor, R.color.switchBtnBaseColor, 2);
                    }
                }
            } else {
                textView.setTextColor(NightModeUtil.isDark(getContext()) ? darkUnSelectedColor : unSelectedColor);
                if (linearLayoutsViews.size() > 0) {
                    ViewUtils.setBackground(getContext(), linearLayoutsViews.get(i), 0, R.color.transparent_background, R.color.transparent_background, 2);
                }
            }
        }
    }

    /**
     * Makes position the current tab and restyles every tab. Returns unchanged when position is
     * already current, when no tabs exist, or when position is past the end. A negative position
     * is not rejected: it becomes current and every tab is shown unselected. addItem gives every
     * tab its selected look, so this must run once after the tabs are added for the others to look
     * unselected.
     */
    public BottomNavigationView select(int position) {

        if (current == position || layouts.size() == 0 || layouts.size() <= position) {
            return BottomNavigationView.this;
        }

        current = position;

        for (int i = 0; i < layouts.size(); i++) {
            TextView textView = textViews.get(i);
            ImageView imageView = imageViews.get(i);
            if (i == position) {
                String selectedIcon;
                // Night mode takes the dark icon addresses from the item; the GIF test below is
                // the same case-sensitive check as in addItem.
                if (NightModeUtil.isDark(getContext())) {
                    selectedIcon = menus.get(i).selectedIconDark;
                } else {
                    selectedIcon = menus.get(i).selectedIcon;
                }

                if (selectedIcon.contains(".gif") || selectedIcon.contains(".GIF")){
                    Glide.with(context).asGif()
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true))
                            .load(selectedIcon)
                            .listener(gifListener)
                            .into(imageView);
                }else {
                    Glide.with(context)
                            .asBitmap()
                            .load(selectedIcon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);
                }

                textView.setTextColor(NightModeUtil.isDark(getContext()) ? darkSelectedColor : selectedColor);
                // Item backgrounds exist only in the second rudder mode. There the current tab
                // gets switchBtnBaseColor, except the middle tab of 5 (index 2) or of 3 (index 1),
                // which stays transparent.
                if (linearLayoutsViews.size() > 0) {
                    if (i == 2 && linearLayoutsViews.size() == 5) {
                        ViewUtils.setBackground(getContext(), linearLayoutsViews.get(i), 0, R.color.transparent_background, R.color.transparent_background, 2);
                    } else if (i == 1 && linearLayoutsViews.size() == 3) {
                        ViewUtils.setBackground(getContext(), linearLayoutsViews.get(i), 0, R.color.transparent_background, R.color.transparent_background, 2);
                    } else {
                        ViewUtils.setBackground(getContext(), linearLayoutsViews.get(i), 0, R.color.switchBtnBaseColor, R.color.switchBtnBaseColor, 2);
                    }
                }
            } else {
                String unselectedIcon;
                if (NightModeUtil.isDark(getContext())) {
                    unselectedIcon = menus.get(i).unselectedIconDark;
                } else {
                    unselectedIcon = menus.get(i).unselectedIcon;
                }

                // Unselected icons always load as still bitmaps, even when the address is a GIF.
                Glide.with(context)
                      .asBitmap()
                      .load(unselectedIcon)
                      .diskCacheStrategy(DiskCacheStrategy.ALL)
                      .into(imageView);


                textView.setTextColor(NightModeUtil.isDark(getContext()) ? darkUnSelectedColor : unSelectedColor);
                if (linearLayoutsViews.size() > 0) {
                    ViewUtils.setBackground(getContext(), linearLayoutsViews.get(i), 0, R.color.transparent_background, R.color.transparent_background, 2);
                }
            }
        }

        return BottomNavigationView.this;
    }

    /**
     * Resizes an icon in place to a qb_px_34 square. Its layout params must already be
     * LinearLayout.LayoutParams, or the cast throws ClassCastException.
     */
    private void setIconLayout(ImageView imageView) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.qb_px_34);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.qb_px_34);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Tab taps arrive here with the tab index as the view id. When Util.isFastClick(100) returns
     * true, the tap is only tracked. ClickTracker records each tap once on every path.
     */
    @Override
    public void onClick(View v) {
        if (!Util.isFastClick(100)) {
            // Tapping tab 1 again only asks the listener to refresh it; it skips select and
            // onTabSelected.
            if (v.getId() == current && current == 1) {
                if (onTabSelectedListener != null) {
                    onTabSelectedListener.refresh(1);
                }

                ClickTracker.trackViewOnClick(v);
                return;
            }
            // Tapping tab 0 again swaps its icon for the refresh icon, asks for refresh(0), then
            // falls through: select(0) returns early because 0 is already current, but
            // onTabSelected(0) still fires. Leaving tab 0 calls stopRotateAnimation first.
            if (current == 0 && v.getId() == 0) {
                startRotateAnimation(v.getId());
                if (onTabSelectedListener != null) {
                    onTabSelectedListener.refresh(0);
                }
            } else if (current == 0 && v.getId() != 0) {
                stopRotateAnimation(current, false);
            }
            // onTabSelected fires for every tap that gets this far, including a repeat tap on any
            // current tab other than 1.
            select(v.getId());
            current = v.getId();
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabSelected(current);
            }
        }

        ClickTracker.trackViewOnClick(v);
    }

    public void stopRotateAnimation(int position, boolean refresh) {
    }

    /**
     * Replaces the tab's icon with the day or night refresh icon and attaches a spin to it. The
     * refresh icon stays until a later select to another tab reloads the normal icons. Does
     * nothing when Util.isFastClick() returns true.
     */
    private void startRotateAnimation(int position) {
        if (Util.isFastClick()) {
            return;
        }
        ImageView imageView = imageViews.get(position);
        if (NightModeUtil.isDark(getContext())) {
            imageView.setImageResource(R.mipmap.icon_refresh_dark);
        } else {
            imageView.setImageResource(R.mipmap.icon_refresh);
        }
        Animation animation = imageView.getAnimation();
        RotateAnimation rotateAnimation;
        // An existing RotateAnimation on the icon is reused instead of being replaced. Otherwise a
        // new one turns 0 to 360 degrees around the icon's centre at a constant rate, one turn per
        // 500 ms, repeating without end.
        if (animation != null && animation instanceof RotateAnimation) {
            rotateAnimation = ((RotateAnimation) animation);
        } else {
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator interpolator = new LinearInterpolator();
            rotateAnimation.setInterpolator(interpolator);
            rotateAnimation.setFillAfter(false);
            rotateAnimation.setDuration(500);
            rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
            rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
            imageView.setAnimation(rotateAnimation);
        }
        if (hasStarted) {
            hasStarted = true;
            rotateAnimation.start();
        }
    }

    /**
     * Stores the listener that onClick notifies; null is allowed, since every call site checks for
     * it. Returns this for chaining.
     */
    public BottomNavigationView setonTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
        return BottomNavigationView.this;
    }

    /**
     * Callbacks from onClick, each given the tapped index. onTabSelected follows a tap that passes
     * the fast-click check, except a repeat tap on tab 1. refresh follows repeat taps on tab 0 or
     * tab 1.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void refresh(int position);
    }

}
