/*
 * Gates video playback on the network type. checkWifi lets playback go ahead at once on Wi-Fi or
 * when the mobile warning is off. Otherwise it shows a confirm dialog and reports the user's
 * choice later. The lifecycle hooks do nothing.
 */
package cn.com.ralvazo.easymakeapp.iptv;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.com.ralvazo.easymakeapp.MyApp;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.widget.tools.DeviceUtils;

public class IptvKits {

	public static void init(Context context) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onStop() {
	}

	/**
	 * Returns true only when the callback has already fired with true. False means the answer
	 * comes later from the dialog.
	 */
	public static boolean checkWifi(Context context, final Callback<Boolean> callback) {
		if (!MyApp.show_no_wifi || DeviceUtils.isConnectionWifi(context)) {
			callback.onComplete(true, null);
			return true;
		}
		DialogKits.get(context).showConfirmDialog(null, context.getString(R.string.video_mobile_network_warning), context.getString(R.string.video_warning_comfirm), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirming turns the warning off for the whole app, so later checks pass at
				// once.
				MyApp.show_no_wifi = false;
				callback.onComplete(true, null);
			}
		}, context.getString(R.string.video_warning_cancel), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.onComplete(false, null);
			}
		});
		return false;
	}

}
