/*
 * Participant list reply built like the activity detail one. The result extends BaseResult and
 * carries a list of ActiveMember in data; the nested response's getList returns that list, or null
 * when result is null.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.bean.volunteer.ActiveMember;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class VolunteerActiveMembersResult extends BaseResult {

    List<ActiveMember> data;

    public static class VolunteerActiveMembersResponse extends BaseResponse<VolunteerActiveMembersResult> {
        VolunteerActiveMembersResult result;

        public List<ActiveMember> getList() {
            return result == null ? null : result.data;
        }

        @Override
        public VolunteerActiveMembersResult getResult() {
            return result;
        }
    }

}
