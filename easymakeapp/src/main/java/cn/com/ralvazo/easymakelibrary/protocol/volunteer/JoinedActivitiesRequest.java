/*
 * Requests one page of the activities the user has joined. pageNo and pageSize are ints set at
 * construction. They are sent as decimal text under the two names listed in @CheckSumKeys.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 已参与的活动接口
 *
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class JoinedActivitiesRequest extends VolunteerRequest<JoinedActivitiesRequest, JoinedActivitiesResponse> {

  private int pageNo;
  private int pageSize;

  public JoinedActivitiesRequest(int pageNo, int pageSize) {
    this.pageNo = pageNo;
    this.pageSize = pageSize;
  }

  @Override
  protected String api() {
    return "api2/Api2ActionPlus!queryMyActivities.action";
  }

  @Override
  protected void initParams(Map<String, String> params) {
    // Both ints are turned into decimal text, e.g. pageNo 2 and pageSize 20 give "2" and "20".
    params.put("pageNo", String.valueOf(pageNo));
    params.put("pageSize", String.valueOf(pageSize));
  }

  @Override
  public int protocolId() {
    return 13000020;
  }
}
