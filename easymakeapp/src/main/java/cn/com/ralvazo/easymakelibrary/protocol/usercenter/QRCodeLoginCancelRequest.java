/*
 * Builds the user-center call that cancels a QR code login. The constructor keeps one qrcodeId.
 * initParams sends it under "qrcodeId", api() gives the cancelLogin action path, and the reply is
 * read as an EmptyResponse with no payload.
 */
package cn.com.ralvazo.easymakelibrary.protocol.usercenter;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

/**
 * 二维码登录取消
 *
 */
@CheckSumKeys({"qrcodeId"})
public class QRCodeLoginCancelRequest extends UserCenterRequest<QRCodeLoginCancelRequest, EmptyResponse> {

  String qrcodeId;

  public QRCodeLoginCancelRequest(String qrcodeId) {
    this.qrcodeId = qrcodeId;
  }

  @Override
  protected String api() {
    return "qr_code/QRCodeLoginAction!cancelLogin.do";
  }

  @Override
  protected void initParams(Map<String, String> params) {
    // This key must match the name listed in @CheckSumKeys above, so rename both together.
    params.put("qrcodeId", qrcodeId);
  }

  @Override
  public int protocolId() {
    return 14000003;
  }
}
