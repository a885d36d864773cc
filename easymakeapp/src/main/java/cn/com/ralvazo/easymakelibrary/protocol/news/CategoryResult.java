/*
 * Parses one Category: CategoryResponse.getCategory returns the data field of the result, or null
 * when no result was parsed.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class CategoryResult extends BaseResult {

    Category data;

    /**
     * The same object that getCategory returns when a result exists.
     */
    public Category getData() {
        return data;
    }

    public static class CategoryResponse extends BaseResponse<CategoryResult> {
        CategoryResult result;

        public Category getCategory() {
            return result == null ? null : result.data;
        }

        @Override
        public CategoryResult getResult() {
            return result;
        }
    }
}
