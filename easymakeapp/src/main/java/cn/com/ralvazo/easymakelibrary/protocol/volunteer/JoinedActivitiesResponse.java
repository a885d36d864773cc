/*
 * Parses the joined-activities reply into a BasicResult holding a list of JoinedActivitiesResult.
 * Each entry keeps an activity id, name, and start and end dates as plain strings. getResult hands
 * back the parsed wrapper unchanged.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 已参与活动接口返回解析
 *
 */
public class JoinedActivitiesResponse extends BaseResponse<BasicResult<List<JoinedActivitiesResponse.JoinedActivitiesResult>>> {

  BasicResult<List<JoinedActivitiesResult>> result;

  @Override
  public BasicResult<List<JoinedActivitiesResult>> getResult() {
    return result;
  }

  /**
   * One joined activity row. The dates stay as the strings received, so any date parsing is up to
   * the caller. Unlike OngoingActivityResult, this row also has setters.
   */
  public static class JoinedActivitiesResult {
    /**
     * 活动id
     */
    String actId;
    /**
     * 活动开始时间
     */
    String beginDate;
    /**
     * 活动名称
     */
    String cname;
    /**
     * 活动结束时间
     */
    String endDate;

    public String getActId() {
      return actId;
    }

    public String getBeginDate() {
      return beginDate;
    }

    public String getCname() {
      return cname;
    }

    public String getEndDate() {
      return endDate;
    }

    public void setActId(String actId) {
      this.actId = actId;
    }

    public void setBeginDate(String beginDate) {
      this.beginDate = beginDate;
    }

    public void setCname(String cname) {
      this.cname = cname;
    }

    public void setEndDate(String endDate) {
      this.endDate = endDate;
    }
  }
}
