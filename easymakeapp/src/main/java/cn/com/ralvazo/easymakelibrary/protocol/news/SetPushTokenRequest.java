/*
 * Sends a push token to the server. The constructor takes an operation, vendor, pattern and token,
 * and fixes objType itself. initParams then writes all five values, converting the three ints to
 * decimal strings. The reply is read as an EmptyResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"operType", "objType", "vendor", "pattern", "token"})
public class SetPushTokenRequest extends NeedCheckRequest<SetPushTokenRequest, EmptyResponse> {

    int operType;
    String objType;
    int vendor;
    int pattern;
    String token;

    public SetPushTokenRequest(int operType, int vendor, int pattern, String token) {
        this.operType = operType;
        // objType is not a constructor argument, so every instance sends the same "Android" value.
        this.objType = "Android";
        this.vendor = vendor;
        this.pattern = pattern;
        this.token = token;
    }

    @Override
    public String api() {
        return "r/ec3_cms_api/PushAction!pushToken.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // String.valueOf gives plain decimal text, so an operType of 1 is sent as "1".
        params.put("operType", String.valueOf(operType));
        params.put("objType", objType);
        params.put("vendor", String.valueOf(vendor));
        params.put("pattern", String.valueOf(pattern));
        params.put("token", token);
    }

    @Override
    public int protocolId() {
        return 12036000;
    }
}
