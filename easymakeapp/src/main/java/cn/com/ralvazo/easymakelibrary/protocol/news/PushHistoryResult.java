/*
 * Carries the list of PushHistory entries. PushHistoryResponse stores the parsed result, and
 * getList exposes its data directly, returning null rather than an empty list when result is
 * missing.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.PushHistory;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class PushHistoryResult extends BaseResult {
    List<PushHistory> data;

    public static class PushHistoryResponse extends BaseResponse<PushHistoryResult> {
        PushHistoryResult result;

        public List<PushHistory> getList() {
            return result == null ? null : result.data;
        }

        @Override
        public PushHistoryResult getResult() {
            return result;
        }
    }
}
