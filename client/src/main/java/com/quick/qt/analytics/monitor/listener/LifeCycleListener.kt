/*
 * Tracks the app's current top activity and drives the monitor's overlays through the activity
 * lifecycle. The first created activity sets up SpCache and then Config. Resume shows the floating
 * button, attaches DialogView and starts an orientation listener, and pause undoes all three.
 * Activities in the monitor's own package are skipped, so they never become the top activity. A
 * global-layout watcher on each started activity estimates whether the soft keyboard is showing
 * while a dialog is open, and it refocuses the last dialog when the keyboard closes.
 */
package com.quick.qt.analytics.monitor.listener

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.ViewTreeObserver
import android.view.WindowManager

import com.quick.qt.analytics.monitor.Config
import com.quick.qt.analytics.monitor.QTSdkMonitor
import com.quick.qt.analytics.monitor.ui.component.DialogView
import com.quick.qt.analytics.monitor.ui.component.FloatingView
import com.quick.qt.analytics.monitor.util.SpCache
import com.quick.qt.analytics.monitor.util.Throttle

internal class LifeCycleListener : Application.ActivityLifecycleCallbacks {
    private var topActivity: Activity? = null
    private var orientationListener: OrientationListener? = null
    private val throttle = Throttle(300)

    private val keyboardWatcher = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // With no dialog open, keyboard state is not tracked at all.
            if (DialogView.dialogCount == 0) {
                return
            }
            throttle.run {
                val activity = activity()
                if (activity != null) {
                    val rect = Rect()
                    activity.window.decorView.getWindowVisibleDisplayFrame(rect)
                    // The keyboard counts as visible when more than 50 pixels of the root view lie
                    // below the visible frame. For example, a height of 2000 with rect.bottom 1200
                    // leaves 800, which is visible. With rect.bottom 1990 only 10 is left, which
                    // is not visible.
                    val visible = activity.window.decorView.rootView.height - rect.bottom > 50
                    // Nothing changes while the keyboard stays shown. On any other layout pass the
                    // state is recorded, and if the keyboard is hidden the last dialog takes focus
                    // again.
                    if (keyboardShowing && visible) {
                        // shown
                    } else {
                        if (!visible && DialogView.dialogs.isNotEmpty()) {
                            DialogView.dialogs.last().focus()
                        }
                        keyboardShowing = visible
                    }
                }
            }
        }
    }

    companion object {
        var keyboardShowing = false
        var isAdjustNothing = false

        fun activity(): Activity? {
            return instance?.topActivity
        }

        /**
         * Set by each constructor call, so activity() follows the most recently built listener.
         */
        var instance: LifeCycleListener? = null
    }

    init {
        instance = this
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // topActivity is also null after the tracked activity is destroyed, so SpCache and Config
        // are set up again on the next create.
        if (topActivity == null) {
            SpCache.init(activity.applicationContext)
            Config.init()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // The watcher is added for every started activity, inner ones included, and removed on
        // stop. The removal call needs API 16, hence the version check.
        activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(keyboardWatcher)
        if (isInnerActivity(activity)) {
            return
        }
        setTopActivity(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        if (isInnerActivity(activity)) {
            return
        }
        setTopActivity(activity)
        // Each resumed activity gets a fresh OrientationListener, and the previous one is disabled
        // in onActivityPaused.
        orientationListener = OrientationListener(activity).apply {
            enable()
        }
        if(QTSdkMonitor.isFloatingButtonVisible) {
            FloatingView.show()
        }
        DialogView.attach(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (isInnerActivity(activity)) {
            return
        }
        orientationListener?.disable()
        orientationListener = null
        if(QTSdkMonitor.isFloatingButtonVisible) {
            FloatingView.hide()
        }
        DialogView.detach(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardWatcher)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the destroyed activity is the one tracked, compared by identity.
        if (topActivity === activity) {
            topActivity = null
            isAdjustNothing = false
        }
    }

    private fun setTopActivity(activity: Activity) {
        topActivity = activity
        val softInputMode = activity.window.attributes.softInputMode
        // The whole softInputMode is compared, so the flag is set only when ADJUST_NOTHING carries
        // no state bits with it.
        isAdjustNothing = softInputMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
    }

    private fun isInnerActivity(activity: Activity): Boolean {
        // Activities whose class name starts with this prefix count as the monitor's own and never
        // become topActivity.
        return activity.javaClass.name.startsWith("com.bytedance.applog.devtools")
    }
}
