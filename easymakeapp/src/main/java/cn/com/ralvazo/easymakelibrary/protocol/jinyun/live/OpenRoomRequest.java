/*
 * Posts a room id to the live host's openRoom path and decodes the reply as an OpenRoomResponse
 * holding a LiveRoom. The room id is the only parameter and checksum key, and the protocol id is
 * 4000000.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys("roomId")
public class OpenRoomRequest extends LiveRequest<OpenRoomRequest,OpenRoomResponse>{

    String roomId ;

    public OpenRoomRequest(String roomId) {
        this.roomId = roomId;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("roomId",roomId);
    }

    @Override
    public String path() {
        return "/jylive/api/liveApiAction!openRoom.do";
    }

    @Override
    protected int protocolId() {
        return 4000000;
    }
}
