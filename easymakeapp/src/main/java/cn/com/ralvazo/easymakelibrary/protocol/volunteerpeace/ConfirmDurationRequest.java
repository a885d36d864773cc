/*
 * Confirms worked hours for an activity: the constructor captures activity, type, participants,
 * time span, score and image name, and initParams turns them into string parameters, joining the
 * user ids into one bracketed list. Numbers are converted with String.valueOf, and the userIds
 * entry is added only when the list is non-null.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.ArrayList;
import java.util.Map;

/**
 * 活动首页 : 确认工时
 * 参数：
 * actId=活动ID
 * type=活动类型（1：个人 0：团体）
 * startTime=开始时间(毫秒)
 * endTime=结束时间(毫秒)
 * score=得分
 * image=上传的文件名称
 */
@CheckSumKeys({"actId", "type", "startTime", "endTime", "score", "image"})
public class ConfirmDurationRequest extends VolunteerPeaceRequest<ConfirmDurationRequest, EmptyResponse> {
    String actId;
    int type;
    // Not among the @CheckSumKeys entries; may be null, in which case no userIds parameter is sent
    // at all.
    ArrayList<String> userIds;
    long startTime;
    long endTime;
    int score;
    String image;

    public ConfirmDurationRequest(String actId, int type, ArrayList<String> userIds, long startTime, long endTime, int score, String image) {
        this.actId = actId;
        this.type = type;
        this.userIds = userIds;
        this.startTime = startTime;
        this.endTime = endTime;
        this.score = score;
        this.image = image;
    }

    @Override
    protected String api() {
        return "Api!confirmDuration.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("actId", actId);
        params.put("type", String.valueOf(type));
        params.put("startTime", String.valueOf(startTime));
        params.put("endTime", String.valueOf(endTime));
        params.put("score", String.valueOf(score));
        params.put("image", image);
        // Example: ids a, b, c give the value [a,b,c]; an empty list gives [], and a null element
        // is appended as the text null. Ids are not quoted.
        if (null != userIds) {
            StringBuilder stringBuilder = new StringBuilder("[");
            // Suppresses the comma before the first element so the list has no leading separator.
            boolean first = true;
            for (String id : userIds
                    ) {
                if (first) {
                    first = false;
                } else {
                    stringBuilder.append(",");
                }
                stringBuilder.append(id);
            }
            stringBuilder.append("]");
            params.put("userIds", stringBuilder.toString());
        }
    }
}
