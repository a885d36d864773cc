/*
 * Catches the Back key in onKeyPreIme, before the soft keyboard consumes it, and hands this view
 * to the one registered BackListener when the key is released.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 在输入法处理Back键之前通知监听者
 */
@SuppressLint("AppCompatCustomView")
public class HideSoftInputFirstEditText extends EditText {
    private BackListener listener;

    public HideSoftInputFirstEditText(Context context) {
        super(context);
    }

    public HideSoftInputFirstEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HideSoftInputFirstEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release is reported, so the listener fires once per Back press rather than on
        // both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (listener != null) {
                listener.back(this);
            }
        }
        // Always false, so the input method still handles Back after the listener is told.
        return false;
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off, since onKeyPreIme checks
     * for null.
     */
    public void setBackListener(BackListener listener) {
        this.listener = listener;
    }

    public interface BackListener {
        void back(TextView text);
    }
}
