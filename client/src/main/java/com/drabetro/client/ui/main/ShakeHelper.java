package com.drabetro.client.ui.main;

import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Shake-to-open listening of the start and main screens; stop() ends it when the screen goes.
 */
public class ShakeHelper {
    private SensorManager sensorManager;
    private SensorEventListener listener;

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
        }
    }
}
