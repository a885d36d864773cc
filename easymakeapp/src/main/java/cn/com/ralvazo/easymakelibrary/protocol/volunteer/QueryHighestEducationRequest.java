/*
 * Fetches the list of highest-education choices with no parameters of its own. The reply is read
 * as a VolunteerQueryKeyValueResponse, as are the other lookup lists here.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

/**
 * 查询最高学历接口
 *
 */
public class QueryHighestEducationRequest extends VolunteerRequest<QueryHighestEducationRequest, VolunteerQueryKeyValueResponse> {

  @Override
  protected String api() {
    return "appApiAction/AppApiAction!getUserEdus.action";
  }

  @Override
  protected void initParams(Map<String, String> params) {

  }

  @Override
  public int protocolId() {
    return 13000027;
  }
}
