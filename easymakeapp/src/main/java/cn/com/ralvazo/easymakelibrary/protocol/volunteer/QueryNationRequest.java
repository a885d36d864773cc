/*
 * Fetches the list of nationalities with no parameters of its own. It parses the reply as a
 * VolunteerQueryKeyValueResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

/**
 * 查询所有国家
 *
 */
public class QueryNationRequest extends VolunteerRequest<QueryNationRequest, VolunteerQueryKeyValueResponse> {

  @Override
  protected String api() {
    return "appApiAction/AppApiAction!getNationals.action";
  }

  @Override
  protected void initParams(Map<String, String> params) {

  }

  @Override
  public int protocolId() {
    return 13000025;
  }
}
