/*
 * Requests full details of one category by id, sending categoryId to getCategoryDetail with
 * protocol id 12022000 and reading a CategoryResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 根据分类编号获取分类详细信息
 */
@CheckSumKeys({"categoryId"})
public class CategoryDetailRequest extends NeedCheckRequest<CategoryDetailRequest, CategoryResult.CategoryResponse> {

    String categoryId;

    public CategoryDetailRequest(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // The only key put here, matching the single name in CheckSumKeys.
        params.put("categoryId", categoryId);
    }

    @Override
    public String api() {
        return "r/ec3_pub/v1.0/getCategoryDetail";
    }

    @Override
    public int protocolId() {
        return 12022000;
    }
}
