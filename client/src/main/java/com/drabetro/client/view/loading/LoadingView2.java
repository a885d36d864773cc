/*
 * Shows an overlay that switches between a loading image and a placeholder with an icon, a hint
 * and an optional button chosen by enum Type. Callers use setLoadingLayout while fetching, then
 * setLoadSuccessLayout to hide the overlay or setLoadViewStyle to show a placeholder. The chosen
 * Type is not stored. OnLoadClickListener receives no argument, so the listener must know from its
 * own state whether the button meant login or refresh.
 */
package com.drabetro.client.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.databinding.LoadingView2Binding;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ViewUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class LoadingView2 extends FrameLayout {

    private LoadingView2Binding viewBinding;
    /**
     * Set true by setLoadingLayout and false by setLoadSuccessLayout and the Type-based
     * setLoadViewStyle; the four-argument overload leaves it unchanged.
     */
    public boolean isLoading;

    private OnLoadClickListener loadClickListener;

    public void setLoadClickListener(OnLoadClickListener loadClickListener) {
        this.loadClickListener = loadClickListener;
    }

    public LoadingView2(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * No image is loaded into the loading view here, so it shows whatever its layout defines. The
     * binding root is inflated without a parent and then added, taking this FrameLayout's default
     * layout params.
     */
    private void init(Context context) {
        setOnClickListener(view -> ClickTracker.trackViewOnClick(view));
        setBackgroundColor(ContextCompat.getColor(context, R.color.fiveLevelsBackground));
        viewBinding = LoadingView2Binding.inflate(LayoutInflater.from(context));
        ViewUtils.setBackground(getContext(), viewBinding.tvBtn, 0,
                AppData.getThemeColor(getContext()), AppData.getThemeColor(getContext()),
                getResources().getDimensionPixelSize(R.dimen.qb_px_32));
        // Only the button forwards taps to the listener; each tap is also passed to ClickTracker
        // whether or not a listener is set.
        viewBinding.tvBtn.setOnClickListener(view -> {
            if (loadClickListener != null) {
                loadClickListener.onLoadClick();
            }
            ClickTracker.trackViewOnClick(view);
        });
        addView(viewBinding.getRoot());
    }

    /**
     * Shows the spinner and hides the placeholder block until setLoadSuccessLayout or
     * setLoadViewStyle switches them.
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

    public void setBtnText(int textRes) {
        viewBinding.tvBtn.setText(textRes);
    }

    /**
     * Maps a Type to icon, hint and button text. A hintRes or btnRes of 0 keeps the Type's own
     * text. No margins are touched. Example: COLLECT while signed out gives icon_collect_default,
     * login_to_collect and a visible button labelled with the login string. NO_CONTENT has no case
     * and uses the defaults below. A null type throws NullPointerException at the switch.
     */
    public void setLoadViewStyle(Type type, @StringRes int hintRes, @StringRes int btnRes) {
        viewBinding.titleView.setVisibility(View.GONE);
        isLoading = false;
        viewBinding.ivLoading.setVisibility(GONE);
        setVisibility(VISIBLE);
        viewBinding.llOccupy.setVisibility(VISIBLE);
        @DrawableRes int iconRes = R.mipmap.icon_no_content;
        @StringRes int tvHintRes = R.string.no_content;
        boolean showButton = false;
        // The button label defaults to login, which is what the signed-out branches show; only
        // NO_NETWORK switches it to a refresh label.
        @StringRes int tvBtnRes = R.string.login;
        switch (type) {
            case ATTENTION:
                iconRes = R.mipmap.oa_empty;
                tvHintRes = R.string.no_attention;
                if (!AccountUtils.isLogin(getContext())) {
                    tvHintRes = R.string.login_to_attention_content;
                    showButton = true;
                }
                // Nothing resets this backdrop, so it stays for any Type shown afterwards.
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
            case COMMENT:
                iconRes = R.mipmap.icon_comment_list_default;
                tvHintRes = R.string.no_comment_grab_the_sofa;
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
                break;
            case REPORTER_OVERDUE:
                iconRes = R.mipmap.icon_reporter_overdue;
                tvHintRes = R.string.reporter_overdue;
                viewBinding.titleView.setVisibility(View.VISIBLE);
                break;
        }
        setLoadViewStyle(iconRes, hintRes == 0 ? tvHintRes : hintRes, btnRes == 0 ? tvBtnRes : btnRes, showButton);
    }

    public void setLoadViewStyle(Type type) {
        setLoadViewStyle(type, 0, 0);
    }

    /**
     * Fills only the button, hint and icon. A hidden button is made INVISIBLE, so it keeps its
     * space and the icon and hint do not shift between Types with and without a button.
     */
    public void setLoadViewStyle(@DrawableRes int iconRes, @StringRes int hintRes, @StringRes int btnRes, boolean showButton) {
        setVisibility(VISIBLE);

        if (showButton) {
            viewBinding.tvBtn.setVisibility(VISIBLE);
            viewBinding.tvBtn.setText(btnRes);
        } else {
            viewBinding.tvBtn.setVisibility(View.INVISIBLE);
        }
        viewBinding.tvHint.setText(hintRes);
        viewBinding.ivOccupy.setImageResource(iconRes);

    }

    public enum Type {
        NO_NETWORK,
        ATTENTION,
        CONTENT_DELETE,
        COLLECT,
        LIKE,
        COMMENT,
        MY_COMMENT,
        NO_CONTENT,
        REPORTER_OVERDUE
    }

    public interface OnLoadClickListener {
        void onLoadClick();
    }

}
