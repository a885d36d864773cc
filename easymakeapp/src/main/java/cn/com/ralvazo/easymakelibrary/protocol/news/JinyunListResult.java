/*
 * Wraps a list of Category as data. JinyunListResponse.getList() returns that list, or null when
 * the result was not set, and both the Jinyun and studio list requests use this response.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class JinyunListResult extends BaseResult {

    List<Category> data;

    public static class JinyunListResponse extends BaseResponse<JinyunListResult> {
        JinyunListResult result;

        @Override
        public JinyunListResult getResult() {
            return result;
        }

        public List<Category> getList() {
            return result == null ? null : result.data;
        }
    }
}
