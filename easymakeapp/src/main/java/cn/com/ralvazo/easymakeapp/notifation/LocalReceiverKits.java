/*
 * Wraps LocalBroadcastManager so app code uses short action names while intents carry them as
 * package name plus ".LOCAL." plus the name. Senders and receivers both go through this prefixing:
 * registerLocalReceiver builds its filter from prefixed names, and the receiver strips the prefix
 * before calling its delegate.
 */
package cn.com.ralvazo.easymakeapp.notifation;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 本地广播封装类
 *
 */

public class LocalReceiverKits {

	static LocalReceiverKits static_instance;
	Context context;

	/**
	 * The Context of the first call is kept and used for every later call.
	 */
	public static LocalReceiverKits get(Context context) {
		if (static_instance == null) {
			static_instance = new LocalReceiverKits(context);
		}
		return static_instance;
	}

	public LocalReceiverKits(Context context) {
		this.context = context;
	}

	String getAppAction(String action) {
		// With package "p", the action "p.LOCAL.USER_CHANGE" becomes "USER_CHANGE".
		return action.replace(context.getPackageName() + ".LOCAL.", "");
	}

	public String getLocationAction(String action) {
		return context.getPackageName() + ".LOCAL." + action;
	}

	/**
	 * 注册广播接收者
	 *
	 * @param context
	 * @param actions 要接收的动作，如 Actions 中的常量
	 */
	public AppLocalBroadcastReceiver registerLocalReceiver(Context context, AppLocalBroadcastDelegate delegate, String... actions) {
		IntentFilter filter = new IntentFilter();
		for (String action : actions) {
			filter.addAction(getLocationAction(action));
		}
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
		final AppLocalBroadcastReceiver receiver = new AppLocalBroadcastReceiver(delegate);
		manager.registerReceiver(receiver, filter);
		return receiver;
	}

	/**
	 * 本地广播注销接收者
	 */
	public void unregisterLocalReceiver(AppLocalBroadcastReceiver receiver) {
		if (receiver == null) return;
		receiver.unregister();
		// The delegate is cleared first, so no broadcast reaches it during unregistration.
		LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
	}

	public void sendReceiver(Intent intent, String action) {
		// A caller-supplied intent keeps its extras, but its action is overwritten with the
		// prefixed one.
		if (intent == null) {
			intent = new Intent(getLocationAction(action));
		} else {
			intent.setAction(getLocationAction(action));
		}
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public void sendReceiver(String action) {
		sendReceiver(null, action);
	}
}
