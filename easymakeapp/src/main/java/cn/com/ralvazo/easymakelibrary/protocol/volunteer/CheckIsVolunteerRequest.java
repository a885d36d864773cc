/*
 * Asks whether the current user is a volunteer. It adds no parameters of its own, and the reply is
 * a BasicResult holding a Boolean.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

/**
 * 判断用户是否是义工
 *
 */
public class CheckIsVolunteerRequest extends VolunteerRequest<CheckIsVolunteerRequest, CheckIsVolunteerResponse> {

  @Override
  protected String api() {
    return "appApiAction/AppApiAction!isVolunteer.action";
  }

  @Override
  protected void initParams(Map<String, String> params) {

  }

  @Override
  public int protocolId() {
    return 13000023;
  }

}
