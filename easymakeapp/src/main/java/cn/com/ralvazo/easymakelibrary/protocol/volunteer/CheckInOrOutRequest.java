/*
 * Sends a sign-in or sign-out for one user at one activity. The constructor stores userId, actId
 * and checkFlag. initParams sends all three under the same names listed in @CheckSumKeys, and the
 * reply yields a CheckMember.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 签到签退请求接口
 *
 */
@CheckSumKeys({"userId", "actId", "checkFlag"})
public class CheckInOrOutRequest extends VolunteerRequest<CheckInOrOutRequest, CheckInOrOutResult.CheckInOrOutResponse> {

  /**
   * 用户id
   */
  String userId;
  /**
   * 活动id
   */
  String actId;
  /**
   * 签到签退标记
   */
  int    checkFlag;

  public CheckInOrOutRequest(String userId, String actId, int checkFlag) {
    this.userId = userId;
    this.actId = actId;
    this.checkFlag = checkFlag;
  }

  @Override
  protected String api() {
    return "api2/Api2Action!userMoveInAndOut.action";
  }

  @Override
  protected void initParams(Map<String, String> params) {
    params.put("userId", userId);
    params.put("actId", actId);
    // checkFlag is an int and goes out as its decimal text, e.g. 1 becomes "1".
    params.put("checkFlag", String.valueOf(checkFlag));
  }

  @Override
  public int protocolId() {
    return 13000013;
  }
}
