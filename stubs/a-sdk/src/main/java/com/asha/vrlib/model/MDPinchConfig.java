// Stand-in for MD360Player4Android (com.asha.vrlib): pinch-zoom limits.
package com.asha.vrlib.model;

public class MDPinchConfig {
    private float min = 1, max = 5, defaultValue = 1;

    public MDPinchConfig setMin(float min) {
        this.min = min;
        return this;
    }

    public MDPinchConfig setMax(float max) {
        this.max = max;
        return this;
    }

    public MDPinchConfig setDefaultValue(float defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }
}
