/*
 * A SeekBar whose touch handling can be switched off with setLock; while locked, progress can
 * still be changed from code.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 可锁定的SeekBar，当锁定是，不响应触摸事件
 */
public class CanLockSeekBar extends SeekBar {
    boolean lock;

    public CanLockSeekBar(Context context) {
        super(context);
    }

    public CanLockSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanLockSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CanLockSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lock) {
            // Returning false without calling super ignores the event. Declining ACTION_DOWN also
            // means the rest of that gesture is not delivered here, so the thumb cannot be
            // dragged.
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void setLock(boolean locked) {
        this.lock = locked;
    }
}
