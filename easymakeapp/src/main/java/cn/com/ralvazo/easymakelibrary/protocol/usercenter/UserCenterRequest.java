/*
 * Shared base for user-center calls. It fixes the host from the current Config, the
 * "/ralvazo_user_center/" middle path and the five common check keys. It also trims the inherited
 * parameter map. Subclasses supply only api(), initParams and protocolId.
 */
package cn.com.ralvazo.easymakelibrary.protocol.usercenter;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * UserCenterRequest
 *
 */
public abstract class UserCenterRequest<Request extends UserCenterRequest, Response extends BaseResponse> extends NeedCheckRequest<Request, Response> {

  static final String[] COMMON_KEYS =  {"appId", "version", "timestamp", "nonce", "api_token"};

  @Override
  protected String[] commonCheckKeys() {
    return COMMON_KEYS;
  }

  @Override
  public String host() {
    return Config.curConfig().getUserCenterHost();
  }

  @Override
  protected String middlePath() {
    return "/ralvazo_user_center/";
  }

  @Override
  public Map<String, String> params() {
    Map<String, String> params = super.params();
    // The inherited map may carry "ecAppId" and "platform"; both are dropped here, so no
    // user-center request sends them.
    params.remove("ecAppId");
    params.remove("platform");
    return params;
  }
}
