/*
 * Holds a list of NewsCard items. The nested response stores the parsed result, and its getList
 * returns that result's data, or null when nothing was parsed, so callers must handle null as well
 * as an empty list.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.NewsCard;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class NewsListWithCategoryResult extends BaseResult {
    List<NewsCard> data;

    public static class NewsListWithCategoryResponse extends BaseResponse<NewsListWithCategoryResult> {
        NewsListWithCategoryResult result;

        public List<NewsCard> getList() {
            return result == null ? null : result.data;
        }

        @Override
        public NewsListWithCategoryResult getResult() {
            return result;
        }
    }
}
