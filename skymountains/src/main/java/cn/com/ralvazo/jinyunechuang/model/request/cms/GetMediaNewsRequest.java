/*
 * Fetches media news from a given line id, optionally limiting the page size, and posts the bean
 * when the code is 1.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.data.root.CategoryNewsBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.util.Map;

/**
 * lineId is the only request-specific value in the checksum; pageSize is not hashed.
 */
@CheckSumKeys(checkSunKeys = {"appId", "devId", "lineId"})
public class GetMediaNewsRequest extends CmsRequest<CategoryNewsBean> {

    // Starting value offered for the lineId argument.
    public static final int START_LINEID = 1;

    int lineId;
    int pageSize;

    public GetMediaNewsRequest(int lineId, int pageSize) {
        super(CategoryNewsBean.class);
        this.lineId = lineId;
        this.pageSize = pageSize;
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        // A page size of 0 or less leaves the parameter out, so the server's default applies.
        if (pageSize > 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }
        params.put("lineId", String.valueOf(lineId));
    }

    @Override
    protected String getApi() {
        return "getMediaNews";
    }

    @Override
    protected void onResult(CategoryNewsBean result) {
        if (1 == result.getCode()) {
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
