package com.drabetro.client.tiktok;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers for the players that move between containers.
 */
public final class Utils {

    /**
     * Detaches the view from its parent, if it has one, so it can be added elsewhere.
     */
    public static void removeViewFormParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
