/*
 * Requests a page of activities for one cloud id, using lastId as the cursor and pageSize as the
 * page length.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.activity;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYConsts;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * cloudId, pageSize and lastId are signed in this order; ecAppId is sent but not covered by the
 * checksum.
 */
@CheckSumKeys({"cloudId", JYConsts.KEY_PAGE_SIZE, JYConsts.KEY_LAST_ID})
public class CloudActivitiesRequest extends BaseActivityRequest<CloudActivitiesRequest, ActivitiesResponse> {

    String cloudId;
    String lastId;
    int pageSize;

    public CloudActivitiesRequest(String cloudId, String lastId, int pageSize) {
        this.cloudId = cloudId;
        this.lastId = lastId;
        this.pageSize = pageSize;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("cloudId", cloudId);
        // Converted to a string so it can sit in the parameter map and be concatenated into the
        // checksum.
        params.put(JYConsts.KEY_PAGE_SIZE, String.valueOf(pageSize));
        params.put(JYConsts.KEY_LAST_ID, lastId);
        params.put("ecAppId", Config.curConfig().getEcAppId());
    }

    @Override
    public String path() {
        return "/diaochabs/api/v1/voteListV2Do.do";
    }
}
