/*
 * Models the suggested-news reply as nested objects. The response holds a result, the result holds
 * a Data block, and the news list sits inside Data.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class SugestNewsResult extends BaseResult {

    Data data;

    public List<News> getList() {
        return data == null ? null : data.newsList;
    }

    static class Data {
        List<News> newsList;
        String type;
        int count;
        String channelId;
    }

    public static class SugestNewsResponse extends BaseResponse<SugestNewsResult> {

        SugestNewsResult result;

        /**
         * Lets callers reach the list without handling the result object. It returns null if the
         * result or its Data block is missing.
         */
        public List<News> getList() {
            return result == null ? null : result.getList();
        }

        @Override
        public SugestNewsResult getResult() {
            return result;
        }
    }

}
