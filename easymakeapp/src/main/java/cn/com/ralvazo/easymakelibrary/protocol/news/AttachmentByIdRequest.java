/*
 * Fetches one attachment by its id, putting attId into the parameters and sending it to getAttById
 * with protocol id 12037000.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 获取附件信息
 */
@CheckSumKeys({"attId"})
public class AttachmentByIdRequest extends NeedCheckRequest<AttachmentByIdRequest, AttachmentByIdResult.AttachmentByIdResponse> {
    String attId;

    public AttachmentByIdRequest(String attId) {
        this.attId = attId;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // attId is the only key put here and the only one listed in CheckSumKeys.
        params.put("attId", attId);
    }

    @Override
    public String api() {
        return "r/ec3_pub/v1.0/getAttById";
    }

    @Override
    public int protocolId() {
        return 12037000;
    }
}
