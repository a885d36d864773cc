/*
 * Broadcast receiver that forwards each local broadcast to its delegate, turning the intent's
 * prefixed action back into the short name.
 */
package cn.com.ralvazo.easymakeapp.notifation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppLocalBroadcastReceiver extends BroadcastReceiver {

    private AppLocalBroadcastDelegate mDelegate;

    public AppLocalBroadcastReceiver(AppLocalBroadcastDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != mDelegate) {
            mDelegate.handleReceiver(context, LocalReceiverKits.get(context).getAppAction(intent.getAction()),
                    intent);
        }
    }

    /**
     * With the delegate nulled, a broadcast still being dispatched is ignored;
     * unregisterLocalReceiver calls this before unregistering.
     */
    public void unregister() {
        mDelegate = null;
    }
}
