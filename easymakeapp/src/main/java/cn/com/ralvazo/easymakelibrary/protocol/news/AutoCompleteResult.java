/*
 * Parses suggestion results into a list of TagItem beans; AutoCompleteResponse.getList returns
 * that list, or null when the reply has no result.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.TagItem;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

/**
 * 信息流 自动补全接口返回对象
 */
public class AutoCompleteResult extends BaseResult {
    /**
     * getData on the result and getList on the response return this same list object.
     */
    List<TagItem> data;

    public List<TagItem> getData() {
        return data;
    }

    public static class AutoCompleteResponse extends BaseResponse<AutoCompleteResult> {
        AutoCompleteResult result;

        public List<TagItem> getList() {
            return result == null ? null : result.data;
        }

        @Override
        public AutoCompleteResult getResult() {
            return result;
        }
    }
}
