/*
 * Builds a POST request that sends five customer and commodity strings to the mall host's
 * order-add path and is typed to answer with the shared base response. The constructor stores the
 * values and initParams copies them under matching keys. The host, method, path and protocolId
 * overrides supply the routing values to the parent request class.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen;

import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * Each key listed here is also put into the parameter map under the same name, so adding a
 * parameter means updating both places.
 */
@CheckSumKeys({"customerName","customerMobile","customerAddress","commodityId","commodityNum"})
public class OrderAddRequest extends JYNeedCheckSumRequest<OrderAddRequest, JYBaseResponse> {

    private String customerName,customerMobile,customerAddress,commodityId,commodityNum;

    public OrderAddRequest(String customerName, String customerMobile, String customerAddress, String commodityId, String commodityNum) {
        this.customerName = customerName;
        this.customerMobile = customerMobile;
        this.customerAddress = customerAddress;
        this.commodityId = commodityId;
        this.commodityNum = commodityNum;
    }

    @Override
    public String host() {
        return Config.curConfig().getMallHost();
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("customerName",customerName);
        params.put("customerMobile",customerMobile);
        params.put("customerAddress",customerAddress);
        params.put("commodityId",commodityId);
        params.put("commodityNum",commodityNum);
    }

    @Override
    public int method() {
        return ENHttp.POST;
    }

    @Override
    public String path() {
        return "/mall/r/o_api/v1.0/orderAdd";
    }

    @Override
    protected int protocolId() {
        // Fixed numeric id returned to the parent class, distinct from the ids used by the
        // live-room requests in this package group.
        return 7700007;
    }
}
