/*
 * Gets a TAConfigure whose settings the receiver applies.
 */
package com.calbedor.ta.proguard;

import com.calbedor.ta.TAConfigure;

public interface OnConfigureChangedListener {

    void onConfigureChanged(TAConfigure configure);
}
