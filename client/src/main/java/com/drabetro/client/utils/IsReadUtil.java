/*
 * setReadied stores true under the key postId + "isRed", and isRead reads it back, giving false
 * for any content never stored. Each postId overload of setTitleIsRead looks the flag up and hands
 * it to its boolean overload, which only picks the colour.
 */
package com.drabetro.client.utils;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.view.topcomponent.MarqueeView;
import com.drabetro.common.SharedPreferencesHelper;

/**
 * Remembers which contents were opened (preference "&lt;postId&gt;isRed") and greys their titles.
 */
public class IsReadUtil {

    /**
     * A null postId is concatenated as "null", so all null ids share one key.
     */
    public static void setReadied(Context context, String postId) {
        SharedPreferencesHelper.getInstance(context).saveKey(postId + "isRed", true);
    }

    public static boolean isRead(Context context, String postId) {
        return SharedPreferencesHelper.getInstance(context).getKeyBooleanValue(postId + "isRed", false);
    }

    public static void setTitleIsRead(Context context, String postId, TextView textView) {
        setTitleIsRead(context, isRead(context, postId), textView);
    }

    public static void setTitleIsRead(Context context, boolean isRead, TextView textView) {
        // Read titles get the muted quaternary colour, and unread ones get primaryText.
        textView.setTextColor(ContextCompat.getColor(context, isRead ? R.color.quaternaryText_NoAlpha60 : R.color.primaryText));
    }

    public static void setTitleIsRead(Context context, String postId, MarqueeView marqueeView) {
        setTitleIsRead(context, isRead(context, postId), marqueeView);
    }

    public static void setTitleIsRead(Context context, boolean isRead, MarqueeView marqueeView) {
        marqueeView.setTextColor(ContextCompat.getColor(context, isRead ? R.color.quaternaryText_NoAlpha60 : R.color.primaryText));
    }

    /**
     * For titles shown on a dark background.
     */
    public static void setTitleIsReadWhite(Context context, String postId, MarqueeView marqueeView) {
        setTitleIsReadWhite(context, isRead(context, postId), marqueeView);
    }

    public static void setTitleIsReadWhite(Context context, boolean isRead, MarqueeView marqueeView) {
        // Read titles fade to quaternaryText_whiteNoAlpha80, and unread ones stay white.
        marqueeView.setTextColor(ContextCompat.getColor(context, isRead ? R.color.quaternaryText_whiteNoAlpha80 : R.color.white));
    }
}
