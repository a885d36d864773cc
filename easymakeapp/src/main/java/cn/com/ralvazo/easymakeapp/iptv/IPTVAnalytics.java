/*
 * Sends play and quit statistics events for TV channels and radio through LorvaTiaUtil. playTv and
 * playRadio build a fresh map in the shared static params, fill the common user and device fields
 * through initParams, add the item fields and send a "play" event. endPlayTv and endPlayRadio
 * reuse that same map, set the event to "quit" with a new timestamp, send it and clear params. A
 * play must therefore be followed by its end. An end with no open session only logs. A second play
 * before an end replaces the map, so the first session's quit is never sent.
 */
package cn.com.ralvazo.easymakeapp.iptv;

import android.os.Build;

import cn.com.ralvazo.easymakeapp.MyApp;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.easymakelibrary.user.User;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;
import cn.com.ralvazo.widget.tools.DeviceUtils;

import com.lorvatia.jinyunsdk.LorvaTiaUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class IPTVAnalytics {
	
	public static void endPlayRadio() {
		// No open session: nothing was played, or its quit event has already been sent.
		if (params == null) {
			ENLog.d("mylog", "endPlayRadio==>");
			return;
		}
		ENLog.d("mylog", "endPlayRadio==>" + params.get("id"));
		params.put("event", "quit");
		params.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));
		LorvaTiaUtil.getInstance().sendStatisticsEvent("radio", params);
		// Clearing ends the session, so a repeated end call sends nothing.
		params = null;
	}
	public static void endPlayTv() {
		if (params == null) {
			ENLog.d("mylog", "endPlayTv==>");
			return;
		}
		ENLog.d("mylog", "endPlayTv==>" + params.get("id"));
		params.put("event", "quit");
		params.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));
		LorvaTiaUtil.getInstance().sendStatisticsEvent("channel", params);
		params = null;
	}
	
	/**
	 * Fields of the open play session, kept between play and end; null when no session is open.
	 */
	static HashMap<String, String> params;
	/**
	 * Fills the fields shared by every event. userId and level are added only when a user is
	 * logged in, with level "1" for a real user and "2" otherwise.
	 */
	static void initParams(HashMap<String, String> params) {
		User user = UserCenter.getUser();
		if (user != null) {
			params.put("userId", user.getUserId());
			params.put("level", UserCenter.isRealUser() ? "1" : "2");
		}
		params.put("deviceId", DeviceUtils.getDeviceId(MyApp.instance));
		params.put("version", "3.2.2");
		params.put("ipAddress", DeviceUtils.getIP(MyApp.instance));
		params.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));
		params.put("stbid", Build.MANUFACTURER);
		params.put("stbtype", "android " + Build.VERSION.RELEASE);
	}
	
	public static void playRadio(String channelId, String tv_id, String tv_name, String beginTime, boolean live) {
		ENLog.d("mylog", "playRadio==>" + tv_id);
		params = new HashMap<String, String>();
		initParams(params);
		params.put("id", tv_id);
		params.put("channelId", channelId);
		params.put("event", "play");
		// A live play carries only id and channelId. A liveback play also records the programme
		// name and its begin time.
		if (live) {
			params.put("type", "live");
		} else {
			params.put("type", "liveback");
			params.put("name", tv_name);
			params.put("begintime", beginTime);
		}
		LorvaTiaUtil.getInstance().sendStatisticsEvent("radio", params);
	}
	
	public static void playTv(String channelId, String tv_id, String tv_name, String beginTime, boolean live) {
		ENLog.d("mylog", "playTv==>" + tv_id);
		params = new HashMap<String, String>();
		initParams(params);
		params.put("id", tv_id);
		params.put("channelId", channelId);
		params.put("event", "play");
		if (live) {
			params.put("type", "live");
		} else {
			params.put("type", "liveback");
			params.put("name", tv_name);
			params.put("begintime", beginTime);
		}
		LorvaTiaUtil.getInstance().sendStatisticsEvent("channel", params);
	}
	
}
