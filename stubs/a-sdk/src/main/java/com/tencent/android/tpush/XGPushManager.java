// Stand-in for Tencent XG push (com.tencent.android.tpush): gives the install a token and reports (un)registering to the app's receiver.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushManager {

    public static void registerPush(Context context) {
        SharedPreferences sp = context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        if (token == null) {
            // The token is made on the device and kept for the install, where the XG SDK gets it
            // from its server.
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("token", token).apply();
        }
        feedback(context, token);
    }

    public static void unregisterPush(Context context) {
        feedback(context, null);
    }

    private static void feedback(Context context, String token) {
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(context.getPackageName())
                .putExtra("token", token));
    }
}
