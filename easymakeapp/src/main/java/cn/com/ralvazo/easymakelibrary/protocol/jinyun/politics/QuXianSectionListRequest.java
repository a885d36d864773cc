/*
 * Requests the department list for one district, sending the value qu under action shujiquzhang
 * and parsing the reply into the same SectionListResponse as the full list.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 获取区县以下各区县范围内 归口单位 列表接口
 */
@CheckSumKeys({"qu"})
public class QuXianSectionListRequest extends PoliticsRequest<QuXianSectionListRequest, SectionListResponse> {

    // Sent as given; qu is also the only key named in CheckSumKeys.
    String qu;

    public QuXianSectionListRequest(String qu) {
        this.qu = qu;
    }

    @Override
    protected String action() {
        return "shujiquzhang";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        super.initParams(params);
        params.put("qu", qu);
    }
}
