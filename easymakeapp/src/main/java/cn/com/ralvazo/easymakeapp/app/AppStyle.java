/*
 * Feature switches for app variants; here each one returns false and homeCenter(activity) returns
 * no IHomeCenter.
 */
package cn.com.ralvazo.easymakeapp.app;

import cn.com.ralvazo.easymakeapp.ui.MainActivity;

public class AppStyle {

	public static boolean homeCenter() {
		return false;
	}

	public static IHomeCenter homeCenter(MainActivity activity) {
		return null;
	}

	public static boolean supportVolunteer() {
		return false;
	}

	public static boolean supportMarket() {
		return false;
	}

	//二维码扫描
	public static boolean supportQRCode() {
		return false;
	}
}
