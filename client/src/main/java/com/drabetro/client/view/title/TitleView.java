/*
 * Builds a title bar by inflating title_view into this FrameLayout and binding it, then exposes
 * its inner views through getters so callers can adjust them. The back button runs a
 * caller-supplied listener if one is set; otherwise it finishes the host when the context is an
 * Activity. The close button always takes the finish path. The bar's top padding is set to the
 * status bar height, so the bar content starts below the status bar.
 */
package com.drabetro.client.view.title;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.databinding.TitleViewBinding;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.common.StatusBarHelper;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class TitleView extends FrameLayout {

    /**
     * Kept from init for later resource lookups in setThemeColor.
     */
    private Context context;
    private OnClickListener onClickListener;
    private TitleViewBinding viewBinding;
    private boolean isFitSystem;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setOnBackBtnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ImageView getBackView() {
        return viewBinding.ivBack;
    }

    public ImageView getSearchView() {
        return viewBinding.ivSearch;
    }

    public ImageView getCloseWebView() {
        return viewBinding.ivCloseWeb;
    }

    public TextView getCenterTextView() {
        return viewBinding.tvTitle;
    }

    public ImageView getMoreView() {
        return viewBinding.ivMore;
    }

    /**
     * Getting this view also makes it visible, so hideNextView is needed to hide it again.
     */
    public ImageView getNextView() {
        viewBinding.ivNext.setVisibility(View.VISIBLE);
        return viewBinding.ivNext;
    }

    public void hideNextView() {
        if (viewBinding.ivNext != null) {
            viewBinding.ivNext.setVisibility(View.GONE);
        }
    }

    public TextView getRightTextView() {
        return viewBinding.tvRight;
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        View view = inflate(context, R.layout.title_view, this);
        viewBinding = TitleViewBinding.bind(view);
        // Index 0 of the TitleView styleable is read as a boolean with default false. The
        // TypedArray is recycled at the end of init, after all reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        isFitSystem = a.getBoolean(0, false);
        // A set listener replaces the default finish entirely. With no listener, finish happens
        // only when the context is an Activity; a wrapped context does nothing beyond tracking.
        viewBinding.ivBack.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
                ClickTracker.trackViewOnClick(v);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                ClickTracker.trackViewOnClick(v);
            }
        });

        // Close finishes the host when the context is an Activity and ignores any back listener.
        viewBinding.ivCloseWeb.setOnClickListener(v -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            ClickTracker.trackViewOnClick(v);
        });

        // Pads the bar down by the status bar height, whatever the isFitSystem value is.
        viewBinding.flTitleView.setPadding(0, StatusBarHelper.getStatusBarHeight(context), 0, 0);

        a.recycle();
    }

    /**
     * colorId is a color resource id, resolved through the saved context, and it tints both the
     * title and the right text view.
     */
    public void setThemeColor(int colorId) {
        int color = ContextCompat.getColor(context, colorId);
        viewBinding.tvTitle.setTextColor(color);
        viewBinding.tvTitle.setTextColor(color);
        viewBinding.tvRight.setTextColor(color);
    }

    public void setTitle(int resId) {
        viewBinding.tvTitle.setText(resId);
    }

    /**
     * Unlike the resource-id overload, this overload also switches the title to the medium
     * typeface.
     */
    public void setTitle(String title) {
        viewBinding.tvTitle.setText(title);
        TextView titleText = viewBinding.tvTitle;
        titleText.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));
    }

    public void hideBack(boolean hide) {
        if (hide) {
            viewBinding.ivBack.setVisibility(View.GONE);
        } else {
            viewBinding.ivBack.setVisibility(View.VISIBLE);
        }

    }
}
