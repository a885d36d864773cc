/*
 * Fetches the categories the user has collected. A list with code 1 is stored in the category
 * manager as the subscribed set and then posted; other codes post an error with no message.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.root.CategoryListBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.util.Map;

@CheckSumKeys(checkSunKeys = {"appId", "devId"})
public class CollectedCategoryRequest extends CmsRequest<CategoryListBean> {

    public CollectedCategoryRequest() {
        super(CategoryListBean.class);
    }

    @Override
    protected void initParmas(Map<String, String> params) {

    }

    @Override
    protected String getApi() {
        return "collectedCategory";
    }

    @Override
    protected void onResult(CategoryListBean result) {
        if (1 == result.getCode()) {
            // Stored before posting, so the manager already holds the list when listeners run.
            CategoryMananger.getInstance().updateSub(result.getResult());
            postResult(result);
        } else {
            postError(result.getCode(), null);
        }
    }

    @Override
    protected void onError(int errorCode, String message, Exception e) {
        postError(errorCode, message);
    }
}
