/*
 * Fetches one page of news for a category; a result with code 1 is tagged with the requested line
 * id and then posted.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.data.root.CategoryNewsBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.util.Map;

/**
 * Only categoryId, appId and devId feed the checksum, so the paging values are sent but not
 * hashed.
 */
@CheckSumKeys(checkSunKeys = {"categoryId", "appId", "devId"})
public class CategoryNewsRequest extends CmsRequest<CategoryNewsBean> {

    // Starting value offered for the lineId argument.
    public static final int LINEID_START = 1;

    private String categoryId;
    private int pageNo;
    private int pageSize;
    private int lineId;

    public CategoryNewsRequest(String categoryId, int pageNo, int pageSize, int lineId) {
        super(CategoryNewsBean.class);
        this.categoryId = categoryId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.lineId = lineId;
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        params.put("categoryId", categoryId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("lineId", String.valueOf(lineId));
    }

    @Override
    protected String getApi() {
        return "categoryNews";
    }

    @Override
    protected void onResult(CategoryNewsBean result) {
        if (1 == result.getCode()) {
            // Copied onto the result so whoever receives the post knows which line id this page
            // answers.
            result.setLineId(lineId);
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
