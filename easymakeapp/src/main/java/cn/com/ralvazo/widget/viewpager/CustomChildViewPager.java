/*
 * ViewPager for use inside scrolling parents: during each gesture it tells every registered
 * ViewPagerLockTouchDelegate to lock or release touch, and asks its direct parent not to intercept
 * once horizontal travel exceeds vertical travel. Optionally it advances one page every 5 seconds.
 * ACTION_DOWN stops that timer, ACTION_UP and ACTION_CANCEL restart it, and attaching to or
 * detaching from the window starts or stops it.
 */
package cn.com.ralvazo.widget.viewpager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class CustomChildViewPager extends ViewPager {

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }

    public interface OnMyPagerTouchListener {
        void setLockParent(boolean lock);
    }

    private static final String TAG = "CustomChildViewPager";
    private List<ViewPagerLockTouchDelegate> lockTouchDelegates = new ArrayList<>();

    /**
     * Set once horizontal travel reaches the touch slop; after that, vertical travel no longer
     * releases the delegates for the rest of the gesture.
     */
    private boolean mLockParent;
    /**
     * Whether the rolling runnable posts itself again after advancing.
     */
    private boolean mRolling;
    private boolean mAutoRolling;
    /**
     * Time of the last automatic advance, used by the runnable to skip runs that come too soon.
     */
    private long lastRoll;
    OnSingleTouchListener mOnSingleTouchListener;

    public CustomChildViewPager(Context context) {
        super(context);
    }

    public CustomChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Registering the same delegate twice has no effect.
     */
    public void addLockTouchDelegate(ViewPagerLockTouchDelegate delegate) {
        if (!lockTouchDelegates.contains(delegate)) {
            lockTouchDelegates.add(delegate);
        }
    }

    PointF mDownP = new PointF();
    PointF mCurP = new PointF();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            /**记录按下时的坐标**/
            mDownP.x = ev.getX();
            mDownP.y = ev.getY();
            //禁止Parent拦截事件，可以是ScrollView失效。
            lockParent(true);
            // Resets the horizontal lock for each new gesture, after the delegates have been
            // locked.
            mLockParent = false;
            stopAutoRolling();
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            mCurP.x = ev.getX();
            mCurP.y = ev.getY();
            float xDiff = Math.abs(mCurP.x - mDownP.x);
            float yDiff = Math.abs(mCurP.y - mDownP.y);
            // Uses total displacement from the down point, not the delta of this single move
            // event.
            if (xDiff > yDiff) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            int scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            /**
             * 如果两个控件都滑动判断，（在同一个父布局中）当x 一个超过另一个时锁定为对应手势，先判断
             */
            if (!mLockParent && (yDiff >= scaledTouchSlop)) {
                //当没有确定是滑动哪个控件的时候
                lockParent(false);
            }
            // With a slop of 16px, moving 10px across and 20px down releases the delegates so a
            // vertical parent can scroll; if 20px across is reached first, this flag is set and
            // later vertical travel leaves the delegates locked.
            if (xDiff >= scaledTouchSlop) {
                mLockParent = true;
            }
        }
        // At the end of a gesture, rolling resumes if it is enabled, and the delegates are
        // released.
        if (ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            startAutoRolling();
            lockParent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    void lockParent(boolean lockParent) {
        for (ViewPagerLockTouchDelegate delegate : lockTouchDelegates) {
            delegate.lockTouch(this, lockParent);
        }
    }

    public void onSingleTouch() {
        if (mOnSingleTouchListener != null) {
            mOnSingleTouchListener.onSingleTouch();
        }
    }

    public void removeLockTouchDelegate(ViewPagerLockTouchDelegate delegate) {
        lockTouchDelegates.remove(delegate);
    }

    /**
     * Enabling starts the 5-second timer at once; when the flag is false, startAutoRolling returns
     * immediately.
     */
    public void setAutoRolling(boolean autoRolling) {
        this.mAutoRolling = autoRolling;
        startAutoRolling();
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.mOnSingleTouchListener = onSingleTouchListener;
    }

    void startAutoRolling() {
        if (mAutoRolling == false) {
            return;
        }
        mRolling = true;
        // Removing before posting keeps at most one pending run, however often start is called.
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
        stopAutoRolling();
        super.onDetachedFromWindow();
    }

    /**
     * The 4900ms threshold sits just under the 5000ms delay, so a run on schedule advances while a
     * run within 4900ms of the last advance is skipped and not reposted. For example, after an
     * advance at t=0, a run at t=5000 passes the check.
     */
    private Runnable roolingRunnable = new Runnable() {
        @Override
        public void run() {
            if ((System.currentTimeMillis() - lastRoll) >= 4900) {
                lastRoll = System.currentTimeMillis();
                setCurrentItem(getCurrentItem() + 1);
                if (mRolling) {
                    postDelayed(roolingRunnable, 5000);
                }
            }
        }
    };
}
