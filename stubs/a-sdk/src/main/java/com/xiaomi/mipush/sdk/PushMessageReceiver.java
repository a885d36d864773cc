// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk): the app's receiver, fed by broadcasts to this package (declare it for ACTION_RECEIVE_MESSAGE).
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    /**
     * Extra "regId" for a registration, "content" for a pass-through message.
     */
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        if (intent.hasExtra("regId")) {
            // The result code is always 0 here, while the Xiaomi SDK also reports failed
            // registrations with other codes.
            MiPushCommandMessage message = new MiPushCommandMessage("register",
                    Collections.singletonList(intent.getStringExtra("regId")), 0);
            onReceiveRegisterResult(context, message);
            onCommandResult(context, message);
        } else if (intent.hasExtra("content")) {
            onReceivePassThroughMessage(context, new MiPushMessage(intent.getStringExtra("content")));
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    /**
     * This stub never calls the notification callbacks, which the Xiaomi SDK does.
     */
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
