/*
 * Paged team search: initParams turns the three constructor values into request parameters, and
 * the reply is typed as TeamsListResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

@CheckSumKeys({"keywords", "pageNo", "pageSize", })
public class SearchTeamListRequest extends VolunteerRequest<SearchTeamListRequest, TeamsListResponse> {

    String keywords;
    int pageNo;
    int pageSize;

    public SearchTeamListRequest(String keywords, int pageNo, int pageSize) {
        this.keywords = keywords;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryAllTeams.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Page number and size are always sent as decimal text, so 2 and 20 become "2" and "20".
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // With null keywords, the key is left out entirely rather than sent empty.
        if (keywords == null)
            return;
        try {
            // UTF-8 URL encoding turns spaces into plus signs, so "a b" is sent as "a+b".
            params.put("keywords", URLEncoder.encode(keywords, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // The fallback uses the platform default charset through the one-argument encode.
            params.put("keywords", URLEncoder.encode(keywords));
        }
    }

    @Override
    public int protocolId() {
        return 13000016;
    }
}
