/*
 * Holds the payload of a version check: CheckVersionResponse keeps the parsed CheckVersionResult
 * in result, and getVersion reaches through it to its AppVersion data.
 */
package cn.com.ralvazo.easymakelibrary.protocol.common;

import cn.com.ralvazo.easymakelibrary.bean.AppVersion;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class CheckVersionResult extends BaseResult {
    AppVersion data;

    public AppVersion getData() {
        return data;
    }

    public static class CheckVersionResponse extends BaseResponse<CheckVersionResult> {
        CheckVersionResult result;

        @Override
        public CheckVersionResult getResult() {
            return result;
        }

        /**
         * 获取版本信息
         */
        public AppVersion getVersion() {
            // A response without a parsed result yields null instead of throwing.
            if (result == null) {
                return null;
            }
            return result.data;
        }
    }
}
