/*
 * Wraps a list of Category items for the channel and studio searches. The response exposes only
 * getResult, so callers read the list through getResult().getData() and must check for a null
 * result first.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class SearchChannelInTypeResult extends BaseResult {

    List<Category> data;

    public List<Category> getData() {
        return data;
    }

    public static class SearchChannelInTypeResponse extends BaseResponse<SearchChannelInTypeResult> {

        SearchChannelInTypeResult result;

        @Override
        public SearchChannelInTypeResult getResult() {
            return result;
        }
    }
}
