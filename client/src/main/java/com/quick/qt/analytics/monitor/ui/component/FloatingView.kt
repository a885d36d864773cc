/*
 * Keeps a single shared floating monitor overlay, made of a draggable button and an event list
 * view, inside the current activity's content FrameLayout. attach removes any earlier views,
 * creates the list and the button, and wires the button's Y and side callbacks so the list follows
 * it. On the button's first layout it restores the position saved in SpCache. An observer
 * registered forever on EventModel.showEvents pushes the event count, the upload ratio and the
 * latest events into the views through a 200 ms Throttle. show and hide use get() on the activity
 * that LifeCycleListener reports, and detach drops the views so isShow turns false.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.ValueCallback
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.quick.qt.analytics.monitor.QTSdkMonitor
import com.quick.qt.analytics.monitor.listener.FloatingActionListener
import com.quick.qt.analytics.monitor.listener.LifeCycleListener
import com.quick.qt.analytics.monitor.model.EventInfo
import com.quick.qt.analytics.monitor.model.EventModel
import com.quick.qt.analytics.monitor.model.EventProgress
import com.quick.qt.analytics.monitor.Config
import com.quick.qt.analytics.monitor.util.SpCache
import com.quick.qt.analytics.monitor.util.Throttle

private const val MARGIN_EDGE = 20f
private const val SP_FLOAT_BTN_X_KEY = "float_btn_x"
private const val SP_FLOAT_BTN_Y_KEY = "float_btn_y"
private const val TOUCH_TIME_THRESHOLD = 150

class FloatingView {
    private var activityHash: Int? = null

    companion object {
        private var mInstance: FloatingView? = null

        @Synchronized
        fun get(): FloatingView {
            if (mInstance == null) {
                mInstance = FloatingView()
            }
            return mInstance!!
        }

        /**
         * Does nothing unless the monitor flag is set and LifeCycleListener has a current
         * activity; the listener is set after attach so it lands on the newly created button.
         */
        fun show() {
            if (QTSdkMonitor.isFloatingButtonVisible) {
                LifeCycleListener.activity()?.let {
                    get().attach(it)
                        .listener(FloatingActionListener())
                }
            }
        }

        fun hide() {
            if (get().isShow()) {
                LifeCycleListener.activity()?.let {
                    get().detach(it)
                }
            }
        }
    }

    /**
     * Both stay null from detach until the next attach; isShow tests only the button.
     */
    internal var mEnFloatingView: FloatingViewButton? = null
    internal var mFloatingEventListView: FloatingEventListView? = null
    /**
     * Decor view height, which updateEventListViewY uses to choose above or below; it can read 0
     * before the first layout, hence the refresh below.
     */
    private var windowHeight = 0
    internal val throttle = Throttle(200L)

    @Synchronized
    fun attach(activity: Activity): FloatingView {
        activityHash = activity.hashCode()
        // Takes the old button and list out of whatever container holds them before new ones are
        // made, so only one pair is ever on screen.
        removeFromParent()
        getActivityRootContainer(activity)?.let { container ->
            windowHeight = activity.window.decorView.height
            //监听高度变化
            container.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    // One-shot listener that refreshes the height after layout;
                    // removeOnGlobalLayoutListener needs API 16, hence the check.
                    override fun onGlobalLayout() {
                        windowHeight = activity.window.decorView.height
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                }
            )

            // The list is added before the button, so the FrameLayout draws the button on top of
            // it.
            mFloatingEventListView = FloatingEventListView(activity.application).also { eventListView ->
                val flp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                flp.setMargins(0, 0, 0, 0)
                eventListView.layoutParams = flp
                container.addView(eventListView)
            }

            // Every new button Y repositions the list, and the snapped side sets the list's
            // alignment.
            mEnFloatingView = FloatingViewButton(
                activity.application,
                ValueCallback<Float> { value -> updateEventListViewY(value) },
                ValueCallback<Boolean> { isLeft -> mFloatingEventListView!!.setAlign(isLeft) }
            ).also {
                it.layoutParams = getParams()
                container.addView(it)
            }

            // Placing the list above the button depends on the list's height, so a height change
            // recomputes its Y from the button's current Y.
            mFloatingEventListView!!.setOnHeightChangeListener(ValueCallback<Int> {
                mEnFloatingView?.let { button -> updateEventListViewY(button.y) }
            })

            // restore the last saved button position once it has been laid out
            mEnFloatingView?.viewTreeObserver?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    // A stored -1 means no saved position; the list aligns left when x is left of
                    // mid-container, for example x 20 in a 1080-wide container.
                    override fun onGlobalLayout() {
                        val x = SpCache.getFloat("float_btn_x", -1f)
                        if (x >= 0) {
                            mEnFloatingView!!.x = x
                            mFloatingEventListView!!.setAlign(x < container.width / 2)
                        }
                        val y = SpCache.getFloat("float_btn_y", -1f)
                        if (y >= 0) {
                            mEnFloatingView!!.y = y
                            updateEventListViewY(y)
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            mEnFloatingView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        }
                    }
                }
            )

            // Replays the current value so new views show data at once instead of waiting for the
            // next change.
            EventModel.instance().showEvents.value?.let {
                eventsObserver.onChanged(it)
            }
        }
        return this
    }

    fun detach(activity: Activity): FloatingView {
        // The observer stays registered; its work is skipped while mEnFloatingView is null.
        removeFromParent()

        activityHash = null
        mEnFloatingView = null
        mFloatingEventListView = null
        return this
    }

    fun listener(listener: FloatingViewListener): FloatingView {
        mEnFloatingView?.setViewListener(listener)
        return this
    }

    fun isShow(): Boolean {
        return mEnFloatingView != null
    }

    /**
     * The rate is uploaded events over all origin events, for example 3 of 4 gives 0.75; the list
     * update runs only when Config enables event popups.
     */
    private val eventsObserver = object : Observer<List<EventInfo>> {
        override fun onChanged(value: List<EventInfo>) {
            throttle.run {
                mEnFloatingView?.let {
                    val originEvents = EventModel.instance().originEvents
                    val sendEvents = originEvents.size
                    it.setEventCount(sendEvents)
                    it.setUploadRate(
                        originEvents.filter { it.progress == EventProgress.UPLOADED }.size * 1F / sendEvents
                    )

                    //需要事件弹窗
                    if (Config.isFloatingButtonEventVisible) {
                        val list = EventModel.instance().lastEvents(Config.floatingButtonEventSize)
                        mFloatingEventListView?.setData(list)
                    }
                }
            }
        }
    }

    init {
        EventModel.instance().showEvents.observeForever(eventsObserver)
    }

    fun updateEventListVisible() {
        mFloatingEventListView?.updateVisible()
    }

    fun updateEventListSize() {
        // Re-runs the observer with the current value; the !! requires showEvents to hold a value.
        eventsObserver.onChanged(EventModel.instance().showEvents.value!!)
    }

    private fun removeFromParent() {
        (mEnFloatingView?.parent as? ViewGroup)?.removeView(mEnFloatingView)
        (mFloatingEventListView?.parent as? ViewGroup)?.removeView(mFloatingEventListView)
    }

    /**
     * Returns the android.R.id.content frame, or null if the lookup throws, in which case attach
     * adds nothing.
     */
    private fun getActivityRootContainer(activity: Activity): FrameLayout? {
        val rootContainer = try {
            activity.window.decorView
                .findViewById<FrameLayout>(android.R.id.content)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        return rootContainer
    }

    /**
     * Starting spot before any saved position: bottom-start, 20 px from the left and 500 px from
     * the bottom.
     */
    private fun getParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.START
            setMargins(
                MARGIN_EDGE.toInt(),
                topMargin,
                rightMargin,
                500
            )
        }
    }

    /**
     * With windowHeight 2000 and a button 100 high the threshold is 900: at y 1200 the list sits
     * its own height above the button, and at y 400 it starts at 500, just below it. A null Y
     * counts as 0.
     */
    private fun updateEventListViewY(showY: Float?) {
        var y = showY ?: 0f
        mEnFloatingView?.let { button ->
            if (y > windowHeight / 2 - button.height) {
                mFloatingEventListView?.let {
                    it.y = y - (mFloatingEventListView?.height ?: 0)
                }
            } else {
                mFloatingEventListView?.let {
                    it.y = y + button.height
                }
            }
        }
    }
}
