/*
 * A draggable FrameLayout that shows an event count and an upload percentage. A touch down records
 * the start positions and the container size and stops any running animation. Moves follow the
 * finger with Y clamped, and a release snaps the button to the nearest side edge through
 * MoveAnimator; a press released within 150 ms is also passed to the listener as a click. Every Y
 * change goes out through onYChanged and every snapped side through onLeftRightChange.
 * MoveAnimator eases toward its target on the main looper for 400 ms and then stores the final x
 * and y in SpCache.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.FrameLayout
import android.widget.TextView
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.util.SpCache
import kotlin.math.max
import kotlin.math.min

private const val MARGIN_EDGE = 20f
private const val SP_FLOAT_BTN_X_KEY = "float_btn_x"
private const val SP_FLOAT_BTN_Y_KEY = "float_btn_y"
private const val TOUCH_TIME_THRESHOLD = 150

class FloatingViewButton(
    context: Context,
    private val onYChanged: ValueCallback<Float>,
    private val onLeftRightChange: ValueCallback<Boolean>
) : FrameLayout(context) {
    private val mMoveAnimator: MoveAnimator
    private var mStatusBarHeight = 0
    /**
     * Parent width minus the button's own width, the largest x that keeps the button inside;
     * updateSize refreshes it.
     */
    private var mScreenWidth = 0
    private var mScreenHeight = 0
    private var listener: FloatingViewListener? = null
    private var mOriginalRawX = 0f
    private var mOriginalRawY = 0f
    private var mOriginalX = 0f
    private var mOriginalY = 0f
    /**
     * Y saved before switching to landscape; 0 means nothing is saved.
     */
    private var mPortraitY: Float = 0f
    private var isNearestLeft = true
    private var eventCount: TextView? = null
    private var uploadRate: TextView? = null
    private var contView: View? = null
    private var mLastTouchDownTime: Long = 0
    /**
     * Only elapsed time decides this, so a quick drag released under 150 ms also counts as a
     * click.
     */
    private fun isOnClickEvent(): Boolean {
        return System.currentTimeMillis() - mLastTouchDownTime < TOUCH_TIME_THRESHOLD
    }

    fun setViewListener(listener: FloatingViewListener) {
        this.listener = listener
    }

    init {
        inflate(context, R.layout.applog_devtools_entry, this)
        eventCount = findViewById<TextView>(R.id.event_count)
        uploadRate = findViewById<TextView>(R.id.upload_rate)
        contView = findViewById(R.id.event_count_view)
        setEventCount(0)
        setUploadRate(0f)
        mMoveAnimator = MoveAnimator()
        // Fixed 20 px top limit for dragging.
        mStatusBarHeight = 20f.toInt()
        isClickable = true
    }

    /**
     * Returning true consumes the whole gesture so MOVE and UP arrive; on DOWN the animator stops
     * so it does not fight the finger.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                changeOriginalTouchParams(event)
                updateSize()
                mMoveAnimator.stop()
            }

            MotionEvent.ACTION_MOVE -> {
                updateViewPosition(event)
            }

            MotionEvent.ACTION_UP -> {
                // Cleared first so the snap keeps the Y the user dragged to rather than a stale
                // portrait Y.
                clearPortraitY()
                moveToEdge()
                if (isOnClickEvent()) {
                    dealClickEvent()
                }
            }
        }
        return true
    }

    fun onRemove() {
        listener?.onRemove(this)
    }
    private fun dealClickEvent() {
        listener?.onClick(this)
    }

    fun setEventCount(count: Int) {
        eventCount?.let {
            it.text = count.toString()
        }
    }

    fun setUploadRate(rate: Float) {
        uploadRate?.let {
            // Truncates, so 0.756 shows as "75%".
            it.text = (rate * 100).toInt().toString() + "%"
        }
    }

    private fun updateSize() {
        parent?.let {
            val parent = it as ViewGroup
            mScreenWidth = parent.width - this.width
            mScreenHeight = parent.height
        }
    }

    /**
     * X is not clamped. Y runs from 20 to mScreenHeight - height - 20, for example 1880 with a
     * parent 2000 high and a button 100 high.
     */
    private fun updateViewPosition(event: MotionEvent) {
        x = mOriginalX + event.rawX - mOriginalRawX
        var newY = mOriginalY + event.rawY - mOriginalRawY
        if (newY < mStatusBarHeight) {
            newY = mStatusBarHeight.toFloat()
        }
        y = if (newY > mScreenHeight - height - MARGIN_EDGE)
            mScreenHeight - height - MARGIN_EDGE
        else
            newY
        onYChanged.onReceiveValue(y)
    }

    private fun changeOriginalTouchParams(event: MotionEvent) {
        mOriginalX = x
        mOriginalY = y
        mOriginalRawX = event.rawX
        mOriginalRawY = event.rawY
        mLastTouchDownTime = System.currentTimeMillis()
    }

    @JvmOverloads
    fun moveToEdge(isLeft: Boolean = isNearestLeft(), isLandscape: Boolean = false) {
        val newX = MARGIN_EDGE
        val destinationX: Float = if (isLeft) newX else mScreenWidth - newX
        var moveY = y

        if (!isLandscape && mPortraitY != 0f) {
            moveY = mPortraitY
            clearPortraitY()
        }

        val endY = min(max(0f, moveY), (mScreenHeight - height).toFloat())
        mMoveAnimator.start(destinationX, endY)
        onLeftRightChange.onReceiveValue(isLeft)
    }

    private fun clearPortraitY() {
        mPortraitY = 0f
    }

    /**
     * Also stores the side in isNearestLeft, which onConfigurationChanged reuses.
     */
    private fun isNearestLeft(): Boolean {
        val middle = mScreenWidth / 2
        isNearestLeft = x < middle
        return isNearestLeft
    }

    private fun move(deltaX: Float, deltaY: Float) {
        x = this.x + deltaX
        y = this.y + deltaY
        onYChanged.onReceiveValue(y)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        parent?.let {
            //判断屏幕方向
            val isLandscape: Boolean = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
            markPortraitY(isLandscape)

            (parent as ViewGroup).post(object : Runnable {
                override fun run() {
                    updateSize()
                    moveToEdge(isNearestLeft, isLandscape)
                }
            })
        }
    }

    /**
     * Only entering landscape saves Y, so rotating back restores the earlier portrait Y.
     */
    private fun markPortraitY(isLandscape: Boolean) {
        if (isLandscape) {
            mPortraitY = y
        }
    }

    inner class MoveAnimator : Runnable {
        private val handler: Handler = Handler(Looper.getMainLooper())
        private var destinationX = 0f
        private var destinationY = 0f
        private var startingTime: Long = 0

        fun start(x: Float, y: Float) {
            this.destinationX = x
            this.destinationY = y
            startingTime = System.currentTimeMillis()
            handler.post(this)
        }

        /**
         * Stops if the view is detached. Each frame covers a progress fraction of the remaining
         * distance, for example half of it at 200 ms. At 400 ms progress reaches 1, so the button
         * lands exactly on the target and the position is saved.
         */
        override fun run() {
            if (rootView == null || rootView.parent == null) {
                return
            }

            val progress = min(1f, (System.currentTimeMillis() - startingTime) / 400f)
            val deltaX = (destinationX - x) * progress
            val deltaY = (destinationY - y) * progress
            move(deltaX, deltaY)
            if (progress < 1) {
                handler.post(this)
            } else {
                SpCache.putFloat("float_btn_x", x)
                    .putFloat("float_btn_y", y)
            }
        }

        /**
         * Drops any pending frame; the next start posts again.
         */
        fun stop() {
            handler.removeCallbacks(this)
        }
    }
}
