/*
 * Posts a room id and a red bag id to the live host's snatchRedBag path and reads the reply as a
 * JYStringResponse. Both values are parameters and checksum keys.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYStringResponse;

import java.util.Map;

@CheckSumKeys({"roomId","redBagId"})
public class SnatchRedBagRequest extends LiveRequest<SnatchRedBagRequest,JYStringResponse> {

    String roomId;
    String redBagId;

    public SnatchRedBagRequest(String roomId, String redBagId) {
        this.roomId = roomId;
        this.redBagId = redBagId;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("roomId",roomId);
        params.put("redBagId",redBagId);
    }

    // There is no protocolId override here, so the value comes from the parent class chain.
    @Override
    public String path() {
        return "/jylive/api/liveApiAction!snatchRedBag.do";
    }
}
