/*
 * Carries the User returned by user-center calls. UserResponse wraps it, and getUser returns that
 * User, or null when the result is missing.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;
import cn.com.ralvazo.easymakelibrary.user.User;

public class UserResult extends BaseResult {
    User data;

    public User getData() {
        return data;
    }

    public static class UserResponse extends BaseResponse<UserResult> {

        UserResult result;

        @Override
        public UserResult getResult() {
            return result;
        }

        public User getUser() {
            return result == null ? null : result.getData();
        }
    }
}
