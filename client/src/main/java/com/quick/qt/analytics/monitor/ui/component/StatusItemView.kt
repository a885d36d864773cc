/*
 * Renders one numbered step of a status check list: a step marker, a connector line to the next
 * step, a title, and a detail area of rows. The title, the step number and whether the step is
 * last are read from XML attributes when the view is inflated. Callers use run() for a loading or
 * pending state and complete() for results. Each result value carries a two-character prefix that
 * picks the row color, and warning and error rows also restyle the marker.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.quick.qt.analytics.monitor.R

internal class StatusItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val stepView: RelativeLayout
    private var stepNumber: TextView
    private var stepIcon: ImageView
    private var dotLine: View
    private var completeLine: View
    private var title: TextView
    private var detail: LinearLayout
    /**
     * This is set once from the is_last attribute, and a last step never shows a connector, so
     * complete() skips the line swap for it.
     */
    private var isLast: Boolean

    init {
        inflate(context, R.layout.applog_devtools_fragment_status_item, this)
        stepView = findViewById(R.id.step_view)
        stepNumber = findViewById(R.id.step_number)
        stepIcon = findViewById(R.id.complete_icon)
        dotLine = findViewById(R.id.dot_line)
        completeLine = findViewById(R.id.complete_line)
        title = findViewById(R.id.title)
        detail = findViewById(R.id.detail)

        val array = context.obtainStyledAttributes(attrs, R.styleable.QTSdkMonitor)
        title.text = array.getString(R.styleable.QTSdkMonitor_applog_devtools_title)
        // The step number defaults to 1 when the attribute is absent.
        stepNumber.text =
            array.getInteger(R.styleable.QTSdkMonitor_applog_devtools_step, 1).toString()
        isLast = array.getBoolean(R.styleable.QTSdkMonitor_applog_devtools_is_last, false)
        // A step that is not last starts with the dotted connector, and complete() later swaps it
        // for the solid one.
        if (isLast) {
            dotLine.visibility = View.GONE
            completeLine.visibility = View.GONE
        } else {
            dotLine.visibility = View.VISIBLE
            completeLine.visibility = View.GONE
        }
        array.recycle()


    }

    /**
     * The first two characters of each value pick the row color and are stripped. W: and E: also
     * restyle the marker through warning() or error(), while L: and S: only color the row. Any
     * other value is shown whole through the three-argument StatusCheckItemView constructor.
     */
    fun complete(dict: Map<String, String>) {
        this.stepView.setBackgroundResource(R.drawable.applog_devtools_status_nav_bg_complete)
        this.stepNumber.visibility = View.GONE
        this.stepIcon.visibility = View.VISIBLE
        if (!this.isLast) {
            this.dotLine.visibility = View.GONE
            this.completeLine.visibility = View.VISIBLE
            this.completeLine.setBackgroundColor(Color.parseColor("#0AC45D"))
        }
        // Clearing first makes a repeated complete() call replace the rows instead of appending to
        // them.
        this.detail.removeAllViews()

        stepIcon.setImageResource(R.drawable.applog_devtools_event_success_icon);

        // The map's iteration order decides the final marker: if an E: entry is followed by a W:
        // entry, error() runs and then warning(), which leaves the warning look.
        for (entry in dict.entries) {
            if (entry.value.startsWith("W:")) {
                detail.addView(
                    StatusCheckItemView(
                        context,
                        entry.key, entry.value.substring(2), Color.parseColor("#FF7D00")
                    )
                )
                warning()
            } else if (entry.value.startsWith("E:")) {
                detail.addView(
                    StatusCheckItemView(
                        context,
                        entry.key, entry.value.substring(2), Color.parseColor("#F53F3F")
                    )
                )
                error()
            } else if (entry.value.startsWith("L:")) {
                detail.addView(
                    StatusCheckItemView(
                        context,
                        entry.key, entry.value.substring(2), Color.parseColor("#C9CDD4")
                    )
                )
            } else if (entry.value.startsWith("S:")) {
                detail.addView(
                    StatusCheckItemView(
                        context,
                        entry.key, entry.value.substring(2), Color.parseColor("#00AA2A")
                    )
                )
            } else {
                detail.addView(StatusCheckItemView(context, entry.key, entry.value))
            }
        }
    }


    /**
     * Shows the number on a running marker and replaces the details with a single loading row.
     */
    fun run(text: String = "检测中...") {
        this.stepView.setBackgroundResource(R.drawable.applog_devtools_status_nav_bg_running)
        this.stepNumber.visibility = View.VISIBLE
        this.stepNumber.setTextColor(Color.parseColor("#FFFFFFFF"))
        this.detail.removeAllViews()
        this.detail.addView(LoadingView(context, text))
    }

    fun run(dict: Map<String, String>) {
        run()
        // This drops the loading row that run() just added.
        this.detail.removeAllViews()
        for (entry in dict.entries) {
            // Every value must carry a two-character prefix, which is dropped without checking, so
            // a shorter value throws StringIndexOutOfBoundsException. Every row gets the same
            // color as the L: rows in complete().
            this.detail.addView(
                StatusCheckItemView(
                    context,
                    entry.key, entry.value.substring(2), Color.parseColor("#C9CDD4")
                )
            )
        }
    }

    /**
     * Hides both the icon and the number so the error background alone marks the step; the
     * connector color matches the E: rows.
     */
    private fun error() {
        this.stepView.setBackgroundResource(R.drawable.applog_devtools_icon_error)
        this.stepIcon.visibility = View.GONE
        this.stepNumber.visibility = View.GONE
        this.completeLine.setBackgroundColor(Color.parseColor("#F53F3F"))
    }

    private fun warning() {
        this.stepView.setBackgroundResource(R.drawable.applog_devtools_status_nav_warning_icon)
        this.stepIcon.visibility = View.GONE
        this.stepNumber.visibility = View.GONE
        this.completeLine.setBackgroundColor(Color.parseColor("#FF7D00"))
    }
}
