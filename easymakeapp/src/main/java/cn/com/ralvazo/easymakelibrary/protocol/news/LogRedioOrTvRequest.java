/*
 * Sends one play record to the logRedioOrTv endpoint: an integer log type plus the column id,
 * column name, item id and item name given to the constructor. initParams turns the log type into
 * a string and copies the four strings unchanged under the five keys the annotation lists. Nothing
 * is read back, because the response type is EmptyResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 记录广播和tv播放信息
 */
@CheckSumKeys({"logType", "columnId", "columnName", "itemId", "itemName"})
public class LogRedioOrTvRequest extends NeedCheckRequest<LogRedioOrTvRequest, EmptyResponse> {

    // Only converted to a string here; this class defines no allowed values for it.
    int logType;
    String columnId;    // 栏目id
    String columnName;  // 栏目名称
    String itemId;      // 节目id
    String itemName;    // 节目名称

    public LogRedioOrTvRequest(int logType,
                               String columnId,
                               String columnName,
                               String itemId,
                               String itemName) {

        this.logType = logType;
        this.columnId = columnId;
        this.columnName = columnName;
        this.itemId = itemId;
        this.itemName = itemName;
    }


    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!logRedioOrTv.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("logType", String.valueOf(this.logType));
        params.put("columnId", this.columnId);
        params.put("columnName", this.columnName);
        params.put("itemId", this.itemId);
        params.put("itemName", this.itemName);
    }
}
