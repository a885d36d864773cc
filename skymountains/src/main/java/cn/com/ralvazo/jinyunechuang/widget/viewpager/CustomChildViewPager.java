/*
 * ViewPager that coordinates touch with outer scrolling containers and can advance one page every
 * 5 seconds. On touch down it locks the parent through TouchViewPagerManger and pauses
 * auto-rolling. A drag that turns vertical by the touch slop, before any horizontal drag reaches
 * it, releases that lock. On up or cancel the lock is released and rolling resumes. Rolling also
 * starts on attach and stops on detach.
 */
package cn.com.ralvazo.jinyunechuang.widget.viewpager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class CustomChildViewPager extends ViewPager {

    private static final String TAG = "CustomChildViewPager";

    public interface OnMyPagerTouchListener {
        void setLockParent(boolean lockParent);
    }
    public interface OnSingleTouchListener {
        void onSingleTouch();
    }
    PointF mDownP = new PointF();
    PointF mCurP = new PointF();

    OnSingleTouchListener mOnSingleTouchListener;
    private boolean mLockParent;

    public CustomChildViewPager(Context context) {
        super(context);
    }

    public CustomChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {


        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownP.x = ev.getX();
            mDownP.y = ev.getY();
            lockParent(true);
            // Reset on each down; once horizontal movement reaches the slop it turns true, and
            // vertical movement no longer releases the lock for the rest of the gesture.
            mLockParent = false;
            stopAutoRolling();
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            mCurP.x = ev.getX();
            mCurP.y = ev.getY();
            float x = Math.abs(mCurP.x - mDownP.x);
            float y = Math.abs(mCurP.y - mDownP.y);
            // Compares absolute deltas from the down point; e.g. dx 30 and dy 10 asks the direct
            // parent not to intercept.
            if (x > y) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            int trueDistance = touchSlop;

            // E.g. with a slop of 8, a move of dy 12 and dx 3 releases the lock, because
            // mLockParent is still false.
            if (!mLockParent && y >= trueDistance) {
                lockParent(false);
            }

            if (x >= trueDistance) {
                mLockParent = true;
            }
        }

        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            startAutoRolling();
            lockParent(false);
        }

        return super.dispatchTouchEvent(ev);
    }

    public void onSingleTouch() {
        if (mOnSingleTouchListener != null) {
            mOnSingleTouchListener.onSingleTouch();
        }
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.mOnSingleTouchListener = onSingleTouchListener;
    }

    void lockParent(boolean lock) {
        TouchViewPagerManger.setLockParent(getContext(), lock);
    }


    // 是否允许roolling
    private boolean mAutoRolling;
    /**
     * True while rolling is meant to continue; the runnable reposts itself only while this holds.
     */
    private boolean mRolling;

    public void setAutoRolling(boolean autoRooling) {
        mAutoRolling = autoRooling;
        startAutoRolling();
    }

    void startAutoRolling() {
        // setAutoRolling(false) makes every later start a no-op, but it does not cancel a run
        // already posted.
        if (!mAutoRolling) {
            return;
        }
        mRolling = true;
        // Removing first keeps at most one run pending, so calls from attach, touch up and
        // setAutoRolling do not stack.
        removeCallbacks(roolingRunnable);
        postDelayed(roolingRunnable, 5000);
    }
    void stopAutoRolling() {
        mRolling = false;
        removeCallbacks(roolingRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoRolling();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the runnable from posting itself again on a view no longer in a
        // window.
        stopAutoRolling();
        super.onDetachedFromWindow();
    }
    /**
     * Starts at 0, so the first run always passes the time check.
     */
    private long lastRoll;// 上一次滚动
    private Runnable roolingRunnable = new Runnable() {

        @Override
        public void run() {
            // 过滤因为多次setCurrentItem，导致的快速滚动
            if (System.currentTimeMillis() - lastRoll < 4900) {
                return;
            }
            lastRoll = System.currentTimeMillis();
            // Only moves forward by one; wrap-around is left to the adapter, e.g. LunBoAdapter
            // jumping back from its extra last page.
            CustomChildViewPager.this.setCurrentItem(CustomChildViewPager.this.getCurrentItem() + 1);
            if (mRolling) {
                postDelayed(roolingRunnable, 5000);
            }
        }
    };
}
