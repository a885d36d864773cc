/*
 * Asks the live host for the bonus list of one room, limited by count, and expects a
 * BonusListResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys({"roomId","count"})
public class BonusListRequest extends LiveRequest<BonusListRequest, BonusListResponse> {

    String roomId;
    int count;

    public BonusListRequest(String roomId, int count) {
        this.roomId = roomId;
        this.count = count;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("roomId",roomId);
        // The int count is turned into its decimal string, so 20 becomes "20", because the
        // parameter map holds only strings.
        params.put("count",String.valueOf(count));
    }

    @Override
    public String path() {
        return "/jylive/api/liveApiAction!getBonusList.do";
    }
}
