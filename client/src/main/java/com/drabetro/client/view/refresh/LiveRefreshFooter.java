package com.drabetro.client.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Load-more footer of the live chat lists: the common footer on the chat's own background.
 */
public class LiveRefreshFooter extends CustomRefreshFooter {

    public LiveRefreshFooter(Context context) {
        this(context, null);
    }

    public LiveRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(android.graphics.Color.TRANSPARENT);
    }
}
