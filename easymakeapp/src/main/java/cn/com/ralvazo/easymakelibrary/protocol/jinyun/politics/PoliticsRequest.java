/*
 * Base for every request to the politics endpoint: it fixes the path, takes the host from the
 * current Config and uses POST, and turns the subclass's action() into the action parameter.
 * Subclasses that add keys override initParams, call super first, then put their own keys.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 市长热线的基础请求
 */
public abstract class PoliticsRequest<Request extends PoliticsRequest, Response extends JYBaseResponse> extends JYNeedCheckSumRequest<Request, Response> {

    @Override
    public String path() {
        return "/gov_open/question/jinyun2.do";
    }

    @Override
    public String host() {
        return Config.curConfig().getPoliticsHost();
    }

    /**
     * Each subclass returns the name the server uses to pick the operation, such as list or
     * ranking.
     */
    protected abstract String action();

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("action", action());
    }

    @Override
    public int method() {
        return ENHttp.POST;
    }
}
