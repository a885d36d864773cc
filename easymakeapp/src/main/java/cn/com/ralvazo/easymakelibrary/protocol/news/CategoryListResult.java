/*
 * Parses a list of Category beans; the constructor also lets code build a result from a list it
 * already has.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class CategoryListResult extends BaseResult {

    List<Category> data;

    public CategoryListResult(List<Category> data) {
        this.data = data;
    }

    public List<Category> getList() {
        return data;
    }

    public static class CategoryListResponse extends BaseResponse<CategoryListResult> {

        CategoryListResult result;

        /**
         * Returns null when result is absent, otherwise the list from the result, which may itself
         * be null.
         */
        public List<Category> getList() {
            return result == null ? null : result.getList();
        }

        @Override
        public CategoryListResult getResult() {
            return result;
        }

    }
}
