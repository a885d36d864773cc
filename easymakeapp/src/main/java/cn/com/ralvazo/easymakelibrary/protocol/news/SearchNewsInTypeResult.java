/*
 * Holds a decoded search reply: the response wrapper returns the result object, and getNewsList
 * hands back that result's data list unchanged.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class SearchNewsInTypeResult extends BaseResult {

    List<News> data;

    /**
     * Returns null, not an empty list, when the reply had no data.
     */
    public List<News> getNewsList() {
        return data;
    }

    public static class SearchNewsInTypeResponse extends BaseResponse<SearchNewsInTypeResult> {

        SearchNewsInTypeResult result;

        @Override
        public SearchNewsInTypeResult getResult() {
            return result;
        }
    }

}
