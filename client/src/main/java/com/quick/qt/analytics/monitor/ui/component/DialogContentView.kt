/*
 * A RelativeLayout whose height is capped at 80% of DialogView's safe height when the width is
 * greater than the root height, and at 90% otherwise, minus topLess; e.g. a safe height of 1000
 * and a topLess of 100 allow at most 800 in the 90% case.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class DialogContentView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var topLess = 0
    fun setTopLess(height: Int) {
        topLess = height
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                (DialogView.getSafeHeight() * if (DialogView.getWidth() > DialogView.getRootHeight()) 0.8 else 0.9).toInt() - topLess,
                MeasureSpec.AT_MOST
            )
        )
    }
}
