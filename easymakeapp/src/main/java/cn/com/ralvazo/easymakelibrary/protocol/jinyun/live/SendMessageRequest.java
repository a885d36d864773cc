/*
 * Posts a chat message to the live host with the room id, the content and an atContentId. The
 * reply is read as a JYStringResponse, and the request reports protocol id 4000003.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYStringResponse;

import java.util.Map;

@CheckSumKeys({"roomId","content"})
public class SendMessageRequest extends LiveRequest<SendMessageRequest,JYStringResponse> {
    String roomId ;
    String content;
    String atContentId;

    public SendMessageRequest(String roomId, String content, String atContentId) {
        this.roomId = roomId;
        this.content = content;
        this.atContentId = atContentId;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("roomId",roomId);
        params.put("content",content);
        // atContentId is sent as a parameter but is not among the CheckSumKeys, which name only
        // roomId and content.
        params.put("atContentId",atContentId);
    }

    @Override
    public String path() {
        return "/jylive//api/liveApiAction!sendMessage.do";
    }

    @Override
    protected int protocolId() {
        return 4000003;
    }
}
