/*
 * Holds one scheduled programme read from JSON and places it against a moment in time. getTimeFlag
 * parses startTime and endTime as yyyy-MM-dd HH:mm:ss. It returns -1 once the programme has ended,
 * 1 before it starts and 0 while it airs. isLive applies that test to the current time.
 */
package cn.com.ralvazo.easymakeapp.iptv;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class Program {

	String id;
	String text;
	String startTime;
	String endTime;

	public Program(JSONObject json) {
		setJson(json);
	}

	public String getEndTime() {
		return endTime;
	}

	public String getId() {
		return id;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getText() {
		return text;
	}

	public int getTimeFlag(Calendar calendar) {
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			start.setTime(format.parse(startTime));
			end.setTime(format.parse(endTime));
			// Both bounds count as airing. For example, with start 20:00:00 and end 21:00:00,
			// 21:00:00 gives 0 and 21:00:01 gives -1.
			if (calendar.getTimeInMillis() > end.getTimeInMillis()) {
				return -1;
			} else if (calendar.getTimeInMillis() < start.getTimeInMillis()) {
				return 1;
			} else {
				return 0;
			}
		} catch (ParseException e) {
			e.printStackTrace();
			// An unparseable or missing time gives -1, so the programme is treated as finished.
			return -1;
		}
	}

	public boolean isLive() {
		return getTimeFlag(Calendar.getInstance()) == 0;
	}

	public void setJson(JSONObject json) {
		id = json.optString("id");
		text = json.optString("text");
		startTime = json.optString("startTime");
		endTime = json.optString("endTime");
	}

}
