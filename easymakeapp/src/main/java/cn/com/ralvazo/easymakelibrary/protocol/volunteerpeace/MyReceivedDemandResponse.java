/*
 * Unwraps the page of received demands: getResult returns the BasicResult wrapper and getList its
 * VPDemandRecord list. getList gives null when result is null, so callers must check before
 * iterating.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDemandRecord;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

public class MyReceivedDemandResponse extends BaseResponse<BasicResult<List<VPDemandRecord>>> {
    BasicResult<List<VPDemandRecord>> result;
    public List<VPDemandRecord> getList(){
        return result == null ? null : result.getData();
    }
    @Override
    public BasicResult<List<VPDemandRecord>> getResult() {
        return result;
    }
}
