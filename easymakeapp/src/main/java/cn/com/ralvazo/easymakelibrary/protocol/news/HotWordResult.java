/*
 * Holds the hot words as plain strings. HotWordResponse only returns the result, so callers read
 * the list through getResult().getData() and must check the result for null.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class HotWordResult extends BaseResult {
    List<String> data;

    public List<String> getData() {
        return data;
    }

    public static class HotWordResponse extends BaseResponse<HotWordResult> {
        HotWordResult result;

        @Override
        public HotWordResult getResult() {
            return result;
        }
    }
}
