/*
 * Requests the latest app version as protocol 12002000 and expects a
 * CheckVersionResult.CheckVersionResponse back.
 */
package cn.com.ralvazo.easymakelibrary.protocol.common;

import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 版本更新提示
 */
public class CheckVersionRequest extends NeedCheckRequest<CheckVersionRequest, CheckVersionResult.CheckVersionResponse> {
    /**
     * 版本更新提示
     */
    @Override
    public int protocolId() {
        return 12002000;
    }

    @Override
    public String api() {
        return "r/ec3_version_api/AppVersionApiAction!appLatestVersion.do";
    }

    /**
     * Adds no entries to params, so the version check sends no input of its own.
     */
    @Override
    protected void initParams(Map<String, String> params) {

    }
}
