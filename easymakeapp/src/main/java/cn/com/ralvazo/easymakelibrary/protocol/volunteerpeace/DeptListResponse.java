/*
 * Wraps the department list reply as a BasicResult of VPDept.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDept;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

public class DeptListResponse extends BaseResponse<BasicResult<List<VPDept>>> {
    BasicResult<List<VPDept>> result;

    /**
     * Returns null when no result was parsed, otherwise the VPDept list from
     * BasicResult.getData().
     */
    public List<VPDept> getList() {
        return this.result == null ? null : this.result.getData();
    }

    @Override
    public BasicResult<List<VPDept>> getResult() {
        return result;
    }
}
