/*
 * Requests the child categories of a category, sending its id, depth, order and page size to
 * getCategoryChildren with protocol id 12010000.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 通过导航编号获取子栏目列表
 */
@CheckSumKeys({"categoryId", "childDepth", "lastOrder", "pageSize"})
public class CategoryChildrenRequest extends NeedCheckRequest<CategoryChildrenRequest, CategoryListResult.CategoryListResponse> {
    String categoryId;/*分类ID*/
    int childDepth;/*子栏目深度*/
    // Sent under the key lastOrder, the name listed in CheckSumKeys.
    String listOrder;/*排序规则*/
    int pageSize;

    // Single-id form: depth 1 and pageSize 999, with listOrder left null and so passed as null for
    // lastOrder.
    public CategoryChildrenRequest(String categoryId) {
        this.categoryId = categoryId;
        this.childDepth = 1;
        this.pageSize = 999;
    }

    public CategoryChildrenRequest(String categoryId, int childDepth, String listOrder, int pageSize) {
        this.categoryId = categoryId;
        this.childDepth = childDepth;
        this.listOrder = listOrder;
        this.pageSize = pageSize;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("categoryId", categoryId);
        // Numbers are sent as decimal text, so the defaults go out as "1" for depth and "999" for
        // page size.
        params.put("childDepth", String.valueOf(childDepth));
        params.put("lastOrder", listOrder);
        params.put("pageSize", String.valueOf(pageSize));
    }

    @Override
    public String api() {
        return "r/ec3_pub/v1.0/getCategoryChildren";
    }

    @Override
    public int protocolId() {
        return 12010000;
    }
}
