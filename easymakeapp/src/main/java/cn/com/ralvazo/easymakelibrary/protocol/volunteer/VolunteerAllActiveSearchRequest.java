/*
 * Paged activity search against queryAllActivities. The constructor keeps keywords, pageNo and
 * pageSize, initParams turns them into parameters, and protocolId() returns 13000021.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

@CheckSumKeys({"keywords", "pageNo", "pageSize", })
public class VolunteerAllActiveSearchRequest
        extends VolunteerRequest<VolunteerAllActiveSearchRequest, VolunteerAllActiveSearchResponse> {

    String keywords;
    int pageNo;
    int pageSize;

    public VolunteerAllActiveSearchRequest(String keywords, int pageNo, int pageSize) {
        this.keywords = keywords;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryAllActivities.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Paging values always go out as decimal text, so page 1 of size 10 is sent as "1" and
        // "10".
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // Null keywords omit the key, so no keywords entry is sent at all.
        if (keywords == null)
            return;
        try {
            // UTF-8 encoding turns "a b" into "a+b" and non-ASCII characters into percent-escaped
            // bytes.
            params.put("keywords", URLEncoder.encode(keywords, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Falls back to the platform default charset.
            params.put("keywords", URLEncoder.encode(keywords));
        }
    }

    @Override
    public int protocolId() {
        return 13000021;
    }

}
