/*
 * Pages through questions for a department by sending deptId, pageNo, pageSize and type, with the
 * two numbers converted to decimal strings. On code 1 the requested pageNo is written into the
 * bean before posting, so a listener knows which page the reply answers. Other codes post only the
 * code.
 */
package cn.com.ralvazo.jinyunechuang.model.request.zm;

import cn.com.ralvazo.jinyunechuang.model.data.root.ZMListBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.model.request.Consts;
import cn.com.ralvazo.jinyunechuang.model.request.cms.CmsRequest;

import java.util.Map;

/**
 * 问政留言列表，deptId 为 "0" 时是全部部门
 */
@CheckSumKeys(checkSunKeys = {"appId", "devId"})
public class ZMListRequest extends CmsRequest<ZMListBean> {

    private String deptId;
    private int pageNo;
    private int pageSize;
    private String type;

    public ZMListRequest(String deptId, int pageNo, int pageSize, String type) {
        super(ZMListBean.class);
        this.deptId = deptId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.type = type;
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        params.put("deptId", deptId);
        // For example, pageNo 2 with pageSize 20 is sent as the strings "2" and "20".
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("type", type);
    }

    @Override
    protected String getApi() {
        // 问政接口与 CMS 同一服务，放在 zm/ 下，避免与其他同名接口冲突
        return "zm/" + Consts.API_ZM_LIST;
    }

    @Override
    protected void onResult(ZMListBean result) {
        if (1 == result.getCode()) {
            result.setPageNo(pageNo);
            postResult(result);
        } else {
            postError(result.getCode(), null);
        }
    }

    @Override
    protected void onError(int errorCode, String message, Exception e) {
        // Transport errors keep their message, and the exception is dropped.
        postError(errorCode, message);
    }
}
