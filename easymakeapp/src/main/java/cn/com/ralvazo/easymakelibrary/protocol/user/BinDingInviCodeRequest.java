/*
 * Sends an invitation code to the binding endpoint and expects an empty response.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys("pinvitationCode")
public class BinDingInviCodeRequest extends NeedCheckRequest<BinDingInviCodeRequest, EmptyResponse> {

    /**
     * The map key is "pinvitationCode" with a lower-case i, matching the checksum key. Renaming
     * this field does not change the key that is sent.
     */
    String pInvitationCode;

    public BinDingInviCodeRequest(String pInvitationCode) {
        this.pInvitationCode = pInvitationCode;
    }

    @Override
    public String api() {
        return "r/ec3_ucenter_api/UcenterApiAction!binDingInviCode.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("pinvitationCode", pInvitationCode);
    }
}
