// Stand-in for SwipePanel (com.blankj.swipepanel): a swipe from the left edge of the wrapped view, pulled far enough, reports a full swipe.
package com.blankj.swipepanel;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SwipePanel extends FrameLayout {
    /**
     * Only the left edge exists in this stub; the library also has top, right and bottom edges,
     * each with its own drawable and edge size.
     */
    public static final int LEFT = 0;

    public interface OnFullSwipeListener {
        void onFullSwipe(int direction);
    }

    private final int touchSlop;
    private final ImageView leftView;
    private int leftEdgeSize;
    private OnFullSwipeListener listener;
    private float downX;
    private boolean tracking, swiping;

    public SwipePanel(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        leftEdgeSize = (int) (24 * getResources().getDisplayMetrics().density);
        leftView = new ImageView(context);
        leftView.setVisibility(GONE);
    }

    /**
     * Width of the strip along the left edge where a swipe may start; the same distance
     * dragged makes a full swipe.
     */
    public void setLeftEdgeSize(int leftEdgeSize) {
        this.leftEdgeSize = leftEdgeSize;
    }

    /**
     * The arrow that follows the finger during a swipe.
     */
    public void setLeftDrawable(int drawableRes) {
        leftView.setImageResource(drawableRes);
    }

    public void setOnFullSwipeListener(OnFullSwipeListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the view's place in its parent and holds it.
     */
    public void wrapView(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        parent.removeView(view);
        parent.addView(this, index, params);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    /**
     * The direction is ignored here, and the arrow hides at once.
     */
    public void close(int direction) {
        swiping = false;
        tracking = false;
        leftView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            tracking = downX <= leftEdgeSize;
            swiping = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && tracking && ev.getX() - downX > touchSlop) {
            swiping = true;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swiping) {
            return onInterceptTouchEvent(ev) || tracking;
        }
        float dx = ev.getX() - downX;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            leftView.setVisibility(VISIBLE);
            leftView.setTranslationX(Math.min(dx, leftEdgeSize) - leftView.getWidth());
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            boolean full = ev.getActionMasked() == MotionEvent.ACTION_UP && dx >= leftEdgeSize;
            // This stub closes itself before the listener runs, so a close call made from the
            // listener finds nothing left to close.
            close(LEFT);
            if (full && listener != null) {
                listener.onFullSwipe(LEFT);
            }
        }
        return true;
    }
}
