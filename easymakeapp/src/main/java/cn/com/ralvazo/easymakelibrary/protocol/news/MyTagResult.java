/*
 * Holds the parsed list of Tag items. MyTagResponse wraps one MyTagResult, and getList reads that
 * result's data field, returning null instead of throwing when no result was parsed.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.Tag;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class MyTagResult extends BaseResult {
    List<Tag> data;

    public static class MyTagResponse extends BaseResponse<MyTagResult> {
        MyTagResult result;

        public List<Tag> getList() {
            return result == null ? null : result.data;
        }

        @Override
        public MyTagResult getResult() {
            return result;
        }
    }

}
