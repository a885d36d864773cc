/*
 * An immutable snapshot of account and location. put adds uid and uname only when an account is
 * set, and lat and lng only when either one is non-zero. So the 0,0 that the dispatcher starts
 * with never reaches an event, and neither would a real position at exactly 0,0.
 */
package com.calbedor.ta.proguard;

import com.calbedor.ta.entity.TRSUserAccount;

import java.util.Map;

/**
 * The signed-in account and last location as they were when an event was recorded.
 */
public class GlobalVariable {
    final TRSUserAccount mAccount;
    final double mLat;
    final double mLng;

    GlobalVariable(TRSUserAccount account, double lat, double lng) {
        mAccount = account;
        mLat = lat;
        mLng = lng;
    }

    public static void put(GlobalVariable gv, Map<String, Object> data) {
        if (gv == null || data == null) {
            return;
        }
        if (gv.mAccount != null) {
            data.put("uid", gv.mAccount.uid());
            data.put("uname", gv.mAccount.name());
        }
        if (gv.mLat != 0 || gv.mLng != 0) {
            data.put("lat", gv.mLat);
            data.put("lng", gv.mLng);
        }
    }
}
