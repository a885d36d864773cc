/*
 * Tab button holding an icon, a label, a selection bar and an error badge. The label and the two
 * icons come from XML attributes and default to the unselected look. select and unselect swap the
 * icon, colour, bold weight and bar visibility, and the badge is toggled on its own.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.quick.qt.analytics.monitor.R

class NavItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private lateinit var text: TextView
    private lateinit var icon: ImageView
    private lateinit var bar: View
    private lateinit var errorBadge: View
    /**
     * Either icon may be null when its attribute is absent, and the current image is then kept
     * when switching state.
     */
    private val selectIcon: Drawable?
    private val unselectIcon: Drawable?

    init {
        inflate(context, R.layout.applog_devtools_nav_item, this)
        text = findViewById(R.id.text)
        icon = findViewById(R.id.icon)
        bar = findViewById(R.id.select_bar)
        errorBadge = findViewById(R.id.badge_error)

        val a = context.obtainStyledAttributes(attrs, R.styleable.QTSdkMonitor)
        text.text = a.getString(R.styleable.QTSdkMonitor_applog_devtools_text) ?: ""
        selectIcon = a.getDrawable(R.styleable.QTSdkMonitor_applog_devtools_selected_icon)
        unselectIcon = a.getDrawable(R.styleable.QTSdkMonitor_applog_devtools_unselected_icon)
        a.recycle()
        // Every item starts unselected until a caller such as MainPanel.select marks one.
        unselect()
    }

    fun select() {
        selectIcon?.let { icon.setImageDrawable(selectIcon) }
        text.setTextColor(Color.parseColor("#22A2FF"))
        // Bold is faked on the paint, so no bold typeface is needed.
        text.paint.isFakeBoldText = true
        bar.visibility = VISIBLE
    }

    fun unselect() {
        unselectIcon?.let { icon.setImageDrawable(unselectIcon) }
        text.setTextColor(Color.parseColor("#666666"))
        text.paint.isFakeBoldText = false

        // INVISIBLE rather than GONE keeps the bar's space, so the item's size does not change
        // between states.
        bar.visibility = INVISIBLE
    }

    fun setErrorBadgeVisible(v: Boolean) {
        errorBadge.visibility = if (v) VISIBLE else GONE
    }
}
