/*
 * Holds the Category list as data. MyCategoriesResponse.getList() forwards to the result's
 * getList() and returns null if no result was set, and the list itself may also be null.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class MyCategoriesResult extends BaseResult {
    List<Category> data;

    public List<Category> getList() {
        return data;
    }

    public static class MyCategoriesResponse extends BaseResponse<MyCategoriesResult> {

        MyCategoriesResult result;

        @Override
        public MyCategoriesResult getResult() {
            return result;
        }

        public List<Category> getList() {
            return result == null ? null : result.getList();
        }
    }
}
