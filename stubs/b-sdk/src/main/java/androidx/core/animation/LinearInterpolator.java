// Stand-in for androidx core-animation (androidx.core.animation): an interpolator whose output equals its input.
package androidx.core.animation;

import android.animation.TimeInterpolator;

public class LinearInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
