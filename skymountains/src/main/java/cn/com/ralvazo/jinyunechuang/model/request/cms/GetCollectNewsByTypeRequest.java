/*
 * Fetches a page of the user's collected news of one numeric type and posts the list when the code
 * is 1.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.data.root.CategoryNewsListBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.util.Map;

/**
 * The checksum follows this key order, not the order in which values enter the map. With appId
 * "3", page 1, size 20, device id D and type 2, it hashes "3"+"1"+"20"+D+"2" followed by the seed.
 */
@CheckSumKeys(checkSunKeys = {"appId", "pageNo", "pageSize", "devId", "newstype"})
public class GetCollectNewsByTypeRequest extends CmsRequest<CategoryNewsListBean> {
    public static final int START_PAGE = 1;
    private int type;
    private int pageNumber;
    private int pageSize;

    public GetCollectNewsByTypeRequest(int type, int pageNumber, int size) {
        super(CategoryNewsListBean.class);
        this.type = type;
        this.pageNumber = pageNumber;
        this.pageSize = size;
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        params.put("pageNo", String.valueOf(pageNumber));
        params.put("newstype", String.valueOf(type));
        params.put("pageSize", String.valueOf(pageSize));
    }

    @Override
    protected String getApi() {
        return "collectedNews";
    }

    @Override
    protected void onResult(CategoryNewsListBean result) {
        if (result.getCode() == 1) {
            postResult(result);
        } else {
            // Failures from the server code carry an empty message rather than null.
            postError(result.getCode(), "");
        }
    }

    @Override
    protected void onError(int errorCode, String message, Exception e) {
        postError(errorCode, message);
    }

}
