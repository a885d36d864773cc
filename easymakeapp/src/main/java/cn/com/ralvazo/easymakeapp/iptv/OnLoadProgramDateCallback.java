package cn.com.ralvazo.easymakeapp.iptv;

import java.util.List;

/**
 * Receives a channel's programme schedule grouped by date, or an error.
 */
public interface OnLoadProgramDateCallback {

	/**
	 * 获取电视频道所有节目
	 * 
	 * @param date
	 *            List<ProgramDate>
	 */
	public void onLoadProgramDate(List<ProgramDate> date);

	/**
	 * 获取电视频道所有节目错误
	 * 
	 * @param code
	 *            返回错误码
	 */
	public void onLoadProgramDateError(int code, Exception e);
}
