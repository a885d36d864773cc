// Stand-in for MobSDK (com.mob): notes the user's answer to the privacy policy.
package com.mob;

import android.util.Log;

public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted) {
        Log.d("MobSDK", "privacy policy granted: " + granted);
    }
}
