/*
 * Wraps the volunteer check reply: one BasicResult whose value is a Boolean, returned as is by
 * getResult.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

/**
 * 判断用户是否是义工响应体
 *
 */
public class CheckIsVolunteerResponse extends BaseResponse<BasicResult<Boolean>> {

  BasicResult<Boolean> result;

  @Override
  public BasicResult<Boolean> getResult() {
    return result;
  }
}
