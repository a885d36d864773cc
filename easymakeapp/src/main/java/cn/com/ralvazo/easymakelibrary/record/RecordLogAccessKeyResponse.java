/*
 * Wraps the server result for the credentials request. getConfig returns null when the result or
 * its data is missing, and LogUploader then skips the upload.
 */
package cn.com.ralvazo.easymakelibrary.record;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

public class RecordLogAccessKeyResponse extends BaseResponse<BasicResult<RecordConfig>> {
    BasicResult<RecordConfig> result;

    @Override
    public BasicResult<RecordConfig> getResult() {
        return result;
    }

    public RecordConfig getConfig() {
        return result == null ? null : result.getData();
    }
}
