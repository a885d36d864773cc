/*
 * Base class for this package's requests. It fixes the host, read from the current Config, and the
 * "/Api2/" middle path, while each subclass supplies its endpoint name and parameters.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

public abstract class VolunteerPeaceRequest<Request extends VolunteerPeaceRequest, Response extends BaseResponse>
        extends NeedCheckRequest<Request, Response> {

    @Override
    public String host() {
        // Read on every call, so a change of the current config affects later requests.
        return Config.curConfig().getVolunteerPeaceHost();
    }

    @Override
    protected String middlePath() {
        return "/Api2/";
    }
}
