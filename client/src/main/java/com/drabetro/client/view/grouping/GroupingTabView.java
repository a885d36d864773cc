package com.drabetro.client.view.grouping;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Tab strip slot of the grouping component; the component fills it.
 */
public class GroupingTabView extends FrameLayout {

    public GroupingTabView(Context context) {
        this(context, null);
    }

    public GroupingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
