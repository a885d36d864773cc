/*
 * Shows an overlay that switches between a loading image and a placeholder made of an icon, a hint
 * and an optional button, chosen per enum Type. Callers call setLoadingLayout while fetching. They
 * then call either setLoadSuccessLayout to hide the overlay or setLoadViewStyle to show the
 * placeholder for a Type. The Type given last is kept in the type field and passed back through
 * OnLoadClickListener when the button or the second hint is tapped. The public isLoading flag
 * records which of the two states was entered last.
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

public class LoadingView extends FrameLayout {

    private LoadingViewBinding viewBinding;
    /**
     * True only between setLoadingLayout and the next setLoadSuccessLayout or Type-based
     * setLoadViewStyle; the four-argument setLoadViewStyle leaves it unchanged.
     */
    public boolean isLoading;
    /**
     * Set only by the three-argument setLoadViewStyle and read by both click handlers; it is null
     * until that call, so a tap before then reports null.
     */
    public Type type;
    private OnLoadClickListener loadClickListener;

    public void setLoadClickListener(OnLoadClickListener loadClickListener) {
        this.loadClickListener = loadClickListener;
    }

    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The binding root is inflated without a parent and then added, so it takes this FrameLayout's
     * default layout params rather than any declared on its XML root.
     */
    private void init(Context context) {
        setOnClickListener(view -> ClickTracker.trackViewOnClick(view));
        viewBinding = LoadingViewBinding.inflate(LayoutInflater.from(context));

        // A non-empty configured icon value is handed to Glide as the image source; otherwise the
        // bundled loading animation resource is loaded.
        String loading = AppData.getPageLoadingIcon(getContext());
        if (!StringUtils.isEmpty(loading)) {
            Glide.with(getContext()).load(loading).into(viewBinding.ivLoading);
        } else {
            Glide.with(getContext()).load(R.mipmap.loading_animation).into(viewBinding.ivLoading);
        }

        ViewUtils.setBackground(getContext(), viewBinding.tvBtn, 0,
                AppData.getThemeColor(getContext()), AppData.getThemeColor(getContext()),
                getResources().getDimensionPixelSize(R.dimen.qb_px_32));

        // The button and the second hint share the same behaviour: both report the current type,
        // so one listener can tell a login tap from a refresh tap by the Type it receives.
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
        // Default backdrop; the ATTENTION case replaces it and nothing here restores it, so that
        // colour stays for any Type shown afterwards.
        setBackgroundColor(ContextCompat.getColor(context, R.color.fiveLevelsBackground));
        addView(viewBinding.getRoot());
    }

    /**
     * Shows the spinner and hides the placeholder block; follow it with setLoadSuccessLayout or
     * setLoadViewStyle, which switch the two back.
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
     * Writes into the placeholder's existing layout params, setting the top margin and zeroing the
     * other three.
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
     * Maps a Type to an icon, hint and button, then hands them to the four-argument overload. A
     * hintRes or btnRes of 0 means no override, since resource IDs are never 0; a non-zero value
     * replaces the Type's own text. Example: NO_NETWORK with 0, 0 shows icon_no_internet,
     * no_network and a visible click_to_refresh button. type must be non-null, because switching
     * on a null enum throws NullPointerException.
     */
    public void setLoadViewStyle(Type type, @StringRes int hintRes, @StringRes int btnRes) {
        viewBinding.titleView.setVisibility(View.GONE);
        isLoading = false;
        this.type = type;
        viewBinding.ivLoading.setVisibility(GONE);
        setVisibility(VISIBLE);
        viewBinding.llOccupy.setVisibility(VISIBLE);
        // Cases that set a margin write into these params; the other cases leave whatever an
        // earlier call or setLlOccupyTop put there.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) viewBinding.llOccupy.getLayoutParams();
        // These defaults serve any Type without its own case, such as NO_CONTENT: the no-content
        // icon and hint, no button, and the login label if a case turns the button on.
        @DrawableRes int iconRes = R.mipmap.icon_no_content;
        @StringRes int tvHintRes = R.string.no_content;
        boolean showButton = false;
        @StringRes int tvBtnRes = R.string.login;
        switch (type) {
            case ATTENTION:
                iconRes = R.mipmap.oa_empty;
                tvHintRes = R.string.no_attention;
                layoutParams.setMargins(0, getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_180), 0, 0);
                // A signed-out user gets a login prompt and a visible button; its label stays the
                // default login string unless btnRes overrides it.
                if (!AccountUtils.isLogin(getContext())) {
                    tvHintRes = R.string.login_to_attention_content;
                    showButton = true;
                }
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primaryBackground));
                break;
            case LIKE:
                iconRes = R.mipmap.icon_like_default;
                tvHintRes = R.string.no_like;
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
                // The second hint is filled only by the two comment Types; its text and colour
                // stay if the view is later restyled to another Type.
                viewBinding.tvHint2.setText(R.string.no_comment_grab_the_sofa2);
                // The theme colour string must be parseable by Color.parseColor, which throws
                // IllegalArgumentException otherwise.
                viewBinding.tvHint2.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));
                iconRes = R.mipmap.icon_comment_list_default;
                tvHintRes = R.string.no_comment_grab_the_sofa1;
                break;
            case COMMENT:
                // The placeholder's scroll container stops taking part in nested scrolling for the
                // inline comment list, and the block gets a bottom margin instead of a top one.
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
                // Applies the same zero-means-default rule as the call at the end of the method,
                // then returns.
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
        }
        setLoadViewStyle(iconRes, hintRes == 0 ? tvHintRes : hintRes, btnRes == 0 ? tvBtnRes : btnRes, showButton);
    }

    public void setLoadViewStyle(Type type) {
        setLoadViewStyle(type, 0, 0);
    }

    /**
     * Sets only the button, hint and icon; it neither hides the spinner nor shows the placeholder
     * block, so direct callers depend on the view already being in the placeholder state. A hidden
     * button is GONE and takes no space.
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
