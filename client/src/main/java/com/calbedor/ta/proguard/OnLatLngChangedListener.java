/*
 * Gets a new location, which the dispatcher stamps onto later events.
 */
package com.calbedor.ta.proguard;

public interface OnLatLngChangedListener {

    void onLatLngChanged(double lat, double lng);
}
