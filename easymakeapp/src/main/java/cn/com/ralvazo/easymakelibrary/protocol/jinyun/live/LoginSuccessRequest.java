/*
 * Posts a room id to the live host's loginSuccess path, with that id as the sole parameter and
 * checksum key. It reports protocol id 4000001, between the open-room id 4000000 and the exit-room
 * id 4000002.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

import java.util.Map;

@CheckSumKeys("roomId")
public class LoginSuccessRequest extends LiveRequest<LoginSuccessRequest, JYBaseResponse> {

    String roomId;
    public LoginSuccessRequest(String roomId) {
        this.roomId = roomId;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("roomId",roomId);
    }

    @Override
    public String path() {
        return "/jylive/api/liveApiAction!loginSuccess.do";
    }

    @Override
    protected int protocolId() {
        return 4000001;
    }
}
