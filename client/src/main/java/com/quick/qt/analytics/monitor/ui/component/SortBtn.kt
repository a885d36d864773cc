/*
 * An image button that toggles between ascending and descending sort, swapping its icon and
 * notifying the listener on each change. It starts at ASC without setting an icon, so the icon
 * comes from the layout until the first click or sort call. sort sets a direction from code and
 * notifies the listener too, even when the direction is unchanged.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.quick.qt.analytics.monitor.R

class SortBtn(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {
    private val root: ImageView

    private var direction = SortDirection.ASC
    private var listener: SortBtnListener? = null

    init {
        root = inflate(context, R.layout.applog_devtools_sort_btn, this)
            .findViewById(R.id.btn)

        root.setOnClickListener {
            if (direction == SortDirection.ASC) {
                setDesc()
            } else {
                setAsc()
            }
        }
    }

    private fun setAsc() {
        root.setImageResource(R.drawable.applog_devtools_sort_asc_icon)
        direction = SortDirection.ASC
        listener?.onSort(direction)
    }

    private fun setDesc() {
        root.setImageResource(R.drawable.applog_devtools_sort_desc_icon)
        direction = SortDirection.DESC
        listener?.onSort(direction)
    }

    fun setListener(l: SortBtnListener) {
        listener = l
    }

    fun sort(s: SortDirection) {
        when (s) {
            SortDirection.ASC -> setAsc()
            SortDirection.DESC -> setDesc()
        }
    }
}
