/*
 * A FrameLayout holding a close icon that fills it; its click listener closes the parent when that
 * parent is a MoveFrameLayout, then reports the click to ClickTracker.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabetro.client.R;
import com.drabetro.client.view.moveframe.MoveFrameLayout;
import com.quick.qt.analytics.autotrack.ClickTracker;

/**
 * Close button of the small floating player; a tap closes the MoveFrameLayout it sits in.
 */
public class CloseView extends FrameLayout {

    public CloseView(@NonNull Context context) {
        this(context, null);
    }

    public CloseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.dkplayer_ic_action_close);
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            // Only a direct MoveFrameLayout parent is closed; anywhere else the tap is just
            // tracked.
            if (getParent() instanceof MoveFrameLayout) {
                ((MoveFrameLayout) getParent()).close();
            }
            // Tracking runs after the close step, whether or not a close happened.
            ClickTracker.trackViewOnClick(v);
        });
    }
}
