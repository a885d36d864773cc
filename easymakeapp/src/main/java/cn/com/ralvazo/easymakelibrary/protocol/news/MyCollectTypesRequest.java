/*
 * Requests the getAllprop endpoint and parses the reply as a TypeItemList.TypeItemListResponse;
 * initParams adds nothing, so only what the base class supplies is sent.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

public class MyCollectTypesRequest extends NeedCheckRequest<MyCollectTypesRequest, TypeItemList.TypeItemListResponse> {

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!getAllprop.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {

    }

    @Override
    public int protocolId() {
        return 12030000;
    }
}
