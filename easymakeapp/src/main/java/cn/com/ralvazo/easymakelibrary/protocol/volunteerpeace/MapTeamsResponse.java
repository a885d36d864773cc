/*
 * Wraps the list of map teams: getResult returns the BasicResult wrapper, and getList unwraps its
 * data list, giving null when result itself is null.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMapTeam;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

public class MapTeamsResponse extends BaseResponse<BasicResult<List<VPMapTeam>>>{
    BasicResult<List<VPMapTeam>> result;
    public List<VPMapTeam> getList(){
        return result == null ? null : result.getData();
    }
    @Override
    public BasicResult<List<VPMapTeam>> getResult() {
        return result;
    }

}
