/*
 * Queries the live host's user gift count path with no parameters of its own, since initParams
 * adds nothing and the class carries no CheckSumKeys annotation.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import java.util.Map;

public class UserGiftCountRequest extends LiveRequest<UserGiftCountRequest, UserGiftCountResponse> {
    @Override
    protected void initParams(Map<String, String> params) {

    }

    @Override
    public String path() {
        return "/jylive/api/liveApiAction!getUserGiftCount.do";
    }
}
