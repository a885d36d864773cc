/*
 * Base for activity requests: signed like JYNeedCheckSumRequest, but sent to the host configured
 * as the active host.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.activity;

import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

public abstract class BaseActivityRequest<Request extends JYNeedCheckSumRequest, Response extends JYBaseResponse> extends JYNeedCheckSumRequest<Request, Response> {
    @Override
    public String host() {
        return Config.curConfig().getActiveHost();
    }
}
