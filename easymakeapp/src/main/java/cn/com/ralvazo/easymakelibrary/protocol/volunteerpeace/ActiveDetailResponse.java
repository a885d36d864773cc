/*
 * Wraps the activity-detail reply as a BasicResult of VPActive.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPActive;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

public class ActiveDetailResponse extends BaseResponse<BasicResult<VPActive>> {
    BasicResult<VPActive> result;

    /**
     * Returns null when the result is absent, otherwise BasicResult.getData(), so callers need not
     * check the wrapper first.
     */
    public VPActive getDetail() {
        return result == null ? null : result.getData();
    }

    @Override
    public BasicResult<VPActive> getResult() {
        return result;
    }
}
