/*
 * Asks the channelParam endpoint, as protocol 12003000, for the values of the given parameter
 * keys. The keys go out as one JSON array string under "keys", the same entry the CheckSumKeys
 * annotation names.
 */
package cn.com.ralvazo.easymakelibrary.protocol.common;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 获取渠道参数
 */
@CheckSumKeys("keys")
public class SystemParamsRequest extends NeedCheckRequest<SystemParamsRequest, SystemParamsResult.SystemParamsResponse> {

    @Override
    public int protocolId() {
        return 12003000;
    }


    List<String> keys;

    public SystemParamsRequest(List<String> keys) {

        this.keys = keys;
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!channelParam.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        JSONArray array = new JSONArray();
        if (keys != null) {
            for (String key : keys) {
                array.put(key);
            }
        }
        // Keys ["a", "b"] become the string ["a","b"]; a null or empty list still sends "[]".
        params.put("keys", array.toString());
    }
}
