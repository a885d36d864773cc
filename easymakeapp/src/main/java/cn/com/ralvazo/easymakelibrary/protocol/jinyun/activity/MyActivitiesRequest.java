/*
 * Requests the current user's activities page by page, after lastActivityId, through the activity
 * host.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.activity;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYConsts;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * Only lastActivityId and then pageSize enter the checksum ahead of the common keys; ecAppId is
 * excluded.
 */
@CheckSumKeys({"lastActivityId", JYConsts.KEY_PAGE_SIZE})
public class MyActivitiesRequest extends BaseActivityRequest<MyActivitiesRequest, ActivitiesResponse> {

    String lastActivityId;
    int pageSize;

    public MyActivitiesRequest(String lastActivityId, int pageSize) {
        this.lastActivityId = lastActivityId;
        this.pageSize = pageSize;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("lastActivityId", lastActivityId);
        params.put("ecAppId", Config.curConfig().getEcAppId());
        params.put(JYConsts.KEY_PAGE_SIZE, String.valueOf(pageSize));
    }

    @Override
    public String path() {
        return "/diaochabs/api/v1/myVoteListV2Do.do";
    }
}
