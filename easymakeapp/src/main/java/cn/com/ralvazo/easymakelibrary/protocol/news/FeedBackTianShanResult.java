/*
 * Wraps a FeedBackTianShanBean as data. FeedBackTianShanResponse.getData() reaches it through the
 * result and returns null when the result is absent.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class FeedBackTianShanResult extends BaseResult {

    FeedBackTianShanBean data;

    public static class FeedBackTianShanResponse extends BaseResponse<FeedBackTianShanResult> {
        FeedBackTianShanResult result;

        @Override
        public FeedBackTianShanResult getResult() {
            return result;
        }

        public FeedBackTianShanBean getData() {
            return result == null ? null : result.data;
        }
    }
}
