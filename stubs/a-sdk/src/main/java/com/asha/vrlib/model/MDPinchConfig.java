// Stand-in for MD360Player4Android (com.asha.vrlib): pinch-zoom limits; nothing is drawn, so it keeps no setting.
package com.asha.vrlib.model;

public class MDPinchConfig {

    public MDPinchConfig setMin(float min) {
        return this;
    }

    public MDPinchConfig setMax(float max) {
        return this;
    }

    public MDPinchConfig setDefaultValue(float defaultValue) {
        return this;
    }
}
