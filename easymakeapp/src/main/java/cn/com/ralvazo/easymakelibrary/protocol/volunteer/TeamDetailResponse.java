/*
 * Carries the team detail reply wrapped in a BasicResult.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.bean.volunteer.TeamDetail;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

public class TeamDetailResponse extends BaseResponse<BasicResult<TeamDetail>> {
    BasicResult<TeamDetail> result;

    /**
     * Null-safe shortcut: returns null when result itself is null, otherwise the data inside it,
     * which may also be null.
     */
    public TeamDetail getDetail() {
        return result == null ? null : result.getData();
    }

    @Override
    public BasicResult<TeamDetail> getResult() {
        return result;
    }
}
