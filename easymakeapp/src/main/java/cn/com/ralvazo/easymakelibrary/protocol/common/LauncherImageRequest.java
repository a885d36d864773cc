/*
 * Requests the launch screen image as protocol 12001000 and expects a
 * LauncherImageResult.LauncherImageResponse back.
 */
package cn.com.ralvazo.easymakelibrary.protocol.common;

import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 启动画面
 */
public class LauncherImageRequest extends NeedCheckRequest<LauncherImageRequest, LauncherImageResult.LauncherImageResponse> {

    /**
     * 启动画面
     */
    @Override
    public int protocolId() {
        return 12001000;
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!startimg.do";
    }

    /**
     * Adds no entries to params; the request needs no input of its own.
     */
    @Override
    protected void initParams(Map<String, String> params) {

    }

}
