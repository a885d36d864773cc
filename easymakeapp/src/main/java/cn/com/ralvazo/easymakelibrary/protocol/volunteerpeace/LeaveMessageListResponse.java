/*
 * Wraps the message list reply as a BasicResult of VPMessage.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessage;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

public class LeaveMessageListResponse extends BaseResponse<BasicResult<List<VPMessage>>> {
    BasicResult<List<VPMessage>> result;

    /**
     * Null when no result was parsed; otherwise the list from getData(), which may itself be null.
     */
    public List<VPMessage> getList() {
        return this.result == null ? null : this.result.getData();
    }

    @Override
    public BasicResult<List<VPMessage>> getResult() {
        return result;
    }
}
