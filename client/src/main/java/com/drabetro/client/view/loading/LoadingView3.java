/*
 * Shows an overlay that alternates between a Glide-loaded loading image and a placeholder. The
 * placeholder has an icon, a hint, an optional button and, for comment lists, a tappable second
 * hint. setLoadingLayout shows the spinner, and setLoadSuccessLayout hides the whole overlay.
 * setLoadViewStyle picks the placeholder content from a Type and records that Type, so taps on the
 * button and the second hint report it through OnLoadClickListener. Every Type value has a branch,
 * and NO_CONTENT shares the default branch.
 */
package com.drabetro.client.view.loading;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.databinding.LoadingViewBinding;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class LoadingView3 extends FrameLayout {

    private LoadingViewBinding viewBinding;
    /**
     * True only between setLoadingLayout and the next setLoadSuccessLayout or Type-based
     * setLoadViewStyle.
     */
    public boolean isLoading;
    /**
     * Last Type passed to the three-argument setLoadViewStyle; it is null until then, and that
     * null is what the listener receives for an earlier tap.
     */
    public Type type;
    private OnLoadClickListener loadClickListener;

    public void setLoadClickListener(OnLoadClickListener loadClickListener) {
        this.loadClickListener = loadClickListener;
    }

    public LoadingView3(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView3(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * No backdrop colour is set during setup; the ATTENTION case is the only code here that sets
     * one, and it stays afterwards. The root is inflated without a parent and added with this
     * FrameLayout's default layout params.
     */
    private void init(Context context) {
        setOnClickListener(view -> ClickTracker.trackViewOnClick(view));
        viewBinding = LoadingViewBinding.inflate(LayoutInflater.from(context));
        // A non-empty configured icon value is loaded by Glide; otherwise the bundled loading
        // animation resource is used.
        String loading = AppData.getPageLoadingIcon(getContext());
        if (!StringUtils.isEmpty(loading)) {
            Glide.with(getContext()).load(loading).into(viewBinding.ivLoading);
        } else {
            Glide.with(getContext()).load(R.mipmap.loading_animation).into(viewBinding.ivLoading);
        }

        ViewUtils.setBackground(getContext(), viewBinding.tvBtn, 0,
                AppData.getThemeColor(getContext()), AppData.getThemeColor(getContext()),
                getResources().getDimensionPixelSize(R.dimen.qb_px_32));

        // The button and the second hint both report the stored type, so one listener handles
        // login, refresh and comment taps.
        viewBinding.tvBtn.setOnClickListener(view -> {
            if (loadClickListener != null) {
                loadClickListener.onLoadClick(type);
            }
            ClickTracker.trackViewOnClick(view);
        });
        viewBinding.tvHint2.setOnClickListener(view -> {
            if (loadClickListener != null) {
                loadClickListener.onLoadClick(type);
            }
            ClickTracker.trackViewOnClick(view);
        });
        addView(viewBinding.getRoot());
    }

    /**
     * Shows the spinner and hides the placeholder block; setLoadViewStyle or setLoadSuccessLayout
     * switches them back.
     */
    public void setLoadingLayout() {
        setVisibility(VISIBLE);
        viewBinding.ivLoading.setVisibility(VISIBLE);
        viewBinding.llOccupy.setVisibility(GONE);
        isLoading = true;
    }

    public void setLoadSuccessLayout() {
        isLoading = false;
        setVisibility(GONE);
    }

    /**
     * Sets the placeholder's top margin and zeroes its other margins in the existing layout
     * params.
     */
    public void setLlOccupyTop(int top) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) viewBinding.llOccupy.getLayoutParams();
        layoutParams.setMargins(0, top, 0, 0);
    }

    public void setBtnText(int textRes) {
        viewBinding.tvBtn.setText(textRes);
    }

    public void setHintColorWhite() {
        viewBinding.tvHint.setTextColor(Color.WHITE);
    }

    /**
     * Chooses icon, hint and button for a Type, stores the Type for click reports, and forwards to
     * the four-argument overload; a hintRes or btnRes of 0 keeps the Type's own text. Example:
     * COMMENT_DIALOG with 0, 0 sets the qb_px_70 top margin, fills the themed second hint and
     * shows icon_comment_list_default with no_comment_grab_the_sofa1 and no button. A null type
     * throws NullPointerException at the switch.
     */
    public void setLoadViewStyle(Type type, @StringRes int hintRes, @StringRes int btnRes) {
        viewBinding.titleView.setVisibility(View.GONE);
        isLoading = false;
        this.type = type;
        viewBinding.ivLoading.setVisibility(GONE);
        setVisibility(VISIBLE);
        viewBinding.llOccupy.setVisibility(VISIBLE);
        // Margins written below persist; Types whose branch sets none keep the margins from an
        // earlier call or setLlOccupyTop.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) viewBinding.llOccupy.getLayoutParams();
        // The starting values are the comment-list icon and first hint, which COMMENT_DIALOG keeps
        // because its branch sets neither.
        @DrawableRes int iconRes = R.mipmap.icon_comment_list_default;
        @StringRes int tvHintRes = R.string.no_comment_grab_the_sofa1;
        boolean showButton = false;
        @StringRes int tvBtnRes = R.string.login;
        switch (type) {
            case ATTENTION:
                iconRes = R.mipmap.oa_empty;
                tvHintRes = R.string.no_attention;
                layoutParams.setMargins(0, getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_180), 0, 0);
                // A signed-out user sees a login prompt and a visible button labelled with the
                // default login string unless btnRes overrides it.
                if (!AccountUtils.isLogin(getContext())) {
                    tvHintRes = R.string.login_to_attention_content;
                    showButton = true;
                }
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primaryBackground));
                break;
            case CONTENT_DELETE:
                iconRes = R.mipmap.icon_content_delete_default;
                tvHintRes = R.string.content_delete;
                break;
            case MY_COMMENT:
                iconRes = R.mipmap.icon_my_comment;
                tvHintRes = R.string.no_comment;
                if (!AccountUtils.isLogin(getContext())) {
                    tvHintRes = R.string.login_to_comment;
                    showButton = true;
                }
                break;
            case COMMENT_DIALOG:
                layoutParams.setMargins(0, getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_70), 0, 0);
                viewBinding.tvHint2.setText(R.string.no_comment_grab_the_sofa2);
                // The theme colour string must be parseable by Color.parseColor, which throws
                // IllegalArgumentException otherwise; the second hint keeps this text and colour
                // after a later restyle.
                viewBinding.tvHint2.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));
                break;
            case COMMENT:
                // The inline comment list gets no nested scrolling from the placeholder and a
                // bottom margin in place of a top one.
                viewBinding.nestedScrollViewOccupy.setNestedScrollingEnabled(false);
                layoutParams.setMargins(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_16));
                viewBinding.tvHint2.setText(R.string.no_comment_grab_the_sofa2);
                viewBinding.tvHint2.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));
                iconRes = R.mipmap.icon_comment_list_default;
                tvHintRes = R.string.no_comment_grab_the_sofa1;
                break;
            case COLLECT:
                iconRes = R.mipmap.icon_collect_default;
                tvHintRes = R.string.no_collect;
                if (!AccountUtils.isLogin(getContext())) {
                    tvHintRes = R.string.login_to_collect;
                    showButton = true;
                }
                break;
            case NO_NETWORK:
                iconRes = R.mipmap.icon_no_internet;
                tvHintRes = R.string.no_network;
                tvBtnRes = R.string.click_to_refresh;
                showButton = true;
                // Applies the same zero-means-default rule as the final call, then returns.
                setLoadViewStyle(iconRes, hintRes == 0 ? tvHintRes : hintRes,
                        btnRes == 0 ? tvBtnRes : btnRes, showButton);
                return;
            case REPORTER_OVERDUE:
                iconRes = R.mipmap.icon_reporter_overdue;
                tvHintRes = R.string.reporter_overdue;
                viewBinding.titleView.setVisibility(View.VISIBLE);
                break;
            case NO_CONTENT_BTN:
                iconRes = R.mipmap.icon_no_content;
                tvHintRes = R.string.no_content;
                tvBtnRes = R.string.click_to_refresh;
                showButton = true;
                setLoadViewStyle(iconRes, hintRes == 0 ? tvHintRes : hintRes,
                        btnRes == 0 ? tvBtnRes : btnRes, showButton);
                return;
            case NO_PROGRAM:
                iconRes = R.mipmap.empty_program;
                tvHintRes = R.string.no_program;
                break;
            case MY_BOOKING:
                iconRes = R.mipmap.icon_collect_default;
                tvHintRes = R.string.no_content;
                break;
            case LIKE:
                iconRes = R.mipmap.icon_like_default;
                tvHintRes = R.string.no_like;
                break;
            // NO_CONTENT, and any value without a branch, gets the no-content icon and hint with
            // no button.
            case NO_CONTENT:
            default:
                iconRes = R.mipmap.icon_no_content;
                tvHintRes = R.string.no_content;
                break;
        }
        setLoadViewStyle(iconRes, hintRes == 0 ? tvHintRes : hintRes, btnRes == 0 ? tvBtnRes : btnRes, showButton);
    }

    public void setLoadViewStyle(Type type) {
        setLoadViewStyle(type, 0, 0);
    }

    /**
     * Fills only the button, hint and icon, without touching the spinner or the placeholder
     * block's visibility; a hidden button is GONE, so it takes no space.
     */
    public void setLoadViewStyle(@DrawableRes int iconRes, @StringRes int hintRes, @StringRes int btnRes, boolean showButton) {
        setVisibility(VISIBLE);

        if (showButton) {
            viewBinding.tvBtn.setVisibility(VISIBLE);
            viewBinding.tvBtn.setText(btnRes);
        } else {
            viewBinding.tvBtn.setVisibility(View.GONE);
        }
        viewBinding.tvHint.setText(hintRes);
        viewBinding.ivOccupy.setImageResource(iconRes);
    }

    public enum Type {
        NO_NETWORK,
        ATTENTION,
        CONTENT_DELETE,
        COLLECT,
        MY_BOOKING,
        LIKE,
        COMMENT,
        COMMENT_DIALOG,
        MY_COMMENT,
        NO_CONTENT,
        NO_CONTENT_BTN,
        REPORTER_OVERDUE,
        NO_PROGRAM
    }

    public interface OnLoadClickListener {
        void onLoadClick(Type type);
    }
}
