/*
 * Holds a BasicResult containing a list of QueryDeptResult entries, returned unchanged; it has the
 * same shape as GetChildDeptResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

public class QueryRedCrossUnitResponse extends BaseResponse<BasicResult<List<QueryDeptResult>>> {

    private BasicResult<List<QueryDeptResult>> result;

    @Override
    public BasicResult<List<QueryDeptResult>> getResult() {
        return result;
    }
}
