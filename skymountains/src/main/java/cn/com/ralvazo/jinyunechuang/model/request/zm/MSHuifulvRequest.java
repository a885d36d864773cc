/*
 * Fetches the reply-rate ranking for one department from the zm/ path, with deptId as its only
 * parameter of its own. On code 1 it writes that deptId into the bean before posting, so a
 * listener handling several results can tell which department each belongs to. Other codes post
 * the code with no message.
 */
package cn.com.ralvazo.jinyunechuang.model.request.zm;

import cn.com.ralvazo.jinyunechuang.model.data.root.MSHuifulvBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.model.request.Consts;
import cn.com.ralvazo.jinyunechuang.model.request.cms.CmsRequest;

import java.util.Map;

/**
 * 部门回复率排行
 */
@CheckSumKeys(checkSunKeys = {"appId", "devId"})
public class MSHuifulvRequest extends CmsRequest<MSHuifulvBean> {

    private String deptId;

    public MSHuifulvRequest(String deptId) {
        super(MSHuifulvBean.class);
        this.deptId = deptId;
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        params.put("deptId", deptId);
    }

    @Override
    protected String getApi() {
        return "zm/" + Consts.API_ZM_HUIFU;
    }

    @Override
    protected void onResult(MSHuifulvBean result) {
        if (1 == result.getCode()) {
            result.setDeptId(deptId);
            postResult(result);
        } else {
            postError(result.getCode(), null);
        }
    }

    @Override
    protected void onError(int errorCode, String message, Exception e) {
        postError(errorCode, message);
    }

    // Returns the department this request was built for.
    public String getDeptId() {
        return deptId;
    }
}
