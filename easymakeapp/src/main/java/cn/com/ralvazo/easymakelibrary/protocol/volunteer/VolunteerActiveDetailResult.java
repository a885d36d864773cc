/*
 * Activity detail reply in which the result type itself extends BaseResult and holds data directly
 * instead of using BasicResult. The nested response reads that package-private data field and
 * returns null when result is null.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.bean.volunteer.VolunteerActive;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class VolunteerActiveDetailResult extends BaseResult {

    VolunteerActive data;

    public static class VolunteerActiveDetailResponse extends BaseResponse<VolunteerActiveDetailResult> {

        VolunteerActiveDetailResult result;

        public VolunteerActive getData() {
            return result == null ? null : result.data;
        }

        @Override
        public VolunteerActiveDetailResult getResult() {
            return result;
        }
    }
}
