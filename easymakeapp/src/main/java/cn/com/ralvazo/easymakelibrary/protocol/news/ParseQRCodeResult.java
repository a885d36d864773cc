/*
 * Holds one QRCode returned by the parse request; ParseQRCodeResponse.getData returns it, or null
 * when the response carries no result.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.QRCode;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class ParseQRCodeResult extends BaseResult {

    QRCode data;

    public static class ParseQRCodeResponse extends BaseResponse<ParseQRCodeResult> {
        ParseQRCodeResult result;

        public QRCode getData() {
            return result == null ? null : result.data;
        }

        @Override
        public ParseQRCodeResult getResult() {
            return result;
        }
    }
}
