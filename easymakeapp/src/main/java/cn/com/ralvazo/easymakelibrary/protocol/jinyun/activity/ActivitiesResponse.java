/*
 * Activity list reply; the list and total sit inside a nested "result" object.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.activity;

import cn.com.ralvazo.easymakelibrary.bean.activity.ActivityItem;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

import java.util.List;

public class ActivitiesResponse extends JYBaseResponse {

    Result result;

    /**
     * Returns null, and the total returns 0, when the reply has no result object.
     */
    public List<ActivityItem> getList() {
        return result == null ? null : result.activityList;
    }
    public int getTotal() {
        return result == null ? 0 : result.count;
    }

    static class Result {
        List<ActivityItem> activityList;
        int count;
    }
}
