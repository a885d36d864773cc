/*
 * Thin wrappers over android.util.Log. d writes at warning level and splits long messages. e falls
 * back to a common tag. The map overload flattens parameters into a query-like string before
 * logging.
 */
package cn.com.ralvazo.jinyunechuang.tools;

import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class LogUtils {

	public static final String COMMON_TAG = "--JINYUN--";
	public static final boolean DEBUG = true;
//	messages longer than 2000 chars are logged in chunks
	public static void d(String tag, String msg) {
		if (msg.length() > 2000) {
			int d = msg.length();
			for (int i = 0; i < d;) {
				// For a 4500-char message the chunks are 0-2000, 2000-4000 and 4000-4500.
				int d1 = Math.min(msg.length(), i + 2000);
				Log.w(tag, msg.substring(i, d1));
				i = d1;
			}
		} else {
			Log.w(tag, msg);
		}
	}

	public static void e(String tag, String message) {
		Log.e(TextUtils.isEmpty(tag) ? COMMON_TAG : tag, message);
	}

	public static void d(String tag, String msg, Map<String, String> data) {
		if (data == null) {
			d(tag, msg + " data null");
			return;
		}
		StringBuffer sb = new StringBuffer();
		Set<String> set = data.keySet();
		String key;
		String value;
		for (Iterator<String> iterator = set.iterator(); iterator.hasNext();) {
			key = iterator.next();
			value = data.get(key);
			// Each pair ends with '&', so {a=1} logs as "msg?a=1&".
			sb.append(key).append("=").append(value).append("&");
		}
		d(tag, msg + "?" + sb.toString());
	}
}
