/*
 * Sends a device push token with its vendor and an integer operType to the PushAction endpoint,
 * expecting an EmptyResponse; the constructor's pushId is stored as token.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"operType", "objType", "vendor", "pattern", "token"})
public class PushTokenRequest extends NeedCheckRequest<PushTokenRequest, EmptyResponse> {

    int operType;
    String vendor;
    String token;
    boolean isDebug;

    public PushTokenRequest(int operType, String vendor, String pushId, boolean isDbug) {
        this.operType = operType;
        this.vendor = vendor;
        this.token = pushId;
        this.isDebug = isDbug;
    }

    @Override
    protected String api() {
        return "r/ec3_cms_api/PushAction!pushToken.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("operType", String.valueOf(operType));
        // objType is always "Android", so callers never pass it. pattern is "0" when the debug
        // flag is set and "1" otherwise. All five keys are the ones the checksum annotation lists.
        params.put("objType", "Android");
        params.put("vendor", vendor);
        params.put("pattern", isDebug ? "0" : "1");
        params.put("token", token);
    }
}
