/*
 * Asks the isGrant endpoint about one service id, sent as the only parameter "serviceId". The
 * reply is an IsGrantResponse whose result holds an Integer. The id is stored at construction and
 * sent as given.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"serviceId"})
public class IsGrantRequest extends NeedCheckRequest<IsGrantRequest, IsGrantResponse> {
    private String serviceId;
    public IsGrantRequest(String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!isGrant.do";
    }

    @Override
    protected void initParams(Map params) {
        params.put("serviceId",serviceId);
    }

    @Override
    public int protocolId() {
        return 12056000;
    }
}
