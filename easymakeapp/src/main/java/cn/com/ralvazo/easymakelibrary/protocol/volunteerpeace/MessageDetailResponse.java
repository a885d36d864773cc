/*
 * Holds the reply to a message-detail request. getDetail strips the BasicResult wrapper and
 * returns the VPMessageDetail inside, or null when result itself is null, while getResult returns
 * the wrapper.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessageDetail;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

public class MessageDetailResponse extends BaseResponse<BasicResult<VPMessageDetail>> {
    BasicResult<VPMessageDetail> result;
    public VPMessageDetail getDetail(){
        return result == null ? null : result.getData();
    }
    @Override
    public BasicResult<VPMessageDetail> getResult() {
        return result;
    }
}
