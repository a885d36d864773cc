// Stand-in for MD360Player4Android (com.asha.vrlib): lens distortion for glass mode; nothing is drawn, so it keeps no setting.
package com.asha.vrlib.model;

public class BarrelDistortionConfig {

    public BarrelDistortionConfig setDefaultEnabled(boolean defaultEnabled) {
        return this;
    }

    public BarrelDistortionConfig setScale(float scale) {
        return this;
    }
}
