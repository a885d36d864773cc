/*
 * Turns an IPTV JSON response into a TvChannel list, one entry per "data" array element.
 */
package cn.com.ralvazo.easymakeapp.iptv;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelResult extends IPTVResult {

	List<TvChannel> data;

	public ChannelResult(String response) throws JSONException {
		super(response);
	}

	public List<TvChannel> getData() {
		return data;
	}

	@Override
	public void setJson(JSONObject json) {
		super.setJson(json);
		JSONArray jData = json.optJSONArray("data");
		// data stays null when the response has no "data" array.
		if (jData != null) {
			int len = jData.length();
			// Each call replaces the list rather than appending to it.
			data = new ArrayList<TvChannel>();
			for (int i = 0; i < len; i++) {
				// optJSONObject gives null for a non-object element, passed on as is.
				data.add(new TvChannel(jData.optJSONObject(i)));
			}
		}
	}

}
