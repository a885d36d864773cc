/*
 * Inflates the footer's layout into this header, loads the refresh image through Glide and starts
 * with the pull-down hint. onStateChanged then swaps the hint as SmartRefreshLayout moves between
 * states.
 */
package com.drabetro.client.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.drabetro.client.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-to-refresh header matching CustomRefreshFooter: the refresh icon and a hint for each state.
 */
public class CustomRefreshHeader extends SimpleComponent implements RefreshHeader {
    private final TextView tvLoading;

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Reuses the footer layout, which must contain tvLoading and ivLoading.
        View view = View.inflate(context, R.layout.widget_custom_refresh_footer, this);
        tvLoading = view.findViewById(R.id.tvLoading);
        ImageView ivLoading = view.findViewById(R.id.ivLoading);
        Glide.with(getContext()).load(R.mipmap.refresh_down).into(ivLoading);
        tvLoading.setText(R.string.views_pull_down_refresh);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Past the release threshold the hint asks the user to let go.
        if (newState == RefreshState.ReleaseToRefresh) {
            tvLoading.setText(R.string.views_release_refresh);
        } else if (newState == RefreshState.Refreshing || newState == RefreshState.RefreshReleased) {
            // RefreshReleased comes right after the finger lifts and before Refreshing, so the
            // loading text shows at once.
            tvLoading.setText(R.string.loading);
        } else {
            // Every other state, including finishing and idle, goes back to the pull-down hint.
            tvLoading.setText(R.string.views_pull_down_refresh);
        }
    }
}
