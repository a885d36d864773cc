/*
 * Wraps the list of map projects returned by the server: getResult exposes the whole BasicResult,
 * and getList unwraps its data, giving null instead of throwing when result is absent.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMapProject;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

public class MapProjectsResponse extends BaseResponse<BasicResult<List<VPMapProject>>>{
    BasicResult<List<VPMapProject>> result;
    public List<VPMapProject> getList(){
        return result == null ? null : result.getData();
    }
    @Override
    public BasicResult<List<VPMapProject>> getResult() {
        return result;
    }
}
