/*
 * Fetches the political-status choices. It sends no parameters of its own and reads the same
 * key-value response as the other lookup requests.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

/**
 * 查询政治面貌接口
 *
 */
public class QueryPoliticalStatusRequest extends VolunteerRequest<QueryPoliticalStatusRequest, VolunteerQueryKeyValueResponse> {

  @Override
  protected String api() {
    return "appApiAction/AppApiAction!getPoliticals.action";
  }

  @Override
  protected void initParams(Map<String, String> params) {

  }

  @Override
  public int protocolId() {
    return 13000026;
  }
}
