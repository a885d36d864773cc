/*
 * Wraps a list of News items. NewsListResponse is the reply type for both the collected-by-type
 * request and the related-news request. Its getList delegates to the result's getList and yields
 * null when no result is present.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class NewsListResult extends BaseResult {
    List<News> data;

    public List<News> getList() {
        return data;
    }

    public static class NewsListResponse extends BaseResponse<NewsListResult> {
        NewsListResult result;

        public List<News> getList() {
            return result == null ? null : result.getList();
        }

        @Override
        public NewsListResult getResult() {
            return result;
        }
    }
}
