/*
 * Loads the child categories of a parent category. A result with code 1 is recorded in the
 * category manager under that parent and then posted; other codes go through onError.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.root.CategoryListBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.util.Map;

@CheckSumKeys(checkSunKeys = {"appId", "devId"})
public class CategoryListRequest extends CmsRequest<CategoryListBean> {

    private String parentId;

    public CategoryListRequest(String categoryId) {
        super(CategoryListBean.class);
        this.parentId = categoryId;
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        // A null or empty parent id leaves the parameter out, but the manager is still updated
        // under that same null or empty id.
        if (!TextUtils.isEmpty(parentId)) {
            params.put("parentId", parentId);
        }
    }

    @Override
    protected String getApi() {
        return "categoryList";
    }

    @Override
    protected void onResult(CategoryListBean result) {
        if (1 == result.getCode()) {
            CategoryMananger.getInstance().updateCategory(parentId, result.getResult());
            postResult(result);
        } else {
            onError(result.getCode(), null, null);
        }
    }

    @Override
    protected void onError(int errorCode, String message, Exception e) {
        postError(errorCode, message);
    }

    // Exposes the parent id this request was made for.
    public String getParentId() {
        return parentId;
    }
}
