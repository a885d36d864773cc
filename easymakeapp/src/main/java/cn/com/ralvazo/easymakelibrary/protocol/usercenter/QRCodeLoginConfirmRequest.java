/*
 * Builds the user-center call that confirms a QR code login for one qrcodeId. It sends that id
 * under "qrcodeId" to the loginDo action and reads the reply as an EmptyResponse. It differs from
 * the cancel request only in its path and protocol id.
 */
package cn.com.ralvazo.easymakelibrary.protocol.usercenter;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

/**
 * 二维码登录确认
 *
 */
@CheckSumKeys({"qrcodeId"})
public class QRCodeLoginConfirmRequest extends UserCenterRequest<QRCodeLoginConfirmRequest, EmptyResponse> {

  String qrcodeId;

  public QRCodeLoginConfirmRequest(String qrcodeId) {
    this.qrcodeId = qrcodeId;
  }

  @Override
  protected String api() {
    return "qr_code/QRCodeLoginAction!loginDo.do";
  }

  @Override
  protected void initParams(Map<String, String> params) {
    // This key matches the @CheckSumKeys entry, so keep the two in step.
    params.put("qrcodeId", qrcodeId);
  }

  @Override
  public int protocolId() {
    return 14000002;
  }
}
