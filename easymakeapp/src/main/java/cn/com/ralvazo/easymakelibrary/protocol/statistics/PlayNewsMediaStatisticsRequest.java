/*
 * Builds the parameters for a news media statistics call: the news id, the app version name, the
 * Android release string and a fixed platform tag. The four keys in the checksum annotation are
 * the same four keys that initParams puts.
 */
package cn.com.ralvazo.easymakelibrary.protocol.statistics;

import android.os.Build;

import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"newsId", "appVersion", "platformVersion", "platformType"})
public class PlayNewsMediaStatisticsRequest extends NeedCheckRequest<PlayNewsMediaStatisticsRequest, EmptyResponse> {

    String newsId;

    public PlayNewsMediaStatisticsRequest(String newsId) {
        this.newsId = newsId;
    }
    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!audioVedioClac.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("newsId", newsId);
        params.put("appVersion", EMSdk.getVersionName());
        params.put("platformVersion", Build.VERSION.RELEASE);
        // This is always the literal "android"; the platform is not detected at runtime.
        params.put("platformType", "android");
    }
}
