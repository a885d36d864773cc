/*
 * Posts a single room id to the live host's exitRoom path and accepts the shared base response.
 * The room id is both the only parameter and the only checksum key, and the request reports
 * protocol id 4000002.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

import java.util.Map;

@CheckSumKeys("roomId")
public class ExitRoomRequest extends LiveRequest<LoginSuccessRequest, JYBaseResponse> {
    String roomId ;

    public ExitRoomRequest(String roomId) {
        this.roomId = roomId;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("roomId",roomId);
    }

    @Override
    public String path() {
        return "/jylive/api/liveApiAction!exitRoom.do";
    }

    @Override
    protected int protocolId() {
        return 4000002;
    }
}
