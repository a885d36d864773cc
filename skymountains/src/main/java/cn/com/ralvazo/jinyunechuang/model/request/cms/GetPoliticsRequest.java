/*
 * Fetches a category list from the politics endpoint, optionally scoped to one category id. When
 * the code is 1, the list is posted with that id stamped on the result.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.model.data.root.CategoryListBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.util.Map;

@CheckSumKeys(checkSunKeys = {"appId", "devId"})
public class GetPoliticsRequest extends CmsRequest<CategoryListBean> {

    String categoryId;

    public GetPoliticsRequest(String categoryId) {
        super(CategoryListBean.class);
        this.categoryId = categoryId;
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        // A null or empty id leaves the parameter out. The id is never part of the checksum, which
        // covers only appId and devId.
        if (!TextUtils.isEmpty(categoryId)) {
            params.put("categoryId", categoryId);
        }
    }

    @Override
    protected String getApi() {
        return "getPolitics";
    }

    @Override
    protected void onResult(CategoryListBean result) {
        if (1 == result.getCode()) {
            // The stamped id may be null or empty when none was given.
            result.setRequestParentId(categoryId);
            postResult(result);
        } else {
            postError(result.getCode(), null);
        }
    }

    @Override
    protected void onError(int errorCode, String message, Exception e) {
        postError(errorCode, message);
    }

    public String getCategoryId() {
        return categoryId;
    }
}
