/*
 * A ScrollView that passes every touch event it receives to an optional extra view before handling
 * the event itself. The extra view therefore sees the same gestures as the scroll view.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    View tempView;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The extra view's return value is ignored; the scroll view's own dispatch decides the
        // result.
        if (tempView != null) tempView.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public void setTempView(View view) {
        this.tempView = view;
    }
}
