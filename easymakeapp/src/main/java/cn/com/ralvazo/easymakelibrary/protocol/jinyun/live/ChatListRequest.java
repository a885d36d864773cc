/*
 * Requests up to count chat entries of a room from the live host, sending lastContentId along with
 * them, and takes the answer as a JYStringResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYStringResponse;

import java.util.Map;

@CheckSumKeys({"roomId","count","lastContentId"})
public class ChatListRequest extends LiveRequest<ChatListRequest,JYStringResponse> {
    String roomId ;
    int count ;
    String lastContentId ;

    public ChatListRequest(String roomId, int count, String lastContentId) {
        this.roomId = roomId;
        this.count = count;
        this.lastContentId = lastContentId;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // The three keys put here match the CheckSumKeys list exactly, and count goes in as its
        // decimal string.
        params.put("roomId",roomId);
        params.put("count",String.valueOf(count));
        params.put("lastContentId",lastContentId);
    }

    @Override
    public String path() {
        return "/jylive/api/liveApiAction!getChatList.do";
    }

    @Override
    protected int protocolId() {
        // Id 4000005 sits in the 4000000 series that the room requests here share.
        return 4000005;
    }
}
