/*
 * Parses the ongoing-activity list into a BasicResult of OngoingActivityResult rows. Each row
 * keeps an id, name, and start and end dates as strings.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 进行中活动列表接口响应体
 *
 */
public class OngoingActivitiesListResponse extends BaseResponse<BasicResult<List<OngoingActivitiesListResponse.OngoingActivityResult>>> {

  BasicResult<List<OngoingActivityResult>> result;

  @Override
  public BasicResult<List<OngoingActivityResult>> getResult() {
    return result;
  }

  /**
   * This row has getters only, so its fields are filled solely when the reply is parsed.
   */
  public static class OngoingActivityResult {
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
  }
}
