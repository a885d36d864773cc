/*
 * Carries one NewsDetail from the server. NewsDetailResponse holds the result, and getNews returns
 * its data typed as News, which compiles only because NewsDetail is assignable to News. getNews
 * returns null when result is absent.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.bean.news.NewsDetail;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class NewsDetailResult extends BaseResult {
    NewsDetail data;

    public NewsDetail getData() {
        return data;
    }

    public static class NewsDetailResponse extends BaseResponse<NewsDetailResult> {
        NewsDetailResult result;

        public News getNews() {
            return result == null ? null : result.data;
        }

        @Override
        public NewsDetailResult getResult() {
            return result;
        }
    }
}
