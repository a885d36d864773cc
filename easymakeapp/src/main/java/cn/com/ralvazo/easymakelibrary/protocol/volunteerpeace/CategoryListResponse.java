/*
 * Response for the category list: a BasicResult holding a list of CategoryListResult, each
 * exposing a category id and name through getters only.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 获取帖子的分类信息（类别ID，类别名称）
 */
public class CategoryListResponse extends BaseResponse<BasicResult<List<CategoryListResponse.CategoryListResult>>> {
    /**
     * getResult returns this field directly; it stays null unless something fills it.
     */
    private BasicResult<List<CategoryListResult>> result;

    @Override
    public BasicResult<List<CategoryListResult>> getResult() {
        return result;
    }

    public static class CategoryListResult {
        private String categoryId;
        private String categoryName;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
