/*
 * Sets up a centred, small, tertiary-coloured text view in code. Its one-em width puts each
 * character on its own line, so the label reads top to bottom.
 */
package com.drabetro.client.view.providermore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.drabetro.client.R;

/**
 * "More" label at the end of a sliding row, written top to bottom.
 */
public class ProviderMoreView extends AppCompatTextView {

    public ProviderMoreView(Context context) {
        this(context, null);
    }

    public ProviderMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // A width of one em leaves room for one character per line, which makes the text wrap
        // vertically.
        setEms(1);
        setTextSize(12);
        setTextColor(ContextCompat.getColor(context, R.color.tertiaryText));
        setText(R.string.views_more);
    }
}
