/*
 * Reply to the sign-in/sign-out call. The outer result holds one CheckMember in data, and the
 * nested response gives access to it through getData.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.bean.volunteer.CheckMember;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

/**
 * 签到签退响应体
 *
 */
public class CheckInOrOutResult extends BaseResult {

  CheckMember data;

  public static class CheckInOrOutResponse extends BaseResponse<CheckInOrOutResult> {

    CheckInOrOutResult result;

    public CheckMember getData() {
      // Yields null when the response has no result, instead of failing.
      return result == null ? null : result.data;
    }

    @Override
    public CheckInOrOutResult getResult() {
      return result;
    }
  }
}
