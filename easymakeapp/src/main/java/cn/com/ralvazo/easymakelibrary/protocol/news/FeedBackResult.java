/*
 * Holds a string data field from the reply. FeedBackResponse exposes it through getData(), which
 * returns null instead of throwing when no result object was set.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class FeedBackResult extends BaseResult {
    private String data;

    public String getData() {
        return data;
    }

    public static class FeedBackResponse extends BaseResponse<FeedBackResult> {

        FeedBackResult result;

        @Override
        public FeedBackResult getResult() {
            return result;
        }

        public String getData() {
            return result == null ? null : result.getData();
        }
    }
}
