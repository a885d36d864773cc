/*
 * Builds a sign request, posted to the points host read from the current config on each call, with
 * protocol id 6000002 and a SignResposne reply.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen;

import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

public class SignRequest extends JYNeedCheckSumRequest<SignRequest, SignResposne> {

    @Override
    public String host() {
        return Config.curConfig().getPointHost();
    }

    @Override
    protected void initParams(Map<String, String> params) {

    }

    @Override
    public int method() {
        return ENHttp.POST;
    }

    @Override
    public String path() {
        return "/points/points/pointAction!sign.do";
    }

    @Override
    protected int protocolId() {
        return 6000002;
    }
}
