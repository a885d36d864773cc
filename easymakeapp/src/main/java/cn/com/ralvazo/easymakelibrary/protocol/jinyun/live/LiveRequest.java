/*
 * Base class for the live-room requests. It fixes the host to the live host from the current
 * Config and the method to POST, leaving initParams, path and any protocolId override to each
 * subclass.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

public abstract class LiveRequest<Request extends LiveRequest ,Response extends JYBaseResponse> extends JYNeedCheckSumRequest<Request, Response> {
    @Override
    public String host() {
        return Config.curConfig().getLiveHost();
    }

    @Override
    public int method() {
        return ENHttp.POST;
    }
}
