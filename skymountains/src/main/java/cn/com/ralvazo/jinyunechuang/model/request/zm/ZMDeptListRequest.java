/*
 * Loads the departments under one area id from zm/ plus API_ZM_DEPT. On code 1 the list goes to
 * DeptManager under that id before the bean is stamped with the id and posted. Other codes post
 * the code with no message.
 */
package cn.com.ralvazo.jinyunechuang.model.request.zm;

import cn.com.ralvazo.jinyunechuang.model.data.root.ZMDeptBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.model.request.Consts;
import cn.com.ralvazo.jinyunechuang.model.request.cms.CmsRequest;
import cn.com.ralvazo.jinyunechuang.ui.fragment.wenzheng.DeptManager;

import java.util.Map;

/**
 * 某一地区下的部门，结果同时存入 DeptManager
 */
@CheckSumKeys(checkSunKeys = {"appId", "devId"})
public class ZMDeptListRequest extends CmsRequest<ZMDeptBean> {

    private String deptId;

    public ZMDeptListRequest(String deptId) {
        super(ZMDeptBean.class);
        this.deptId = deptId;
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        params.put("deptId", deptId);
    }

    @Override
    protected String getApi() {
        return "zm/" + Consts.API_ZM_DEPT;
    }

    @Override
    protected void onResult(ZMDeptBean result) {
        if (1 == result.getCode()) {
            // This runs before postResult, so the shared DeptManager already holds the new list
            // when listeners run.
            DeptManager.getInstance().updateDepts(deptId, result.getResult());
            result.setDeptId(deptId);
            postResult(result);
        } else {
            postError(result.getCode(), null);
        }
    }

    @Override
    protected void onError(int errorCode, String message, Exception e) {
        // Transport errors pass their message through, and the exception is not forwarded.
        postError(errorCode, message);
    }
}
