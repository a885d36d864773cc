package com.drabetro.client.view.grouping;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Tab strip slot, over a shaded background, of the grouping component; the component fills it.
 */
public class GroupingTabShadeView extends FrameLayout {

    public GroupingTabShadeView(Context context) {
        this(context, null);
    }

    public GroupingTabShadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
