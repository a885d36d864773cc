package com.drabetro.common;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;

/**
 * The reading font scale the user picked (16/18, 1, 20/18 or 22/18 of the standard size) and the
 * glyph icons shown in text views.
 */
public class FontUtils {
    private static final String KEY_FONT_SIZE = "font_size";

    /**
     * Before an activity is attached there is no context to read from: the standard size.
     */
    public static float getFontSize(Context context) {
        if (context == null) {
            return 1.0F;
        }
        return SharedPreferencesHelper.getInstance(context).getKeyFloatValue(KEY_FONT_SIZE, 1.0F);
    }

    public static void setFontSize(Context context, float fontSize) {
        SharedPreferencesHelper.getInstance(context).saveKey(KEY_FONT_SIZE, fontSize);
    }

    /**
     * The name the article templates use for $FONT_SIZE: small, standard, large or extra_large.
     */
    public static String getFontCategory(Context context) {
        float size = getFontSize(context);
        if (size < 0.95F) {
            return "small";
        } else if (size < 1.05F) {
            return "standard";
        }
        return size < 1.15F ? "large" : "extra_large";
    }

    public static String getFontCategoryJson(Context context) {
        JSONObject json = new JSONObject();
        json.put("fontSize", getFontCategory(context));
        return json.toJSONString();
    }

    public static void setDefaultTextIcon(Context context, TextView textView, int colorRes, int iconRes) {
        textView.setText(iconRes);
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * Shows the icon in iconColor followed by the text in textColor.
     */
    public static void setTextColorAndIcon(Context context, TextView textView, int textColor, int iconColor, String icon, String text) {
        SpannableString span = new SpannableString(icon + text);
        span.setSpan(new ForegroundColorSpan(iconColor), 0, icon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(textColor), icon.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
