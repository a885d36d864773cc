/*
 * Asks the live host for up to count gifts of a room, sending lastGiftId with them, and decodes
 * the reply as a GiftListResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys({"roomId","lastGiftId","count"})
public class GiftListRequest extends LiveRequest<GiftListRequest, GiftListResponse> {
    String roomId ;
    String lastGiftId ;
    int count;
    public GiftListRequest(String roomId, String lastGiftId, int count) {
        this.roomId = roomId;
        this.lastGiftId = lastGiftId;
        this.count = count;
    }


    @Override
    protected void initParams(Map<String, String> params) {
        params.put("roomId",roomId);
        params.put("lastGiftId",lastGiftId);
        // count is converted with String.valueOf, so zero or a negative value is sent as is, for
        // example -1 as "-1".
        params.put("count",String.valueOf(count));
    }

    @Override
    public String path() {
        return "/jylive//api/liveApiAction!getGiftList.do";
    }
}
