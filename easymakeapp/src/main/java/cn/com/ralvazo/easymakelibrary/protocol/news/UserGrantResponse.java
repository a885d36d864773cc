/*
 * Response for the grant request; getResult returns the held BasicResult of String exactly as
 * stored in the result field.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

public class UserGrantResponse extends BaseResponse<BasicResult<String>> {

    BasicResult<String> result;

    @Override
    public BasicResult<String> getResult() {
        return result;
    }
}
