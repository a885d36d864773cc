package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import kotlin.math.abs

private const val MARGIN_EDGE = 20f
private const val SP_FLOAT_BTN_X_KEY = "float_btn_x"
private const val SP_FLOAT_BTN_Y_KEY = "float_btn_y"
private const val TOUCH_TIME_THRESHOLD = 150

/**
 * Draggable button living in its own WindowManager window. A touch released within
 * TOUCH_TIME_THRESHOLD ms counts as a tap and goes to mListener.onClick. Longer touches are handed
 * to FloatingMovement.
 */
class FloatingViewButton(
        context: Context,
        private val mWindowManager: WindowManager,
        private val mLayoutParams: WindowManager.LayoutParams,
        private val mFloatButtonView: View,
        private val mRootView: FrameLayout,
        private val mDeleteView: View,
        private val mTrashIconImage: ImageView,
        private val mListener: FloatingViewListener,
        private val mDeleteLayoutParams: WindowManager.LayoutParams)
{
    private var mIsInTrash: Boolean = false
    private val mMoveListener = FloatingMovement(mRootView,mDeleteView)
    private var mLastTouchDownTime: Long = 0
    var isShowing: Boolean = false
        set(value) {
            // Hiding the button (setting false) gives haptic feedback. Setting true is silent.
            field = value
            if (!field) {
                mFloatButtonView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        }


    init {
        mFloatButtonView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                mLastTouchDownTime = System.currentTimeMillis()
            } else if (event.action == MotionEvent.ACTION_UP) {
                // A tap returns here, so the up event never reaches the mover and no snap
                // animation runs.
                if (System.currentTimeMillis() - mLastTouchDownTime < TOUCH_TIME_THRESHOLD) {
                    mFloatButtonView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    mListener.onClick(this)
                    return@setOnTouchListener false
                }
            }
            // Drag handling is skipped while mIsInTrash is set.
            !mIsInTrash && mMoveListener.onTouch(v, event)
        }
    }

    /**
     * Moves the window by changing its layout x/y. Raw screen coordinates are used because the
     * view itself moves with the window.
     */
    private inner class FloatingMovement(private val mRoot: View,
                                    private val mDeleteView: View)
        : View.OnTouchListener {
        private var x: Int = 0
        private var y: Int = 0
        private var touchedX: Float = 0f
        private var touchedY: Float = 0f
        private var anim: SpringAnimation? = null

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Window offset and touch point at down are the base that every move adds its
                    // delta to.
                    x = (mRoot.layoutParams as WindowManager.LayoutParams).x
                    y = (mRoot.layoutParams as WindowManager.LayoutParams).y
                    touchedX = event.rawX
                    touchedY = event.rawY

                }
                MotionEvent.ACTION_UP -> {
                    val xDiff = (event.rawX - touchedX).toInt()
                    val yDiff = (event.rawY - touchedY).toInt()
                    val clickThreshold = 5
                    // If either axis moved less than 5 px, the button stays where it is and does
                    // not snap.
                    if (abs(xDiff) < clickThreshold || abs(yDiff) < clickThreshold) {
                        return false
                    }
                    // Snap the button to the nearer horizontal edge of the screen
                    val halfIcon = mRoot.width / 2
                    val middleX = mRoot.rootView.width / 2
                    // With a root width of 1080 and an icon width of 100, the left side snaps to
                    // 20 and the right side to 980.
                    val dst = if (event.rawX < middleX) {
                        MARGIN_EDGE
                    } else {
                        mRoot.rootView.width - halfIcon.toFloat() * 2
                    }
                    // Clamps to 0 when the icon is wider than the root view.
                    val endX = if (dst < 0) 0f else dst
                    val endY = mDeleteView.top
                    val xAnim = SpringAnimation(mRoot, DynamicAnimation.X, endX)
                    val yAnim = SpringAnimation(mRoot, DynamicAnimation.Y, endY.toFloat())
                    anim = SpringAnimation(mRoot, DynamicAnimation.TRANSLATION_X, endX)
                    val velocityTracker = VelocityTracker.obtain()
                    velocityTracker.computeCurrentVelocity(1000)
                    yAnim.setStartVelocity(velocityTracker.yVelocity)
                    xAnim.start()
                    yAnim.start()
                    anim?.start()
                    velocityTracker.recycle()
                }
                MotionEvent.ACTION_MOVE -> {
                    // For example, offset 200 plus rawX going from 300 to 350 gives 250.
                    val dx = x + (event.rawX - touchedX).toInt()
                    val dy = y + (event.rawY - touchedY).toInt()
                    (mRoot.layoutParams as WindowManager.LayoutParams).x = dx
                    (mRoot.layoutParams as WindowManager.LayoutParams).y = dy
                    // Stops a running snap so it does not fight the finger.
                    if (anim != null && anim!!.isRunning) {
                        anim!!.cancel()
                    }
                    mDeleteView.visibility = View.VISIBLE
                    // The new x/y only take effect once the window layout is updated.
                    mWindowManager.updateViewLayout(mRoot, mRoot.layoutParams)
                }
            }
            // Never consumes the event.
            return false
        }

    }
}
