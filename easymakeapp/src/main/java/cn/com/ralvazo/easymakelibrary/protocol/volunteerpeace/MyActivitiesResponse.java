/*
 * Carries the page of activity records that answers MyActivesRequest. getList unwraps the
 * BasicResult's data so callers get the VPActiveRecord list directly, or null if the whole result
 * is missing.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPActiveRecord;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

public class MyActivitiesResponse extends BaseResponse<BasicResult<List<VPActiveRecord>>> {
    BasicResult<List<VPActiveRecord>> result;
    public List<VPActiveRecord> getList(){
        return result == null ? null : result.getData();
    }
    @Override
    public BasicResult<List<VPActiveRecord>> getResult() {
        return result;
    }

}
