/*
 * Same view as RightImageNews with only the layout resource changed, so all binding and behaviour
 * come from the parent class. The four constructors just forward to it.
 */
package cn.com.ralvazo.jinyunechuang.widget.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import cn.com.ralvazo.jinyunechuang.R;

/**
 * List item like RightImageNews, with the image on the left of the title.
 */
public class LeftImageNews extends RightImageNews {

    public LeftImageNews(Context context) {
        super(context);
    }

    public LeftImageNews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftImageNews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument View constructor exists only from API 21, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LeftImageNews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_news_left_image;
    }
}
