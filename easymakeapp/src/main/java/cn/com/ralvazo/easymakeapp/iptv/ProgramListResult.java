/*
 * Parses a schedule reply into ProgramDate entries taken from programslist.data, on top of the
 * shared code and message.
 */
package cn.com.ralvazo.easymakeapp.iptv;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgramListResult extends IPTVResult {

	/**
	 * Must stay without an initializer. setJson runs from the superclass constructor before field
	 * initializers, so an initializer would overwrite the parsed list.
	 */
	List<ProgramDate> list;

	public ProgramListResult(String response) throws JSONException {
		super(response);
	}

	public List<ProgramDate> getList() {
		return list;
	}

	@Override
	public void setJson(JSONObject json) {
		super.setJson(json);
		JSONObject jProgramslist = json.optJSONObject("programslist");
		// A missing programslist or data leaves list null.
		if (jProgramslist == null) {
			return;
		}
		JSONArray jData = jProgramslist.optJSONArray("data");
		if (jData != null) {
			list = new ArrayList<ProgramDate>();
			int len = jData.length();
			for (int i = 0; i < len; i++) {
				list.add(new ProgramDate(jData.optJSONObject(i)));
			}
		}
	}

}
