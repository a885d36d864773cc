/*
 * Asks the server for one message's detail by its id. It sends only msgId, which is also the
 * single key listed in the CheckSumKeys annotation, and the reply is parsed into
 * MessageDetailResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys("msgId")
public class MessageDetailRequest extends VolunteerPeaceRequest<MessageDetailRequest,MessageDetailResponse> {
    String msgId;

    public MessageDetailRequest(String msgId){
        this.msgId = msgId;
    }

    @Override
    protected String api() {
        return "Api!messageDetail.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("msgId",msgId);
    }
}
