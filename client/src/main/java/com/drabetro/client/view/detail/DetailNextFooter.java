/*
 * Acts as the load-more footer of a SmartRefresh layout. It is a single centred hint TextView. The
 * layout calls onStateChanged on each state change, and the footer then changes only the hint
 * text. setMode changes only the hint colour. Nothing in this class loads anything; it just shows
 * the hint.
 */
package com.drabetro.client.view.detail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Footer of the detail pages: pulling up past the end opens the next item.
 */
public class DetailNextFooter extends SimpleComponent implements RefreshFooter {
    private final TextView tvHint;

    public DetailNextFooter(Context context) {
        this(context, null);
    }

    public DetailNextFooter(Context context, AttributeSet attrs) {
        // defStyleAttr is 0, so no theme default style is applied to the footer.
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);
        tvHint = new TextView(context);
        tvHint.setTextSize(13);
        tvHint.setText(R.string.views_pull_up_next);
        int padding = getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        tvHint.setPadding(0, padding, 0, padding);
        addView(tvHint);
        // The constructor starts in light mode, so a page that never calls setMode gets the
        // tertiaryText colour.
        setMode(false);
    }

    /**
     * @param dark true on a dark page (light hint text)
     */
    public void setMode(boolean dark) {
        tvHint.setTextColor(dark ? Color.WHITE : ContextCompat.getColor(getContext(), R.color.tertiaryText));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // ReleaseToLoad shows the release hint, and Loading and LoadReleased show the loading
        // text. Every other state, such as None when the load is over, resets to the pull-up hint
        // so the footer is ready for the next pull.
        if (newState == RefreshState.ReleaseToLoad) {
            tvHint.setText(R.string.views_release_next);
        } else if (newState == RefreshState.Loading || newState == RefreshState.LoadReleased) {
            tvHint.setText(R.string.loading);
        } else {
            tvHint.setText(R.string.views_pull_up_next);
        }
    }
}
