/*
 * A collapsible card with a title bar and an optional copy button above a content area that holds
 * child views such as ConfigInfoItemView rows. Children go through addView, which empties the
 * content area the first time it is called after construction or clear(), so a placeholder is
 * replaced by real rows. A LiveData and Observer pair given to observe is registered only while
 * the card is attached to a window and removed on detach, so the observer follows the view's
 * lifetime.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.util.copy

class ConfigCardView<T>(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    /**
     * False until the first addView after construction or clear(); while it is false, the next
     * addView empties the content area first.
     */
    private var hasConfig = false
    private var title = ""
    private val titleTv: TextView
    private val copyBtn: ImageView
    private val divider: View
    private val titleLayout: LinearLayout
    private val arrow: ImageView
    private val content: LinearLayout

    private var listener: ConfigCardListener? = null

    private var liveData: LiveData<T>? = null

    private var observer: Observer<T>? = null

    init {
        inflate(context, R.layout.applog_devtools_config_card, this);

        titleTv = findViewById(R.id.title)
        copyBtn = findViewById(R.id.copy_btn)
        divider = findViewById(R.id.divider)
        titleLayout = findViewById(R.id.l_title)
        arrow = findViewById(R.id.arrow)

        if (attributeSet != null) {
            val a = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.QTSdkMonitor,
            )
            val text = a.getString(R.styleable.QTSdkMonitor_applog_devtools_title)
            titleTv.text = text ?: ""
            a.recycle()
        }

        content = findViewById(R.id.content)

        // Tapping the title toggles based on the content's current visibility, and collapse and
        // expand each set the divider and arrow to match.
        titleLayout.setOnClickListener {
            if (content.visibility == View.VISIBLE) collapse()
            else expand()
        }

        copyBtn.setOnClickListener {
            listener?.copyString?.apply {
                // A null or empty copy string does nothing, so a blank value is never put on the
                // clipboard.
                if (length > 0) {
                    copy(context, this, "内容已复制~")
                }
            }
        }
    }

    constructor(context: Context, title: String) : this(context, null) {
        this.title = title
        titleTv.text = title
    }

    /**
     * Clears only the inner content layout; the title bar and divider inflated into the card
     * itself stay.
     */
    override fun removeAllViews() {
        content.removeAllViews()
    }

    fun clear() {
        hasConfig = false
        removeAllViews()
        content.addView(PlaceholderView(context))
    }

    override fun addView(v: View) {
        if (!hasConfig) {
            removeAllViews()
            hasConfig = true
        }
        content.addView(v)
    }

    fun createConfigInfoItemView(label: String): ConfigInfoItemView {
        val view = ConfigInfoItemView(context, label)
        addView(view)
        return view
    }

    fun collapse() {
        divider.visibility = View.GONE
        content.visibility = View.GONE
        // The arrow sits at 0 degrees when collapsed and 90 when expanded, animating from whatever
        // angle it currently has.
        arrow.animate().rotation(0f)
    }

    fun expand() {
        divider.visibility = View.VISIBLE
        content.visibility = View.VISIBLE
        arrow.animate().rotation(90f)

    }

    fun setListener(l: ConfigCardListener) {
        listener = l
        copyBtn.visibility = View.VISIBLE
    }

    /**
     * Only stores the pair, and registration happens in onAttachedToWindow, so a call made while
     * the card is already attached takes effect on the next attach.
     */
    fun observe(l: LiveData<T>?, o: Observer<T>) {
        liveData = l
        observer = o
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observer?.apply {
            liveData?.observeForever(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        observer?.apply {
            liveData?.removeObserver(this)
        }
    }

}
