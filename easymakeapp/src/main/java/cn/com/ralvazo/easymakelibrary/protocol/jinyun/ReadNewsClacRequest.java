/*
 * Requests a read count for one news item from a fixed host, signed with a checksum.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun;

import android.os.Build;

import cn.com.ralvazo.easymakelibrary.EMSdk;

import java.util.Map;

public class ReadNewsClacRequest extends JYNeedCheckSumRequest<ReadNewsClacRequest, JYStringResponse> {

    String newsId;

    public ReadNewsClacRequest(String newsId) {
        this.newsId = newsId;
    }

    @Override
    public String host() {
        return "http://api.news.example";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put(JYConsts.KEY_NEWS_ID, newsId);
        params.put(JYConsts.KEY_APP_VERSION, EMSdk.getVersionName());
        params.put(JYConsts.KEY_PLATFORM_VERSION, String.valueOf(Build.VERSION.SDK_INT));
        params.put(JYConsts.KEY_PLATFORM_TYPE, "android");
    }

    @Override
    public String path() {
        return "/mi/r/jcapp_mi_api/MiApiAction!readNewsClac.do";
    }
}
