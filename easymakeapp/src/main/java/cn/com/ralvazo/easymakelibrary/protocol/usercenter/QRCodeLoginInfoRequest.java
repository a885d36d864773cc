/*
 * Asks the user center for the details behind a scanned QR code. The qrcodeId from the constructor
 * goes out under "qrcodeId" to the getAppInfo action. The reply is parsed into
 * QRCodeLoginInfoResult.QRCodeLoginResponse, which exposes a LoginQRCode.
 */
package cn.com.ralvazo.easymakelibrary.protocol.usercenter;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 二维码登录信息查询
 *
 */
@CheckSumKeys({"qrcodeId"})
public class QRCodeLoginInfoRequest extends UserCenterRequest<QRCodeLoginInfoRequest, QRCodeLoginInfoResult.QRCodeLoginResponse> {

  String qrcodeId;

  public QRCodeLoginInfoRequest(String qrcodeId) {
    this.qrcodeId = qrcodeId;
  }

  @Override
  protected String api() {
    return "qr_code/QRCodeLoginAction!getAppInfo.do";
  }

  @Override
  protected void initParams(Map<String, String> params) {
    params.put("qrcodeId", qrcodeId);
  }

  @Override
  public int protocolId() {
    return 14000001;
  }

}
