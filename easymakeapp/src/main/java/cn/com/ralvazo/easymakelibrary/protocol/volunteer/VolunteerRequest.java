/*
 * Abstract base for volunteer-service requests built on NeedCheckRequest: subclasses supply api()
 * and initParams, while this class fixes the host and the middle path.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

public abstract class VolunteerRequest<Request extends VolunteerRequest, Response extends BaseResponse> extends NeedCheckRequest<Request, Response> {

    @Override
    public String host() {
        // Looked up on every call, so it reflects whatever Config.curConfig() returns at that
        // moment.
        return Config.curConfig().getVolunteerHost();
    }

    @Override
    protected String middlePath() {
        return "/";
    }
}
