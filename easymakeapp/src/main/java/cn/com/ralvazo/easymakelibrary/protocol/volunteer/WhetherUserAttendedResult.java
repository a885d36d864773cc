/*
 * Result body for the attendance check: it extends BaseResult with a CheckMember payload, and the
 * nested WhetherUserAttendedResponse wraps it.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.bean.volunteer.CheckMember;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class WhetherUserAttendedResult extends BaseResult {
    CheckMember data;

    public static class WhetherUserAttendedResponse extends BaseResponse<WhetherUserAttendedResult> {
        WhetherUserAttendedResult result;

        /**
         * Null-safe shortcut: returns null when no result was set, otherwise the CheckMember,
         * which may itself be null.
         */
        public CheckMember getData() {
            return null == result ? null : result.data;
        }

        @Override
        public WhetherUserAttendedResult getResult() {
            return result;
        }
    }
}
