/*
 * Wraps Umeng analytics so callers can report events and page sessions without checking whether
 * analytics is configured. init reads the Umeng app id from BuildConfig and a channel name from
 * the manifest meta-data, sets the shared supportUm flag and initialises the SDK. onEvent,
 * onResume and onPause forward to MobclickAgent only while that flag is set, so they do nothing
 * until init has run.
 */
package cn.com.ralvazo.easymakeapp.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.BuildConfig;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class AnalyticsKits {

	/**
	 * Set only by init and false before it, so every forwarding method is a no-op until init runs.
	 */
	static boolean supportUm;
	public static void init(Context context) {
		// A null or empty UM_APP_ID turns all analytics off for the whole process.
		supportUm = !TextUtils.isEmpty(BuildConfig.UM_APP_ID);
		if (supportUm) {
			String channelName = null;
			try {
				ApplicationInfo appInfo = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				channelName = appInfo.metaData.getString("um_channel_name"); //获取渠道名称
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// Also reached when the package lookup threw, in which case channelName is still null.
			UMConfigure.init(context, BuildConfig.UM_APP_ID, channelName, UMConfigure.DEVICE_TYPE_PHONE, null);
		}
	}

	public static void clickTab(Context context, String name) {
	}

	public static void onEvent(Context context, String event) {
		if (supportUm) {
			MobclickAgent.onEvent(context, event);
		}
	}

	/**
	 * Call together with onPause from the matching lifecycle callbacks, so the SDK gets paired
	 * resume and pause reports.
	 */
	public static void onResume(Context context) {
		if (supportUm)	{
			MobclickAgent.onResume(context);
		}
	}

	public static void onPause(Context context) {
		if (supportUm) {
			MobclickAgent.onPause(context);
		}
	}

	public static final String WORK_CHANNEL = "click_workRoomChannel";   //进入金云工作室栏目
	public static final String JY_CHANNEL = "click_JinyunNumChannel";		//进入金云号栏目
	public static final String RMRB = "click_PeopleDailyDetail";	//点击人民日报

	//item
	public static final String TJRB = "click_TianjinDailyDetail"; //天津日报
	public static final String TV = "click_videoDetail"; //视频
	public static final String RADIO = "click_radioDetail"; //广播

	public static final String WORK_ROOM = "click_workRoomDetail"; //工作室
	public static final String CLOUD_UP = "click_cloudDetail"; //云上抓拍

	public static final String ZYTJ_1 = "click_volunteerTianjin"; //志愿天津
	public static final String ZYTJ_2 = "click_CloudVolunteer"; //云上志愿

	public static final String JZJB_1 = "click_raiseReport"; //尖尖举报

	public static final String ZYHP_1 = "click_volunteerHeping"; //云上和平


}
