// Stand-in for Huawei push (com.huawei.android.pushagent): the app's receiver, fed by broadcasts to this package (declare it for both actions).
package com.huawei.android.pushagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {
    /**
     * Extra "token".
     */
    public static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    /**
     * Extra "msg", the message's bytes.
     */
    public static final String ACTION_RECEIVE = "com.huawei.android.push.intent.RECEIVE";

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP
    }

    /**
     * Nothing here calls onEvent, because the stub shows no notifications. RECEIVE messages are
     * dropped while enableReceiveNormalMsg has set "normal" to false.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            onToken(context, intent.getStringExtra("token"), new Bundle());
        } else if (ACTION_RECEIVE.equals(intent.getAction())
                && context.getSharedPreferences("hw_push", Context.MODE_PRIVATE).getBoolean("normal", true)) {
            onPushMsg(context, intent.getByteArrayExtra("msg"), new Bundle());
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
