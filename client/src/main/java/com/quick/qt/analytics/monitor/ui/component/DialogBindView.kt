/*
 * A base class for dialog content: a subclass supplies a layout id and fills in the inflated view
 * in onBind, and can override the open hooks to change hide, dismiss and padding behaviour.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quick.qt.analytics.monitor.util.QTSdkMonitorViewTag

abstract class DialogBindView(private val layoutId: Int) {
    var view: View? = null
    /**
     * The view is inflated once and reused, and onBind runs again only when the view is not
     * already a child of parentView.
     */
    fun bindParent(dialog: DialogView, parentView: ViewGroup) {
        if (view == null) {
            view = LayoutInflater.from(parentView.context).inflate(layoutId, parentView, false)
            view!!.setTag(QTSdkMonitorViewTag())
        }
        if (view?.parent == parentView) return
        view?.apply {
            parentView.removeView(this)
            onBind(dialog, this)
            parentView.addView(this)
        }
    }

    abstract fun onBind(dialog: DialogView, view: View)
    open fun onHide() {}
    open fun destroyOnDismiss(): Boolean {
        return true
    }

    open fun getPadding(): Rect? = null
}
