/*
 * Puts a row of LENGTH display boxes and an EditText of the same height in a FrameLayout. The
 * EditText is added last, so it lies on top and takes taps and keyboard input, while its own text
 * and cursor are hidden. After each edit the watcher copies character i into box i and blanks the
 * boxes beyond the text. Once exactly LENGTH characters are present it passes the whole string to
 * the listener. Deleting the last digit and typing it again reports the code again.
 */
package com.drabetro.client.view.login;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;

/**
 * Verification-code entry: one box per digit over a hidden field. When the last digit is typed
 * the whole code is reported.
 */
public class NumberInputLayout extends FrameLayout {
    /**
     * Sets both the number of boxes and the input length limit, so changing it keeps the two in
     * step.
     */
    private static final int LENGTH = 6;
    private final EditText input;
    private final TextView[] boxes = new TextView[LENGTH];
    private OnInputListener onInputListener;

    public interface OnInputListener {
        void onInput(String code);
    }

    public NumberInputLayout(Context context) {
        this(context, null);
    }

    public NumberInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int size = getResources().getDimensionPixelSize(R.dimen.qb_px_40);
        int margin = getResources().getDimensionPixelSize(R.dimen.qb_px_5);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(20);
            boxes[i].setTextColor(ContextCompat.getColor(context, R.color.primaryText));
            boxes[i].setBackgroundColor(ContextCompat.getColor(context, R.color.tertiaryBackground));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            row.addView(boxes[i], lp);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        input = new EditText(context);
        // TYPE_CLASS_NUMBER asks for a numeric keyboard. The LengthFilter cuts typed or pasted
        // input at LENGTH characters.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // Transparent text and background plus the hidden cursor leave only the boxes visible. The
        // field still holds the real digits.
        input.setTextColor(Color.TRANSPARENT);
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every box is rewritten on each change, so deleting a digit clears its box. For
                // example, "123" fills boxes 0 to 2 and blanks boxes 3 to 5.
                for (int i = 0; i < LENGTH; i++) {
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // The listener is read when the code is complete, so a listener set after some
                // digits were typed still gets the full code.
                if (s.length() == LENGTH && onInputListener != null) {
                    onInputListener.onInput(s.toString());
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }
}
