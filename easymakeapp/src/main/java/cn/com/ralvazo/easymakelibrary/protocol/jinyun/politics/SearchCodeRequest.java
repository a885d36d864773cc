/*
 * Looks up a submitted consultation by its code, sending code with action searchCode and reading
 * the reply as a SearchCodeResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 查询已提交的咨询
 */
@CheckSumKeys({"code"})
public class SearchCodeRequest extends PoliticsRequest<SearchCodeRequest, SearchCodeResponse> {

    private String code;

    public SearchCodeRequest(String code) {
        this.code = code;
    }

    @Override
    protected String action() {
        return "searchCode";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        super.initParams(params);
        params.put("code", code);
    }

    // Returns the parent's parameter map unchanged.
    @Override
    public Map<String, String> params() {
        return super.params();
    }
}
