/*
 * Footer for a SmartRefresh layout that shows a loading icon and text while more data can load,
 * and a hint in place of both once the list has no more data. The refresh layout calls
 * onInitialized, which keeps the layout and the footer height in dp. setNoMoreData and
 * setNoMoreDataHint switch text, colour and icon, then call updateHintLayoutStyle, which swaps
 * between a one-line layout and a multi-line centred one and resizes the footer to match.
 * onStateChanged restores the loading text on every state change unless no more data is flagged.
 */
package com.drabetro.client.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.common.StringUtils;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * @Description 刷新view
 */
public class CustomRefreshFooter extends LinearLayout implements RefreshFooter {
    private TextView tvLoading;
    private ImageView ivLoading;
    /**
     * Holds the state last applied by setNoMoreData; it also decides whether hint updates and
     * state-change resets touch the UI.
     */
    protected boolean mNoMoreData = false;
    /**
     * Custom no-more-data text; when it is null or empty, the default showed_all_content string is
     * shown instead.
     */
    private String noMoreDataHint;
    private RefreshLayout refreshLayout;
    /**
     * Footer height in dp that the one-line layout restores; it stays 60 until onInitialized
     * reports a positive height.
     */
    private float defaultFooterHeightDp = 60;

    public CustomRefreshFooter(Context context) {
        this(context, null);
    }

    public CustomRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.widget_custom_refresh_footer, this);
        tvLoading = view.findViewById(R.id.tvLoading);
        ivLoading = view.findViewById(R.id.ivLoading);
        // Loads the icon from a configured URL when one is set, otherwise from the bundled
        // refresh_down image.
        String url = AppData.getPullUpIcon(getContext());
        if (!StringUtils.isEmpty(url)) {
            Glide.with(getContext())
                    .load(url)
                    .into(ivLoading);
        } else {
            Glide.with(getContext())
                    .load(R.mipmap.refresh_down)
                    .into(ivLoading);
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /*
     * 不处理拖动事件*/
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        refreshLayout = kernel.getRefreshLayout();
        if (height > 0) {
            // Converts the pixel height to dp, because setFooterHeight is given dp below; 180 px
            // at density 3 gives 60.
            defaultFooterHeightDp = height / getResources().getDisplayMetrics().density;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Returning 0 asks for no extra delay before finishing.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    /*
     * 是否还有更多数据 true：没有， false：有*/
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on a real change, so repeated calls with the same value leave text and layout
        // untouched; it reports true in every case.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (noMoreData) {
                tvLoading.setTextColor(getResources().getColor(R.color.fly_item_tx2, null));
                if (!StringUtils.isEmpty(noMoreDataHint)) {
                    tvLoading.setText(noMoreDataHint);
                } else {
                    tvLoading.setText(getResources().getString(R.string.showed_all_content));
                }
                ivLoading.setVisibility(View.GONE);
            } else {
                tvLoading.setTextColor(getResources().getColor(R.color.primaryText, null));
                tvLoading.setText(getResources().getString(R.string.loading));
                ivLoading.setVisibility(View.VISIBLE);
            }
            updateHintLayoutStyle();
        }
        return true;
    }

    public void setNoMoreDataHint(String noMoreDataHint) {
        this.noMoreDataHint = noMoreDataHint;
        // The hint is stored before this check, so setNoMoreData applies it later.
        if (!mNoMoreData) {//还有更多数据的时候，不更新UI
            return;
        }
        // An empty hint is stored, but the text already on screen stays as it is.
        if (!StringUtils.isEmpty(noMoreDataHint)) {
            tvLoading.setText(noMoreDataHint);
            updateHintLayoutStyle();
        }
    }

    private void updateHintLayoutStyle() {
        // Uses the wrapped layout only for a real custom hint; a hint equal to the default string
        // keeps the one-line style.
        boolean useWrapLayout = mNoMoreData && !StringUtils.isEmpty(this.noMoreDataHint)
                && !this.noMoreDataHint.equals(getResources().getString(R.string.showed_all_content));

        LayoutParams loadingParams = (LayoutParams) tvLoading.getLayoutParams();
        if (useWrapLayout) {//自定义提示 多行居中显示
            tvLoading.setMaxLines(5);
            tvLoading.setLineSpacing(dp(4), 1.15f);
            tvLoading.setGravity(Gravity.CENTER);
            // Zero width with weight 1 makes the text take the leftover width, so CENTER gravity
            // and line wrapping work across that whole width.
            loadingParams.width = 0;
            loadingParams.weight = 1;
            loadingParams.setMarginStart(0);
            tvLoading.setLayoutParams(loadingParams);
            if (refreshLayout != null) {
                // A taller 100 dp footer leaves room for up to five lines of hint.
                refreshLayout.setFooterHeight(100);
            }
        } else {//全部文案正常 中间显示
            tvLoading.setMaxLines(1);
            tvLoading.setLineSpacing(0f, 1f);
            tvLoading.setGravity(Gravity.CENTER_VERTICAL);
            loadingParams.width = LayoutParams.WRAP_CONTENT;
            loadingParams.weight = 0;
            loadingParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.qb_px_9));
            tvLoading.setLayoutParams(loadingParams);
            if (refreshLayout != null) {
                // Returns to the height recorded in onInitialized, or to 60 dp if none was
                // recorded.
                refreshLayout.setFooterHeight(defaultFooterHeightDp);
            }
        }
        requestLayout();
    }

    private float dp(float value) {
        // Converts dp to pixels with the display density; used for the 4 dp extra line spacing.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }


    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate style moves the footer along with the content.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // In the no-more-data state the hint stays on screen; otherwise each state change shows
        // the loading text and icon again.
        if (!mNoMoreData) {
            tvLoading.setText(R.string.loading);
            ivLoading.setVisibility(View.VISIBLE);
        }
    }
}
