/*
 * Holds the reply to the team member request: a result wrapper whose data is a list of
 * VPTeamMember.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPTeamMember;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

public class TeamMembersResponse extends BaseResponse<BasicResult<List<VPTeamMember>>> {

    BasicResult<List<VPTeamMember>> result;

    @Override
    public BasicResult<List<VPTeamMember>> getResult() {
        return result;
    }

    /**
     * Gives null instead of throwing when no result was set; otherwise it returns whatever the
     * result's data holds.
     */
    public List<VPTeamMember> getList() {
        return result == null ? null : result.getData();
    }

}
