/*
 * Lets the finger drag the frame around inside its parent, using raw screen coordinates because
 * the frame moves under the finger. onInterceptTouchEvent records where the touch began and takes
 * the gesture from child views once the finger passes the touch slop. onTouchEvent then moves the
 * frame by the finger's offset from that start, clamped to the parent's bounds. Both handlers
 * write the same down and start fields, so a drag taken over mid-gesture still knows where it
 * began.
 */
package com.drabetro.client.view.moveframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Small floating frame (the mini player) that the finger can drag around inside its parent. Its
 * close button calls close(), which hands over to the CloseOnClick listener.
 */
public class MoveFrameLayout extends FrameLayout {
    /**
     * Scaled system touch slop in pixels; moving further than this on either axis counts as a
     * drag.
     */
    private final int touchSlop;
    /**
     * Raw screen position of the finger at ACTION_DOWN.
     */
    private float downX;
    private float downY;
    /**
     * Frame position at ACTION_DOWN; each move adds the finger's offset to it, so the frame never
     * jumps.
     */
    private float startX;
    private float startY;
    private boolean dragging;
    private CloseOnClick closeOnClick;

    public interface CloseOnClick {
        void close();
    }

    public MoveFrameLayout(Context context) {
        this(context, null);
    }

    public MoveFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCloseOnClickListener(CloseOnClick closeOnClick) {
        this.closeOnClick = closeOnClick;
    }

    public void close() {
        if (closeOnClick != null) {
            closeOnClick.close();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Recomputed on every move, for example with a slop of 8 a 10 px move on x gives
                // true. Returning true steals the rest of the gesture from the children.
                dragging = Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                startX = getX();
                startY = getY();
                // Consuming DOWN makes the following MOVE events come here when no child took the
                // touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) getParent();
                float x = startX + ev.getRawX() - downX;
                float y = startY + ev.getRawY() - downY;
                if (parent != null) {
                    // Clamps to the parent, for example with a parent 1080 wide and a frame 300
                    // wide, x = 900 becomes 780. A frame wider than its parent is pinned at 0.
                    x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
                    y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
                }
                setX(x);
                setY(y);
                return true;
            default:
                // UP, CANCEL and the other actions keep the default FrameLayout handling.
                return super.onTouchEvent(ev);
        }
    }
}
