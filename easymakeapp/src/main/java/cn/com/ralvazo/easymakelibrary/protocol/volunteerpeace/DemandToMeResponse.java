/*
 * Response holding a BasicResult of DemandListResponse.DemandListResult items, the same item type
 * as DemandListResponse; getResult returns the stored field.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 活动首页 : 需求列表(我的项目)
 */
public class DemandToMeResponse extends BaseResponse<BasicResult<List<DemandListResponse.DemandListResult>>> {

    private BasicResult<List<DemandListResponse.DemandListResult>> result;

    @Override
    public BasicResult<List<DemandListResponse.DemandListResult>> getResult() {
        return result;
    }
}
