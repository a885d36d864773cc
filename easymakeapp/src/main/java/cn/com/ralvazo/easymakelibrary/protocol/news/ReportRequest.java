/*
 * Reports an object to the server with a report type and a description, expecting an
 * EmptyResponse. The constructor's type argument is stored as reportType. initParams copies all
 * three strings unchanged under the keys the checksum annotation lists, and protocolId is not
 * overridden.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"objectId", "reportType", "description"})
public class ReportRequest extends NeedCheckRequest<ReportRequest, EmptyResponse> {

    String objectId, reportType, description;

    public ReportRequest(String objectId, String type, String description) {
        this.objectId = objectId;
        this.reportType = type;
        this.description = description;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!report.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("objectId", objectId);
        params.put("reportType", reportType);
        params.put("description", description);
    }
}
