/*
 * Highlights each non-overlapping occurrence of one word in the view's text by wrapping it in a
 * foreground color span. Every constructor reads the highlight color from a resource.
 * setHightLightWords stores the word and then pushes the current text back through the overridden
 * setText, which builds the spans.
 */
package cn.com.ralvazo.jinyunechuang.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;

public class AutoHightLightTextView extends TextView {
    /**
     * Null or empty turns highlighting off, and setText then passes text through unchanged.
     */
    private String mHightLightWords;
    private int mHightLightColor;

    public AutoHightLightTextView(Context context) {
        super(context);
        mHightLightColor = ContextCompat.getColor(context, R.color.day_home_bg);
    }

    public AutoHightLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHightLightColor = ContextCompat.getColor(context, R.color.day_home_bg);
    }

    public AutoHightLightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHightLightColor = ContextCompat.getColor(context, R.color.day_home_bg);
    }

    @TargetApi(21)
    public AutoHightLightTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mHightLightColor = ContextCompat.getColor(context, R.color.day_home_bg);
    }


    public String getHightLightWords() {
        return mHightLightWords;
    }

    public void setHightLightWords(String hightLightWords) {
        mHightLightWords = hightLightWords;
        // toString drops any spans already applied, so old highlights are removed and rebuilt for
        // the new word.
        setText(getText().toString());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only plain String input is highlighted; a Spanned or other CharSequence is passed to the
        // superclass untouched.
        if (!TextUtils.isEmpty(mHightLightWords) && text instanceof String) {
            String str = (String) text;
            if (!TextUtils.isEmpty(str)) {
                if(str.contains(mHightLightWords)){
                    SpannableStringBuilder builder = new SpannableStringBuilder(str);
                    int index = str.indexOf(mHightLightWords) ;
                    while(index >= 0){
                        builder.setSpan(new ForegroundColorSpan(mHightLightColor), index,index+mHightLightWords.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The search resumes after the end of the last match, so matches never
                        // overlap: in "aaa" with word "aa", one span covers 0-2 and the search
                        // from index 2 finds nothing.
                        index = str.indexOf(mHightLightWords, index + mHightLightWords.length());
                    }
                    super.setText(builder, type);
                    return ;
                }
            }
        }

        super.setText(text, type);
    }
}
