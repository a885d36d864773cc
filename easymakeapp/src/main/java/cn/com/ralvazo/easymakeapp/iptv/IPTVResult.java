/*
 * Reads the code and message fields common to these replies. Subclasses override setJson, which
 * the constructor calls, to read their own payload.
 */
package cn.com.ralvazo.easymakeapp.iptv;

import org.json.JSONException;
import org.json.JSONObject;

public class IPTVResult {

	int code;
	String message;

	public IPTVResult(String response) throws JSONException {
		setJson(new JSONObject(response));
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public void setJson(JSONObject json) {
		code = json.optInt("code");
		message = json.optString("message");
	}

}
