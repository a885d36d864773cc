/*
 * Parses the reply to MyDemandRequest into a BasicResult holding a list of MyDemandResult. Each
 * item extends the demand-list item with a removable flag, a state and a volunteer phone, read
 * through getters only.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

public class MyDemandResponse extends BaseResponse<BasicResult<List<MyDemandResponse.MyDemandResult>>> {

    BasicResult<List<MyDemandResult>> result;

    @Override
    public BasicResult<List<MyDemandResult>> getResult() {
        return result;
    }

    public static class MyDemandResult extends DemandListResponse.DemandListResult {

        private int removable;//是否可以取消
        /**
         * State comes back as a String here, although MyDemandRequest sends its state filter as an
         * int, so compare it as text or parse it first.
         */
        private String state;
        private String volunteerPhone;//志愿者手机号码
        public int getRemovable() {
            return removable;
        }

        public String getState() {
            return state;
        }

        public String getVolunteerPhone() {
            return volunteerPhone;
        }
    }
}
