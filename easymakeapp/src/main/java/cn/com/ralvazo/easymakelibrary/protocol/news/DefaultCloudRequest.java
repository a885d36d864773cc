/*
 * Requests the defaultCategory endpoint with no parameters of its own, expects a
 * CategoryResult.CategoryResponse and returns a fixed protocol id.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

public class DefaultCloudRequest extends NeedCheckRequest<DefaultCloudRequest, CategoryResult.CategoryResponse> {

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!defaultCategory.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {

    }

    @Override
    public int protocolId() {
        return 12029000;
    }
}
