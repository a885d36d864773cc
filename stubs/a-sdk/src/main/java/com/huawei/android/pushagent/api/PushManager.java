// Stand-in for Huawei push (com.huawei.android.pushagent): gives the install a token, reported to the app's receiver, and keeps whether messages are taken.
package com.huawei.android.pushagent.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.huawei.android.pushagent.PushReceiver;

import java.util.UUID;

public class PushManager {

    public static void requestToken(Context context) {
        SharedPreferences sp = prefs(context);
        String token = sp.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("token", token).apply();
        }
        context.sendBroadcast(new Intent(PushReceiver.ACTION_REGISTRATION).setPackage(context.getPackageName())
                .putExtra("token", token));
    }

    /**
     * Whether pass-through messages reach the receiver.
     */
    public static void enableReceiveNormalMsg(Context context, boolean enable) {
        prefs(context).edit().putBoolean("normal", enable).apply();
    }

    /**
     * The stand-in shows no notifications, so this changes nothing.
     */
    public static void enableReceiveNotifyMsg(Context context, boolean enable) {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("hw_push", Context.MODE_PRIVATE);
    }
}
