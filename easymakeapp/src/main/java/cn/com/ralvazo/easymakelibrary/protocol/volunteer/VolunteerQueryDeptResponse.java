/*
 * Response type for the volunteer department query: it holds a BasicResult wrapping a list of
 * QueryDeptResult and returns that field unchanged from getResult.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

public class VolunteerQueryDeptResponse extends BaseResponse<BasicResult<List<QueryDeptResult>>> {
    private BasicResult<List<QueryDeptResult>> result;

    @Override
    public BasicResult<List<QueryDeptResult>> getResult() {
        return result;
    }


}
