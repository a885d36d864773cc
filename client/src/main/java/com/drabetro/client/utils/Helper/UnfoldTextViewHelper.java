/*
 * Truncates long text for list items to a few lines, ends it with "...", and applies typeface and
 * size spans. Each getRetractContent overload lays the text out with StaticLayout, at a width
 * taken from the screen or from the caller. It compares the line count with a threshold and cuts
 * the string near the end of a chosen line. The result goes to setSpan or straight to the
 * TextView, and the method returns true only when it cut. getInstance must run first, because it
 * fills the static context that the first two overloads use for widths and text size.
 */
package com.drabetro.client.utils.Helper;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import com.drabetro.client.R;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.InputFormatUtils;
import com.drabetro.common.StringUtils;

/**
 * 对长文字展开收起做处理
 */
public class UnfoldTextViewHelper {
    private static final int MAX_LINE=1;
    private static UnfoldTextViewHelper unfoldTextViewHelper;
    private static Context context;

    /**
     * Every call replaces the shared static context with the caller's application context, so the
     * last caller's context is the one used. The single instance is created on the first call.
     */
    public static UnfoldTextViewHelper getInstance(Context cxt) {
        context = cxt.getApplicationContext();
        if (unfoldTextViewHelper == null) {
            unfoldTextViewHelper = new UnfoldTextViewHelper();
        }
        return unfoldTextViewHelper;
    }

    /**
     * 处理列表显示折叠文字的内容(话题 + 内容)
     */
    public boolean getRetractContent(TextView tvContent , String topic,String content) {
        tvContent.scrollTo(0,0);
        String str =topic+ content;
        if(TextUtils.isEmpty(str))
            return false;
        TextPaint textPaint = tvContent.getPaint();
        // Sets the TextView's own paint to 16dp before measuring, so lines are counted at that
        // size whatever size the view had; the change stays on the view's paint afterwards.
        textPaint.setTextSize(16f * context.getResources().getDisplayMetrics().density);
        int width = DeviceUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.qb_px_102);
        StaticLayout staticLayout = StaticLayout.Builder.obtain(str, 0, str.length(), textPaint, width).build();
        int lineCount = staticLayout.getLineCount();

        textPaint.setTextSize(16f * context.getResources().getDisplayMetrics().density);
        // Lays out only the topic prefix of the joined string at the same paint and width, to
        // count how many lines the topic alone takes.
        StaticLayout staticLayoutTopic = StaticLayout.Builder.obtain(str, 0, topic.length(), textPaint, width).build();
        int lineCountTopic = staticLayoutTopic.getLineCount();

