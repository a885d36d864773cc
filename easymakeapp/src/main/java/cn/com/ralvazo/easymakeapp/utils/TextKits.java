/*
 * String helpers for display: truncating titles, shortening counts into units of ten thousand with
 * a W suffix, colouring every match of a term, and masking a phone number.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;

/**
 * 文本工具类
 * <p>
 */
public class TextKits {

    private static final int WAN = 10000;

    /**
     * null gives ""; text longer than max keeps its first max characters plus an ellipsis, so
     * "abcdef" with max 4 gives "abcd…".
     */
    public static String limitCount(String title, int max) {
        if (title == null) {
            return "";
        } else if (title.length() > max) {
            title = title.substring(0, max) + "…";
        }
        return title;
    }

    public static String formatCommentCount(int count) {
        if (count < WAN) {
            return String.valueOf(count);
        } else {
            // Dividing by 10000 is always exact, so rounding happens only in setScale: 15550 gives
            // 1.555, which rounds half-up to "1.6W".
            BigDecimal result = new BigDecimal(count).divide(new BigDecimal(WAN));
            return result.setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "W";
        }
    }

    public static CharSequence getHighLightText(String source, String highlightText, int color) {
        if (TextUtils.isEmpty(highlightText))
            return source;
        if (TextUtils.isEmpty(source) || !source.contains(highlightText))
            return source;

        SpannableStringBuilder builder = new SpannableStringBuilder(source);
        int index = source.indexOf(highlightText);
        // Matches do not overlap, because each search resumes after the previous match:
        // highlighting "aa" in "aaa" colours only index 0.
        while (index >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), index, index + highlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = source.indexOf(highlightText, index + highlightText.length());
        }

        return builder;
    }

    public static String formatPhone(String phone) {

        // Needs at least 9 characters or substring throws; "12345678901" becomes "123******01".
        return phone.substring(0, 3) + "******" + phone.substring(9);
    }
}
