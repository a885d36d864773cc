/*
 * Parses the check-in points reply, where data holds one string; AddScoreResponse.getUrl reads it
 * and returns null when result is missing.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

/**
 * 签到获取积分 返回值对象
 */
public class AddScoreResult extends BaseResult {
    /**
     * Read only through getUrl in the nested response.
     */
    String data;

    public static class AddScoreResponse extends BaseResponse<AddScoreResult> {
        AddScoreResult result;

        @Override
        public AddScoreResult getResult() {
            return result;
        }

        public String getUrl() {
            return result == null ? null : result.data;
        }

    }
}
