/*
 * A labelled row that shows one value in one of three forms: plain text, a coloured check state
 * with an icon, or a JsonView for JSON objects and arrays. Each setter records the raw value,
 * which the row's copy button turns into a string with toString and copies, using the label in its
 * message. The label comes from the secondary constructor or from layout attributes, and layout
 * attributes can also supply a starting text value.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.util.copy
import org.json.JSONArray
import org.json.JSONObject

class ConfigInfoItemView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    private lateinit var root: View
    private lateinit var content: LinearLayout
    private lateinit var tip: TextView
    private lateinit var label: TextView
    private lateinit var text: TextView
    private lateinit var check: RelativeLayout
    private lateinit var checkIcon: ImageView
    private lateinit var checkText: TextView

    private var labelText = ""
    private var value: Any? = null

    /**
     * 12dp converted to pixels for the current density, e.g. 24px at a density of 2, and used as
     * the JsonView's vertical padding.
     */
    private val padding12: Float

    init {
        val dm = resources.displayMetrics
        padding12 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, dm)

        labelText = ""

        root = inflate(context, R.layout.applog_devtools_config_info_item, this)
        content = findViewById(R.id.content)
        tip = findViewById(R.id.tip)
        label = findViewById(R.id.label)
        text = findViewById(R.id.text)
        check = findViewById(R.id.check)
        checkIcon = findViewById(R.id.check_icon)
        checkText = findViewById(R.id.check_text)

        if (labelText.isEmpty()) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.QTSdkMonitor,
            )
            // With null attrs, as from the secondary constructor, the lookup finds no label, so it
            // falls back to an empty string until that constructor sets the label.
            labelText =
                a.getString(R.styleable.QTSdkMonitor_applog_devtools_label) ?: ""
            val textValue =
                a.getString(R.styleable.QTSdkMonitor_applog_devtools_text_value)
            if (textValue != null) setText(textValue)
            a.recycle()
        }

        label.text = labelText

        findViewById<ImageView>(R.id.copy_btn).setOnClickListener {
            // A row that has no value yet copies an empty string.
            val str = value?.toString() ?: ""
            copy(context, str, labelText + "已复制")
        }
    }

    constructor(context: Context, labelValue: String) : this(context, null) {
        labelText = labelValue
        label.text = labelValue
    }

    fun setText(s: String) {
        text.text = s
        text.visibility = View.VISIBLE;
        check.visibility = View.GONE;
        value = s
    }

    fun setSwitch(s: Boolean, c: String) {
        check.visibility = View.VISIBLE;
        text.visibility = View.GONE;
        // True and false get different text colours and icons, and the caller supplies the wording
        // in c.
        checkText.setTextColor(Color.parseColor(if (s) "#00B42A" else "#F53F3F"))
        checkText.text = c
        checkIcon.setImageResource(
            if (s) R.drawable.applog_devtools_checked_icon
            else R.drawable.applog_devtools_unchecked_icon
        )
        value = s
    }

    fun setJson(json: Any) {
        // Anything other than a JSONObject or JSONArray, such as a number or a plain string, is
        // shown as text instead.
        if (json !is JSONObject && json !is JSONArray) {
            setText(json.toString())
            return
        }
        text.visibility = View.VISIBLE
        text.text = ""
        val view = JsonView(context, null)
        view.setJson(json, false, true)
        view.setPaddingVertical(padding12.toInt())

        // Each call appends a new JsonView to content and leaves any earlier ones in place.
        content.addView(view)
        value = json;
    }

    fun setTip(t: String) {
        tip.visibility = View.VISIBLE;
        tip.text = "($t)";
    }

    fun setBackgroundDrawable(i: Int) {
        content.background = content.resources.getDrawable(i);
    }
}
