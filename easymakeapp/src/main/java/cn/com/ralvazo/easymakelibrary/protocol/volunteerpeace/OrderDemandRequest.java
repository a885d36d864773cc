/*
 * Sends an order for the demand identified by helpId, together with its type and a contact name
 * and phone. All four keys are listed in CheckSumKeys, and the reply is an EmptyResponse, so no
 * data comes back with it.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

@CheckSumKeys({"helpId","type","linkman","phone"})
public class OrderDemandRequest extends VolunteerPeaceRequest<OrderDemandRequest, EmptyResponse> {

    private String helpId;//求助Id
    private int type;//求助类型
    private String linkman;//联系人姓名
    private String phone;//手机号

    public OrderDemandRequest(String helpId, int type, String linkman, String phone) {
        this.helpId = helpId;
        this.type = type;
        this.linkman = linkman;
        this.phone = phone;
    }

    @Override
    protected String api() {
        return "Api!orderDemand.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("helpId",helpId);
        // type is the only int among the four and is sent as a decimal string, so 2 becomes "2".
        params.put("type",String.valueOf(type));
        params.put("linkman",linkman);
        params.put("phone",phone);
    }

}
