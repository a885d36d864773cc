package com.drabetro.client.view.customdatepicker.config;

import android.graphics.Color;

import com.drabetro.client.view.customdatepicker.data.Type;

/**
 * Settings of a CustomTimeWheel; fill them in before building the wheel.
 */
public class PickerConfig {
    public Type mType = Type.ALL;
    public int mWheelTVNormalColor = Color.GRAY;
    public int mWheelTVSelectorColor = Color.BLACK;
    /** Colour of the lines above and below the selected row. */
    public int mShadeColor = Color.LTGRAY;
    /** Whether a wheel wraps from its last value to its first; the wheels here never wrap. */
    public boolean cyclic = false;
    /** Text size of the rows, in sp. */
    public int mWheelTVSize = 16;
}
