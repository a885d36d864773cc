package com.drabetro.cloud.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class SafeClipboardHelper {

    /**
     * Puts plain text on the clipboard. Some systems refuse clipboard access; that is logged and
     * ignored rather than crashing the caller.
     */
    public static void copy(Context context, String text) {
        try {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
