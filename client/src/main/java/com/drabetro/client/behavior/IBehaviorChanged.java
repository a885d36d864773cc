package com.drabetro.client.behavior;

import android.view.View;

/**
 * Told when a bottom sheet changes state (a BottomSheetBehavior state).
 */
public interface IBehaviorChanged {
    void changedState(View bottomSheet, int state);
}
