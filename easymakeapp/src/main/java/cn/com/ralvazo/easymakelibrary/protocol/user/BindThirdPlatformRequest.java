/*
 * Binds a third-party account by open id and an integer kind, and expects an empty response.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"openId", "kind"})
public class BindThirdPlatformRequest extends NeedCheckRequest<BindThirdPlatformRequest, EmptyResponse> {

    String openId;
    int kind;

    public BindThirdPlatformRequest(String openId, int kind) {
        this.openId = openId;
        this.kind = kind;
    }

    @Override
    public String api() {
        return "r/ec3_ucenter_api/UcenterApiAction!bindThirdPartAccount.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("openId", openId);
        // kind is sent as its decimal string, so 2 becomes "2". Both keys here are also checksum
        // keys, so renaming one needs the same change in the annotation.
        params.put("kind", String.valueOf(kind));
    }

    @Override
    public int protocolId() {
        return 12009000;
    }
}
