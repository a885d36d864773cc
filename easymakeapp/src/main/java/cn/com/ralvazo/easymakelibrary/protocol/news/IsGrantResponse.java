/*
 * Response for IsGrantRequest whose result is a BasicResult carrying an Integer value.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

public class IsGrantResponse extends BaseResponse<BasicResult<Integer>> {

    private BasicResult<Integer> result;

    @Override
    public BasicResult<Integer> getResult() {
        return result;
    }
}
