/*
 * Formats durations in tenths of an hour and start times with FORMAT_START_TIME, giving an empty
 * string for a non-positive time or a null Calendar.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class VolunteerKits {

	final static String FORMAT_START_TIME = "yyyy年MM月dd日 HH:mm";

	/**
	 *
	 * @param during:单位毫秒
	 */

	public static String formatDuration(long during){
		// 360000 ms is 0.1 hour, so this counts whole tenths, truncated; for example 5,400,000 ms
		// gives 15, shown as 1.5小时.
		int lDuringUnit =(int) (during/360000);   /*时间（小时）的个位和小数*/
		if(lDuringUnit == 0){
			return "0.1小时";
		}
		int lDuringInt = lDuringUnit /10; /*时间（小时）的整数部分*/
		int lDuringFloat = lDuringUnit %10; /*时间（小时）的小数部分*/
		if(lDuringFloat == 0){
			return lDuringInt+"小时";
		}else {
			return lDuringInt+"."+lDuringFloat+"小时";
		}

	}

	/**
	 * @param time 单位毫秒
	 * @return
	 */
	public static String formatStartTime(long time){
		if(time <=0) return "";
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_START_TIME);
		return sdf.format(time);
	}

	public static String formatStartTime(Calendar c){
		if(c == null) return  "";
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_START_TIME);
		return sdf.format(c.getTime());
	}
}
