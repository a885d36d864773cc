/*
 * Callback receiving a local broadcast together with its action, package prefix stripped.
 */
package cn.com.ralvazo.easymakeapp.notifation;

import android.content.Context;
import android.content.Intent;

public interface AppLocalBroadcastDelegate {
    void handleReceiver(Context context, String appAction, Intent intent);
}
