/*
 * Sign list reply: result wraps a list of UserSignListResult entries, each holding a content
 * string and a signDate string.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

public class UserSignListResponse extends BaseResponse<BasicResult<List<UserSignListResponse.UserSignListResult>>> {

    private BasicResult<List<UserSignListResult>> result;

    @Override
    public BasicResult<List<UserSignListResult>> getResult() {
        return result;
    }

    /**
     * Non-static inner class, so instances need an enclosing response. Unlike the other reply
     * entries here, it has setters as well as getters, so callers can change content and signDate
     * after reading them.
     */
    public class UserSignListResult{
        String content;
        String signDate;

        public String getContent() {
            return content;
        }

        public String getSignDate() {
            return signDate;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSignDate(String signDate) {
            this.signDate = signDate;
        }
    }
}
