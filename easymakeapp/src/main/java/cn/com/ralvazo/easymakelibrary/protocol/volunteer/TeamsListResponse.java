/*
 * Holds a team list reply. getList unwraps the list from result and returns null when result is
 * absent, while getResult hands back the whole wrapper.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.bean.volunteer.Team;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

//队伍列表
public class TeamsListResponse extends BaseResponse<BasicResult<List<Team>>> {
    BasicResult<List<Team>> result;

    public List<Team> getList() {
        return result == null ? null : result.getData();
    }

    @Override
    public BasicResult<List<Team>> getResult() {
        return result;
    }
}
