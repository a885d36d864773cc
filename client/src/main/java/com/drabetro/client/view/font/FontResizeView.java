/*
 * Builds a row of a small "A" label, a SeekBar and a large "A" label. The bar's progress is an
 * index into SIZES. setFontSize maps a size to the nearest index for display, and the listener
 * gets SIZES[progress] only when a touch on the bar ends, not while it is dragged. Setting the
 * size in code never calls the listener, because onProgressChanged is empty.
 */
package com.drabetro.client.view.font;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;

/**
 * Font size slider between a small and a large "A", with one step per size (in points; 18 is the
 * standard size). Letting go on a new step reports it.
 */
public class FontResizeView extends LinearLayout {
    /**
     * Step values in ascending order, where progress i stands for SIZES[i]. The bar's max is
     * derived from the length (3 here), so adding a value adds a step.
     */
    private static final float[] SIZES = {16, 18, 20, 22};
    private final SeekBar seekBar;
    private OnFontChangeListener onFontChangeListener;

    public interface OnFontChangeListener {
        void onFontChange(float fontSize);
    }

    public FontResizeView(Context context) {
        this(context, null);
    }

    public FontResizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The label sizes 14 and 22 (sp) are only visual end markers and are not tied to SIZES.
        addView(label(14));
        seekBar = new SeekBar(context);
        seekBar.setMax(SIZES.length - 1);
        // Width 0 with weight 1 gives the bar all the space left between the two labels.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(label(22));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Called at the end of every touch on the bar, whichever step it ends on, so one value
            // is reported per gesture.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onFontChangeListener != null) {
                    onFontChangeListener.onFontChange(SIZES[seekBar.getProgress()]);
                }
            }
        });
    }

    private TextView label(int textSize) {
        TextView label = new TextView(getContext());
        label.setText("A");
        label.setTextSize(textSize);
        label.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
        int padding = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        label.setPadding(padding, 0, padding, 0);
        return label;
    }

    /**
     * Moves the slider to the step nearest the given size.
     */
    public void setFontSize(float fontSize) {
        // A linear search that keeps the first closest step, because only a strictly smaller
        // distance replaces it, so ties go to the smaller size. Examples: 19 is 1 away from both
        // 18 and 20, so index 1 (18). 30 gives index 3 (22), and 10 gives index 0 (16).
        int nearest = 0;
        for (int i = 1; i < SIZES.length; i++) {
            if (Math.abs(SIZES[i] - fontSize) < Math.abs(SIZES[nearest] - fontSize)) {
                nearest = i;
            }
        }
        seekBar.setProgress(nearest);
    }

    public void setOnFontChangeListener(OnFontChangeListener onFontChangeListener) {
        this.onFontChangeListener = onFontChangeListener;
    }
}
