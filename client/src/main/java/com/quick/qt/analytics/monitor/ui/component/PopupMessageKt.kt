/*
 * Shows a one-off popup with a message, placed so that its bottom sits over the top edge of the
 * root view, moved 2dp down so it overlaps slightly. The content is measured before the window is
 * created because its height sets the vertical offset. The window is neither returned nor stored.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import com.quick.qt.analytics.monitor.R

fun showPopupMessage(root: View, message: String) {
    val view =
        LayoutInflater.from(root.context).inflate(R.layout.applog_devtools_popup_message, null, false)

    val text = view.findViewById<TextView>(R.id.text)
    text.text = message

    val intArray = IntArray(2)
    root.getLocationOnScreen(intArray)

    // A 0 measure spec means UNSPECIFIED with size 0, so this gives the content's natural size.
    // Example: a height of 60px, a root top at y=800 and 2dp equal to 6px give a top of
    // 800-60+6=746.
    view.measure(0, 0)

    val marginTop = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        2f,
        root.context.resources.displayMetrics
    )

    val popWindow = PopupWindow(view, WRAP_CONTENT, WRAP_CONTENT, true).apply {
        isTouchable = true
        setTouchInterceptor { _, _ ->
            false
        }
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    popWindow.showAtLocation(
        root,
        Gravity.TOP or Gravity.START,
        intArray[0],
        intArray[1] - view.measuredHeight + marginTop.toInt()
    )
}
