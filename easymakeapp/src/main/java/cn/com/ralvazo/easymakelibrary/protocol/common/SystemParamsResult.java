/*
 * Holds the channel parameters returned for a SystemParamsRequest: SystemParamsResponse keeps the
 * parsed result, and getParams hands back its key-to-value map.
 */
package cn.com.ralvazo.easymakelibrary.protocol.common;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.Map;

public class SystemParamsResult extends BaseResult {
    Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }

    public static class SystemParamsResponse extends BaseResponse<SystemParamsResult> {
        SystemParamsResult result;

        @Override
        public SystemParamsResult getResult() {
            return result;
        }

        /**
         * 获取配置列表
         */
        public Map<String, String> getParams() {
            // No parsed result means null, not an empty map, so callers must check.
            if (result == null) {
                return null;
            }
            return result.data;
        }
    }
}
