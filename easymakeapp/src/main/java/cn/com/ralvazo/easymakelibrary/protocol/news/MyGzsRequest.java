/*
 * Requests the myStudio endpoint and parses the reply as a
 * MyCategoriesResult.MyCategoriesResponse; it adds no parameters of its own and keeps the base
 * class protocolId.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

public class MyGzsRequest extends NeedCheckRequest<MyGzsRequest, MyCategoriesResult.MyCategoriesResponse> {

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!myStudio.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {

    }
}
