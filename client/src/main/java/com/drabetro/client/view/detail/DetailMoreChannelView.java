package com.drabetro.client.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Slot under a detail page for the channels the item also belongs to; the page fills it.
 */
public class DetailMoreChannelView extends LinearLayout {

    public DetailMoreChannelView(Context context) {
        this(context, null);
    }

    public DetailMoreChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
