package com.quick.qt.analytics.monitor.ui.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quick.qt.analytics.monitor.ui.stack.StackManager
import com.quick.qt.analytics.monitor.ui.stack.UIFramework

/**
 * One page of the panel. show() pushes it onto StackManager; after it is popped, destroy() runs
 * onDestroy and then the callback given to show().
 */
abstract class BaseDialogView(private val layoutRes: Int, private var titleStr: String) {
    /**
     * Inflated on first use from the activity the dialog is attached to, then passed to onCreate.
     */
    val view: View by lazy {
        LayoutInflater.from(DialogView.context!!.get()).inflate(layoutRes, null).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            onCreate(this)
        }
    }
    val context get() = view.context
    val title get() = titleStr
    var enterTime = 0L
    private var onDestroyed: (() -> Unit)? = null

    abstract fun onCreate(view: View)
    abstract fun onDestroy()

    fun show(onDestroyed: (() -> Unit)? = null) {
        this.onDestroyed = onDestroyed
        enterTime = System.currentTimeMillis()
        StackManager.push(this)
    }

    /**
     * The panel title follows only while this page is the visible one.
     */
    fun setTitle(t: String) {
        titleStr = t
        if (view.visibility == View.VISIBLE) UIFramework.inst?.setTitle(t)
    }

    fun destroy() {
        onDestroy()
        onDestroyed?.invoke()
    }
}
