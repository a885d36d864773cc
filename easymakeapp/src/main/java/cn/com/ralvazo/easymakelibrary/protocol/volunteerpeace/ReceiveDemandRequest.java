/*
 * Builds a request that sends a help id, a contact name and a phone number to the receiveDemand
 * endpoint, whose reply is read as an EmptyResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

/**
 * 志愿者接活动
 */
@CheckSumKeys({"helpId", "linkman", "phone"})
public class ReceiveDemandRequest extends VolunteerPeaceRequest<ReceiveDemandRequest, EmptyResponse> {

    private String helpId; // 需求id
    private String linkman;
    private String phone;

    public ReceiveDemandRequest(String helpId, String linkman, String phone) {
        this.helpId = helpId;
        this.linkman = linkman;
        this.phone = phone;
    }

    @Override
    protected String api() {
        return "Api!receiveDemand.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // The three values are put without conversion or null checks, and each key put here is
        // also named in the CheckSumKeys annotation.
        params.put("helpId", helpId);
        params.put("linkman", linkman);
        params.put("phone", phone);
    }

}
