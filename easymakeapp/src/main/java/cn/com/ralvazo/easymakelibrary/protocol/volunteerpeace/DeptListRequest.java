/*
 * Requests the departments under parentId for the given deptType, parsed into DeptListResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 获取机构列表
 * 参数：
 * parentId=父级ID（获取顶级机构时传空）
 * deptType=type 1：机构 2：行政区划
 */

@CheckSumKeys({"parentId", "deptType"})
public class DeptListRequest extends VolunteerPeaceRequest<DeptListRequest, DeptListResponse> {
    // Empty for top-level entries; both values are sent as strings without conversion and both are
    // @CheckSumKeys entries.
    String parentId;
    String deptType;

    public DeptListRequest(String parentId, String deptType) {
        this.parentId = parentId;
        this.deptType = deptType;
    }

    @Override
    protected String api() {
        return "Api!depts.action";
    }


    @Override
    protected void initParams(Map<String, String> params) {
        params.put("parentId", parentId);
        params.put("deptType", deptType);
    }
}
