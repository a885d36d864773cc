/*
 * Lets a multi-line text field scroll its own text inside a scrolling parent, and hands the drag
 * back to the parent once the text can no longer scroll that way. onTouchEvent stops the parent
 * from intercepting on the down event and checks each move with canScrollVertically. At an edge it
 * lets the parent intercept again and calls parentTouch, which sends the parent a cancel and then
 * a down, so the parent starts a new gesture at the current point.
 */
package cn.com.ralvazo.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class FormEditText extends EditText {
    float touchY;

    public FormEditText(Context context) {
        super(context);
    }

    public FormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Single-line fields have nothing to scroll vertically, so they keep the default handling
        // and never block the parent.
        if (getMaxLines() == 1) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is measured from the down point, not from the previous move. A finger moving
                // down (dy > 0) is checked as a negative direction. Example: touchY 100 and
                // current y 130 give dy 30, checked as canScrollVertically(this, -30).
                float dy = event.getY() - touchY;
                if (dy != 0 && !ViewCompat.canScrollVertically(this, (int) -dy)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    parentTouch(event);
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(event);
    }

    void parentTouch(MotionEvent event) {
        View parent = (View) getParent();
        if (parent != null) {
            int action = event.getAction();

            // Dispatch as MotionEvent.ACTION_CANCEL.
            event.setAction(MotionEvent.ACTION_CANCEL);
            parent.onTouchEvent(event);

            // Dispatch as MotionEvent.ACTION_DOWN.
            event.setAction(MotionEvent.ACTION_DOWN);
            parent.onTouchEvent(event);

            // Revert to original action.
            event.setAction(action);
        }
    }
}
