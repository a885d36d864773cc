/*
 * Holds the data for one launcher screen entry: an image URL, a close time and close text, a begin
 * and end time as longs, and a type string with its value. The TYPE_ constants are strings of the
 * same kind as type. The class exposes getters only.
 */
package cn.com.ralvazo.jinyunechuang.model.data;

/**
 * 启动页屏保
 * 
 */
public class LauncherItem {

	public static final String TYPE_JC_URL = "url";
	public static final String TYPE_NEWS = "news";
	public static final String TYPE_JC_ACOUNT = "jcAcount";

	String imageUrl;
	int closeTime;
	String closeText;
	long beginTime;
	long endTime;
	String type;
	String value;

	public String getImageUrl() {
		return imageUrl;
	}

	public int getCloseTime() {
		return closeTime;
	}

	public String getCloseText() {
		return closeText;
	}

	public long getBeginTime() {
		return beginTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

}
