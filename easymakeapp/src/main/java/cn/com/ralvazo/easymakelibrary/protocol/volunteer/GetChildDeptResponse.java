/*
 * Reply to the child-department query: a BasicResult holding a list of QueryDeptResult entries,
 * each with a deptId and rankName, returned as is.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * GetChildDeptResponse
 *
 */
public class GetChildDeptResponse extends BaseResponse<BasicResult<List<QueryDeptResult>>> {

    private BasicResult<List<QueryDeptResult>> result;


    @Override
    public BasicResult<List<QueryDeptResult>> getResult() {
        return result;
    }
}
