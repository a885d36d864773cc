/*
 * Calls the getAccessKey endpoint with no parameters and expects a GetAccessKeyResponse whose data
 * is an OSSAccess object.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

public class GetAccessKeyRequest extends NeedCheckRequest<GetAccessKeyRequest, GetAccessKeyResult.GetAccessKeyResponse> {
    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!getAccessKey.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {

    }
}
