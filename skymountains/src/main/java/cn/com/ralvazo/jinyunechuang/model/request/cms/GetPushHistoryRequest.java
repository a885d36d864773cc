/*
 * Fetches the push history after a given date for the current account. initParmas sends the
 * account token as userId plus lastPushDate, and onResponse does its own handling of the HTTP
 * reply. A 200 body that Gson turns into a PushHistoryBean goes to onResult, which posts it only
 * when its code is 1. Otherwise the body is reread as an ErrorBean, and each failure ends in
 * postError through onError.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.model.data.root.ErrorBean;
import cn.com.ralvazo.jinyunechuang.model.data.root.PushHistoryBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.tools.JsonKits;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

@CheckSumKeys(checkSunKeys = {"appId","devId"})
public class GetPushHistoryRequest extends CmsRequest<PushHistoryBean> {
	String lastPushDate;

	public GetPushHistoryRequest(String lastPushDate) {
		super(PushHistoryBean.class);
		this.lastPushDate = lastPushDate;
	}

	@Override
	protected void initParmas(Map<String, String> params) {
		params.put("userId", AccountMananger.getInstance().getToken());
		// A null date is sent as an empty string, so the lastPushDate key is always present.
		params.put("lastPushDate", lastPushDate == null ? "" : lastPushDate);
	}

	@Override
	protected String getApi() {
		return "pushHistory";
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		if (response.code() == 200) {
			String responseStr = response.body().string();
			LogUtils.d(LOG_TAG, "response==>" + responseStr);
			PushHistoryBean result = null;
			if (!TextUtils.isEmpty(responseStr)) {
				Gson gson = new Gson();
				result = gson.fromJson(responseStr, PushHistoryBean.class);
			}
			// An empty body leaves result null and falls into this branch; when the ErrorBean
			// parse also yields null, -2 is posted as the error code.
			if (null == result) {
				ErrorBean bb = JsonKits.formJson(responseStr, ErrorBean.class);
				if (bb != null) {
					onError(bb.getCode(), bb.getResult(), null);
				} else {
					onError(-2, null, null);
				}
			} else {
				onResult(result);
			}
		} else {
			// Non-200 responses are closed without reading the body, and the HTTP status becomes
			// the error code.
			response.close();
			onError(response.code(), null, null);
		}
	}

	@Override
	protected void onResult(PushHistoryBean result) {
		if (1 == result.getCode()) {
			postResult(result);
		} else {
			postError(result.getCode(), null);
		}
	}

	@Override
	protected void onError(int errorCode, String message, Exception e) {
		postError(errorCode, message);

	}
}
