/*
 * The constructor builds a popup around one bare view whose global-layout callback does all
 * measuring. start() shows the popup over the activity's content view, and from then on each
 * layout pass recomputes the height and passes it, with the orientation, to the observer if one is
 * set.
 */
package com.drabetro.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard with an invisible full-height popup that resizes with the input
 * method: the keyboard height is the screen height minus the popup's visible frame.
 */
public class KeyboardHeightProvider extends PopupWindow {
    private final Activity mActivity;
    private final View mPopupView;
    private KeyboardHeightObserver mObserver;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        mActivity = activity;
        mPopupView = new View(activity);
        setContentView(mPopupView);
        // ADJUST_RESIZE makes the popup's window shrink when the input method opens, which is what
        // moves its visible frame.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        mPopupView.getViewTreeObserver().addOnGlobalLayoutListener(this::handleOnGlobalLayout);
    }

    /**
     * Call once the activity's views are attached, e.g. from a View.post.
     */
    public void start() {
        View parent = mActivity.findViewById(android.R.id.content);
        // Before the content view is attached it has no window token and showAtLocation would
        // throw, so start does nothing then and must be called again.
        if (!isShowing() && parent.getWindowToken() != null) {
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        mObserver = observer;
    }

    private void handleOnGlobalLayout() {
        Rect rect = new Rect();
        mPopupView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
        // E.g. screen 2400 and frame bottom 1500 give 900; a frame reaching the screen bottom
        // gives 0, never negative.
        int keyboardHeight = Math.max(0, screenHeight - rect.bottom);
        if (mObserver != null) {
            mObserver.onKeyboardHeightChanged(keyboardHeight, mActivity.getResources().getConfiguration().orientation);
        }
    }
}
