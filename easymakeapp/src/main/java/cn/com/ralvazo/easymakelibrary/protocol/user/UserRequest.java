/*
 * Base for user-center requests. It supplies the api token from UserCenter and the seed from the
 * current Config's app token, and overrides codeFuer with an empty body. Subclasses may replace
 * apiToken, as AutoRegisterRequest does by returning null.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

public abstract class UserRequest<Request extends UserRequest, Response extends BaseResponse> extends NeedCheckRequest<Request, Response> {
    @Override
    protected String apiToken() {
        return UserCenter.getApiToken();
    }

    @Override
    protected void codeFuer() {

    }

    @Override
    protected String seed() {
        return Config.curConfig().getAppToken();
    }
}