        // Truncation starts only above two lines of the joined text; two lines or fewer go to
        // setSpan whole and the method returns false.
        if (lineCount > (2)) {

            int point = (MAX_LINE-lineCountTopic);
            int maxIndex=0;
            if(point>=0)
                maxIndex=staticLayout.getLineEnd(Math.min(point, lineCount));
            else
                maxIndex=staticLayout.getLineEnd(Math.min(MAX_LINE, staticLayout.getLineCount()));

            // topic.length() is added on only while the cut stays within the string. With a
            // 4-character topic, a first line ending at 20 and a 60-character string, maxIndex
            // becomes 24.
            if(maxIndex+topic.length()<=str.length()){
                maxIndex+=topic.length();
            }

            // maxIndex must be at least 3, and at least 5 when English letters occur, or substring
            // throws. Continuing the example, the view shows the first 21 characters plus "...",
            // or 19 when the text holds English letters.
            boolean containSpecialCharacters = hasSpecialCharacters(str.substring(0,maxIndex-3),textPaint,width);
            if (containSpecialCharacters) {
                setSpan(tvContent, topic, str.substring(0, maxIndex) + "...");
            }else {
                setSpan(tvContent, topic, str.substring(0, maxIndex - (InputFormatUtils.containEnglishLetters(str) ? 5 : 3)) + "...");
            }
            return true;
        } else {
            setSpan(tvContent, topic,str);
            return false;
        }
    }

    /**
     * 判断当前行额外字符
     */
    private boolean hasSpecialCharacters(String text, TextPaint textPaint, int width) {
        // Returns true only if the text lays out in fewer than one line. Callers then keep the cut
        // at maxIndex; otherwise they drop 3 or 5 more characters before the ellipsis.
        StaticLayout staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width).build();
        int lineCount = staticLayout.getLineCount();
        if (lineCount < 1) {
            return true;
        } else {
            return false;
        }
    }



    /**
     * On API 28 and above, where TypefaceSpan takes a Typeface, the topic prefix gets the normal
     * typeface at 16dp, a newline is inserted after it, and the rest gets 13dp. If the topic is
     * longer than text, which happens when the cut falls inside the topic, all of text gets the
     * 16dp style and no newline. An empty topic or text sets the text unstyled, and below API 28
     * the plain text is set without the newline.
     */
    public static void setSpan(TextView tvContent, String topic,String text) {
        if(Build.VERSION.SDK_INT>=28){
            SpannableStringBuilder spanableInfo = new SpannableStringBuilder("");
            spanableInfo.append(text);
            TypefaceSpan boldSpan = new TypefaceSpan(TypefaceUtils.getNormalTypeface(tvContent.getContext()));
            if(!StringUtils.isEmpty(topic)&&!StringUtils.isEmpty(text)){
                if(topic.length()>text.length()){
                    spanableInfo.setSpan(boldSpan, 0, text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanableInfo.setSpan(new AbsoluteSizeSpan(16,true), 0, text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else {
                    spanableInfo.setSpan(boldSpan, 0, topic.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanableInfo.setSpan(new AbsoluteSizeSpan(16,true), 0, topic.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spanableInfo.insert(topic.length(),"\n");
                    // Starts at topic.length(), which now points at the inserted newline, so the
                    // newline falls inside the 13dp part.
                    spanableInfo.setSpan(new TypefaceSpan(TypefaceUtils.getNormalTypeface(tvContent.getContext())), topic.length(),spanableInfo.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanableInfo.setSpan(new AbsoluteSizeSpan(13,true), topic.length(),spanableInfo.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }

            tvContent.setText(spanableInfo);
        }else{
            tvContent.setText(text);
        }

    }
    /**
     * On API 28 and above the whole text gets the normal typeface; earlier versions get plain
     * text.
     */
    public static void setSpan(TextView tvContent, String text) {
        if (Build.VERSION.SDK_INT >= 28) {
            SpannableStringBuilder spanableInfo = new SpannableStringBuilder("");
            spanableInfo.append(text);
            if(!StringUtils.isEmpty(text)){
                spanableInfo.setSpan(new TypefaceSpan(TypefaceUtils.getNormalTypeface(tvContent.getContext())), 0, text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvContent.setText(spanableInfo);
        }else{
            tvContent.setText(text);
        }

    }



    /**
     * 处理列表显示折叠文字的内容
     *
     * @param content
     */
    public boolean getRetractContent(TextView tvContent, String content) {
        tvContent.scrollTo(0,0);
        if(TextUtils.isEmpty(content))
            return false;
        TextPaint textPaint = tvContent.getPaint();
        // Measures with whatever text size the paint currently has, over the screen width minus
        // qb_px_30.
        int width = DeviceUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.qb_px_30);
        StaticLayout staticLayout = StaticLayout.Builder.obtain(content, 0, content.length(), textPaint, width).build();
        int lineCount = staticLayout.getLineCount();
        if (lineCount > (2)) {
            // Cuts near the end of the second line. If that line ends at offset 40, index becomes
            // 39 and the view shows the first 36 characters, or 34 with English letters, plus
            // "...". index must be at least 3 (or 5) for substring.
            int index= staticLayout.getLineEnd((1));
            index=index-1;
            boolean containSpecialCharacters = hasSpecialCharacters(content.substring(0,index-3), textPaint, width);
            if (containSpecialCharacters) {
                setSpan(tvContent, content.substring(0, index) + "...");
            } else {
                setSpan(tvContent, content.substring(0, index - (InputFormatUtils.containEnglishLetters(content) ? 5 : 3)) + "...");
            }
            return true;
        } else {
            setSpan(tvContent, content);
            return false;
        }
    }

    /**
     * 处理列表显示折叠文字的内容，最多显示三行
     *
     * @param content
     */
    public boolean getRetractContent(TextView tvContent, int width, String content) {
        TextPaint textPaint = tvContent.getPaint();
        // Lays out with 1.5 line spacing at the caller's width; content must not be null, since
        // this overload has no empty check.
        StaticLayout staticLayout = new StaticLayout(content, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.5f, 0, false);
        if (staticLayout.getLineCount() > (3)) {
            int index = staticLayout.getLineStart((3)) - 1;
            tvContent.setText(content.substring(0, index - 3) + "...");
            return true;
        } else {
            tvContent.setText(content);
            return false;
        }
    }
}
