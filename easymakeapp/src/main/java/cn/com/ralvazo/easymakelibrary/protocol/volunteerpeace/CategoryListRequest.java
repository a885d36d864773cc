/*
 * Fetches the topic categories; it sends no parameters, so initParams leaves the map untouched.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import java.util.Map;

/**
 * 获取帖子分类
 */

public class CategoryListRequest extends VolunteerPeaceRequest<CategoryListRequest, CategoryListResponse> {

    @Override
    protected String api() {
        return "Category!categoryList.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
