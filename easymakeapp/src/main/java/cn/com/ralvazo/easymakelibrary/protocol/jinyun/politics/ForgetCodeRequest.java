/*
 * Builds the politics request that looks up a code by email: PoliticsRequest supplies the host,
 * path and POST, and this class sets action forgetCode and adds the email parameter.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 根据邮箱查询验证码
 */
@CheckSumKeys({"email"})
public class ForgetCodeRequest extends PoliticsRequest<ForgetCodeRequest, ForgetCodeResponse> {

    private String email;

    public ForgetCodeRequest(String email) {
        this.email = email;
    }

    @Override
    protected String action() {
        return "forgetCode";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        super.initParams(params);
        params.put("email", email);
    }
}
