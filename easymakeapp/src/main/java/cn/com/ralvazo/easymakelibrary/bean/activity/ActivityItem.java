/*
 * Describes one activity entry: its id, type code, status code, title, image list, cloud id and an
 * external address. Constants list the known type codes (apply, vote, inspect, paike) and the
 * status codes "0", "1" and "2". Getters return the fields as stored, except that ifStick reduces
 * the pin flag to a boolean and getFirstImage picks a cover image.
 */
package cn.com.ralvazo.easymakelibrary.bean.activity;

import android.support.annotation.Keep;
import android.text.TextUtils;

import java.util.List;

@Keep
public class ActivityItem {
    /** <pre>
     *  apply     报名
     *  vote      投票
     *  inspect   调研
     *  paike     拍客
     *  </pre>
     */
    public static final String TYPE_APPLY = "apply";
    public static final String TYPE_VOTE = "vote";
    public static final String TYPE_INSPECT = "inspect";
    public static final String TYPE_PAIKE = "paike";


    /**
     * The status values are strings, not ints, matching the String type of the status field.
     */
    public static final String STATUS_NOT_START = "0";
    public static final String STATUS_DOING = "1";
    public static final String STATUS_ENDED = "2";

    /**活动id.*/
    String activityId;
    /** <pre>
     *  是否是置顶
     *  0/null:不置顶
     *  1:置顶
     *  </pre>
     */
    String ifStick;
    /**活动类型.*/
    String type;
    /**活动类型名称.*/
    String typeName;
    /**活动状态.*/
    String status;
    /**活动标题.*/
    String title;
    /**活动图片.*/
    List<String> imgs;

    /**云媒体ID*/
    String cloudId;

    /**
     * 其他转发地址
     */
    String external;

    public String getActivityId() {
        return activityId;
    }

    public String getCloudId() {
        return cloudId;
    }

    public String getExternal() {
        return external;
    }

    /**
     * Returns the first image, or null when imgs is null or empty, so callers need not guard the
     * list themselves.
     */
    public String getFirstImage () {
        return imgs != null && !imgs.isEmpty() ? imgs.get(0) : null;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * True only for the exact string "1"; null, "0" or any other value means the activity is not
     * pinned.
     */
    public boolean ifStick() {
        return TextUtils.equals("1",ifStick);
    }
}
