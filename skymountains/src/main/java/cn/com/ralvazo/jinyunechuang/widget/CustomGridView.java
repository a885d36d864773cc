/*
 * GridView that measures tall enough for all its rows and leaves scrolling to an enclosing layout.
 */
package cn.com.ralvazo.jinyunechuang.widget;

import android.content.Context;
import android.widget.GridView;

/**
 * 高度随内容展开、自身不滚动的 GridView，用于放在其它可滚动布局中
 */
public class CustomGridView extends GridView {

    public CustomGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height makes GridView report its full content height, and the shift keeps
        // that size inside MeasureSpec's size bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
