/*
 * Posts a gift send to the live host. The room id, gift id and count go into the parameter map,
 * all three are checksum keys, and the reply is read as a JYStringResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYStringResponse;

import java.util.Map;

@CheckSumKeys({"roomId","giftId","count"})
public class SendGiftRequest extends LiveRequest<SendGiftRequest, JYStringResponse> {
    String roomId ;
    String giftId ;
    int count;

    public SendGiftRequest(String roomId, String giftId, int count) {
        this.roomId = roomId;
        this.giftId = giftId;
        this.count = count;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("roomId",roomId);
        params.put("giftId",giftId);
        // count becomes a decimal string, so sending 3 gifts puts "3" under the count key.
        params.put("count",String.valueOf(count));
    }

    @Override
    public String path() {
        return "/jylive/api/liveApiAction!sendGift.do";
    }

    @Override
    protected int protocolId() {
        return 4000004;
    }
}
