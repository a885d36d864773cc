/*
 * Builds a dropdown popup that lists one text row per string in data and places it just below or
 * just above an anchor view. The constructor inflates the content, fills the rows through
 * loadItems and measures the content once so show can read its size. It then either binds show to
 * clicks on the anchor or shows the popup at once. Choosing a row reports it to the listener and
 * dismisses the window, and any dismissal calls listener.onDismiss. updateData replaces the rows
 * and measures again, so the next show uses the new size.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.TEXT_ALIGNMENT_VIEW_END
import android.view.View.TEXT_ALIGNMENT_VIEW_START
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.util.getScreenHeight
import com.quick.qt.analytics.monitor.util.getScreenWidth
import com.quick.qt.analytics.monitor.util.tryHideKeyboard

class PopupMenu(
    private val root: View,
    var data: List<String>,
    private val position: DropMenuPosition,
    internal val listener: PopupMenuSelectListener,
    private val autoClick: Boolean = true,
) {
    private lateinit var listView: LinearLayout
    internal lateinit var popWindow: PopupWindow

    init {
        val view =
            LayoutInflater.from(root.context).inflate(R.layout.applog_devtools_popup_menu, null, false)

        listView = view.findViewById(R.id.list)

        // The touch interceptor returns false, so every touch reaches the content as usual; the
        // transparent background drawable lets the window draw no frame of its own.
        popWindow = PopupWindow(view, WRAP_CONTENT, WRAP_CONTENT, true).apply {
            isTouchable = true
            setTouchInterceptor { _, _ ->
                false
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setOnDismissListener {
                listener.onDismiss()
            }
        }

        loadItems()

        // Measured here once so show() can read the content size. updateData measures it
        // again.
        view.measure(makeDropDownMeasureSpec(popWindow.width), makeDropDownMeasureSpec(popWindow.height))

        if (autoClick) {
            root.setOnClickListener {
                show()
            }
        } else {
            show()
        }
    }

    /**
     * The window's width and height are WRAP_CONTENT here, which maps to UNSPECIFIED so the
     * content takes its natural size; any other value is treated as an exact size.
     */
    private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        val mode = if (measureSpec == WRAP_CONTENT) {
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }

        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }

    private fun show() {
        tryHideKeyboard()

        val intArray = IntArray(2)
        root.getLocationOnScreen(intArray)

        val x = intArray[0]
        val y = intArray[1]
        val rootW = root.width
        val rootH = root.height

        val sw = getScreenWidth(root.context)
        val sh = getScreenHeight(root.context)

        val popW = popWindow.contentView.measuredWidth
        val popH = popWindow.contentView.measuredHeight

        // Open above the anchor when there is not enough room below it
        val flip = sh - y - rootH < popH

        // Example: anchor at y=1500, height 100, screen height 1920, popup 400 tall. The room
        // below is 320, which is less than 400, so the popup flips and its top goes to
        // 1500-400-2=1098; otherwise it would be 1500+100+2=1602. RIGHT lines up the popup's right
        // edge with the anchor's right edge.
        val (startX, startY) = when (position) {
            DropMenuPosition.LEFT -> {
                x to if (flip) {
                    y - popH - 2
                } else {
                    y + rootH + 2
                }
            }
            DropMenuPosition.RIGHT -> {
                x + rootW - popW to if (flip) {
                    y - popH - 2
                } else {
                    y + rootH + 2
                }
            }
        }

        // The coordinates come from getLocationOnScreen, so they are absolute screen positions
        // measured from the top-start corner.
        popWindow.showAtLocation(root, Gravity.TOP or Gravity.START, startX, startY)
    }

    fun updateData(data: List<String>) {
        this.data = data

        loadItems()
        popWindow.contentView.measure(makeDropDownMeasureSpec(popWindow.width), makeDropDownMeasureSpec(popWindow.height))
    }

    private fun loadItems() {
        // Rows are rebuilt from scratch, so calling this again does not duplicate items.
        listView.removeAllViews()

        for (item in data) {
            val text = LayoutInflater.from(root.context)
                .inflate(R.layout.applog_devtools_popup_menu_item, listView, false) as TextView

            text.text = item
            text.textAlignment = when (position) {
                DropMenuPosition.LEFT -> TEXT_ALIGNMENT_VIEW_START
                DropMenuPosition.RIGHT -> TEXT_ALIGNMENT_VIEW_END
            }

            text.setOnClickListener {
                listener.onSelected(item)
                popWindow.dismiss()
            }

            // Entering a row clears its background and leaving sets it gray. Returning false lets
            // the default hover handling run as well.
            text.setOnHoverListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_HOVER_ENTER -> {
                        v.setBackgroundColor(Color.TRANSPARENT)
                    }
                    MotionEvent.ACTION_HOVER_EXIT -> {
                        v.setBackgroundColor(Color.GRAY)
                    }
                }

                false
            }

            listView.addView(text)
        }
    }
}
