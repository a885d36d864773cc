/*
 * Sends one mapping id by POST to the points host's prePay path and expects a
 * PayForMappingIdResponse carrying its result fields. The constructor stores the id, initParams
 * writes it into the parameter map, and it is the single key named for the checksum.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen;

import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

@CheckSumKeys("mappingId")
public class PayForMappingIdRequest extends JYNeedCheckSumRequest<PayForMappingIdRequest, PayForMappingIdResponse>{

    private String mappingId;

    public PayForMappingIdRequest(String mappingId) {
        this.mappingId = mappingId;
    }

    @Override
    public String host() {
        return Config.curConfig().getPointHost();
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("mappingId",mappingId);
    }

    @Override
    public int method() {
        return ENHttp.POST;
    }

    @Override
    public String path() {
        return "/points/pay/payAction!prePay.do";
    }

    @Override
    protected int protocolId() {
        return 6000005;
    }
}
