/*
 * Posts a sign entry: initParams URL-encodes the content text in UTF-8 and sends it under the key
 * content, with protocolId 13000036.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

@CheckSumKeys({"content"})
public class UserSignRequest extends VolunteerRequest<UserSignRequest, UserSignResponse> {

    // Public and mutable, so whatever value it holds when initParams runs is what gets sent.
    public String content;

    public UserSignRequest(String content) {
        this.content = content;
    }

    @Override
    protected String api() {
        return "appApiAction/AppApiAction!userSign.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // There is no null check here, unlike in the search requests, so content must be non-null
        // for encode to succeed.
        try {
            params.put("content", URLEncoder.encode(content, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params.put("content", URLEncoder.encode(content));
        }
    }

    @Override
    public int protocolId() {
        return 13000036;
    }

}
