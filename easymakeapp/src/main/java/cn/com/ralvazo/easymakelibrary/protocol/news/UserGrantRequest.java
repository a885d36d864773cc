/*
 * Sends one serviceId parameter, which is also the only checksum key, to the path returned by
 * api(). Replies are read as UserGrantResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"serviceId"})
public class UserGrantRequest extends NeedCheckRequest<UserGrantRequest, UserGrantResponse> {

    private String serviceId;

    public UserGrantRequest(String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!userGrant.do";
    }

    @Override
    protected void initParams(Map<String, String> map) {
        // serviceId is written as given, null included.
        map.put("serviceId", serviceId);
    }

}
