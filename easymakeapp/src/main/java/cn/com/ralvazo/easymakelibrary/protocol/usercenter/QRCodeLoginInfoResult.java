/*
 * Holds the reply to the QR code info query. The outer result carries one LoginQRCode in data. The
 * nested response wraps that result, and getQRCode reaches through it to the code.
 */
package cn.com.ralvazo.easymakelibrary.protocol.usercenter;

import cn.com.ralvazo.easymakelibrary.bean.qrcode.LoginQRCode;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class QRCodeLoginInfoResult extends BaseResult {

  LoginQRCode data;

  public static class QRCodeLoginResponse extends BaseResponse<QRCodeLoginInfoResult> {

    QRCodeLoginInfoResult result;

    public LoginQRCode getQRCode() {
      // Returns null, not an exception, when no result was parsed, so callers must null-check the
      // LoginQRCode.
      return result == null ? null : result.data;
    }

    @Override
    public QRCodeLoginInfoResult getResult() {
      return result;
    }
  }

}
