/*
 * Groups a channel's programmes for one systemDate, building one Program for each element of the
 * programs array.
 */
package cn.com.ralvazo.easymakeapp.iptv;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProgramDate {

	String channelId;
	String systemDate;
	List<Program> programs;

	public ProgramDate(JSONObject json) {
		setJson(json);
	}

	public String getChannelId() {
		return channelId;
	}

	public List<Program> getPrograms() {
		return programs;
	}

	public String getSystemDate() {
		return systemDate;
	}

	public void setJson(JSONObject json) {
		channelId = json.optString("channelId");
		systemDate = json.optString("systemDate");
		JSONArray jsonArray = json.optJSONArray("programs");
		// programs stays null when the array is missing, unlike an empty array, which gives an
		// empty list.
		if (jsonArray != null) {
			programs = new ArrayList<Program>();
			int len = jsonArray.length();
			for (int i = 0; i < len; i++) {
				programs.add(new Program(jsonArray.optJSONObject(i)));
			}
		}
	}

}
