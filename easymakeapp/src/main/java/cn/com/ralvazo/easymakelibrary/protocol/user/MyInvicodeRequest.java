/*
 * Fetches an invitation code record. It puts no parameters of its own and declares no checksum
 * keys.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

public class MyInvicodeRequest extends NeedCheckRequest<MyInvicodeRequest, MyInvicodeResult.MyInvicodeResponse> {

    @Override
    public String api() {
        return "r/ec3_ucenter_api/UcenterApiAction!loadMyInvicode.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }

    @Override
    public int protocolId() {
        return 12049000;
    }
}
