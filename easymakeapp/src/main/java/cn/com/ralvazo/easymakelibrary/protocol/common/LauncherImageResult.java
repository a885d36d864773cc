/*
 * Holds the launch image payload: LauncherImageResponse keeps the parsed LauncherImageResult, and
 * getItem reaches through it to its LauncherItem data.
 */
package cn.com.ralvazo.easymakelibrary.protocol.common;

import cn.com.ralvazo.easymakelibrary.bean.LauncherItem;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class LauncherImageResult extends BaseResult {
    LauncherItem data;

    public LauncherItem getData() {
        return data;
    }

    public static class LauncherImageResponse extends BaseResponse<LauncherImageResult> {
        LauncherImageResult result;

        @Override
        public LauncherImageResult getResult() {
            return this.result;
        }

        /**
         * 获取启动图
         */
        public LauncherItem getItem() {
            // A response with no parsed result gives null, so callers must check getItem before
            // using it.
            if (result == null) {
                return null;
            }
            return result.data;
        }
    }
}
