/*
 * Sends reading statistics for one news item to readNews: the news id, account token, duration,
 * percent read and start time. Device IP, location and phone details are added when available.
 * onResult and onError are empty, so neither success nor failure is posted to any listener.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import android.os.Build;
import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.tools.DeviceUtils;
import cn.com.ralvazo.jinyunechuang.tools.LocationKits;

import java.util.Locale;
import java.util.Map;

@CheckSumKeys(checkSunKeys = {"appId","devId","during","ip","newsId","percentNum","startDate"})
public class ReadNewsRequest extends CmsRequest<BaseBean> {

	/**
	 * 新闻 Id、浏览时长、浏览百分比、浏览开始时间
	 */
	String newsId;
	long during;
	int percentNum;
	long startDate;

	public ReadNewsRequest(String newsId, long during, int percentNum, long startDate) {
		super(BaseBean.class);
		this.newsId = newsId;
		this.during = during;
		this.percentNum = percentNum;
		this.startDate = startDate;
	}

	@Override
	protected void initParmas(Map<String, String> params) {
		params.put("newsId", newsId);
		params.put("userId", AccountMananger.getInstance().getToken());
		// Non-positive durations are replaced, e.g. 0 or -5 send "30000".
		params.put("during", during <= 0 ? "30000" : String.valueOf(during));
		String ip = DeviceUtils.getIP(JinYunApplication.getInstance());
		// ip is listed as a checksum key but is left out when the address is empty.
		if(!TextUtils.isEmpty(ip)){
			params.put("ip", ip);
		}
		params.put("startDate", String.valueOf(startDate));
		// Non-positive percentages are sent as "100".
		params.put("percentNum", percentNum <= 0 ? "100" : String.valueOf(percentNum));
		double[] location = LocationKits.getInstance().getLatLng();
		if (null != location) {
			// Locale.US keeps a dot as the decimal separator; a latitude of 30.1 becomes
			// "30.10000000".
			params.put("lat", String.format(Locale.US, "%.8f", location[0]));
			params.put("lng", String.format(Locale.US, "%.8f", location[1]));
		}
		String phoneName = DeviceUtils.getHostname();
		if(!TextUtils.isEmpty(phoneName)) {
			params.put("phoneName", phoneName);
		}
		String phoneBrand = Build.MANUFACTURER;
		if(!TextUtils.isEmpty(phoneBrand)) {
			params.put("phoneBrand", phoneBrand);
		}
		String phoneBrandModel = Build.MODEL;
		if(!TextUtils.isEmpty(phoneBrandModel)) {
			params.put("phoneBrandModel", phoneBrandModel);
		}
		// Unlike the other device fields, the OS release is put without an emptiness check.
		params.put("phoneSysVersion", Build.VERSION.RELEASE);
	}

	@Override
	protected String getApi() {
		return "readNews";
	}

	@Override
	protected void onResult(BaseBean result) {

	}

	@Override
	protected void onError(int errorCode, String message, Exception e) {

	}
}
