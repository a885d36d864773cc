/*
 * Wraps LocalBroadcastManager. A static helper builds a receiver for one delegate and a set of
 * actions and registers it, and onReceive forwards each intent's action to that delegate.
 * Unregistering detaches the receiver and drops the delegate. The send helpers post the app's
 * fixed broadcasts, one of them carrying an account id and a focus flag.
 */
package cn.com.ralvazo.jinyunechuang.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 应用内本地广播的注册与发送，action 即广播名
 */
public class AppLocalBroadcastReceiver extends BroadcastReceiver {

    private AppLocalBroadcastDelegate mDelegate;

    public AppLocalBroadcastReceiver(AppLocalBroadcastDelegate delegate) {
        mDelegate = delegate;
    }

    public static AppLocalBroadcastReceiver registerLocalReceiver(Context context, AppLocalBroadcastDelegate delegate, String... actions) {
        AppLocalBroadcastReceiver receiver = new AppLocalBroadcastReceiver(delegate);
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        return receiver;
    }

    public void unregisterLocalReceiver(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        // Dropping the delegate lets it be collected, and any intent still delivered to this
        // receiver becomes a no-op in onReceive.
        mDelegate = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mDelegate != null) {
            mDelegate.handleReceiver(context, intent.getAction(), intent);
        }
    }

    /** 订阅号关注状态变化 */
    public static void sendFocusChange(Context context, String jcAccountId, boolean isFocus) {
        // Receivers read these extras under the keys jcaccountid and isfocus.
        send(context, new Intent("CHANGE_GUANZHU").putExtra("jcaccountid", jcAccountId).putExtra("isfocus", isFocus));
    }

    /** 图片加载设置变化 */
    public static void sendChangeImageLoad(Context context) {
        send(context, new Intent("CHANGE_IMAEG_LOAD"));
    }

    /** 切换到第一个栏目 */
    public static void sendSelectFirstCategory(Context context) {
        send(context, new Intent("SELECT_FIRST_CATEGORY"));
    }

    private static void send(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
